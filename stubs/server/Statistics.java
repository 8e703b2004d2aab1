package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static server.Content.map;
import static server.Content.page;

/**
 * The endpoints of the data centres of the store (boss and cashier) and of one
 * employee. This group keeps no table: every figure is summed, counted and shared out on each call
 * from the rows the other groups keep, as their comments give them (ids compared as text):
 * <ul>
 * <li>a service record is an Orders order with status 2 (finished): price, payment, source,
 * barber_id, assistant_id, items, finish_time (else created_at); the customer, the chosen barber
 * (is_appoint) and the sex come from its appointment_id (nick, is_appoint) or its member_card_id
 * (name, sex); the barber's commission is the order's royalty (a number, or OrderBean's {barber}),
 * else its services' royalty (Staff's service table, an amount a service) times the count;</li>
 * <li>a card record is a Members member_card_flow row paid in ("+" price): payment, main_recommend,
 * royalty, created_at, its card's card_type name;</li>
 * <li>a goods record is a Goods goods_sale row: real_price, buying_sum, payment, user_id, royalty,
 * items (the goods' names), created_at;</li>
 * <li>staff (Data.java), and Staff's barber_setting salary: the monthly base wage set_barber_royalty sends (0 unset);</li>
 * <li>Content's dynamic, visit, portfolio and like: a visit to one of the store's dynamics is a
 * visit to the store and to the dynamic's author; works are portfolio rows, fans the users who
 * liked a barber's works or dynamics.</li>
 * </ul>
 * date_type: 0 today (the overviews' period, as their cards' tabs start), 1 the last seven days,
 * 2 this month, 3 this year. Store figures are for the boss and the cashier; an employee's own
 * figures for any working staff member.
 */
class Statistics {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] PAYMENTS = {"", "微信", "支付宝", "会员卡", "现金", "刷卡", "团购"};
    private static final String[] CATEGORIES = {"", "服务", "办卡", "商品"};

    /** The cashier's header cells (店铺数据): type, title, unit, which records. */
    private static final Object[][] CELLS = {
            {"1", "营业额", "元", (Predicate<Map<String, Object>>) r -> true},
            {"2", "服务", "元", category(1)},
            {"3", "办卡", "元", category(2)},
            {"4", "商品", "元", category(3)},
            {"5", "预约单", "单", (Predicate<Map<String, Object>>) r -> cat(r) == 1 && (num(r.get("source")) == 1 || num(r.get("source")) == 2)},
            {"6", "散客单", "单", source(3)},
    };

    /** The business analysis rows (经营分析): type, name, which records. */
    private static final Object[][] KINDS = {
            {"1", "线上预约", source(1)},
            {"2", "线下预约", source(2)},
            {"3", "散客", source(3)},
            {"4", "会员卡消费", source(4)},
            {"5", "办卡", category(2)},
            {"6", "商品", category(3)},
    };

    static void register(ReplacementServer server) {
        Data data = server.data;

        // The store's data centre and its cards
        server.on("get_boss_data_center", call -> {
            Scope s = new Scope(data, call, true, 0);
            return map("head", typed(0, head(s)), "buss", typed(1, map("items", today(s))), "visitors", typed(2, visitors(s)),
                    "order_pie", typed(4, pie(s)), "member_card", typed(6, memberCards(s)),
                    "barber_rank", typed(8, map("items", rank(s, 1))), "contributions", typed(10, map("items", contributions(s, true, 5))),
                    "wages", typed(11, map("items", storeWages(s))), "analysis", typed(13, map("items", analysis(s))),
                    "profit", typed(14, profit(s)), "check_payment", typed(15, map("items", payments(s))),
                    "achievement", typed(16, map("items", achievement(s))));
        });
        server.on("get_center_member_card_data", call -> memberCards(new Scope(data, call, true, -1)));
        server.on("get_center_card_flow_list", call -> page(flows(new Scope(data, call, true, -1)), call));
        server.on("get_center_store_profit_info", call -> profit(new Scope(data, call, true, -1)));
        server.on("get_center_contribution_amount_data", call ->
                contributions(new Scope(data, call, true, -1), "1".equals(call.param("is_barber")), "1".equals(call.param("is_limit")) ? 5 : 0));
        server.on("get_center_contribution_barber_list", call -> {
            Object id = call.require("user_id");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> r : new Scope(data, call, true, -1).records(r -> same(r.get("barber_id"), id))) {
                items.add(map("title", r.get("title"), "content", r.get("content"), "image", "", "amount", money(num(r.get("price"))),
                        "profit", money(num(r.get("profit"))), "created_at", r.get("created_at")));
            }
            return page(items, call);
        });
        server.on("get_center_contribution_service_list", call -> {
            String id = call.require("service_id");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> r : new Scope(data, call, true, -1).records(category(1))) {
                double share = 0;
                boolean has = false;
                for (Object item : items(r)) {
                    if (key(((Map<?, ?>) item).get("service_id")).equals(key(id))) {
                        has = true;
                        share += share(r, item);
                    }
                }
                if (has) {
                    items.add(map("order", map("id", String.valueOf(r.get("id")), "order_no", r.get("order_no"), "finish_time", r.get("created_at"),
                            "real_price", money(num(r.get("price"))), "profit", money(share), "user", Orders.userInfo(data, (long) num(r.get("barber_id"))))));
                }
            }
            return page(items, call);
        });
        server.on("get_center_store_head", call -> head(new Scope(data, call, true, -1)));
        server.on("get_center_visitor_data", call -> visitors(new Scope(data, call, true, -1)));
        server.on("get_center_order_pie_data", call -> pie(new Scope(data, call, null, -1)));
        server.on("get_center_barber_rank_data", call -> rank(new Scope(data, call, true, -1), (int) num(call.param("type"))));
        server.on("get_center_store_order_info", call -> analysis(new Scope(data, call, true, -1)));
        server.on("get_center_store_payment_info", call -> payments(new Scope(data, call, true, -1)));
        server.on("get_center_store_achievement", call -> achievement(new Scope(data, call, true, -1)));
        server.on("get_center_visitor_list", call -> page(dated(new Scope(data, call, true, -1).visits(), "visit_time"), call));
        server.on("get_barber_visitor_list", call -> page(dated(new Scope(data, call, false, -1).visits(), "visit_time"), call));
        server.on("get_center_store_amount_list_by_type", call -> {
            Scope s = new Scope(data, call, "1".equals(call.param("is_self")) ? false : null, -1);
            return page(listed(s.records(kind(KINDS, call.require("type"), 2))), call);
        });
        server.on("get_center_store_payment_list_by_type", call -> {
            long payment = call.id("payment");
            return page(listed(new Scope(data, call, true, -1).records(r -> num(r.get("payment")) == payment)), call);
        });
        server.on("get_cashier_data_header", call -> cells(new Scope(data, call, true, -1)));
        server.on("get_cashier_data_header_detail_list", call ->
                page(listed(new Scope(data, call, true, -1).records(kind(CELLS, call.require("type"), 3))), call));
        server.on("get_bill_order_detail", call -> billDetail(new Scope(data, call, null, 2), call));
        server.on("get_center_store_user_achievement_detail", call -> {
            Scope s = new Scope(data, call, true, -1);
            return employee(s.of(call.id("barber_id")));
        });
        server.on("get_center_barber_salary_data", call -> {
            Scope s = new Scope(data, call, true, 2);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> staff : s.staff()) {
                Scope one = s.of(num(staff.get("user_id")));
                List<Object> months = new ArrayList<>();
                double total = 0;
                for (String month : months()) {
                    double wage = one.wage(month);
                    total += wage;
                    months.add(map("month", month, "amount", money(wage)));
                }
                list.add(map("id", String.valueOf(one.userId), "nick", one.user.get("nick"), "portrait", one.user.get("portrait"),
                        "total", money(total), "list", months));
            }
            return list;
        });
        server.on("get_center_barber_salary_list", call -> {
            Scope s = new Scope(data, call, true, 2).of(call.id("user_id"));
            String month = call.require("month");
            return map("month", month, "base_salary", money(s.salary()), "list", s.royalties(month, "date"));
        });

        // An employee's own data centre
        server.on("get_barber_center_all", call -> {
            Scope s = new Scope(data, call, false, 0);
            return map("head", typed(0, barberHead(s)), "wage", typed(1, myWage(s)), "analysis", typed(13, map("items", analysis(s))),
                    "visitor", typed(3, visitors(s)), "order_rate", typed(4, pie(s)));
        });
        server.on("get_barber_data_center_header", call -> barberHead(new Scope(data, call, false, -1)));
        server.on("get_barber_data_business_analysis", call -> analysis(new Scope(data, call, false, -1)));
        server.on("get_barber_visitor_record", call -> visitors(new Scope(data, call, false, -1)));
        server.on("get_barber_center_barber_salary_data", call -> myWage(new Scope(data, call, false, 2)));
        server.on("get_barber_center_barber_month_salary_data", call -> {
            Scope s = new Scope(data, call, false, 2);
            String month = call.require("month");
            return map("base_wage", money(s.salary()), "wage_list", s.royalties(month, "date"));
        });
        server.on("get_barber_center_order_point_data", call -> {
            Scope s = new Scope(data, call, false, -1);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> r : s.records(r -> cat(r) == 1 && num(r.get("is_appoint")) == 1)) {
                items.add(map("member", r.get("member"), "created_at", r.get("created_at")));
            }
            return page(dated(items, "created_at"), call);
        });

        // The cashier's data centre
        server.on("get_cashier_center_all", call -> {
            Scope s = new Scope(data, call, true, 0);
            return map("head", typed(0, map("name", s.store.get("name"), "picture", map("image", s.store.get("logo")))),
                    "analysis", typed(1, map("items", cells(s))), "business", typed(13, map("items", analysis(s))),
                    "check_payment", typed(3, map("items", payments(s))), "achievement", typed(4, map("items", achievement(s))),
                    "member_source", typed(5, map("items", sources(s.records(category(1))))));
        });
        server.on("get_cashier_data_member_statistics", call -> sources(new Scope(data, call, true, -1).records(category(1))));
    }

    /** Who asks, for which store and period, and whose figures: the store's or one employee's. */
    static class Scope {
        final Data data;
        final long storeId;
        final Map<String, Object> store;
        final int dateType;
        final LocalDateTime from;
        Map<String, Object> user;
        long userId;
        boolean whole;

        /**
         * whole: true the store's figures (boss and cashier only), false the caller's own, null the
         * store's for the boss and the cashier and their own for the others. A fixed dateType (not
         * -1) replaces the call's date_type.
         */
        Scope(Data data, ReplacementServer.Call call, Boolean whole, int dateType) throws ReplacementServer.Fail {
            this.data = data;
            user = call.user();
            userId = num(user.get("id")) > 0 ? (long) num(user.get("id")) : 0;
            storeId = call.id("store_id");
            store = data.table("store").get(storeId);
            Map<String, Object> staff = staffRow(userId);
            if (store == null || staff == null) {
                throw new ReplacementServer.Fail("你不是这家店的员工");
            }
            boolean manager = num(staff.get("role")) == 1 || num(staff.get("role")) == 4;
            if (Boolean.TRUE.equals(whole) && !manager) {
                throw new ReplacementServer.Fail("只有老板和收银可以查看门店数据");
            }
            this.whole = whole == null ? manager : whole;
            this.dateType = dateType >= 0 ? dateType : (int) num(call.param("date_type"));
            from = start(this.dateType);
        }

        Map<String, Object> staffRow(long id) {
            List<Map<String, Object>> rows = data.table("staff").where(r -> same(r.get("store_id"), storeId)
                    && same(r.get("user_id"), id) && num(r.get("status")) == 1);
            return rows.isEmpty() ? null : rows.get(0);
        }

        /** The same period, narrowed to one employee of the store. */
        Scope of(double id) throws ReplacementServer.Fail {
            Map<String, Object> staff = staffRow((long) id);
            if (staff == null) {
                throw new ReplacementServer.Fail("没有这位员工");
            }
            Scope s = new Scope(this);
            s.userId = (long) id;
            s.user = data.table("user").get(s.userId);
            s.whole = false;
            return s;
        }

        private Scope(Scope other) {
            data = other.data;
            storeId = other.storeId;
            store = other.store;
            dateType = other.dateType;
            from = other.from;
        }

        /** The store's working staff but the boss. */
        List<Map<String, Object>> staff() {
            return data.table("staff").where(r -> same(r.get("store_id"), storeId) && num(r.get("status")) == 1
                    && num(r.get("role")) != 1);
        }

        /** The base wage set_barber_royalty keeps in Staff's barber_setting. */
        double salary() {
            List<Map<String, Object>> settings = data.table("barber_setting").where(r -> same(r.get("store_id"), storeId)
                    && same(r.get("user_id"), userId));
            return settings.isEmpty() ? 0 : num(settings.get(0).get("salary"));
        }

        /** Services, cards paid in and goods sold in the period (all time when since is null), newest first. */
        List<Map<String, Object>> records(Predicate<Map<String, Object>> test) {
            return records(from, test);
        }

        List<Map<String, Object>> records(LocalDateTime since, Predicate<Map<String, Object>> test) {
            List<Map<String, Object>> found = new ArrayList<>();
            String[] tables = {"order", "member_card_flow", "goods_sale"};
            for (int c = 1; c <= 3; c++) {
                for (Map<String, Object> row : data.table(tables[c - 1]).where(r -> same(r.get("store_id"), storeId))) {
                    Map<String, Object> r = record(c, row);
                    LocalDateTime at = time(r.get("created_at"));
                    if (r.get("title") != null && at != null && (since == null || !at.isBefore(since))
                            && (whole || same(r.get("barber_id"), userId)) && test.test(r)) {
                        found.add(r);
                    }
                }
            }
            found.sort(Comparator.comparing((Map<String, Object> r) -> (String) r.get("created_at")).reversed());
            return found;
        }

        /** One record as the statistics read it, or one without a title when it is no takings. */
        private Map<String, Object> record(int category, Map<String, Object> row) {
            Map<String, Object> r = new LinkedHashMap<>(row);
            r.put("category", category);
            List<String> names = new ArrayList<>();
            double royalty = 0;
            Object member = null;
            if (category == 1) {
                if (num(row.get("status")) != 2) {
                    return r;
                }
                Map<String, Object> appointment = row(data, "appointment", row.get("appointment_id"));
                Map<String, Object> card = row(data, "member_card", row.get("member_card_id"));
                for (Object o : row.get("items") instanceof List ? (List<?>) row.get("items") : new ArrayList<>()) {
                    Map<?, ?> item = (Map<?, ?>) o;
                    names.add(String.valueOf(item.get("service_name")));
                    Map<String, Object> service = row(data, "service", item.get("service_id"));
                    royalty += service == null ? 0 : num(service.get("royalty")) * Math.max(1, num(item.get("count")));
                }
                Object own = row.get("royalty");
                if (own != null) {
                    royalty = num(own instanceof Map ? ((Map<?, ?>) own).get("barber") : own);
                }
                r.put("price", num(row.get("price")));
                r.put("created_at", row.get("finish_time") != null ? row.get("finish_time") : row.get("created_at"));
                r.put("is_appoint", appointment == null ? 0 : num(appointment.get("is_appoint")));
                r.put("sex", card == null ? 0 : num(card.get("sex")));
                member = appointment != null ? appointment.get("nick") : card != null ? card.get("name") : null;
                r.put("content", "理发师：" + nick(row.get("barber_id")) + " | 助理：" + nick(row.get("assistant_id")));
            } else if (category == 2) {
                if (!String.valueOf(row.get("price")).startsWith("+")) {
                    return r;
                }
                Map<String, Object> card = row(data, "member_card", row.get("member_card_id"));
                Map<String, Object> type = card == null ? null : row(data, "card_type", card.get("card_type_id"));
                names.add(type == null ? "会员卡" : String.valueOf(type.get("name")));
                royalty = num(row.get("royalty"));
                member = card == null ? null : card.get("name");
                r.put("barber_id", row.get("main_recommend"));
                r.put("price", num(String.valueOf(row.get("price")).substring(1)));
                r.put("content", "主推：" + nick(row.get("main_recommend")) + " | 副推：" + nick(row.get("assist_recommend")));
            } else {
                for (Object o : row.get("items") instanceof List ? (List<?>) row.get("items") : new ArrayList<>()) {
                    Map<String, Object> goods = row(data, "goods", ((Map<?, ?>) o).get("goods_id"));
                    names.add(goods == null ? "商品" : String.valueOf(goods.get("name")));
                }
                royalty = num(row.get("royalty"));
                r.put("barber_id", row.get("user_id"));
                r.put("price", num(row.get("real_price")));
                r.put("content", "主推：" + nick(row.get("user_id")) + " | 副推：无");
            }
            r.put("title", names.isEmpty() ? CATEGORIES[category] : String.join("、", names));
            r.put("royalty", royalty);
            r.put("profit", num(r.get("price")) - royalty - (category == 3 ? num(row.get("buying_sum")) : 0));
            r.put("created_at", r.get("created_at") == null ? null : String.valueOf(r.get("created_at")));
            r.put("member", map("name", member == null ? "散客" : member, "face", ""));
            return r;
        }

        Map<String, Object> member(Object id) {
            Map<String, Object> u = id == null ? null : data.table("user").get((long) num(id));
            return u == null ? map("name", "散客", "face", "") : map("name", u.get("nick"), "face", u.get("portrait"));
        }

        String nick(Object id) {
            Map<String, Object> u = id == null ? null : data.table("user").get((long) num(id));
            return u == null ? "无" : String.valueOf(u.get("nick"));
        }

        /** Base wage and the month's commissions. */
        double wage(String month) {
            double sum = salary();
            for (Map<String, Object> r : records(null, r -> ((String) r.get("created_at")).startsWith(month))) {
                sum += num(r.get("royalty"));
            }
            return sum;
        }

        /** The month's commissions a day, the newest day first. */
        List<Object> royalties(String month, String key) {
            Map<String, Double> days = new LinkedHashMap<>();
            for (Map<String, Object> r : records(null, r -> ((String) r.get("created_at")).startsWith(month))) {
                days.merge(((String) r.get("created_at")).substring(0, 10), num(r.get("royalty")), Double::sum);
            }
            List<Object> list = new ArrayList<>();
            days.forEach((day, royalty) -> list.add(map(key, day, "royalty", money(royalty))));
            return list;
        }

        /** Visits of the store's dynamics (or the employee's) in the period, newest first. */
        List<Map<String, Object>> visits() {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> v : data.table("visit").where(r -> true)) {
                Map<String, Object> d = data.table("dynamic").get((long) num(v.get("dynamic_id")));
                LocalDateTime at = time(v.get("created_at"));
                if (d != null && same(d.get("store_id"), storeId) && (whole || same(d.get("user_id"), userId))
                        && at != null && !at.isBefore(from)) {
                    String detail = String.valueOf(d.get("detail"));
                    found.add(map("id", String.valueOf(v.get("id")), "visit_time", v.get("created_at"),
                            "link_name", "动态：" + (detail.length() > 12 ? detail.substring(0, 12) : detail),
                            "member", member(v.get("user_id"))));
                }
            }
            found.sort(Comparator.comparing((Map<String, Object> r) -> (String) r.get("visit_time")).reversed());
            return found;
        }
    }

    static Map<String, Object> head(Scope s) {
        List<Map<String, Object>> records = s.records(r -> true);
        long all = s.records(null, category(1)).size();
        int level = all < 100 ? 1 : all < 1000 ? 2 : all < 10000 ? 3 : 4;
        Map<String, Object> store = map("name", s.store.get("name"), "logo", s.store.get("logo"),
                "level", map("type", level, "num", (int) Math.min(5, 1 + all / Math.pow(10, level + 1) * 5)));
        return map("store", store, "order_sum", String.valueOf(s.records(category(1)).size()),
                "profit_sum", money(sum(records, "profit")), "value", money(sum(records, "price")));
    }

    /** The cashier's header cells for today, each with its change from yesterday: is_up 0 none, 1 down, 2 up. */
    static List<Object> today(Scope s) {
        List<Object> items = new ArrayList<>();
        for (Object[] cell : CELLS) {
            @SuppressWarnings("unchecked")
            Predicate<Map<String, Object>> test = (Predicate<Map<String, Object>>) cell[3];
            boolean amount = "元".equals(cell[2]);
            List<Map<String, Object>> today = s.records(test);
            List<Map<String, Object>> since = s.records(s.from.minusDays(1), test);
            double now = amount ? sum(today, "price") : today.size();
            double before = (amount ? sum(since, "price") : since.size()) - now;
            items.add(map("title", cell[1], "unit", cell[2], "count", amount ? money(now) : String.valueOf((long) now),
                    "rate", before == 0 ? "" : Math.round(100 * Math.abs(now - before) / before) + "%",
                    "is_up", before == 0 || now == before ? 0 : now < before ? 1 : 2));
        }
        return items;
    }

    /** Cards opened in the period, the store's members (card holders by mobile) and the latest cards paid in. */
    static Map<String, Object> memberCards(Scope s) {
        Set<Object> members = new HashSet<>();
        for (Map<String, Object> card : s.data.table("member_card").where(c -> same(c.get("store_id"), s.storeId) && num(c.get("status")) == 1)) {
            members.add(card.get("mobile"));
        }
        List<Map<String, Object>> flows = flows(s);
        return map("new_count", s.records(r -> cat(r) == 2 && "open".equals(r.get("kind"))).size(), "total_count", members.size(),
                "flow_list", flows.subList(0, Math.min(5, flows.size())));
    }

    /** The card records of the period as MemberCardItemBean reads them. */
    static List<Map<String, Object>> flows(Scope s) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> r : s.records(category(2))) {
            items.add(map("id", r.get("id"), "member", r.get("member"), "card", Members.cardView(s.data, (long) num(r.get("member_card_id"))),
                    "created_at", r.get("created_at")));
        }
        return items;
    }

    /**
     * The period's takings less what they cost: the staff's base wages for the period (a month's
     * for the month, so many months' for the year, else a month's share a day), the commissions and
     * the goods' buying price.
     */
    static Map<String, Object> profit(Scope s) throws ReplacementServer.Fail {
        List<Map<String, Object>> records = s.records(r -> true);
        double wage = 0;
        for (Map<String, Object> staff : s.staff()) {
            wage += s.of(num(staff.get("user_id"))).salary();
        }
        LocalDate today = LocalDate.now();
        wage *= s.dateType == 2 ? 1 : s.dateType == 3 ? today.getMonthValue()
                : (java.time.temporal.ChronoUnit.DAYS.between(s.from.toLocalDate(), today) + 1.0) / today.lengthOfMonth();
        double turnover = sum(records, "price");
        double royalty = sum(records, "royalty");
        double goods = sum(s.records(category(3)), "buying_sum");
        return map("turnover", money(turnover), "wage", money(wage), "royalty", money(royalty), "goods_cost", money(goods),
                "expenditure", money(wage + royalty + goods), "profit", money(turnover - wage - royalty - goods));
    }

    /**
     * What each barber (or each service) brought in the period, the most first, the first limit
     * only (0 all): the profit of their records; a service gets its share of its orders' profit.
     */
    static List<Map<String, Object>> contributions(Scope s, boolean barbers, int limit) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        if (barbers) {
            for (Map<String, Object> staff : s.staff()) {
                Object id = staff.get("user_id");
                Map<String, Object> u = s.data.table("user").get((long) num(id));
                if (num(staff.get("role")) == 2) {
                    rows.put(key(id), map("user_id", key(id), "nick", s.nick(id), "portrait", u == null ? "" : u.get("portrait"),
                            "counts", sum(s.records(r -> same(r.get("barber_id"), id)), "profit")));
                }
            }
        } else {
            for (Map<String, Object> service : s.data.table("service").where(r -> same(r.get("store_id"), s.storeId))) {
                rows.put(key(service.get("id")), map("service_id", key(service.get("id")), "service_name", service.get("name"),
                        "image", service.get("cover_img"), "counts", 0.0));
            }
            for (Map<String, Object> r : s.records(category(1))) {
                for (Object o : items(r)) {
                    Map<?, ?> item = (Map<?, ?>) o;
                    Map<String, Object> row = rows.computeIfAbsent(key(item.get("service_id")), k -> map("service_id", k,
                            "service_name", item.get("service_name"), "image", "", "counts", 0.0));
                    row.put("counts", (double) row.get("counts") + share(r, item));
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>(rows.values());
        list.sort((a, b) -> Double.compare((double) b.get("counts"), (double) a.get("counts")));
        list.forEach(row -> row.put("counts", money((double) row.get("counts"))));
        return limit > 0 && list.size() > limit ? list.subList(0, limit) : list;
    }

    /** A service record's profit shared out over its items by what each took. */
    static double share(Map<String, Object> r, Object item) {
        double all = 0;
        for (Object o : items(r)) {
            all += num(((Map<?, ?>) o).get("price")) * Math.max(1, num(((Map<?, ?>) o).get("count")));
        }
        double mine = num(((Map<?, ?>) item).get("price")) * Math.max(1, num(((Map<?, ?>) item).get("count")));
        return all > 0 ? num(r.get("profit")) * mine / all : num(r.get("profit")) / items(r).size();
    }

    static List<?> items(Map<String, Object> r) {
        return r.get("items") instanceof List ? (List<?>) r.get("items") : new ArrayList<>();
    }

    static String key(Object id) {
        return String.valueOf((long) num(id));
    }

    /** The employee's figures in the period; days counts from their first record in the store. */
    static Map<String, Object> barberHead(Scope s) {
        List<Map<String, Object>> records = s.records(r -> true);
        List<Map<String, Object>> all = s.records(null, r -> true);
        long days = all.isEmpty() ? 0 : java.time.temporal.ChronoUnit.DAYS.between(
                time(all.get(all.size() - 1).get("created_at")).toLocalDate(), LocalDate.now()) + 1;
        return map("nick", s.user.get("nick"), "face", s.user.get("portrait"), "store_name", s.store.get("name"),
                "days", String.valueOf(days), "orders_num", String.valueOf(s.records(category(1)).size()),
                "amount", money(sum(records, "price")), "royalty", money(sum(records, "royalty")));
    }

    /** Visits a day (an hour for today) with the period's mean, and the latest visitors. */
    static Map<String, Object> visitors(Scope s) {
        List<Map<String, Object>> visits = s.visits();
        boolean today = s.dateType < 1 || s.dateType > 3;
        List<String> keys = new ArrayList<>();
        if (today) {
            for (int h = 0; h <= LocalDateTime.now().getHour(); h++) {
                keys.add(String.format("%s %02d", LocalDate.now(), h));
            }
        } else {
            for (LocalDate d = s.from.toLocalDate(); !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                keys.add(d.toString());
            }
        }
        Map<String, int[]> counts = new LinkedHashMap<>();
        keys.forEach(k -> counts.put(k, new int[2]));
        for (Map<String, Object> v : visits) {
            int[] c = counts.get(((String) v.get("visit_time")).substring(0, today ? 13 : 10));
            if (c != null) {
                c[0]++;
            }
        }
        for (Map<String, Object> r : s.records(r -> cat(r) == 1 && num(r.get("source")) != 1)) {
            int[] c = counts.get(((String) r.get("created_at")).substring(0, today ? 13 : 10));
            if (c != null) {
                c[1]++;
            }
        }
        float avg = keys.isEmpty() ? 0 : (float) visits.size() / keys.size();
        List<Object> graph = new ArrayList<>();
        counts.forEach((k, c) -> graph.add(map("time", today ? k.substring(11) + ":00" : k.substring(5),
                "count", c[0], "offline_count", c[1], "avg_count", avg)));
        List<Map<String, Object>> latest = visits.subList(0, Math.min(5, visits.size()));
        return map("graph_list", graph, "visitor_list", latest);
    }

    static Map<String, Object> pie(Scope s) {
        List<Map<String, Object>> orders = s.records(category(1));
        int[] bySource = new int[5];
        for (Map<String, Object> r : orders) {
            int source = (int) num(r.get("source"));
            bySource[source >= 1 && source <= 4 ? source : 3]++;
        }
        return map("online_count", bySource[1], "offline_count", bySource[2], "store_count", bySource[3],
                "card_count", bySource[4], "total_count", orders.size());
    }

    /** The barbers ranked by takings (1), orders (2), works (3) or fans (4), the highest first. */
    static List<Object> rank(Scope s, int type) {
        List<Object[]> rows = new ArrayList<>();
        for (Map<String, Object> staff : s.staff()) {
            if (num(staff.get("role")) != 2) {
                continue;
            }
            Object id = staff.get("user_id");
            List<Map<String, Object>> mine = s.records(r -> same(r.get("barber_id"), id));
            double value;
            if (type == 2) {
                value = mine.stream().filter(category(1)).count();
            } else if (type == 3) {
                value = s.data.table("portfolio").where(w -> same(w.get("user_id"), id)).size();
            } else if (type == 4) {
                Set<String> fans = new HashSet<>();
                for (Map<String, Object> like : s.data.table("like").where(l -> true)) {
                    String kind = String.valueOf(like.get("kind"));
                    Map<String, Object> target = "portfolio".equals(kind) || "dynamic".equals(kind)
                            ? s.data.table(kind).get((long) num(like.get("target_id"))) : null;
                    if (target != null && same(target.get("user_id"), id)) {
                        fans.add(String.valueOf(like.get("user_id")));
                    }
                }
                value = fans.size();
            } else {
                value = sum(mine, "price");
            }
            rows.add(new Object[]{s.nick(id), value});
        }
        rows.sort((a, b) -> Double.compare((double) b[1], (double) a[1]));
        List<Object> items = new ArrayList<>();
        for (Object[] row : rows) {
            items.add(map("barber_name", row[0], "counts", type == 1 ? money((double) row[1]) : String.valueOf((long) (double) row[1])));
        }
        return items;
    }

    /** Takings a kind of business; the profit column is the employee's commission in their own figures. */
    static List<Object> analysis(Scope s) {
        List<Object> items = new ArrayList<>();
        for (Object[] kind : KINDS) {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> found = s.records((Predicate<Map<String, Object>>) kind[2]);
            items.add(map("type", kind[0], "name", kind[1], "icon", "", "nums", String.valueOf(found.size()),
                    "amount", money(sum(found, "price")), "profit", money(sum(found, s.whole ? "profit" : "royalty"))));
        }
        return items;
    }

    static List<Object> payments(Scope s) {
        List<Object> items = new ArrayList<>();
        for (int p = 1; p < PAYMENTS.length; p++) {
            long payment = p;
            List<Map<String, Object>> found = s.records(r -> num(r.get("payment")) == payment);
            items.add(map("payment", p, "name", PAYMENTS[p], "image", "", "count", String.valueOf(found.size()),
                    "amount", money(sum(found, "price"))));
        }
        return items;
    }

    /** Each employee's records and takings in the period, the highest first. */
    static List<Object> achievement(Scope s) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> staff : s.staff()) {
            Object id = staff.get("user_id");
            List<Map<String, Object>> mine = s.records(r -> same(r.get("barber_id"), id));
            Map<String, Object> u = s.data.table("user").get((long) num(id));
            rows.add(map("user_id", String.valueOf(id), "name", u == null ? "" : u.get("nick"), "portrait", u == null ? "" : u.get("portrait"),
                    "count", String.valueOf(mine.size()), "amount", money(sum(mine, "price"))));
        }
        rows.sort((a, b) -> Double.compare(num(b.get("amount")), num(a.get("amount"))));
        return new ArrayList<>(rows);
    }

    static List<Object> cells(Scope s) {
        List<Object> items = new ArrayList<>();
        for (Object[] cell : CELLS) {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> found = s.records((Predicate<Map<String, Object>>) cell[3]);
            items.add(map("type", cell[0], "title", cell[1], "unit", cell[2],
                    "value", "元".equals(cell[2]) ? money(sum(found, "price")) : String.valueOf(found.size())));
        }
        return items;
    }

    /** The customers' shares: appointed or not, walk-in or member, men or women, chosen barber or not. */
    static List<Object> sources(List<Map<String, Object>> orders) {
        int[] c = new int[8];
        for (Map<String, Object> r : orders) {
            double source = num(r.get("source"));
            c[source == 1 || source == 2 ? 0 : 1]++;
            c[num(r.get("payment")) == 3 || source == 4 ? 3 : 2]++;
            if (num(r.get("sex")) == 1 || num(r.get("sex")) == 2) {
                c[3 + (int) num(r.get("sex"))]++;
            }
            c[num(r.get("is_appoint")) == 1 ? 6 : 7]++;
        }
        String[] keys = {"预约/非预约", "散客/会员消费", "男/女", "指定/非指定"};
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            items.add(map("key", keys[i], "value", map("one", c[2 * i], "two", c[2 * i + 1], "unit", "单")));
        }
        return items;
    }

    /** One employee's achievement: header, takings by service, customers' shares, commission by kind. */
    static Map<String, Object> employee(Scope s) {
        List<Map<String, Object>> records = s.records(r -> true);
        List<Map<String, Object>> orders = s.records(category(1));
        long chosen = orders.stream().filter(r -> num(r.get("is_appoint")) == 1).count();
        Map<String, Object> header = map("barber_name", s.user.get("nick"), "barber_face", s.user.get("portrait"),
                "ponit_member_rate", orders.isEmpty() ? "0%" : Math.round(100.0 * chosen / orders.size()) + "%",
                "amount", money(sum(records, "price")), "count", records.size(), "royalty", money(sum(records, "royalty")));
        Map<String, double[]> services = new LinkedHashMap<>();
        for (Map<String, Object> r : records) {
            services.computeIfAbsent((String) r.get("title"), k -> new double[2]);
            services.get(r.get("title"))[0]++;
            services.get(r.get("title"))[1] += num(r.get("price"));
        }
        List<Object> items = new ArrayList<>();
        services.forEach((name, c) -> items.add(map("user_id", String.valueOf(s.userId), "name", name, "portrait", "",
                "count", String.valueOf((long) c[0]), "amount", money(c[1]))));
        List<Object> royalty = new ArrayList<>();
        for (int c = 1; c <= 3; c++) {
            List<Map<String, Object>> found = s.records(category(c));
            royalty.add(map("key", CATEGORIES[c], "amount", money(sum(found, "price")), "royalty", money(sum(found, "royalty"))));
        }
        return map("header", header, "items", items, "member_statistics", sources(orders), "royalty", royalty);
    }

    static Map<String, Object> myWage(Scope s) {
        List<Object> list = new ArrayList<>();
        double total = 0;
        for (String month : months()) {
            double wage = s.wage(month);
            total += wage;
            list.add(map("time", month, "price", money(wage)));
        }
        return map("barber_name", s.user.get("nick"), "barber_face", s.user.get("portrait"), "gross_wage", money(total), "wage_list", list);
    }

    /** Each month's wages of the whole staff. */
    static List<Object> storeWages(Scope s) throws ReplacementServer.Fail {
        List<Object> items = new ArrayList<>();
        for (String month : months()) {
            double total = 0;
            for (Map<String, Object> staff : s.staff()) {
                total += s.of(num(staff.get("user_id"))).wage(month);
            }
            items.add(map("date", month, "royalty", money(total)));
        }
        return items;
    }

    static Map<String, Object> billDetail(Scope s, ReplacementServer.Call call) throws ReplacementServer.Fail {
        int category = (int) call.id("category");
        long id = call.id("id");
        List<Map<String, Object>> found = s.records(null, r -> cat(r) == category && num(r.get("id")) == id);
        if (found.isEmpty()) {
            throw new ReplacementServer.Fail("没有这笔记录");
        }
        Map<String, Object> r = found.get(0);
        List<Object> items = new ArrayList<>();
        double amount = 0;
        if (category == 1 && r.get("items") instanceof List) {
            for (Object o : (List<?>) r.get("items")) {
                Map<?, ?> item = (Map<?, ?>) o;
                amount += num(item.get("price")) * Math.max(1, num(item.get("count")));
                items.add(map("title", item.get("service_name"), "content", r.get("content"), "count", String.valueOf((long) Math.max(1, num(item.get("count")))),
                        "sex", String.valueOf((long) num(r.get("sex"))), "is_appoint", String.valueOf((long) num(r.get("is_appoint")))));
            }
        } else {
            amount = num(r.get("price"));
            items.add(map("title", r.get("title"), "content", r.get("content"), "count", String.valueOf((long) Math.max(1, num(r.get("count")))),
                    "sex", "0", "is_appoint", "0"));
        }
        String card = "";
        if (category == 2) {
            card = String.valueOf(r.get("title"));
        } else if (category == 1) {
            Map<String, Object> c = row(s.data, "member_card", r.get("member_card_id"));
            Map<String, Object> type = c == null ? null : row(s.data, "card_type", c.get("card_type_id"));
            card = type == null ? "" : String.valueOf(type.get("name"));
        }
        return map("order_no", r.get("order_no") == null ? "" : r.get("order_no"), "amount", money(amount), "receipts", money(num(r.get("price"))),
                "payment", (int) num(r.get("payment")), "member_card_name", card, "created_at", r.get("created_at"),
                "finish_time", r.get("finish_time") != null ? r.get("finish_time") : r.get("created_at"), "items", items);
    }

    /** The records as CashierAnalysisItemBean reads them. */
    static List<Map<String, Object>> listed(List<Map<String, Object>> records) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> r : records) {
            items.add(map("id", r.get("id"), "title", r.get("title"), "content", r.get("content"), "category", String.valueOf(r.get("category")),
                    "category_name", CATEGORIES[cat(r)], "price", money(num(r.get("price"))), "created_at", r.get("created_at")));
        }
        return dated(items, "created_at");
    }

    /** Gives each row the day of the row before it (prev_date), so the list shows a day once. */
    static List<Map<String, Object>> dated(List<Map<String, Object>> rows, String key) {
        String prev = "";
        for (Map<String, Object> row : rows) {
            row.put("prev_date", prev);
            prev = String.valueOf(row.get(key)).substring(0, 10);
        }
        return rows;
    }

    static Predicate<Map<String, Object>> kind(Object[][] kinds, String type, int test) throws ReplacementServer.Fail {
        for (Object[] kind : kinds) {
            if (kind[0].equals(type)) {
                @SuppressWarnings("unchecked")
                Predicate<Map<String, Object>> p = (Predicate<Map<String, Object>>) kind[test];
                return p;
            }
        }
        throw new ReplacementServer.Fail("没有这种统计");
    }

    static Map<String, Object> typed(int type, Map<String, Object> section) {
        section.put("type", type);
        return section;
    }

    static Predicate<Map<String, Object>> category(int category) {
        return r -> cat(r) == category;
    }

    static Predicate<Map<String, Object>> source(int source) {
        return r -> cat(r) == 1 && num(r.get("source")) == source;
    }

    static int cat(Map<String, Object> r) {
        return (int) num(r.get("category"));
    }

    /** The last six months, this month first. */
    static List<String> months() {
        List<String> months = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            months.add(LocalDate.now().minusMonths(i).toString().substring(0, 7));
        }
        return months;
    }

    static LocalDateTime start(int dateType) {
        LocalDate today = LocalDate.now();
        switch (dateType) {
            case 1:
                return today.minusDays(6).atStartOfDay();
            case 2:
                return today.withDayOfMonth(1).atStartOfDay();
            case 3:
                return today.withDayOfYear(1).atStartOfDay();
            default:
                return today.atStartOfDay();
        }
    }

    static LocalDateTime time(Object value) {
        try {
            return value == null ? null : LocalDateTime.parse(String.valueOf(value), TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Map<String, Object> row(Data data, String table, Object id) {
        return num(id) > 0 ? data.table(table).get((long) num(id)) : null;
    }

    static double sum(List<Map<String, Object>> rows, String key) {
        double sum = 0;
        for (Map<String, Object> row : rows) {
            sum += num(row.get(key));
        }
        return sum;
    }

    static double num(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && (a.equals(b) || num(a) != 0 && num(a) == num(b));
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }
}
