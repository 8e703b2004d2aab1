package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Appointments and orders. Times are "yyyy-MM-dd HH:mm:ss" texts unless said.
 * Its own tables:
 * <ul>
 * <li>appointment: store_id, barber_id (a user id), service_id, service_name, price (the service's,
 * per one), count, nick, mobile (the customer), appointment_time "yyyy-MM-dd HH:mm", is_appoint,
 * remark, source (1 booked online by the customer, 2 booked in the store), status (1 booked, 2 done:
 * checked in or billed, 3 cancelled; a booked one whose time is past counts as overdue), code (the
 * check-in code the customer shows), cancel_reason, out_trade_no, order_id, created_at, updated_at,
 * end_time (when done or cancelled), cancel_type (who cancelled: 1 the customer, 2 the store), comment
 * (the customer's comment: id, comment, score_store, created_at);</li>
 * <li>order: the service orders. store_id, order_no, barber_id, assistant_id (user ids, 0 none),
 * appointment_id, bill_id, source (1 online, 2 in-store appointment, 3 walk-in, 4 member card),
 * status (1 accepted, to be served; 2 finished; 0 cancelled; a accepted one whose appointment is
 * past counts as expired), items (List of {service_id, service_name, price, count}), price (the
 * money received, "0.00" until finished), payment (1 WeChat, 2 Alipay, 3 member card, 4 cash,
 * 5 bank card, 6 group buy), member_card_id, remark, finish_remark, change_reason, created_at,
 * finish_time, cancel_time, cancel ({id, canceler 1 barber / 2 customer, status 0 asked / 1 agreed /
 * 2 refused, is_read, reason}), comment ({id, comment, created_at, reply {contents, created_at}});</li>
 * <li>order_comment: replies in the store to a customer's appointment comment: object_type,
 * object_id (the comment's id), parent_id, content, user_id, created_at.</li>
 * </ul>
 * It reads the shared tables user, store (wxpay, alipay: the payment codes) and staff, Staff's
 * service table (store_id, name, price, type) and types, and Members' member_card.
 */
class Orders {

    private static final Random RANDOM = new Random();
    static final String[] SLOTS = {"09:00", "09:30", "10:00", "10:30", "11:00", "11:30", "12:00", "12:30", "13:00",
            "13:30", "14:00", "14:30", "15:00", "15:30", "16:00", "16:30", "17:00", "17:30", "18:00", "18:30",
            "19:00", "19:30", "20:00", "20:30", "21:00"};

    static void register(ReplacementServer server) {
        Data data = server.data;
        Data.Table appointments = data.table("appointment");
        Data.Table orders = data.table("order");

        // book an appointment
        server.on("get_service_group_category", call -> {
            call.user();
            return categories(data, call.id("store_id"));
        });
        server.on("get_user_info_by_role", call -> {
            Map<String, Object> me = call.user();
            long storeId = call.id("store_id");
            long role = call.id("role");
            List<Map<String, Object>> users = new ArrayList<>();
            // role 0: every working member of the staff, once each
            java.util.Set<Long> seen = new java.util.HashSet<>();
            for (Map<String, Object> s : data.table("staff").where(s -> number(s.get("store_id")) == storeId
                    && (role == 0 || number(s.get("role")) == role) && number(s.get("status")) == 1)) {
                if (seen.add(number(s.get("user_id")))) {
                    users.add(userView(data, number(s.get("user_id"))));
                }
            }
            boolean mine = users.stream().anyMatch(u -> number(u.get("user_id")) == number(me.get("id")));
            if ("1".equals(call.param("have_self")) && !mine) {
                users.add(0, userView(data, number(me.get("id"))));
            }
            return users;
        });
        server.on("get_schedule_app", call -> {
            call.user();
            long storeId = call.id("store_id");
            List<Map<String, Object>> days = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            for (int i = 0; i <= 90; i++) {
                String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
                boolean booked = !appointments.where(a -> number(a.get("store_id")) == storeId && number(a.get("status")) == 1
                        && String.valueOf(a.get("appointment_time")).startsWith(date)).isEmpty();
                days.add(map("today", i == 0 ? 1 : 0, "rest", 0, "appointment", booked ? 1 : 0, "selectable", 1,
                        "year", day.get(Calendar.YEAR), "month", day.get(Calendar.MONTH) + 1, "day", day.get(Calendar.DAY_OF_MONTH)));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            return days;
        });
        server.on("get_day_appointment_app", call -> {
            call.user();
            long storeId = call.id("store_id");
            String date = new SimpleDateFormat("yyyy-MM-dd").format(time("yyyy-M-d", call.require("date")));
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            List<Map<String, Object>> slots = new ArrayList<>();
            for (String slot : SLOTS) {
                String time = date + " " + slot;
                boolean booked = !appointments.where(a -> number(a.get("store_id")) == storeId && number(a.get("status")) != 3
                        && time.equals(a.get("appointment_time"))).isEmpty();
                slots.add(map("time", slot, "status", booked ? 1 : time.compareTo(now) < 0 ? 2 : 0));
            }
            return slots;
        });
        server.on("offline_appointment", call -> {
            call.user();
            long storeId = call.id("store_id");
            String mobile = call.require("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new ReplacementServer.Fail("手机号格式不正确");
            }
            Map<String, Object> service = service(data, storeId, call.require("service_id"));
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time("yyyy-MM-dd HH:mm", call.require("appointment_time")));
            if (time.compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())) < 0) {
                throw new ReplacementServer.Fail("预约不了已经过去的时间");
            }
            if (!appointments.where(a -> number(a.get("store_id")) == storeId && number(a.get("status")) != 3
                    && time.equals(a.get("appointment_time"))).isEmpty()) {
                throw new ReplacementServer.Fail("这个时间已经有预约了");
            }
            long barberId = call.id("barber_id");
            int count = Math.max(1, (int) call.id("count"));
            Map<String, Object> appointment = appointments.insert("store_id", storeId, "barber_id", barberId,
                    "service_id", service.get("id"), "service_name", service.get("name"), "price", money(service.get("price")),
                    "count", count, "nick", call.require("nickname"), "mobile", mobile, "appointment_time", time,
                    "is_appoint", (int) number(call.param("is_appoint")), "remark", text(call.param("remark")), "source", 2,
                    "status", 1, "code", String.format("%06d", RANDOM.nextInt(1000000)), "out_trade_no", "A" + System.nanoTime(),
                    "created_at", now(), "updated_at", now());
            Map<String, Object> order = orders.insert("store_id", storeId, "order_no", appointment.get("out_trade_no"),
                    "barber_id", barberId, "assistant_id", 0L, "appointment_id", appointment.get("id"), "source", 2, "status", 1,
                    "items", items(service, count), "price", "0.00", "is_appoint", appointment.get("is_appoint"),
                    "remark", appointment.get("remark"), "created_at", now());
            appointment.put("order_id", order.get("id"));
            return null;
        });

        // reservation orders and the appointment board
        server.on("get_appointment_app", call -> {
            Map<String, Object> me = call.user();
            long storeId = call.id("store_id");
            int tab = (int) call.id("status");
            boolean own = "1".equals(call.param("is_barber"));
            String keyword = text(call.param("keyword"));
            List<Map<String, Object>> rows = appointments.where(a -> number(a.get("store_id")) == storeId
                    && (!own || number(a.get("barber_id")) == number(me.get("id"))) && appointmentTab(a) == tab
                    && (keyword.isEmpty() || String.valueOf(a.get("nick")).contains(keyword) || String.valueOf(a.get("mobile")).contains(keyword)));
            rows.sort((a, b) -> String.valueOf(b.get("appointment_time")).compareTo(String.valueOf(a.get("appointment_time"))));
            // The newer board (AppointmentApi) sends page_size and reads times as seconds.
            boolean board = call.param("page_size") != null;
            List<Map<String, Object>> views = new ArrayList<>();
            for (Map<String, Object> a : rows) {
                views.add(board ? appointmentView(data, a) : reservationView(data, a));
            }
            return Content.page(views, call);
        });
        server.on("cancel_appointment_app", call -> {
            call.user();
            // my orders cancel by the order's id and send no store_id; the boards send the appointment's.
            Map<String, Object> a = call.param("store_id") != null ? appointments.get(call.id("order_id"))
                    : appointments.get(number(myOrder(data, call, null).get("appointment_id")));
            if (a == null || (call.param("store_id") != null && number(a.get("store_id")) != call.id("store_id"))) {
                throw new ReplacementServer.Fail("预约不存在");
            }
            if (appointmentTab(a) != 0) {
                throw new ReplacementServer.Fail("该预约已不能取消");
            }
            a.put("status", 3);
            a.put("cancel_type", 2);
            a.put("cancel_reason", text(call.param("remark")));
            a.put("updated_at", now());
            a.put("end_time", now());
            Map<String, Object> order = orders.get(number(a.get("order_id")));
            if (order != null) {
                order.put("status", 0);
                order.put("cancel_time", now());
            }
            return null;
        });
        server.on("appointment_code_info", call -> {
            call.user();
            return reservationView(data, byCode(appointments, call.id("store_id"), call.require("appointment_code")));
        });
        server.on("check_appointment", call -> {
            call.user();
            Map<String, Object> a = byCode(appointments, call.id("store_id"), call.require("appointment_code"));
            if (call.param("appointment_id") != null && !call.param("appointment_id").equals(String.valueOf(a.get("id")))) {
                throw new ReplacementServer.Fail("预约码与订单不符");
            }
            a.put("status", 2);
            a.put("end_time", now());
            a.put("updated_at", now());
            return null;
        });
        server.on("comment_object_list", call -> {
            call.user();
            String type = call.require("object_type");
            long objectId = call.id("object_id");
            List<Map<String, Object>> views = new ArrayList<>();
            for (Map<String, Object> c : data.table("order_comment").where(c -> type.equals(c.get("object_type"))
                    && number(c.get("object_id")) == objectId)) {
                Map<String, Object> author = data.table("user").get(number(c.get("user_id")));
                views.add(map("id", c.get("id"), "content", c.get("content"), "created_at", c.get("created_at"),
                        "is_author", 0, "user_id", c.get("user_id"), "user", map("id", String.valueOf(c.get("user_id")),
                                "nick", author == null ? "" : author.get("nick")), "count", 0));
            }
            return Content.page(views, call);
        });
        server.on("comment_create", call -> {
            Map<String, Object> me = call.user();
            String content = call.require("content");
            data.table("order_comment").insert("object_type", call.require("object_type"), "object_id", call.id("object_id"),
                    "parent_id", number(call.param("parent_id")), "content", content, "user_id", me.get("id"), "created_at", now());
            return null;
        });
        server.on("get_appointment_bill_order_list_for_android", call -> Content.page(openBills(data, call), call));
        server.on("get_appointment_bill_order_list", call -> Content.page(openBills(data, call), call));

        // my orders, the store's orders
        server.on("get_my_order_list_app", call -> {
            Map<String, Object> me = call.user();
            return orderPage(data, call, o -> number(o.get("barber_id")) == number(me.get("id")) || number(o.get("assistant_id")) == number(me.get("id")));
        });
        server.on("get_order_list_app", call -> {
            call.user();
            return orderPage(data, call, o -> true);
        });
        server.on("withdraw_app", call -> {
            Map<String, Object> order = myOrder(data, call, null);
            order.put("cancel", map("id", String.valueOf(order.get("id")), "canceler", 1, "status", 0, "is_read", 0,
                    "reason", text(call.param("remark"))));
            return null;
        });
        server.on("destroy_cancel_order_app", call -> {
            Map<String, Object> order = myOrder(data, call, 1);
            order.remove("cancel");
            return null;
        });
        server.on("read_cancel_order_app", call -> {
            Map<String, Object> order = myOrder(data, call, 1);
            ((Map<String, Object>) order.get("cancel")).put("is_read", 1);
            return null;
        });
        server.on("agree_cancel_order_app", call -> {
            Map<String, Object> order = myOrder(data, call, 2);
            ((Map<String, Object>) order.get("cancel")).put("status", 1);
            order.put("status", 0);
            order.put("cancel_time", now());
            Map<String, Object> a = appointments.get(number(order.get("appointment_id")));
            if (a != null) {
                a.put("status", 3);
                a.put("cancel_type", 1);
                a.put("updated_at", now());
                a.put("end_time", now());
            }
            return null;
        });
        server.on("refuse_cancel_order_app", call -> {
            Map<String, Object> order = myOrder(data, call, 2);
            ((Map<String, Object>) order.get("cancel")).put("status", 2);
            return null;
        });
        server.on("add_order_comment_reply_app", call -> {
            call.user();
            String contents = call.require("contents");
            for (Map<String, Object> o : orders.where(o -> o.get("comment") != null)) {
                Map<String, Object> comment = (Map<String, Object>) o.get("comment");
                if (String.valueOf(comment.get("id")).equals(call.require("comment_id"))) {
                    comment.put("reply", map("contents", contents, "created_at", now()));
                    return null;
                }
            }
            throw new ReplacementServer.Fail("评论不存在");
        });
        server.on("get_store_payment_code", call -> {
            call.user();
            Map<String, Object> store = data.table("store").get(call.id("store_id"));
            if (store == null) {
                throw new ReplacementServer.Fail("门店不存在");
            }
            return map("wxpay", text((String) store.get("wxpay")), "alipay", text((String) store.get("alipay")));
        });
        server.on("get_haircut_total_price", call -> {
            call.user();
            Map<String, Object> service = service(data, -1, call.require("service_id"));
            int count = Math.max(1, (int) call.id("count"));
            double total = Double.parseDouble(money(service.get("price"))) * count;
            List<Map<String, Object>> discounts = new ArrayList<>();
            String cardId = call.param("member_card_id");
            if (cardId != null && !cardId.isEmpty() && !"0".equals(cardId)) {
                Map<String, Object> card = data.table("member_card").get(Long.parseLong(cardId));
                // A time card pays the services in uses: nothing is left to pay in money.
                if (card != null && number(card.get("attribute")) == 1) {
                    discounts.add(map("id", cardId, "discount_name", "卡项优惠", "discount_price", money(total)));
                    total = 0;
                }
            }
            return map("total_price", money(total), "discount_info", discounts);
        });
        server.on("get_member_card_list_page_service", call -> {
            call.user();
            long storeId = call.id("store_id");
            String keyword = text(call.param("keyword"));
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> c : data.table("member_card").where(c -> number(c.get("store_id")) == storeId
                    && number(c.get("status")) == 1 && (keyword.isEmpty() || String.valueOf(c.get("mobile")).contains(keyword)
                    || String.valueOf(c.get("name")).contains(keyword)))) {
                cards.add(Members.cardView(data, (Long) c.get("id")));
            }
            return Content.page(cards, call);
        });
    }

    /** The tab of an appointment in the reservation orders and on the board: 0 booked, 1 done, 2 cancelled, 3 overdue. */
    static int appointmentTab(Map<String, Object> a) {
        long status = number(a.get("status"));
        if (status == 1) {
            return String.valueOf(a.get("appointment_time")).compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())) < 0 ? 3 : 0;
        }
        return status == 2 ? 1 : 2;
    }

    /** The barber finishes an accepted order with what the customer paid (order_finished with an order_id). */
    static Object finish(Data data, ReplacementServer.Call call) throws ReplacementServer.Fail {
        Map<String, Object> me = call.user();
        Map<String, Object> order = data.table("order").get(call.id("order_id"));
        if (order == null || number(order.get("barber_id")) != number(me.get("id"))) {
            throw new ReplacementServer.Fail("订单不存在");
        }
        if (orderCatalog(data, order) != 1) {
            throw new ReplacementServer.Fail("订单状态已变化");
        }
        String price = text(call.param("real_price"));
        if (!price.matches("\\d+(\\.\\d{1,2})?")) {
            throw new ReplacementServer.Fail("请输入正确的金额");
        }
        int payment = (int) call.id("payment");
        long cardId = number(call.param("member_card_id"));
        if (payment == 3) {
            if (cardId <= 0) {
                throw new ReplacementServer.Fail("请选择会员卡");
            }
            Members.charge(data, number(order.get("store_id")), cardId, Members.GSON.toJson(order.get("items")));
        }
        order.put("price", money(price));
        order.put("payment", payment);
        order.put("member_card_id", payment == 3 ? cardId : 0L);
        order.put("assistant_id", number(call.param("assistant_id")));
        order.put("change_reason", text(call.param("change_reason")));
        order.put("finish_remark", text(call.param("finish_remark")));
        order.put("status", 2);
        order.put("finish_time", now());
        Map<String, Object> a = data.table("appointment").get(number(order.get("appointment_id")));
        if (a != null) {
            a.put("status", 2);
            a.put("end_time", now());
        }
        return null;
    }

    /** The catalog of an order in my orders and the store's orders: 1 accepted, 2 finished, 0 cancelled, 4 expired. */
    static int orderCatalog(Data data, Map<String, Object> o) {
        long status = number(o.get("status"));
        Map<String, Object> a = data.table("appointment").get(number(o.get("appointment_id")));
        if (status == 1 && a != null && appointmentTab(a) == 3) {
            return 4;
        }
        return (int) status;
    }

    private static Map<String, Object> orderPage(Data data, ReplacementServer.Call call,
                                                 java.util.function.Predicate<Map<String, Object>> whose) throws ReplacementServer.Fail {
        long storeId = call.id("store_id");
        int catalog = (int) call.id("status");
        String keyword = text(call.param("keyword"));
        List<Map<String, Object>> views = new ArrayList<>();
        List<Map<String, Object>> rows = data.table("order").where(o -> number(o.get("store_id")) == storeId && whose.test(o)
                && orderCatalog(data, o) == catalog);
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, Object> view = orderView(data, rows.get(i));
            if (keyword.isEmpty() || String.valueOf(view.get("order_no")).contains(keyword) || String.valueOf(rows.get(i).get("items")).contains(keyword)) {
                views.add(view);
            }
        }
        return Content.page(views, call);
    }

    /** The call's order_id among the user's orders; with a canceler, it must hold a cancel asked or refused by that side. */
    private static Map<String, Object> myOrder(Data data, ReplacementServer.Call call, Integer canceler) throws ReplacementServer.Fail {
        Map<String, Object> me = call.user();
        Map<String, Object> order = data.table("order").get(call.id(canceler == null ? "order_id" : "order_cancel_id"));
        if (order == null || number(order.get("barber_id")) != number(me.get("id"))) {
            throw new ReplacementServer.Fail("订单不存在");
        }
        Map<?, ?> cancel = (Map<?, ?>) order.get("cancel");
        if (canceler == null ? number(order.get("status")) != 1 || cancel != null
                : cancel == null || number(cancel.get("canceler")) != canceler) {
            throw new ReplacementServer.Fail("订单状态已变化");
        }
        return order;
    }

    private static Map<String, Object> byCode(Data.Table appointments, long storeId, String code) throws ReplacementServer.Fail {
        for (Map<String, Object> a : appointments.where(a -> number(a.get("store_id")) == storeId && code.equals(a.get("code")))) {
            if (appointmentTab(a) == 0 || appointmentTab(a) == 3) {
                return a;
            }
            throw new ReplacementServer.Fail("该预约码已使用");
        }
        throw new ReplacementServer.Fail("预约码无效");
    }

    /** Bills of the store's appointments (the appointment board's open-bill tab), newest first, as AppointmentCashierBean. */
    private static List<Map<String, Object>> openBills(Data data, ReplacementServer.Call call) throws ReplacementServer.Fail {
        call.user();
        long storeId = call.id("store_id");
        List<Map<String, Object>> views = new ArrayList<>();
        List<Map<String, Object>> bills = data.table("bill").where(b -> number(b.get("store_id")) == storeId && number(b.get("appointment_id")) > 0
                && number(b.get("status")) != 2);
        for (int i = bills.size() - 1; i >= 0; i--) {
            Map<String, Object> b = bills.get(i);
            views.add(map("appointment", appointmentView(data, data.table("appointment").get(number(b.get("appointment_id")))),
                    "user", userInfo(data, number(b.get("user_id"))), "created_at", b.get("created_at"), "price", b.get("receipts"),
                    "payment", (int) number(b.get("payment")), "is_pay", number(b.get("status")) == 1 ? 1 : 0,
                    "items", Billing.itemViews(data, b)));
        }
        return views;
    }

    /**
     * The store's services by category, as ServiceCategory reads them: every one of Staff's service
     * types in its order (the picker's tabs are those types by position), none for a store without
     * services.
     */
    static List<Map<String, Object>> categories(Data data, long storeId) {
        List<Map<String, Object>> categories = new ArrayList<>();
        List<Map<String, Object>> services = data.table("service").where(s -> number(s.get("store_id")) == storeId);
        for (Object[] type : services.isEmpty() ? new Object[0][] : Staff.TYPES) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> s : services) {
                if (String.valueOf(type[0]).equals(String.valueOf(s.get("type")))) {
                    list.add(serviceView(s));
                }
            }
            categories.add(map("id", type[0], "fullname", type[1], "service", list));
        }
        return categories;
    }

    static Map<String, Object> serviceView(Map<String, Object> s) {
        return map("id", String.valueOf(s.get("id")), "name", s.get("name"), "fullname", s.get("name"), "type", String.valueOf(s.get("type")),
                "price", money(s.get("price")));
    }

    /** The service of the id (in the store, unless storeId is -1), or refuses. */
    static Map<String, Object> service(Data data, long storeId, String id) throws ReplacementServer.Fail {
        Map<String, Object> service = id.matches("\\d+") ? data.table("service").get(Long.parseLong(id)) : null;
        if (service == null || (storeId >= 0 && number(service.get("store_id")) != storeId)) {
            throw new ReplacementServer.Fail("服务不存在");
        }
        return service;
    }

    static List<Map<String, Object>> items(Map<String, Object> service, int count) {
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(map("service_id", service.get("id"), "service_name", service.get("name"), "price", money(service.get("price")), "count", count));
        return items;
    }

    /** An appointment as ReservatOrderBean reads it. */
    static Map<String, Object> reservationView(Data data, Map<String, Object> a) {
        Map<String, Object> barber = data.table("user").get(number(a.get("barber_id")));
        // the customer: an account of the booking's mobile, when there is one
        Map<String, Object> customer = data.table("user").find("mobile", a.get("mobile"));
        return map("id", a.get("id"), "out_trade_no", a.get("out_trade_no"), "nick", a.get("nick"), "mobile", a.get("mobile"),
                "appointment_time", a.get("appointment_time") + ":00", "created_at", a.get("created_at"),
                "updated_at", a.get("updated_at") == null ? a.get("created_at") : a.get("updated_at"), "end_time", a.get("end_time"), "remark", number(a.get("status")) == 3 ? a.get("cancel_reason") : a.get("remark"),
                "items", java.util.Collections.singletonList(map("service_name", a.get("service_name"), "price", a.get("price"))),
                "barber", barber == null ? null : map("id", barber.get("id"), "nick", barber.get("nick")), "comment", a.get("comment"),
                "member", map("id", customer == null ? null : String.valueOf(customer.get("id")), "name", a.get("nick")));
    }

    /** An appointment as the board's AppointmentBean reads it: the time in seconds. */
    static Map<String, Object> appointmentView(Data data, Map<String, Object> a) {
        if (a == null) {
            return null;
        }
        Date time = parse("yyyy-MM-dd HH:mm", String.valueOf(a.get("appointment_time")));
        Map<String, Object> barber = data.table("user").get(number(a.get("barber_id")));
        return map("id", a.get("id"), "source", a.get("source"), "out_trade_no", a.get("out_trade_no"), "service_name", a.get("service_name"),
                "nick", a.get("nick"), "mobile", a.get("mobile"), "appointment_time", String.valueOf(time.getTime() / 1000),
                "remark", number(a.get("status")) == 3 ? a.get("cancel_reason") : a.get("remark"), "updated_at", a.get("updated_at"),
                "cancel_type", a.get("cancel_type"),
                "service", map("id", a.get("service_id"), "name", a.get("service_name"), "price", a.get("price")),
                "user", barber == null ? null : map("id", barber.get("id"), "nick", barber.get("nick"), "portrait", barber.get("portrait")));
    }

    /** An order as OrderBean reads it. */
    static Map<String, Object> orderView(Data data, Map<String, Object> o) {
        Map<String, Object> view = new LinkedHashMap<>(o);
        view.put("id", String.valueOf(o.get("id")));
        view.put("real_price", o.get("price"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<?, ?> item : (List<Map<?, ?>>) o.get("items")) {
            Map<String, Object> line = new LinkedHashMap<>((Map<String, Object>) item);
            line.put("service", map("id", String.valueOf(item.get("service_id")), "name", item.get("service_name"), "price", item.get("price")));
            items.add(line);
        }
        view.put("items", items);
        view.put("user", userInfo(data, number(o.get("barber_id"))));
        Map<String, Object> a = data.table("appointment").get(number(o.get("appointment_id")));
        view.put("appointment", appointmentView(data, a));
        if (a != null) {
            view.put("member", map("name", a.get("nick"), "face", ""));
        }
        if (number(o.get("member_card_id")) > 0) {
            view.put("member_card", Members.cardView(data, number(o.get("member_card_id"))));
        }
        return view;
    }

    static Map<String, Object> userView(Data data, long userId) {
        Map<String, Object> user = data.table("user").get(userId);
        return map("id", userId, "user_id", userId, "nick", user == null ? "" : user.get("nick"),
                "portrait", user == null ? "" : user.get("portrait"), "mobile", user == null ? "" : user.get("mobile"));
    }

    static Map<String, Object> userInfo(Data data, long userId) {
        Map<String, Object> user = data.table("user").get(userId);
        return user == null ? null : map("id", userId, "nick", user.get("nick"), "portrait", user.get("portrait"), "mobile", user.get("mobile"));
    }

    /** The time the text gives in the pattern, or null. */
    static Date parse(String pattern, String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    static Date time(String pattern, String text) throws ReplacementServer.Fail {
        Date date = parse(pattern, text);
        if (date == null) {
            throw new ReplacementServer.Fail("时间格式有误：" + text);
        }
        return date;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String money(Object value) {
        return String.format("%.2f", value == null || String.valueOf(value).isEmpty() ? 0 : Double.parseDouble(String.valueOf(value)));
    }

    static String text(String value) {
        return value == null ? "" : value.trim();
    }

    static long number(Object value) {
        if (value == null || String.valueOf(value).isEmpty()) {
            return 0;
        }
        return value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(String.valueOf(value));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        return Content.map(keysAndValues);
    }
}
