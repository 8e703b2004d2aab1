package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Staff and services: the store's staff and their roles (the shared table staff: one row per
 * role a user holds at a store), commission rules, work schedules and the service menu.
 * Own tables:
 * <ul>
 * <li>service: id, store_id, type (service type id, see TYPES), name, price, cost, royalty and
 * assistant_royalty (percent), wait_time (minutes), people_number, degree, cover_img, all as the
 * app sends them (text); a deleted service is removed. Other groups read it by store_id.</li>
 * <li>barber_setting: store_id, user_id, salary, royalty: map service id to {royalty,
 * assistant_royalty, status (1 on)}.</li>
 * <li>payment_royalty: store_id, and the fee percent of wechat, alipay, cash, bank_card,
 * group_buy, member_card.</li>
 * <li>schedule: store_id, user_id, month (yyyy-MM), days: the weekdays worked (1 Monday … 7 Sunday).</li>
 * </ul>
 */
class Staff {

    /** The service types: id and name. */
    static final Object[][] TYPES = {{7, "剪发"}, {8, "烫发"}, {9, "洗护"}, {10, "染发"}, {11, "其他"}};
    private static final String[][] PAYMENTS = {{"wechat", "微信"}, {"alipay", "支付宝"}, {"cash", "现金"},
            {"bank_card", "银行卡"}, {"group_buy", "团购"}, {"member_card", "会员卡"}};

    static void register(ReplacementServer server) {
        Data data = server.data;
        Data.Table users = data.table("user");
        Data.Table staff = data.table("staff");
        Data.Table services = data.table("service");
        Data.Table settings = data.table("barber_setting");
        Data.Table schedules = data.table("schedule");

        // staff and roles
        server.on("get_barber_list", call -> {
            long store = storeOf(call, data, false);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Long, TreeSet<Integer>> member : roles(data, store).entrySet()) {
                Map<String, Object> user = users.get(member.getKey());
                Map<String, Object> setting = setting(settings, store, member.getKey(), false);
                Map<String, Object> barber = new LinkedHashMap<>();
                barber.put("id", user.get("id"));
                barber.put("nick", user.get("nick"));
                barber.put("portrait", user.get("portrait"));
                barber.put("role", join(member.getValue()));
                barber.put("is_boss", member.getValue().contains(1) ? 1 : 0);
                barber.put("salary", setting == null ? "0" : setting.get("salary"));
                list.add(barber);
            }
            return page(list, call);
        });

        server.on("del_barber", call -> {
            long store = storeOf(call, data, true);
            long userId = call.id("user_id");
            TreeSet<Integer> held = roles(data, store).get(userId);
            if (held == null) {
                throw new ReplacementServer.Fail("该员工不在本店");
            }
            if (held.contains(1)) {
                throw new ReplacementServer.Fail("老板不能解聘");
            }
            for (Map<String, Object> row : rowsOf(staff, store, userId)) {
                staff.delete((Long) row.get("id"));
            }
            Map<String, Object> user = users.get(userId);
            if (String.valueOf(store).equals(String.valueOf(user.get("store_id")))) {
                user.put("store_id", 0L);
                user.put("store_name", "");
                user.put("is_boss", 0);
                user.put("is_barber", 0);
            }
            return null;
        });

        server.on("set_user_store_role", call -> {
            long store = storeOf(call, data, true);
            long userId = call.id("user_id");
            if (roles(data, store).get(userId) == null) {
                throw new ReplacementServer.Fail("该员工不在本店");
            }
            TreeSet<Integer> wanted = new TreeSet<>();
            for (String role : call.param("role") == null ? new String[0] : call.param("role").split(",")) {
                if (role.trim().isEmpty()) {
                    continue;
                }
                if (!role.trim().matches("[1-4]")) {
                    throw new ReplacementServer.Fail("角色有误");
                }
                wanted.add(Integer.parseInt(role.trim()));
            }
            if (wanted.isEmpty()) {
                throw new ReplacementServer.Fail("请至少选择一个角色");
            }
            if (userId == (Long) call.user().get("id") && !wanted.contains(1)) {
                throw new ReplacementServer.Fail("不能取消自己的店长角色");
            }
            for (Map<String, Object> row : rowsOf(staff, store, userId)) {
                staff.delete((Long) row.get("id"));
            }
            for (int role : wanted) {
                staff.insert("store_id", store, "user_id", userId, "role", role, "status", 1);
            }
            Map<String, Object> user = users.get(userId);
            if (String.valueOf(store).equals(String.valueOf(user.get("store_id")))) {
                user.put("is_boss", wanted.contains(1) ? 1 : 0);
                user.put("is_barber", wanted.contains(2) ? 1 : 0);
            }
            return null;
        });

        // commission rules
        server.on("get_store_payment_royalty", call -> paymentRoyalty(data, storeOf(call, data, false)));

        server.on("update_store_payment_royalty", call -> {
            Map<String, Object> row = paymentRoyalty(data, storeOf(call, data, true));
            Map<String, Object> fees = new LinkedHashMap<>();
            for (String[] payment : PAYMENTS) {
                fees.put(payment[0], percent(call.param(payment[0]), payment[1]));
            }
            row.putAll(fees);
            return null;
        });

        server.on("get_barber_royalty", call -> {
            long store = storeOf(call, data, true);
            long userId = member(data, store, call.id("user_id"));
            Map<String, Object> setting = setting(settings, store, userId, false);
            Map<String, Object> fees = paymentRoyalty(data, store);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> service : services.where(s -> store == (Long) s.get("store_id"))) {
                Object saved = setting == null ? null : ((Map<?, ?>) setting.get("royalty")).get(String.valueOf(service.get("id")));
                Map<?, ?> own = saved == null ? service : (Map<?, ?>) saved;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("service_id", service.get("id"));
                item.put("service", service.get("name"));
                item.put("royalty", own.get("royalty"));
                item.put("assistant_royalty", own.get("assistant_royalty"));
                item.put("status", saved == null ? 1 : own.get("status"));
                item.put("member_card", fees.get("member_card"));
                item.put("group_buy", fees.get("group_buy"));
                items.add(item);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("base_salary", setting == null ? "0" : setting.get("salary"));
            result.put("items", items);
            return result;
        });

        server.on("set_barber_royalty", call -> {
            long store = storeOf(call, data, true);
            long userId = member(data, store, call.id("user_id"));
            String salary = call.param("salary") == null || call.param("salary").trim().isEmpty() ? "0" : call.param("salary").trim();
            if (!salary.matches("\\d+(\\.\\d{1,2})?")) {
                throw new ReplacementServer.Fail("底薪有误");
            }
            List<Map<String, Object>> items = new Gson().fromJson(call.require("royalty"),
                    new TypeToken<List<Map<String, Object>>>() {
                    }.getType());
            Map<String, Object> royalty = new LinkedHashMap<>();
            for (Map<String, Object> item : items == null ? new ArrayList<Map<String, Object>>() : items) {
                Map<String, Object> own = new LinkedHashMap<>();
                own.put("royalty", percent(String.valueOf(item.get("royalty")), "提成"));
                own.put("assistant_royalty", percent(String.valueOf(item.get("assistant_royalty")), "助理提成"));
                own.put("status", ((Number) item.get("status")).intValue());
                royalty.put(String.valueOf(item.get("service_id")).replaceAll("\\.0$", ""), own);
            }
            Map<String, Object> setting = setting(settings, store, userId, true);
            setting.put("salary", salary);
            setting.put("royalty", royalty);
            return null;
        });

        // schedule
        server.on("set_work_day", call -> {
            Map<String, Object> user = call.user();
            long store = storeOf(call, data, false);
            YearMonth month = month(call.require("date"));
            TreeSet<Integer> days = new TreeSet<>();
            for (String day : call.require("days").split(",")) {
                if (!day.trim().matches("[1-7]")) {
                    throw new ReplacementServer.Fail("上班日有误");
                }
                days.add(Integer.parseInt(day.trim()));
            }
            Map<String, Object> row = schedule(schedules, store, (Long) user.get("id"), month);
            if (row == null) {
                row = schedules.insert("store_id", store, "user_id", user.get("id"), "month", month.toString());
            }
            row.put("days", days);
            return workDays(row, month);
        });

        server.on("get_schedule_by_month", call -> {
            long store = storeOf(call, data, false);
            YearMonth month = month(call.require("date"));
            return workDays(schedule(schedules, store, (Long) call.user().get("id"), month), month);
        });

        server.on("get_store_rest_list_app", call -> {
            long store = storeOf(call, data, false);
            LocalDate day;
            try {
                day = LocalDate.parse(call.require("date"));
            } catch (RuntimeException e) {
                throw new ReplacementServer.Fail("日期有误");
            }
            List<String> resting = new ArrayList<>();
            for (Long userId : roles(data, store).keySet()) {
                Map<String, Object> row = schedule(schedules, store, userId, YearMonth.from(day));
                if (row != null && !((TreeSet<?>) row.get("days")).contains(day.getDayOfWeek().getValue())) {
                    resting.add(String.valueOf(users.get(userId).get("nick")));
                }
            }
            return resting;
        });

        // service menu
        server.on("get_service_type", call -> {
            call.user();
            List<Map<String, Object>> types = new ArrayList<>();
            for (Object[] type : TYPES) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", type[0]);
                row.put("fullname", type[1]);
                types.add(row);
            }
            return types;
        });

        server.on("get_service_list_page", call -> {
            long store = storeOf(call, data, false);
            String type = call.param("service_type");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> service : services.where(s -> store == (Long) s.get("store_id")
                    && (type == null || type.equals(String.valueOf(s.get("type")))))) {
                list.add(serviceView(service));
            }
            return page(list, call);
        });

        server.on("create_service", call -> {
            long store = storeOf(call, data, true);
            Map<String, Object> service = services.insert("store_id", store);
            try {
                fillService(service, call);
            } catch (ReplacementServer.Fail fail) {
                services.delete((Long) service.get("id"));
                throw fail;
            }
            return serviceView(service);
        });

        server.on("edit_service", call -> {
            Map<String, Object> service = service(services, storeOf(call, data, true), call.id("id"));
            Map<String, Object> edited = new LinkedHashMap<>(service);
            fillService(edited, call);
            service.putAll(edited);
            return serviceView(service);
        });

        server.on("del_service", call -> {
            Map<String, Object> service = service(services, storeOf(call, data, true), call.id("id"));
            services.delete((Long) service.get("id"));
            return null;
        });
    }

    /** The store of the call's store_id, of which the signed-in user must be staff (or boss). */
    static long storeOf(ReplacementServer.Call call, Data data, boolean boss) throws ReplacementServer.Fail {
        long userId = (Long) call.user().get("id");
        long store = call.id("store_id");
        TreeSet<Integer> held = roles(data, store).get(userId);
        if (held == null || (boss && !held.contains(1))) {
            throw new ReplacementServer.Fail(boss ? "只有店长可以操作" : "您不是本店员工");
        }
        return store;
    }

    /** The working staff of a store: user id to the roles held, by user id. */
    static Map<Long, TreeSet<Integer>> roles(Data data, long store) {
        Map<Long, TreeSet<Integer>> roles = new TreeMap<>();
        for (Map<String, Object> row : data.table("staff").where(r -> String.valueOf(store).equals(String.valueOf(r.get("store_id")))
                && "1".equals(String.valueOf(r.get("status"))))) {
            roles.computeIfAbsent(((Number) row.get("user_id")).longValue(), k -> new TreeSet<>())
                    .add(((Number) row.get("role")).intValue());
        }
        return roles;
    }

    private static long member(Data data, long store, long userId) throws ReplacementServer.Fail {
        if (roles(data, store).get(userId) == null) {
            throw new ReplacementServer.Fail("该员工不在本店");
        }
        return userId;
    }

    private static List<Map<String, Object>> rowsOf(Data.Table staff, long store, long userId) {
        return staff.where(r -> String.valueOf(store).equals(String.valueOf(r.get("store_id")))
                && String.valueOf(userId).equals(String.valueOf(r.get("user_id"))));
    }

    private static String join(TreeSet<Integer> roles) {
        StringBuilder text = new StringBuilder();
        for (int role : roles) {
            text.append(text.length() == 0 ? "" : ",").append(role);
        }
        return text.toString();
    }

    /**
     * One page of a list as PageBean reads it: the page and pageSize parameters (page 1 and 10
     * when absent); next_page is null on the last page.
     */
    static Map<String, Object> page(List<?> list, ReplacementServer.Call call) throws ReplacementServer.Fail {
        int page = call.param("page") == null || !call.param("page").matches("\\d+") ? 1 : Math.max(1, Integer.parseInt(call.param("page")));
        int size = call.param("pageSize") == null || !call.param("pageSize").matches("[1-9]\\d*") ? 10 : Integer.parseInt(call.param("pageSize"));
        int last = Math.max(1, (list.size() + size - 1) / size);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("items", list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size)));
        result.put("total", list.size());
        result.put("current_page", page);
        result.put("last_page", last);
        result.put("is_last_page", page >= last ? 1 : 0);
        result.put("next_page", page >= last ? null : String.valueOf(page + 1));
        result.put("pre_page", page <= 1 ? null : String.valueOf(page - 1));
        return result;
    }

    private static Map<String, Object> setting(Data.Table settings, long store, long userId, boolean create) {
        for (Map<String, Object> row : settings.where(r -> store == (Long) r.get("store_id") && userId == (Long) r.get("user_id"))) {
            return row;
        }
        return create ? settings.insert("store_id", store, "user_id", userId, "salary", "0", "royalty", new LinkedHashMap<>()) : null;
    }

    private static Map<String, Object> paymentRoyalty(Data data, long store) {
        Data.Table table = data.table("payment_royalty");
        Map<String, Object> row = table.find("store_id", store);
        if (row == null) {
            row = table.insert("store_id", store);
            for (String[] payment : PAYMENTS) {
                row.put(payment[0], "0");
            }
        }
        return row;
    }

    /** A percent 0 to 100 as text; empty is 0. */
    private static String percent(String value, String name) throws ReplacementServer.Fail {
        String text = value == null || value.trim().isEmpty() || "null".equals(value) ? "0" : value.trim().replaceAll("\\.0$", "");
        if (!text.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(text) > 100) {
            throw new ReplacementServer.Fail(name + "须为0到100");
        }
        return text;
    }

    private static YearMonth month(String text) throws ReplacementServer.Fail {
        try {
            return YearMonth.parse(text.length() > 7 ? text.substring(0, 7) : text);
        } catch (RuntimeException e) {
            throw new ReplacementServer.Fail("月份有误");
        }
    }

    private static Map<String, Object> schedule(Data.Table schedules, long store, long userId, YearMonth month) {
        for (Map<String, Object> row : schedules.where(r -> store == (Long) r.get("store_id")
                && userId == ((Number) r.get("user_id")).longValue() && month.toString().equals(r.get("month")))) {
            return row;
        }
        return null;
    }

    /** The dates (yyyy-MM-dd) of the month that fall on the schedule's weekdays. */
    private static List<String> workDays(Map<String, Object> schedule, YearMonth month) {
        List<String> days = new ArrayList<>();
        if (schedule != null) {
            for (int day = 1; day <= month.lengthOfMonth(); day++) {
                if (((TreeSet<?>) schedule.get("days")).contains(month.atDay(day).getDayOfWeek().getValue())) {
                    days.add(month.atDay(day).toString());
                }
            }
        }
        return days;
    }

    private static Map<String, Object> service(Data.Table services, long store, long id) throws ReplacementServer.Fail {
        Map<String, Object> service = services.get(id);
        if (service == null || store != (Long) service.get("store_id")) {
            throw new ReplacementServer.Fail("服务不存在");
        }
        return service;
    }

    private static void fillService(Map<String, Object> service, ReplacementServer.Call call) throws ReplacementServer.Fail {
        String type = call.require("type");
        if (Arrays.stream(TYPES).noneMatch(t -> String.valueOf(t[0]).equals(type))) {
            throw new ReplacementServer.Fail("请选择服务类别");
        }
        service.put("type", type);
        service.put("name", call.require("name"));
        for (String money : new String[]{"price", "cost"}) {
            String value = call.param(money) == null || call.param(money).trim().isEmpty() ? "0" : call.param(money).trim();
            if (!value.matches("\\d+(\\.\\d{1,2})?")) {
                throw new ReplacementServer.Fail("金额有误");
            }
            service.put(money, value);
        }
        service.put("royalty", percent(call.param("royalty"), "提成"));
        service.put("assistant_royalty", percent(call.param("assistant_royalty"), "助理提成"));
        String wait = call.require("wait_time");
        if (!wait.matches("[1-9]\\d*")) {
            throw new ReplacementServer.Fail("服务时长有误");
        }
        service.put("wait_time", wait);
        service.put("people_number", call.param("people_number"));
        service.put("degree", call.param("degree"));
        service.put("cover_img", call.param("cover_img"));
    }

    /** A service as ServiceBean reads it, with its type's name. */
    static Map<String, Object> serviceView(Map<String, Object> service) {
        Map<String, Object> view = new LinkedHashMap<>(service);
        for (Object[] type : TYPES) {
            if (String.valueOf(type[0]).equals(String.valueOf(service.get("type")))) {
                view.put("fullname", type[1]);
            }
        }
        return view;
    }
}
