/*
 * Registers request handlers on a ReplacementServer for coupons, store promotions, platform
 * campaigns, going live and replays, and keeps their state as rows in the server's in-memory Data
 * tables. Each call to register also inserts three poster templates and two enrollable offers.
 * Most handlers first resolve the caller's store through store(), which rejects a store_id that is
 * not the user's own. They then fetch rows scoped to that store through coupon, activity, live or
 * replay, which throw Fail when the row is missing, belongs to another store or is in the wrong
 * state. Failures reach the app as Fail messages.
 */
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Content.map;
import static server.Content.page;

/**
 * The endpoints of coupons, store promotions, platform campaigns, going live and
 * live replays. Its tables:
 * <ul>
 * <li>coupon: store_id, name, type (1 cash off 代金券, 2 discount 打折券, 3 a free service 免费券),
 * money (type 1: yuan off, text "10.00"), discount (type 2: the percent paid, 1 to 99, int: 85 is
 * 8.5折; 0 otherwise), use_condition (least spend in yuan, text "50.00", "0.00" for none),
 * service_id (type 3: the service row it pays for, text), createnum (int, how many the store
 * issues), send_num (int, how many are handed out), use_num (int, how many were used),
 * use_start_time and use_end_time ("yyyy-MM-dd", the days it may be used), is_activity (1: may go
 * with other offers), status (1, 0 once deleted), created_at;</li>
 * <li>coupon_member: a coupon in a customer's hands: coupon_id, store_id, code (the code the
 * customer shows at the till), member_id, member_name, member_face, user_id (the staff who handed
 * it out, 0 the store), live_id (0 unless grabbed in a live), is_used (0/1), use_time, created_at.
 * Customers claim coupons in the mini program, not in this app; whoever takes a coupon in payment
 * sets is_used 1 and use_time, and adds 1 to the coupon's use_num;</li>
 * <li>activity: store_id, title, playbill (a poster: "t" + a playbill row's id, or the id of an
 * uploaded image in Profile's media table), content, expire ("yyyy-MM-dd", the last day),
 * created_at; playbill: name, image, the platform's poster templates; enroll_offer: title, condition, needs ("coupon" or "logo":
 * what the store must have to take part: a coupon out, or a logo), the platform's offers;</li>
 * <li>platform_activity: store_id, type (1 the 9.9 wash, 2 the 19.9 cut), status (1 joined, 0
 * quit), day_limit_num (bookings a day);</li>
 * <li>live_auth: user_id, name, identity (ID card number), sig (the live service's signature for
 * the user); live: store_id, user_id (the anchor), name, picture (cover url), status (1 on air, 0
 * ended), is_hot, like_num, share_count, start_time and end_time (epoch ms), record_url (the
 * replay, once ended), deleted (1: replay deleted);</li>
 * <li>what the audience does in the mini program: live_member (live_id, member_id, name, face, coin:
 * a viewer and the coins given), live_gift (live_id, member_id, name, image, money), live_visit
 * (live_id, member_name, member_face, master_member_id: the customer whose share brought the
 * visitor, 0 the platform, master_name, master_face, fans_count, counts, status: 1 stayed two
 * minutes, created_at, updated_at);</li>
 * <li>attention: store_id, member_id, created_at (epoch ms): the customers a store follows;
 * live_coupon: live_id, coupon_id, num: coupons put into a live for viewers to grab; red_bag:
 * live_id, store_id, money (yuan), num.</li>
 * </ul>
 * It reads the shared user and store tables, Staff's service table (id, store_id, name, price,
 * cover_img), Orders' appointment table (service_id) and Profile's media table (id, url).
 */
class Marketing {

    /** The live service's app id, as get_sig hands it to the anchor's room. */
    static final int SDK_APP_ID = 1400188366;
    private static final String DAY = "yyyy-MM-dd";

    static void register(ReplacementServer server) {
        Data data = server.data;
        Data.Table coupons = data.table("coupon");
        Data.Table holders = data.table("coupon_member");
        Data.Table activities = data.table("activity");
        Data.Table playbills = data.table("playbill");
        Data.Table offers = data.table("enroll_offer");
        Data.Table campaigns = data.table("platform_activity");
        Data.Table auths = data.table("live_auth");
        Data.Table lives = data.table("live");
        for (int i = 1; i <= 3; i++) {
            playbills.insert("name", "海报" + i, "image", server.url() + "playbill/" + i + ".png");
        }
        offers.insert("title", "新客优惠券专区", "condition", "门店已发布优惠券", "needs", "coupon");
        offers.insert("title", "门店活动推荐位", "condition", "门店已上传Logo", "needs", "logo");

        // ---- coupons
        server.on("get_coupon_store_list", call -> {
            long storeId = store(call);
            String type = call.param("type");
            List<Map<String, Object>> rows = coupons.where(c -> is(c.get("store_id"), storeId) && is(c.get("status"), 1)
                    && (empty(type) || "0".equals(type) || is(c.get("type"), type)));
            Collections.reverse(rows);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : rows) {
                Map<String, Object> service = "3".equals(String.valueOf(c.get("type")))
                        ? data.table("service").find("id", c.get("service_id")) : null;
                items.add(map("id", c.get("id"), "name", c.get("name"), "type", c.get("type"), "money", c.get("money"),
                        "discount", c.get("discount"), "use_condition", c.get("use_condition"), "createnum", c.get("createnum"),
                        "send_num", c.get("send_num"), "use_num", c.get("use_num"),
                        "use_start_time", c.get("use_start_time"), "use_end_time", c.get("use_end_time"),
                        "send_start_time", c.get("use_start_time"), "send_end_time", c.get("use_end_time"),
                        "coupon_service", map("service_name", service == null ? "" : service.get("name"))));
            }
            // the coupon screens page through them; the live's coupon picker takes the whole list
            return empty(call.param("page")) ? items : page(items, call);
        });

        server.on("create_coupon", call -> {
            long storeId = store(call);
            String name = call.require("name");
            if (name.length() < 2 || name.length() > 8) {
                throw new ReplacementServer.Fail("优惠券名称须为2到8个字");
            }
            int type = number(call.require("type"), "类型");
            int count = number(call.require("createnum"), "发布数量");
            if (count <= 0) {
                throw new ReplacementServer.Fail("请输入正确数量");
            }
            double money = amount(call.param("money"), "优惠金额");
            double condition = amount(call.param("use_condition"), "使用条件");
            int discount = 0;
            String serviceId = "0";
            if (type == 1) {
                if (money <= 0) {
                    throw new ReplacementServer.Fail("优惠金额须大于0");
                }
                if (money > condition) {
                    throw new ReplacementServer.Fail("优惠金额须小于使用条件");
                }
            } else if (type == 2) {
                discount = number(call.require("discount"), "折扣");
                if (discount < 1 || discount > 99) {
                    throw new ReplacementServer.Fail("折扣须在1到99之间");
                }
                money = 0;
            } else if (type == 3) {
                serviceId = call.require("service_id");
                String id = serviceId;
                if (data.table("service").where(s -> String.valueOf(s.get("id")).equals(id) && is(s.get("store_id"), storeId)).isEmpty()) {
                    throw new ReplacementServer.Fail("请选择本店的服务");
                }
                money = 0;
                condition = 0;
            } else {
                throw new ReplacementServer.Fail("优惠券类型有误");
            }
            String start = day(call.require("use_start_time"));
            String end = day(call.require("use_end_time"));
            if (end.compareTo(start) < 0) {
                throw new ReplacementServer.Fail("结束时间必选在开始时间之后");
            }
            if (end.compareTo(new SimpleDateFormat(DAY).format(new Date())) < 0) {
                throw new ReplacementServer.Fail("结束时间已过");
            }
            Map<String, Object> row = coupons.insert("store_id", storeId, "name", name, "type", type, "money", String.format("%.2f", money),
                    "discount", discount, "use_condition", String.format("%.2f", condition), "service_id", serviceId,
                    "createnum", count, "send_num", 0, "use_num", 0, "use_start_time", start, "use_end_time", end,
                    "is_activity", "1".equals(call.param("is_activity")) ? 1 : 0, "status", 1, "created_at", Content.now());
            return map("id", row.get("id"));
        });

        server.on("del_coupon", call -> {
            coupon(coupons, call.id("id"), store(call)).put("status", 0);
            return null;
        });

        server.on("get_coupon_send_used_list", call -> {
            Map<String, Object> coupon = coupon(coupons, call.id("coupon_id"), store(call));
            boolean used = "1".equals(call.param("is_used"));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> h : holders.where(h -> is(h.get("coupon_id"), coupon.get("id")) && (!used || is(h.get("is_used"), 1)))) {
                Map<String, Object> staff = is(h.get("user_id"), 0) ? null : data.table("user").find("id", h.get("user_id"));
                items.add(map("member", map("name", h.get("member_name"), "face", h.get("member_face")),
                        "user", staff == null ? null : map("name", staff.get("nick"), "face", staff.get("portrait")),
                        "created_at", h.get("created_at"), "use_time", h.get("use_time")));
            }
            Collections.reverse(items);
            return page(items, call);
        });

        // ---- store promotions
        server.on("get_activity_playbill", call -> {
            store(call);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : playbills.where(p -> true)) {
                list.add(picture(data, "t" + p.get("id")));
            }
            return list;
        });

        server.on("create_activity", call -> {
            long storeId = store(call);
            String expire = day(call.require("expire"));
            if (expire.compareTo(new SimpleDateFormat(DAY).format(new Date())) < 0) {
                throw new ReplacementServer.Fail("请选择天数");
            }
            Map<String, Object> row = activities.insert("store_id", storeId, "title", call.require("title"),
                    "playbill", poster(data, call.require("playbill")), "content", call.require("content"),
                    "expire", expire, "created_at", Content.now());
            return map("id", row.get("id"));
        });

        server.on("edit_activity", call -> {
            Map<String, Object> row = activity(activities, call.id("activity_id"), store(call));
            row.put("title", call.require("title"));
            row.put("content", call.require("content"));
            if (!empty(call.param("playbill"))) {
                row.put("playbill", poster(data, call.param("playbill")));
            }
            return null;
        });

        server.on("del_activity", call -> {
            activities.delete((Long) activity(activities, call.id("activity_id"), store(call)).get("id"));
            return null;
        });

        server.on("get_activity_list_page_app", call -> {
            long storeId = store(call);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> a : activities.where(a -> is(a.get("store_id"), storeId))) {
                long left = (parse((String) a.get("expire")).getTime() + 86400000L - System.currentTimeMillis()) / 1000;
                items.add(map("id", String.valueOf(a.get("id")), "title", a.get("title"), "content", a.get("content"),
                        "picture", picture(data, (String) a.get("playbill")), "is_expired", left > 0 ? 0 : 1, "second", Math.max(0, left)));
            }
            Collections.reverse(items);
            return page(items, call);
        });

        server.on("get_enroll_activity_list", call -> {
            long storeId = store(call);
            boolean hasCoupon = !coupons.where(c -> is(c.get("store_id"), storeId) && is(c.get("status"), 1)).isEmpty();
            Map<String, Object> store = data.table("store").get(storeId);
            boolean hasLogo = store != null && !empty((String) store.get("logo"));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> o : offers.where(o -> true)) {
                boolean allowed = "coupon".equals(o.get("needs")) ? hasCoupon : hasLogo;
                items.add(map("title", o.get("title"), "condition", o.get("condition"), "is_allow", allowed ? 1 : 0));
            }
            if (call.param("pageIndex") != null) {
                call.params.put("page", call.param("pageIndex"));
            }
            return page(items, call);
        });

        // ---- platform campaigns
        server.on("get_store_attend_activity_status", call -> {
            long storeId = store(call);
            return map("wash", map("status", campaignStatus(campaigns, storeId, 1)), "cut", map("status", campaignStatus(campaigns, storeId, 2)));
        });

        server.on("handle_platform_activity", call -> {
            long storeId = store(call);
            int type = number(call.require("type"), "活动类型");
            if (type != 1 && type != 2) {
                throw new ReplacementServer.Fail("活动类型有误");
            }
            Map<String, Object> row = campaigns.where(c -> is(c.get("store_id"), storeId) && is(c.get("type"), type))
                    .stream().findFirst().orElseGet(() -> campaigns.insert("store_id", storeId, "type", type, "status", 0, "day_limit_num", 0));
            if ("1".equals(call.param("options"))) {
                int limit = number(call.require("day_limit_num"), "每日人数");
                if (limit <= 0) {
                    throw new ReplacementServer.Fail("每日可预约人数须大于0");
                }
                row.put("day_limit_num", limit);
                row.put("status", 1);
                return "活动已开启";
            }
            row.put("status", 0);
            return "活动已关闭";
        });

        // ---- going live
        server.on("get_authentication", call -> {
            Map<String, Object> user = call.user();
            return map("authentication", auths.find("user_id", user.get("id")) == null ? 0 : 1);
        });

        server.on("create_authentication", call -> {
            Map<String, Object> user = call.user();
            String name = call.require("name");
            String identity = call.require("identity").toUpperCase();
            if (!identity.matches("\\d{17}[\\dX]")) {
                throw new ReplacementServer.Fail("身份证号格式不正确");
            }
            if (auths.find("user_id", user.get("id")) != null) {
                throw new ReplacementServer.Fail("已完成实名认证");
            }
            Map<String, Object> row = auths.insert("user_id", user.get("id"), "name", name, "identity", identity,
                    "sig", UUID.randomUUID().toString());
            return map("id", row.get("id"));
        });

        server.on("get_sig", call -> {
            Map<String, Object> auth = auths.find("user_id", call.user().get("id"));
            if (auth == null) {
                throw new ReplacementServer.Fail("请先完成实名认证");
            }
            return map("sdkappid", SDK_APP_ID, "sig", auth.get("sig"));
        });

        server.on("create_live", call -> {
            Map<String, Object> user = call.user();
            long storeId = store(call);
            if (auths.find("user_id", user.get("id")) == null) {
                throw new ReplacementServer.Fail("请先完成实名认证");
            }
            Map<String, Object> row = lives.insert("store_id", storeId, "user_id", user.get("id"), "name", call.require("name"),
                    "picture", call.param("picture"), "status", 1, "is_hot", 0, "like_num", 0, "share_count", 0,
                    "start_time", System.currentTimeMillis(), "end_time", 0L, "record_url", null, "deleted", 0);
            return map("live_id", row.get("id"));
        });

        server.on("edit_live", call -> {
            Map<String, Object> live = live(lives, call, false);
            if (is(live.get("status"), 1)) {
                live.put("status", 0);
                live.put("end_time", System.currentTimeMillis());
                live.put("record_url", server.url() + "live/record/" + live.get("id") + ".mp4");
            }
            return null;
        });

        server.on("get_qrcode_app", call -> {
            Map<String, Object> live = live(lives, call, false);
            return server.url() + "qrcode/live/" + live.get("id") + ".png";
        });

        server.on("get_live_member_list_page", call -> {
            Map<String, Object> live = live(lives, call, false);
            long storeId = (Long) live.get("store_id");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> m : data.table("live_member").where(m -> is(m.get("live_id"), live.get("id")))) {
                boolean followed = !data.table("attention").where(a -> is(a.get("store_id"), storeId) && is(a.get("member_id"), m.get("member_id"))).isEmpty();
                items.add(map("id", m.get("member_id"), "name", m.get("name"), "face", m.get("face"),
                        "coin", String.valueOf(m.get("coin")), "attention", followed ? 1 : 0));
            }
            Map<String, Object> page = page(items, call);
            page.put("total", String.valueOf(items.size()));
            return page;
        });

        server.on("get_receive_gift_list", call -> {
            Map<String, Object> live = live(lives, call, false);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : data.table("live_gift").where(g -> is(g.get("live_id"), live.get("id")))) {
                list.add(map("gift", map("name", g.get("name"), "image", g.get("image")), "money", String.valueOf(g.get("money"))));
            }
            return list;
        });

        server.on("like_user_app", call -> {
            long storeId = store(call);
            long memberId = call.id("member_id");
            Data.Table attention = data.table("attention");
            List<Map<String, Object>> rows = attention.where(a -> is(a.get("store_id"), storeId) && is(a.get("member_id"), memberId));
            if ("1".equals(call.param("operation"))) {
                if (!rows.isEmpty()) {
                    throw new ReplacementServer.Fail("已关注");
                }
                attention.insert("store_id", storeId, "member_id", memberId, "created_at", System.currentTimeMillis());
                return null;
            }
            for (Map<String, Object> row : rows) {
                attention.delete((Long) row.get("id"));
            }
            return null;
        });

        server.on("post_coupon_to_member", call -> {
            Map<String, Object> live = live(lives, call, true);
            Map<String, Object> coupon = coupon(coupons, call.id("coupon_id"), store(call));
            int num = number(call.require("createnum"), "发放数量");
            int left = (Integer) coupon.get("createnum") - (Integer) coupon.get("send_num");
            if (num <= 0) {
                throw new ReplacementServer.Fail("请输入发放数量");
            }
            if (num > left) {
                throw new ReplacementServer.Fail("优惠券数量不足！");
            }
            coupon.put("send_num", (Integer) coupon.get("send_num") + num);
            Map<String, Object> row = data.table("live_coupon").insert("live_id", live.get("id"), "coupon_id", coupon.get("id"), "num", num);
            // the room's message carries the batch and how many are up for grabs
            return map("id", row.get("id"), "coupon_id", String.valueOf(num));
        });

        server.on("send_red_bag_to_member", call -> {
            Map<String, Object> live = live(lives, call, true);
            int money = number(call.require("money"), "红包金额");
            int num = number(call.require("create_num"), "红包个数");
            if (money <= 0 || num <= 0) {
                throw new ReplacementServer.Fail("请输入红包金额和个数");
            }
            if (money * 100 < num) {
                throw new ReplacementServer.Fail("每个红包至少0.01元");
            }
            data.table("red_bag").insert("live_id", live.get("id"), "store_id", live.get("store_id"), "money", money, "num", num);
            return null;
        });

        server.on("create_hot", call -> {
            Map<String, Object> live = live(lives, call, true);
            if (is(live.get("is_hot"), 1)) {
                throw new ReplacementServer.Fail("直播间已在热门中");
            }
            live.put("is_hot", 1);
            return null;
        });

        server.on("get_barber_service_app", call -> {
            long storeId = store(call);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> s : data.table("service").where(s -> is(s.get("store_id"), storeId))) {
                int booked = data.table("appointment").where(a -> is(a.get("service_id"), s.get("id"))).size();
                list.add(map("name", s.get("name"), "price", String.valueOf(s.get("price")), "appointment_count", String.valueOf(booked),
                        "category", map("portrait", s.get("cover_img"))));
            }
            return map("list", list);
        });

        server.on("get_live_data", call -> {
            Map<String, Object> live = live(lives, call, false);
            long end = is(live.get("status"), 1) ? System.currentTimeMillis() : (Long) live.get("end_time");
            long start = (Long) live.get("start_time");
            int follows = data.table("attention").where(a -> is(a.get("store_id"), live.get("store_id"))
                    && (Long) a.get("created_at") >= start && (Long) a.get("created_at") <= end).size();
            return map("member_num", data.table("live_member").where(m -> is(m.get("live_id"), live.get("id"))).size(),
                    "like_num", live.get("like_num"), "attention_num", follows);
        });

        // ---- replays
        server.on("get_live_history_list", call -> {
            long storeId = store(call);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> l : lives.where(l -> is(l.get("store_id"), storeId) && is(l.get("status"), 0) && is(l.get("deleted"), 0))) {
                Map<String, Object> anchor = data.table("user").get((Long) l.get("user_id"));
                items.add(map("id", l.get("id"), "name", l.get("name"), "picture", l.get("picture"), "face", anchor.get("portrait"),
                        "user_name", anchor.get("nick"),
                        "member_count", String.valueOf(data.table("live_member").where(m -> is(m.get("live_id"), l.get("id"))).size()),
                        "basic_info", map("mediaUrl", l.get("record_url"))));
            }
            Collections.reverse(items);
            return page(items, call);
        });

        server.on("del_live_history", call -> {
            replay(lives, call).put("deleted", 1);
            return "删除成功";
        });

        server.on("share_live_history", call -> {
            Map<String, Object> live = replay(lives, call);
            live.put("share_count", (Integer) live.get("share_count") + 1);
            return live.get("picture");
        });

        server.on("get_member_share_list", call -> {
            Map<String, Object> live = live(lives, call, false);
            String keywords = call.param("keywords");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> v : data.table("live_visit").where(v -> is(v.get("live_id"), live.get("id"))
                    && (empty(keywords) || String.valueOf(v.get("member_name")).contains(keywords)))) {
                Object master = is(v.get("master_member_id"), 0) ? null : map("name", v.get("master_name"), "face", v.get("master_face"));
                items.add(map("member_name", v.get("member_name"), "member_face", v.get("member_face"), "created_at", v.get("created_at"),
                        "updated_at", v.get("updated_at"), "master_member_id", v.get("master_member_id"), "master_member", master,
                        "fans_count", String.valueOf(v.get("fans_count")), "counts", String.valueOf(v.get("counts")), "status", v.get("status")));
            }
            return page(items, call);
        });
    }

    /** The signed-in user's current store; a store_id sent must be that one. */
    private static long store(ReplacementServer.Call call) throws ReplacementServer.Fail {
        Object storeId = call.user().get("store_id");
        long id = storeId == null ? 0 : Long.parseLong(String.valueOf(storeId));
        if (id <= 0) {
            throw new ReplacementServer.Fail("请先选择门店");
        }
        if (!empty(call.param("store_id")) && !is(call.param("store_id"), id)) {
            throw new ReplacementServer.Fail("无权操作该门店");
        }
        return id;
    }

    private static Map<String, Object> coupon(Data.Table coupons, long id, long storeId) throws ReplacementServer.Fail {
        Map<String, Object> coupon = coupons.get(id);
        if (coupon == null || !is(coupon.get("store_id"), storeId) || !is(coupon.get("status"), 1)) {
            throw new ReplacementServer.Fail("优惠券不存在");
        }
        return coupon;
    }

    private static Map<String, Object> activity(Data.Table activities, long id, long storeId) throws ReplacementServer.Fail {
        Map<String, Object> activity = activities.get(id);
        if (activity == null || !is(activity.get("store_id"), storeId)) {
            throw new ReplacementServer.Fail("活动不存在");
        }
        return activity;
    }

    /** The store's live named by live_id; onAir: it must still be on air. */
    private static Map<String, Object> live(Data.Table lives, ReplacementServer.Call call, boolean onAir) throws ReplacementServer.Fail {
        Map<String, Object> live = lives.get(call.id("live_id"));
        if (live == null || !is(live.get("store_id"), store(call))) {
            throw new ReplacementServer.Fail("直播不存在");
        }
        if (onAir && !is(live.get("status"), 1)) {
            throw new ReplacementServer.Fail("直播已结束");
        }
        return live;
    }

    private static Map<String, Object> replay(Data.Table lives, ReplacementServer.Call call) throws ReplacementServer.Fail {
        Map<String, Object> live = lives.get(call.id("id"));
        if (live == null || !is(live.get("store_id"), store(call)) || !is(live.get("status"), 0) || is(live.get("deleted"), 1)) {
            throw new ReplacementServer.Fail("回放不存在");
        }
        return live;
    }

    private static int campaignStatus(Data.Table campaigns, long storeId, int type) {
        for (Map<String, Object> c : campaigns.where(c -> is(c.get("store_id"), storeId) && is(c.get("type"), type))) {
            return (Integer) c.get("status");
        }
        return 0;
    }

    /** A poster id as sent: "t" + a template's id, or an uploaded image's id; refused if neither. */
    private static String poster(Data data, String id) throws ReplacementServer.Fail {
        if (picture(data, id) == null) {
            throw new ReplacementServer.Fail("请上传海报");
        }
        return id;
    }

    private static Map<String, Object> picture(Data data, String id) {
        try {
            if (id.startsWith("t")) {
                Map<String, Object> row = data.table("playbill").get(Long.parseLong(id.substring(1)));
                return row == null ? null : map("id", id, "name", row.get("name"), "image", row.get("image"));
            }
            Map<String, Object> row = data.table("media").get(Long.parseLong(id));
            String url = row == null ? null : String.valueOf(row.get("url"));
            return url == null ? null : map("id", id, "name", url.replaceFirst(".*/", ""), "image", url);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A day as the app sends it ("2026-1-5") in the stored form ("2026-01-05"). */
    private static String day(String text) throws ReplacementServer.Fail {
        return new SimpleDateFormat(DAY).format(parse(text));
    }

    private static Date parse(String text) throws ReplacementServer.Fail {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DAY);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            throw new ReplacementServer.Fail("日期有误");
        }
    }

    /** Yuan as posted; none is 0. */
    private static double amount(String text, String what) throws ReplacementServer.Fail {
        try {
            return empty(text) ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new ReplacementServer.Fail(what + "有误");
        }
    }

    private static int number(String text, String what) throws ReplacementServer.Fail {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new ReplacementServer.Fail(what + "须为整数");
        }
    }

    private static boolean is(Object value, Object expected) {
        return String.valueOf(value).equals(String.valueOf(expected));
    }

    private static boolean empty(String text) {
        return Content.empty(text);
    }
}
