package server;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.Orders.map;
import static server.Orders.money;
import static server.Orders.now;
import static server.Orders.number;
import static server.Orders.text;

/**
 * Service bills and the cashier desk. Its table:
 * <ul>
 * <li>bill (shared: Members adds card bills, Goods goods bills): store_id, category (1 service,
 * 2 member card, 3 goods), type (1 walk-in service, 2 services charged to a member card, 3 goods,
 * 4 open a card, 5 recharge), status (0 waiting, 1 paid, 2 voided), user_id (who opened it), and for
 * service bills: items (List of {service_id, service_name, price (the service's, per one), count,
 * sex, is_appoint, barber_id, assistant_id}), amount (the items' sum), receipts (what was taken,
 * after the coupon; the amount while waiting), payment (as the order's), code (the coupon used),
 * member_card_id, appointment_id (0 for a walk-in), order_no, created_at, pay_time.</li>
 * </ul>
 * Paying a service bill finishes its order in Orders' order table (the appointment's, else a new one
 * with source 3 walk-in or 4 member card, status 2 finished, price = receipts), so the paid bill
 * shows in the orders and the statistics that read them. A coupon is Marketing's coupon_member row
 * of the code, for its coupon.
 */
class Billing {

    static void register(ReplacementServer server) {
        Data data = server.data;
        Data.Table bills = data.table("bill");

        // open a service bill
        server.on("create_service_bill", call -> {
            Map<String, Object> me = call.user();
            long storeId = call.id("store_id");
            return bill(data, me, storeId, call, items(data, storeId, call.require("bill_info")));
        });
        server.on("create_pay_service_bill", call -> {
            Map<String, Object> me = call.user();
            long storeId = call.id("store_id");
            Map<String, Object> a = data.table("appointment").get(number(call.param("appointment_id")));
            Map<String, Object> before = a == null ? null : new java.util.LinkedHashMap<>(a);
            Map<String, Object> bill = bill(data, me, storeId, call, items(data, storeId, call.require("bill_info")));
            try {
                pay(data, call, bill, (List<Map<String, Object>>) bill.get("items"));
            } catch (ReplacementServer.Fail refused) {
                // A refused payment (a card without enough left, a coupon not met) leaves no bill and the appointment as it was.
                bills.delete(number(bill.get("id")));
                if (before != null) {
                    a.clear();
                    a.putAll(before);
                }
                throw refused;
            }
            return null;
        });
        server.on("get_bill_order_calculated_price", call -> {
            call.user();
            long storeId = call.id("store_id");
            double amount = sum(items(data, storeId, call.require("bill_info")));
            Map<String, Object> coupon = coupon(data, storeId, call.require("code"));
            return map("origin_price", money(amount), "discount_price", money(amount - discount(data, coupon,
                    items(data, storeId, call.require("bill_info")), amount)));
        });
        server.on("search_coupon_by_code", call -> {
            Map<String, Object> me = call.user();
            Map<String, Object> held = coupon(data, number(me.get("store_id")), call.require("code"));
            Map<String, Object> coupon = data.table("coupon").get(number(held.get("coupon_id")));
            Map<String, Object> view = new java.util.LinkedHashMap<>(coupon);
            view.put("id", String.valueOf(coupon.get("id")));
            view.put("discount", String.valueOf(coupon.get("discount")));
            return map("code", held.get("code"), "coupon", view);
        });
        server.on("get_offline_order_list", call -> {
            call.user();
            long storeId = call.id("store_id");
            String date = text(call.param("date"));
            List<Map<String, Object>> views = new ArrayList<>();
            for (Map<String, Object> o : walkIns(data, storeId, date)) {
                views.add(0, Orders.orderView(data, o));
            }
            return Content.page(views, call);
        });
        server.on("get_offline_order_statistics", call -> {
            call.user();
            double amount = 0;
            double royalty = 0;
            List<Map<String, Object>> orders = walkIns(data, call.id("store_id"), text(call.param("date")));
            for (Map<String, Object> o : orders) {
                amount += Double.parseDouble(String.valueOf(o.get("price")));
                // The barbers' commission: each service's royalty percent of its takings.
                for (Map<String, Object> item : (List<Map<String, Object>>) o.get("items")) {
                    Map<String, Object> service = data.table("service").get(number(item.get("service_id")));
                    royalty += service == null ? 0 : Double.parseDouble(money(service.get("royalty")))
                            * Double.parseDouble(String.valueOf(item.get("price"))) * number(item.get("count")) / 100;
                }
            }
            return map("amount", money(amount), "count", String.valueOf(orders.size()), "royalty", money(royalty));
        });

        // the cashier desk
        server.on("get_store_bill", call -> {
            Map<String, Object> me = call.user();
            long storeId = call.id("store_id");
            long status = call.id("status");
            boolean own = "1".equals(call.param("is_barber"));
            List<Map<String, Object>> views = new ArrayList<>();
            for (Map<String, Object> b : bills.where(b -> number(b.get("store_id")) == storeId && number(b.get("status")) == status
                    && (!own || number(b.get("user_id")) == number(me.get("id"))))) {
                views.add(0, billView(data, b));
            }
            return Content.page(views, call);
        });
        server.on("order_finished", call -> {
            call.user();
            if (call.param("bill_id") == null) {
                return Orders.finish(data, call);
            }
            Map<String, Object> bill = bills.get(call.id("bill_id"));
            if (bill == null || number(bill.get("store_id")) != call.id("store_id") || number(bill.get("category")) != 1) {
                throw new ReplacementServer.Fail("账单不存在");
            }
            if (number(bill.get("status")) != 0) {
                throw new ReplacementServer.Fail("账单已处理");
            }
            // The desk may have added services: the bill takes the items it sends, once they are paid.
            pay(data, call, bill, items(data, call.id("store_id"), call.require("bill_info")));
            return null;
        });
    }

    /** A waiting service bill of the items. */
    private static Map<String, Object> bill(Data data, Map<String, Object> me, long storeId, ReplacementServer.Call call,
                                            List<Map<String, Object>> items) throws ReplacementServer.Fail {
        long appointmentId = number(call.param("appointment_id"));
        if (appointmentId > 0) {
            Map<String, Object> a = data.table("appointment").get(appointmentId);
            if (a == null || number(a.get("store_id")) != storeId || Orders.appointmentTab(a) == 1 || Orders.appointmentTab(a) == 2) {
                throw new ReplacementServer.Fail("预约不存在或已处理");
            }
            a.put("status", 2);
            a.put("end_time", now());
        }
        long cardId = number(call.param("member_card_id"));
        return data.table("bill").insert("store_id", storeId, "category", 1, "type", cardId > 0 ? 2 : 1, "status", 0,
                "user_id", me.get("id"), "items", items, "amount", money(sum(items)), "receipts", money(sum(items)), "payment", "",
                "code", "", "member_card_id", cardId, "appointment_id", appointmentId, "order_no", "",
                "created_at", now(), "pay_time", null);
    }

    /** Takes payment for a waiting service bill (coupon, member card) and finishes its order. */
    private static void pay(Data data, ReplacementServer.Call call, Map<String, Object> bill, List<Map<String, Object>> items) throws ReplacementServer.Fail {
        long storeId = number(bill.get("store_id"));
        int payment = (int) call.id("payment");
        double amount = sum(items);
        String code = text(call.param("code"));
        Map<String, Object> held = code.isEmpty() ? null : coupon(data, storeId, code);
        double receipts = amount - (held == null ? 0 : discount(data, held, items, amount));
        long cardId = call.param("member_card_id") != null ? number(call.param("member_card_id")) : number(bill.get("member_card_id"));
        if (cardId > 0) {
            Members.charge(data, storeId, cardId, Members.GSON.toJson(items));
            payment = 3;
        }
        if (held != null) {
            held.put("is_used", 1);
            held.put("use_time", now());
            Map<String, Object> coupon = data.table("coupon").get(number(held.get("coupon_id")));
            coupon.put("use_num", (int) number(coupon.get("use_num")) + 1);
        }
        bill.put("status", 1);
        bill.put("items", items);
        bill.put("amount", money(amount));
        bill.put("receipts", money(receipts));
        bill.put("payment", String.valueOf(payment));
        bill.put("code", code);
        bill.put("member_card_id", cardId);
        bill.put("order_no", "S" + System.nanoTime());
        bill.put("pay_time", now());

        Map<String, Object> first = items.get(0);
        Map<String, Object> a = data.table("appointment").get(number(bill.get("appointment_id")));
        Map<String, Object> order = a == null ? null : data.table("order").get(number(a.get("order_id")));
        if (order == null) {
            order = data.table("order").insert("store_id", storeId, "source", cardId > 0 ? 4 : 3, "appointment_id", number(bill.get("appointment_id")),
                    "created_at", now());
        }
        order.put("order_no", bill.get("order_no"));
        order.put("bill_id", bill.get("id"));
        order.put("barber_id", number(first.get("barber_id")) > 0 ? number(first.get("barber_id")) : number(bill.get("user_id")));
        order.put("assistant_id", number(first.get("assistant_id")));
        order.put("is_appoint", (int) number(first.get("is_appoint")));
        order.put("sex", (int) number(first.get("sex")));
        order.put("items", items);
        order.put("price", money(receipts));
        order.put("payment", payment);
        order.put("member_card_id", cardId);
        order.put("change_reason", text(call.param("change_reason")));
        order.put("finish_remark", text(call.param("finish_remark")));
        order.put("status", 2);
        order.put("finish_time", now());
    }

    /** The bill_info items priced from the store's services; refuses an empty list or an unknown service. */
    static List<Map<String, Object>> items(Data data, long storeId, String billInfo) throws ReplacementServer.Fail {
        List<Map<String, Object>> sent;
        try {
            sent = Members.GSON.fromJson(billInfo, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (RuntimeException e) {
            throw new ReplacementServer.Fail("账单内容有误");
        }
        if (sent == null || sent.isEmpty()) {
            throw new ReplacementServer.Fail("请选择服务");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : sent) {
            Map<String, Object> service = Orders.service(data, storeId, String.valueOf(number(item.get("service_id"))));
            items.add(map("service_id", service.get("id"), "service_name", service.get("name"), "price", money(service.get("price")),
                    "count", Math.max(1, (int) number(item.get("count"))), "sex", (int) number(item.get("sex")),
                    "is_appoint", (int) number(item.get("is_appoint")), "barber_id", number(item.get("barber_id")),
                    "assistant_id", number(item.get("assistant_id"))));
        }
        return items;
    }

    static double sum(List<Map<String, Object>> items) {
        double sum = 0;
        for (Map<String, Object> item : items) {
            sum += Double.parseDouble(String.valueOf(item.get("price"))) * number(item.get("count"));
        }
        return sum;
    }

    /** The store's unused coupon_member row of the code whose coupon may be used today, or refuses. */
    private static Map<String, Object> coupon(Data data, long storeId, String code) throws ReplacementServer.Fail {
        Map<String, Object> held = data.table("coupon_member").find("code", code);
        Map<String, Object> coupon = held == null ? null : data.table("coupon").get(number(held.get("coupon_id")));
        if (coupon == null || number(held.get("store_id")) != storeId || number(coupon.get("status")) != 1) {
            throw new ReplacementServer.Fail("优惠券不存在");
        }
        if (number(held.get("is_used")) == 1) {
            throw new ReplacementServer.Fail("优惠券已使用");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (today.compareTo(text((String) coupon.get("use_start_time"))) < 0 || today.compareTo(text((String) coupon.get("use_end_time"))) > 0) {
            throw new ReplacementServer.Fail("优惠券不在使用期内");
        }
        return held;
    }

    /** What the coupon takes off the amount; refuses when its least spend or its service is not met. */
    private static double discount(Data data, Map<String, Object> held, List<Map<String, Object>> items, double amount) throws ReplacementServer.Fail {
        Map<String, Object> coupon = data.table("coupon").get(number(held.get("coupon_id")));
        if (amount < Double.parseDouble(money(coupon.get("use_condition")))) {
            throw new ReplacementServer.Fail("未达到优惠券使用条件");
        }
        switch ((int) number(coupon.get("type"))) {
            case 1:
                return Math.min(amount, Double.parseDouble(money(coupon.get("money"))));
            case 2:
                return amount * (100 - number(coupon.get("discount"))) / 100;
            default:
                for (Map<String, Object> item : items) {
                    if (String.valueOf(item.get("service_id")).equals(String.valueOf(coupon.get("service_id")))) {
                        return Double.parseDouble(String.valueOf(item.get("price")));
                    }
                }
                throw new ReplacementServer.Fail("该优惠券不适用于所选服务");
        }
    }

    /** The store's finished walk-in and card orders of the day (yyyy-M-d; all days when empty). */
    private static List<Map<String, Object>> walkIns(Data data, long storeId, String text) throws ReplacementServer.Fail {
        String date = text.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd").format(Orders.time("yyyy-M-d", text));
        return data.table("order").where(o -> number(o.get("store_id")) == storeId && number(o.get("status")) == 2
                && number(o.get("source")) >= 3 && String.valueOf(o.get("created_at")).startsWith(date));
    }

    /** A bill as the Bill bean reads it. */
    static Map<String, Object> billView(Data data, Map<String, Object> b) {
        Map<String, Object> view = new java.util.LinkedHashMap<>(b);
        Map<String, Object> creator = Orders.userInfo(data, number(b.get("user_id")));
        view.put("id", String.valueOf(b.get("id")));
        view.put("portrait", creator == null ? "" : creator.get("portrait"));
        view.put("barber_name", creator == null ? "" : creator.get("nick"));
        view.put("payment", String.valueOf(b.get("payment")));
        view.put("order_no", text((String) b.get("order_no")));
        view.put("items", itemViews(data, b));
        if (number(b.get("member_card_id")) > 0) {
            view.put("member_card", Members.cardView(data, number(b.get("member_card_id"))));
        }
        return view;
    }

    /** A service bill's items as BillItem reads them (id is the service's). */
    static List<Map<String, Object>> itemViews(Data data, Map<String, Object> b) {
        List<Map<String, Object>> views = new ArrayList<>();
        if (!(b.get("items") instanceof List)) {
            return views;
        }
        for (Map<String, Object> item : (List<Map<String, Object>>) b.get("items")) {
            long barber = number(item.get("barber_id"));
            long assistant = number(item.get("assistant_id"));
            views.add(map("id", String.valueOf(item.get("service_id")), "name", item.get("service_name"), "service_name", item.get("service_name"),
                    "price", item.get("price"), "count", item.get("count"), "sex", item.get("sex"), "is_appoint", item.get("is_appoint"),
                    "main_recommend", barber > 0 ? Orders.userView(data, barber) : null,
                    "assist_recommend", assistant > 0 ? Orders.userView(data, assistant) : null,
                    "barber_info", Orders.userInfo(data, barber), "assistant_info", Orders.userInfo(data, assistant)));
        }
        return views;
    }
}
