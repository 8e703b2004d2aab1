package server;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Content.empty;
import static server.Content.map;
import static server.Content.now;
import static server.Content.page;

/**
 * The endpoints of the message centre, private chat, coins and withdrawal,
 * city-partner earnings, settlement of store income, renewal of the store's service. Its tables:
 * <ul>
 * <li>message: user_id (who receives it), store_id, type (1 orders, 2 interaction, 3 notices, 4 a chat message),
 * sub_type (as MessageOrderAdapter reads it: 28 comment on a work, 29 on a dynamic, …), title,
 * content, sub_content, img, link_id (what it is about), member_id (the user who caused it),
 * is_read (0/1), created_at. Other groups add a row with {@link #notify} when something happens
 * to a user;</li>
 * <li>chat: from_id, to_id (user ids), link_id, messages, created_at (epoch seconds); each message also tells its
 * receiver (a message of type 4 from the sender), and the chat list (type 4) shows one row per other party;</li>
 * <li>coin: user_id, store_id, coin (signed, as text), remark, coin_date (epoch seconds): a
 * user's coin changes; a withdrawal takes its coins off at the rate of one coin a yuan;</li>
 * <li>withdrawal: user_id, store_id, coin, cash, type (0 asked in coins, 1 in cash), status (1
 * under review, 2 done, 0 refused), remark, created_at (epoch seconds);</li>
 * <li>settlement: store_id, order_ids (Orders' finished online orders, source 1), total_price,
 * status (0 under review, 1 settled), created_at, updated_at; the store's settlement account is
 * kept on its store row as finance_real_name, finance_account;</li>
 * <li>invite: store_id (who invited), invited_store_id, amount (the share earned), status (2 credited),
 * created_at; partner: store_id, city, ratio, ranking, bonus: a city partner; partner_money:
 * store_id, scene (1 share, 2 partner bonus), kind (income, withdraw), amount, status (income 2;
 * withdraw 1 under review, 2 paid, 0 refused), payment, real_name, account, created_at. The
 * platform adds invites, partners and incomes; this app reads them and asks to withdraw;</li>
 * <li>renewal_rule: year, price: the platform's prices for renewing a store's service;</li>
 * <li>renewal_order: user_id, store_id, years, price, channel (alipay, wechat), status (unpaid:
 * nothing here confirms a payment), out_trade_no.</li>
 * </ul>
 */
class Messages {

    /** The sub_types each message type lists; 22 is the comments list of MessageCommentActivity. */
    private static final List<Integer> COMMENTS = Arrays.asList(28, 29);
    /** 21 is the likes list of MessagePraiseActivity: 26 a like on a work, 27 on a dynamic. */
    private static final List<Integer> PRAISES = Arrays.asList(26, 27);
    /** The invited stores a store needs to become a city partner. */
    private static final int PARTNER_INVITES = 10;
    /** The message type of a chat message, and the list of the user's conversations (ChatFragment). */
    private static final int CHAT = 4;

    static void register(ReplacementServer server) {
        Data.Table messages = server.data.table("message");
        Data.Table chats = server.data.table("chat");
        Data.Table coins = server.data.table("coin");
        Data.Table withdrawals = server.data.table("withdrawal");
        Data.Table rules = server.data.table("renewal_rule");
        Data.Table orders = server.data.table("renewal_order");
        Data.Table settlements = server.data.table("settlement");
        rules.insert("year", 1, "price", "1980.00");
        rules.insert("year", 2, "price", "3600.00");
        rules.insert("year", 3, "price", "5000.00");

        server.on("get_app_message_list", call -> {
            Object userId = call.user().get("id");
            int type = (int) call.id("type");
            List<Map<String, Object>> mine = messages.where(m -> m.get("user_id").equals(userId));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> m : mine) {
                if (type == 22 || type == 21 ? (type == 22 ? COMMENTS : PRAISES).contains(m.get("sub_type")) : m.get("type").equals(type)) {
                    Map<String, Object> member = server.data.table("user").get((Long) m.get("member_id"));
                    Map<String, Object> item = map("member", member == null ? null : map("name", member.get("nick"), "face", member.get("portrait")),
                            "message_log_id", String.valueOf(m.get("id")));
                    for (String key : new String[]{"title", "content", "sub_content", "img", "created_at", "sub_type", "link_id", "is_read"}) {
                        item.put(key, m.get(key));
                    }
                    items.add(item);
                }
            }
            Collections.reverse(items);
            Map<String, Object> page = page(type == CHAT ? conversations(server, userId, mine) : items, call);
            page.put("message_count", map("total_count", unread(mine, null), "order_count", unread(mine, 1),
                    "other_count", unread(mine, 3), "comment_count", mine.stream().filter(m -> m.get("is_read").equals(0)
                            && COMMENTS.contains(m.get("sub_type"))).count()));
            return page;
        });

        server.on("read_app_message", call -> {
            Object userId = call.user().get("id");
            Map<String, Object> m = messages.find("id", call.require("message_id"));
            if (m == null || !m.get("user_id").equals(userId)) {
                throw new ReplacementServer.Fail("消息不存在");
            }
            // opening a chat reads all that its sender sent
            for (Map<String, Object> read : m.get("type").equals(CHAT) ? messages.where(r -> r.get("user_id").equals(userId)
                    && r.get("type").equals(CHAT) && r.get("member_id").equals(m.get("member_id"))) : Collections.singletonList(m)) {
                read.put("is_read", 1);
            }
            return null;
        });

        server.on("read_all_app_message", call -> {
            Object userId = call.user().get("id");
            int type = (int) call.id("type");
            for (Map<String, Object> m : messages.where(m -> m.get("user_id").equals(userId))) {
                if (type == 0 || (type == 22 || type == 21 ? (type == 22 ? COMMENTS : PRAISES).contains(m.get("sub_type")) : m.get("type").equals(type))) {
                    m.put("is_read", 1);
                }
            }
            return null;
        });

        server.on("get_chat_by_members", call -> {
            Object userId = call.user().get("id");
            String other = call.require("to_id");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : chats.where(c -> (c.get("from_id").equals(userId) && String.valueOf(c.get("to_id")).equals(other))
                    || (c.get("to_id").equals(userId) && String.valueOf(c.get("from_id")).equals(other)))) {
                items.add(map("to_id", String.valueOf(c.get("to_id")), "messages", c.get("messages"), "created_at", c.get("created_at")));
            }
            Collections.reverse(items);
            return page(items, call);
        });

        server.on("add_chats", call -> {
            Object userId = call.user().get("id");
            Map<String, Object> to = server.data.table("user").find("id", call.require("to_id"));
            if (to == null) {
                throw new ReplacementServer.Fail("对方不存在");
            }
            String text = call.require("messages");
            Map<String, Object> chat = chats.insert("from_id", userId, "to_id", to.get("id"), "link_id", call.param("link_id"), "messages", text,
                    "created_at", String.valueOf(System.currentTimeMillis() / 1000));
            notify(server.data, to.get("id"), call.user().get("store_id"), CHAT, 0, "私信", text, null, "", userId, userId);
            // as MessageDialogusListBean reads it
            return map("to_id", String.valueOf(to.get("id")), "messages", text, "created_at", chat.get("created_at"));
        });

        server.on("get_barber_coin_list", call -> {
            Object userId = call.user().get("id");
            List<Object> items = new ArrayList<>(coins.where(c -> c.get("user_id").equals(userId)));
            Collections.reverse(items);
            Map<String, Object> page = page(items, call);
            page.put("total_coin", String.valueOf(balance(coins, userId)));
            return page;
        });

        server.on("get_withdrawal_list", call -> {
            Object userId = call.user().get("id");
            String type = call.param("type");
            List<Object> items = new ArrayList<>(withdrawals.where(w -> w.get("user_id").equals(userId)
                    && ("0".equals(type) || String.valueOf(w.get("type")).equals(type))));
            Collections.reverse(items);
            return page(items, call);
        });

        server.on("get_employee_info", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> account = alipay(server, user);
            return map("id", user.get("id"), "nick", user.get("nick"), "portrait", user.get("portrait"), "mobile", user.get("mobile"),
                    "wechat", account.get("wechat"), "real_name", account.get("real_name"), "alipay_no", account.get("alipay_no"));
        });

        server.on("user_withdrawal", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> account = alipay(server, user);
            if (empty((String) account.get("real_name")) || empty((String) account.get("alipay_no"))) {
                throw new ReplacementServer.Fail("请先绑定支付宝账户");
            }
            boolean inCoins = !empty(call.param("coin"));
            long amount;
            try {
                amount = Long.parseLong(inCoins ? call.require("coin") : call.require("cash"));
            } catch (NumberFormatException e) {
                throw new ReplacementServer.Fail("提现金额须为整数");
            }
            if (amount <= 0) {
                throw new ReplacementServer.Fail("提现金额须大于0");
            }
            if (amount > balance(coins, user.get("id"))) {
                throw new ReplacementServer.Fail("金币余额不足");
            }
            String seconds = String.valueOf(System.currentTimeMillis() / 1000);
            coins.insert("user_id", user.get("id"), "store_id", user.get("store_id"), "coin", String.valueOf(-amount),
                    "remark", "提现", "coin_date", seconds);
            withdrawals.insert("user_id", user.get("id"), "store_id", user.get("store_id"), "coin", String.valueOf(amount),
                    "cash", String.valueOf(amount), "type", inCoins ? 0 : 1, "status", 1, "remark", "", "created_at", seconds);
            // status 1 with the message CashWithdrawalActivity shows on success
            throw new ReplacementServer.Fail(1, "提现申请已提交，等待审核");
        });

        server.on("set_store_account_finance", call -> {
            Map<String, Object> store = ownStore(server, call);
            store.put("finance_real_name", call.require("real_name"));
            store.put("finance_account", call.require("account"));
            return null;
        });

        server.on("get_financel_account_detail", call -> {
            Map<String, Object> store = ownStore(server, call);
            if (store.get("finance_account") == null) {
                throw new ReplacementServer.Fail("尚未填写支付宝账号信息");
            }
            return map("store_id", store.get("id"), "cash_account", store.get("finance_account"), "real_name", store.get("finance_real_name"));
        });

        server.on("get_unsettle_list", call -> {
            Map<String, Object> store = ownStore(server, call);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> o : unsettled(server, store)) {
                items.add(income(server, o));
            }
            Map<String, Object> page = page(items, call);
            page.put("total_data", totalData(items));
            return page;
        });

        server.on("handel_apply_settle", call -> {
            Map<String, Object> store = ownStore(server, call);
            if (store.get("finance_account") == null) {
                throw new ReplacementServer.Fail("请先绑定结算支付宝账户");
            }
            List<Map<String, Object>> open = unsettled(server, store);
            List<Object> ids = new ArrayList<>();
            double total = 0;
            for (String id : call.require("ids").split(",")) {
                Map<String, Object> order = open.stream().filter(o -> String.valueOf(o.get("id")).equals(id.trim())).findFirst()
                        .orElseThrow(() -> new ReplacementServer.Fail("订单不可结算"));
                ids.add(order.get("id"));
                total += Double.parseDouble(String.valueOf(order.get("price")));
            }
            String now = now();
            return settlements.insert("store_id", store.get("id"), "order_ids", ids, "total_price", String.format("%.2f", total),
                    "status", 0, "created_at", now, "updated_at", now).get("id");
        });

        server.on("apply_settle_list", call -> {
            Map<String, Object> store = ownStore(server, call);
            String status = call.require("status");
            List<Object> items = new ArrayList<>(settlements.where(t -> t.get("store_id").equals(store.get("id"))
                    && String.valueOf(t.get("status")).equals(status)));
            Collections.reverse(items);
            List<Object> incomes = new ArrayList<>();
            for (Object t : items) {
                for (Object id : (List<?>) ((Map<?, ?>) t).get("order_ids")) {
                    incomes.add(income(server, server.data.table("order").get((Long) id)));
                }
            }
            Map<String, Object> page = page(items, call);
            page.put("total_data", totalData(incomes));
            return page;
        });

        server.on("get_apply_settle_detail", call -> {
            Map<String, Object> store = ownStore(server, call);
            Map<String, Object> settlement = settlements.get(call.id("id"));
            if (settlement == null || !settlement.get("store_id").equals(store.get("id"))) {
                throw new ReplacementServer.Fail("结算单不存在");
            }
            List<Object> items = new ArrayList<>();
            for (Object id : (List<?>) settlement.get("order_ids")) {
                items.add(income(server, server.data.table("order").get((Long) id)));
            }
            Map<String, Object> page = page(items, call);
            page.put("total_data", totalData(items));
            page.put("created_at", map("date", settlement.get("created_at")));
            return page;
        });

        server.on("get_withdraw_money_all", call -> {
            Map<String, Object> store = ownStore(server, call);
            return map("share_amount", partnerMoney(server, store, 1, "income", null), "bonus_amount", partnerMoney(server, store, 2, "income", null));
        });

        server.on("get_withdraw", call -> {
            Map<String, Object> store = ownStore(server, call);
            String scene = call.require("scene");
            boolean incomes = "2".equals(call.require("status"));
            List<Object> items = new ArrayList<>(server.data.table("partner_money").where(m -> m.get("store_id").equals(store.get("id"))
                    && String.valueOf(m.get("scene")).equals(scene) && m.get("kind").equals(incomes ? "income" : "withdraw")));
            Collections.reverse(items);
            return page(items, call);
        });

        server.on("get_share_withdraw_money_now", call -> withdrawable(server, ownStore(server, call), 1));
        server.on("get_bonus_withdraw_money_now", call -> withdrawable(server, ownStore(server, call), 2));

        server.on("apply_withdraw", call -> {
            Map<String, Object> store = ownStore(server, call);
            int scene = (int) call.id("scene");
            double amount;
            try {
                amount = Double.parseDouble(call.require("amount"));
            } catch (NumberFormatException e) {
                throw new ReplacementServer.Fail("提现金额有误");
            }
            if (empty(call.param("real_name")) || empty(call.param("account"))) {
                throw new ReplacementServer.Fail("请填写收款人姓名和账号");
            }
            if (amount <= 0 || amount > Double.parseDouble((String) withdrawable(server, store, scene).get("amount"))) {
                throw new ReplacementServer.Fail("可提现金额不足");
            }
            server.data.table("partner_money").insert("store_id", store.get("id"), "scene", scene, "kind", "withdraw",
                    "amount", String.format("%.2f", amount), "status", 1, "payment", call.param("payment"), "real_name", call.param("real_name"),
                    "account", call.param("account"), "created_at", now());
            return null;
        });

        server.on("get_invite_store_record", call -> {
            Map<String, Object> store = ownStore(server, call);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> i : server.data.table("invite").where(i -> i.get("store_id").equals(store.get("id")))) {
                Map<String, Object> invited = server.data.table("store").get((Long) i.get("invited_store_id"));
                Map<String, Object> name = map("name", invited == null ? "" : invited.get("name"));
                items.add(map("amount", i.get("amount"), "status", i.get("status"), "created_at", i.get("created_at"),
                        "store", name, "user_store", map("store", name), "name", name.get("name")));
            }
            Collections.reverse(items);
            return page(items, call);
        });

        server.on("get_partner_info", call -> {
            Map<String, Object> partner = server.data.table("partner").find("store_id", ownStore(server, call).get("id"));
            if (partner == null) {
                throw new ReplacementServer.Fail("还不是城市合伙人");
            }
            return partner;
        });

        server.on("get_standard_index", call -> {
            Map<String, Object> store = ownStore(server, call);
            int invited = server.data.table("invite").where(i -> i.get("store_id").equals(store.get("id"))).size();
            return map("items", Collections.singletonList(map("name", "邀请门店", "num", String.valueOf(invited),
                    "target", String.valueOf(PARTNER_INVITES), "is_complete", invited >= PARTNER_INVITES ? 1 : 0)));
        });

        server.on("invite_img", call -> server.url() + "invite/" + ownStore(server, call).get("id") + ".png");

        server.on("boss/getRenewalRule", call -> {
            boss(server, call);
            return rules.where(r -> true);
        });

        server.on("aliPay", call -> {
            Map<String, Object> order = renewalOrder(server, call, rules, orders, "alipay");
            // This order string has no sign or sign_type and puts out_trade_no, total_amount and
            // subject as top-level parameters, whereas Alipay's alipay.trade.app.pay expects those
            // fields inside a biz_content JSON and the whole string signed with the merchant's
            // private key, which the Alipay client checks before it pays.
            return "app_id=sandbox&method=alipay.trade.app.pay&out_trade_no=" + order.get("out_trade_no")
                    + "&total_amount=" + order.get("price") + "&subject=renewal-" + order.get("years") + "y";
        });

        server.on("wechatPay", call -> {
            Map<String, Object> order = renewalOrder(server, call, rules, orders, "wechat");
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "prepay" + order.get("out_trade_no");
            // The prepay id is built here from out_trade_no rather than returned by WeChat Pay's
            // unified order call, and the sign is a SHA-1 of prepay id, timestamp and price joined
            // together, whereas WeChat Pay's APP payment signs appid, partnerid, prepayid,
            // noncestr, timestamp and package with the merchant key (MD5 or HMAC-SHA256, or RSA in
            // its v3 API).
            return map("appid", "WX_APP_ID_PLACEHOLDER", "partnerid", "store" + order.get("store_id"), "prepayid", prepay,
                    "noncestr", order.get("out_trade_no"), "timestamp", timestamp, "package1", "Sign=WXPay",
                    "sign", sha1(prepay + timestamp + order.get("price")));
        });
    }

    /** Adds a message for a user: what another user (memberId) did about linkId. */
    static void notify(Data data, Object userId, Object storeId, int type, int subType, String title, String content,
                       String subContent, String img, Object linkId, Object memberId) {
        data.table("message").insert("user_id", userId, "store_id", storeId, "type", type, "sub_type", subType, "title", title,
                "content", content, "sub_content", subContent, "img", img, "link_id", String.valueOf(linkId), "member_id", memberId,
                "is_read", 0, "created_at", now());
    }

    /** The Alipay account a user set with update_employee_info: Profile's profile row (real_name, alipay_no). */
    private static Map<String, Object> alipay(ReplacementServer server, Map<String, Object> user) {
        Map<String, Object> profile = server.data.table("profile").find("user_id", user.get("id"));
        return profile == null ? Collections.emptyMap() : profile;
    }

    private static long unread(List<Map<String, Object>> messages, Integer type) {
        return messages.stream().filter(m -> m.get("is_read").equals(0) && (type == null || m.get("type").equals(type))).count();
    }

    private static long balance(Data.Table coins, Object userId) {
        long total = 0;
        for (Map<String, Object> c : coins.where(c -> c.get("user_id").equals(userId))) {
            total += Long.parseLong((String) c.get("coin"));
        }
        return total;
    }

    /** The sum of a store's partner incomes or live withdrawals (not refused) of a scene. */
    private static String partnerMoney(ReplacementServer server, Map<String, Object> store, int scene, String kind, Integer status) {
        double sum = 0;
        for (Map<String, Object> m : server.data.table("partner_money").where(m -> m.get("store_id").equals(store.get("id"))
                && m.get("scene").equals(scene) && m.get("kind").equals(kind) && !m.get("status").equals(0)
                && (status == null || m.get("status").equals(status)))) {
            sum += Double.parseDouble((String) m.get("amount"));
        }
        return String.format("%.2f", sum);
    }

    /** What a store may withdraw now of a scene: its incomes less its withdrawals; under review apart. */
    private static Map<String, Object> withdrawable(ReplacementServer server, Map<String, Object> store, int scene) {
        double amount = Double.parseDouble(partnerMoney(server, store, scene, "income", null))
                - Double.parseDouble(partnerMoney(server, store, scene, "withdraw", null));
        return map("amount", String.format("%.2f", amount), "cannot_amount", partnerMoney(server, store, scene, "withdraw", 1),
                "service_charge", "0");
    }

    /** The store the call's store_id names, when the signed-in user is its boss. */
    private static Map<String, Object> ownStore(ReplacementServer server, ReplacementServer.Call call) throws ReplacementServer.Fail {
        Object userId = call.user().get("id");
        Map<String, Object> store = server.data.table("store").get(call.id("store_id"));
        if (store == null || !store.get("boss_id").equals(userId)) {
            throw new ReplacementServer.Fail("只有店长可以结算");
        }
        return store;
    }

    /** The store's finished online orders (Orders' order table, source 1) that no settlement holds yet. */
    private static List<Map<String, Object>> unsettled(ReplacementServer server, Map<String, Object> store) {
        List<Object> held = new ArrayList<>();
        for (Map<String, Object> t : server.data.table("settlement").where(t -> t.get("store_id").equals(store.get("id")))) {
            held.addAll((List<?>) t.get("order_ids"));
        }
        return server.data.table("order").where(o -> String.valueOf(o.get("store_id")).equals(String.valueOf(store.get("id")))
                && "1".equals(String.valueOf(o.get("source"))) && "2".equals(String.valueOf(o.get("status"))) && !held.contains(o.get("id")));
    }

    /**
     * An order as UnsettleListBean reads it: id, price, updated_at and its appointment; the list's
     * total_data sums them, with the wash (洗) and cut (剪) services apart.
     */
    private static Map<String, Object> income(ReplacementServer server, Map<String, Object> order) {
        Map<String, Object> appointment = server.data.table("appointment").find("id", order.get("appointment_id"));
        return map("id", String.valueOf(order.get("id")), "price", order.get("price"), "updated_at", order.get("finish_time"),
                "appointment", appointment == null ? null : map("id", appointment.get("id"), "service_name", appointment.get("service_name"),
                        "out_trade_no", appointment.get("out_trade_no"),
                        "nick", appointment.get("nick"), "mobile", appointment.get("mobile"), "appointment_time", appointment.get("appointment_time")));
    }

    /** The total_data of a list of incomes: their sum, with the wash (洗) and cut (剪) services apart. */
    private static Map<String, Object> totalData(List<Object> items) {
        double total = 0;
        double[] sums = new double[2];
        int[] counts = new int[2];
        for (Object o : items) {
            Map<?, ?> item = (Map<?, ?>) o;
            double price = Double.parseDouble(String.valueOf(item.get("price")));
            total += price;
            String service = item.get("appointment") == null ? "" : String.valueOf(((Map<?, ?>) item.get("appointment")).get("service_name"));
            for (int i = 0; i < 2; i++) {
                if (service.contains(i == 0 ? "洗" : "剪")) {
                    sums[i] += price;
                    counts[i]++;
                }
            }
        }
        return map("total", String.format("%.2f", total),
                "wash", map("type", "wash", "sums", String.format("%.2f", sums[0]), "counts", counts[0]),
                "cut", map("type", "cut", "sums", String.format("%.2f", sums[1]), "counts", counts[1]));
    }

    /**
     * The user's conversations as ChatMessageAdapter reads them, the latest first: one row per other party
     * (link_id) with its last message, and its newest chat message to the user (message_log_id), unread or not.
     */
    private static List<Object> conversations(ReplacementServer server, Object userId, List<Map<String, Object>> mine) {
        Map<Object, Map<String, Object>> last = new LinkedHashMap<>();
        for (Map<String, Object> c : server.data.table("chat").where(c -> c.get("from_id").equals(userId) || c.get("to_id").equals(userId))) {
            Object other = c.get("from_id").equals(userId) ? c.get("to_id") : c.get("from_id");
            last.remove(other);
            last.put(other, c);
        }
        List<Object> items = new ArrayList<>();
        last.forEach((other, c) -> {
            Map<String, Object> member = server.data.table("user").get((Long) other);
            List<Map<String, Object>> logs = new ArrayList<>();
            mine.stream().filter(m -> m.get("type").equals(CHAT) && m.get("member_id").equals(other)).forEach(logs::add);
            items.add(0, map("member", map("name", member.get("nick"), "face", member.get("portrait")), "content", c.get("messages"),
                    "created_at", c.get("created_at"), "link_id", String.valueOf(other),
                    "message_log_id", logs.isEmpty() ? null : String.valueOf(logs.get(logs.size() - 1).get("id")),
                    "is_read", logs.stream().anyMatch(m -> m.get("is_read").equals(0)) ? 0 : 1));
        });
        return items;
    }

    /** The boss whose token the call carries (these older endpoints send token, not the session). */
    private static Map<String, Object> boss(ReplacementServer server, ReplacementServer.Call call) throws ReplacementServer.Fail {
        Map<String, Object> user = server.data.table("user").find("token", call.require("token"));
        if (user == null) {
            throw new ReplacementServer.Fail(-1, "请重新登录");
        }
        if (!Integer.valueOf(1).equals(user.get("is_boss"))) {
            throw new ReplacementServer.Fail("只有店长可以续费");
        }
        return user;
    }

    private static Map<String, Object> renewalOrder(ReplacementServer server, ReplacementServer.Call call, Data.Table rules,
                                                    Data.Table orders, String channel) throws ReplacementServer.Fail {
        Map<String, Object> boss = boss(server, call);
        Map<String, Object> rule = rules.find("year", call.require("years"));
        if (rule == null) {
            throw new ReplacementServer.Fail("续费年限有误");
        }
        Map<String, Object> order = orders.insert("user_id", boss.get("id"), "store_id", boss.get("store_id"), "years", rule.get("year"),
                "price", rule.get("price"), "channel", channel, "status", "unpaid");
        order.put("out_trade_no", "R" + order.get("store_id") + "-" + order.get("id"));
        return order;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
