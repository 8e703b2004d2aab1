package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The workbench: the signed-in user's stores and roles, today's figures and the module
 * grid each role sees. Its own table:
 * <ul>
 * <li>module: id, role (1 boss, 2 barber, 3 assistant, 4 cashier), name, icon (a mipmap name),
 * android_url (the screen's class name below net.belsalio.xrcanteen); the platform's modules,
 * there from the start.</li>
 * </ul>
 * It reads the shared tables user, store and staff; store.logo and store.video / store.image (the
 * profile media) and the staff developer's service table (store_id) for the go-live conditions;
 * Orders' appointment (store_id, barber_id, appointment_time, status: cancelled ones left out,
 * booked ones still waiting) and order (store_id, barber_id, price taken, created_at) tables for
 * today's figures.
 */
class Workbench {

    private static final String[] ROLE_NAMES = {"", "老板", "发型师", "助理", "收银员"};

    /** role digits, name, icon, android_url */
    private static final String[][] MODULES = {
            {"1", "员工管理", "icon_man", "app.barber.activity.BarberManageActivity"},
            {"1", "服务管理", "cardtype", "app.service.activity.ServiceManageActivity"},
            {"1", "门店信息", "store_introduction_to_the_map", "app.store.activity.StoreInfoActivity"},
            {"1", "订单管理", "image_reserved", "app.order.activity.OrderListActivity"},
            {"12", "预约开单", "image_billed", "app.appointment.activity.AppointmentListActivity"},
            {"4", "预约开单", "image_billed", "app.cashier.activity.AppointmentListActivity"},
            {"124", "散客开单", "daizhifu", "app.independent.activity.IndependentActivity"},
            {"14", "收银台", "pay_money", "app.cashier.activity.CashierListActivity"},
            {"1", "会员卡", "vipcard_1", "app.member.activity.MemberCardListActivity"},
            {"14", "办卡", "icon_takecard", "app.member.activity.MyStoreMemberActivity"},
            {"14", "我办的卡", "vipcard_2", "app.member.activity.MyTakeCardListActivity"},
            {"124", "会员消费", "pay_member", "app.member.activity.MemberCardConsumeActivity"},
            {"1", "老会员迁移", "cardtype_1", "app.member.activity.OldMemberListActivity"},
            {"1", "商品管理", "commodity_reconciliation", "app.inventory.activity.GoodsCategoryActivity"},
            {"124", "商品出库", "yifukuan", "app.inventory.activity.GoodsBuyActivity"},
            {"12", "物料使用", "checek_img", "app.inventory.activity.GoodsSureOrderActivity"},
            {"1", "优惠券", "daijin", "app.coupon.activity.CouponManageActivity"},
            {"1", "门店活动", "activity_open", "app.activity.activity.ActivityManageActivity"},
            {"1", "平台活动", "free", "app.home.activity.ActivityHomeVC"},
            {"12", "直播", "icon_voice", "app.live.ChekstatusActivity"},
            {"123", "我的作品", "icon_star_full", "app.works.activity.MyWorksActivity"},
            {"123", "发布作品", "icon_run", "app.release.activity.ReleaseWorksActivity"},
            {"123", "我的动态", "skin_thumb_1", "app.dynamic.activity.MyDynamicActivity"},
            {"123", "发布动态", "icon_more", "app.release.activity.ReleaseTopicActivity"},
            {"23", "我的订单", "image_reserved", "app.order.activity.MyOrderListActivity"},
            {"12", "招募模特", "gray_level_crown", "app.trialer.activity.TrialerHomeController"},
            {"124", "扫码核销", "checek_img", "app.scanning.ScanningActivity"},
            {"1", "账单结算", "pay_card", "app.bill.activity.BillSettlementActivity"},
            {"1", "门店续费", "zhekou2", "activity.store.RenewalActivity"},
            {"23", "赚金币", "message_coin", "app.release.activity.MakeMoneyActivity"},
            {"1234", "客户私信", "message_ystem", "app.message.activity.ContactActivity"},
            {"234", "个人信息", "portrait", "app.barber.activity.MyInfoActivity"},
            {"2", "形象设置", "icon_women", "activity.barber.StepBarberActivity"},
            {"14", "数据中心", "gray_level_drill", "app.datacenter.DataCenterActivity"},
            {"23", "数据中心", "gray_level_drill", "app.datacenter.BarberDataCenterActivity"},
            {"1234", "使用帮助", "un_checek", "activity.article.ArticleDetailActivity"},
            {"1234", "学习中心", "icon_pause", "activity.article.ArticleCategoryActivity"},
            {"1234", "设置", "icon_keyboard", "activity.SettingActivity"},
    };

    static void register(ReplacementServer server) {
        Data data = server.data;
        Data.Table modules = data.table("module");
        for (String[] m : MODULES) {
            for (char role : m[0].toCharArray()) {
                modules.insert("role", role - '0', "name", m[1], "icon", m[2], "android_url", m[3]);
            }
        }

        server.on("get_user_info", call -> {
            Map<String, Object> user = call.user();
            long storeId = call.id("store_id");
            Map<String, Object> store = data.table("store").get(storeId);
            List<Integer> roles = roles(data, user, storeId);
            if (store == null || roles.isEmpty()) {
                throw new ReplacementServer.Fail("您不是该门店的员工");
            }
            int role = currentRole(call, user, roles);
            // The chosen store and role become the user's current ones, as the app keeps them.
            user.put("store_id", storeId);
            user.put("store_name", store.get("name"));
            user.put("role", role);
            user.put("is_boss", roles.contains(1) ? 1 : 0);
            user.put("is_barber", roles.contains(2) ? 1 : 0);

            Map<String, Object> detail = Account.view(user);
            detail.put("is_show_activity", number(store.get("is_show_activity")));
            detail.put("is_show_seven_minute_look", number(store.get("is_show_seven_minute_look")));
            detail.put("ios_is_show_coin", true);
            detail.put("store_info", storeInfo(store));
            detail.put("current_role", role);
            List<Map<String, Object>> stores = new ArrayList<>();
            for (Map<String, Object> s : data.table("store").where(s -> !roles(data, user, (Long) s.get("id")).isEmpty())) {
                stores.add(storeInfo(s));
            }
            detail.put("stores", stores);
            List<Map<String, Object>> roleList = new ArrayList<>();
            for (int r : roles) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", r);
                bean.put("name", ROLE_NAMES[r]);
                roleList.add(bean);
            }
            detail.put("role_list", roleList);
            detail.putAll(control(data, user, store, role));
            return detail;
        });

        server.on("get_role_module", call -> {
            Map<String, Object> user = call.user();
            long storeId = call.id("store_id");
            Map<String, Object> store = data.table("store").get(storeId);
            List<Integer> roles = roles(data, user, storeId);
            if (store == null || roles.isEmpty()) {
                throw new ReplacementServer.Fail("您不是该门店的员工");
            }
            int role = currentRole(call, user, roles);
            user.put("role", role);
            return control(data, user, store, role);
        });
    }

    /** The roles the user holds at the store while working there, in role order. */
    private static List<Integer> roles(Data data, Map<String, Object> user, long storeId) {
        List<Integer> roles = new ArrayList<>();
        for (int role = 1; role <= 4; role++) {
            final int r = role;
            if (!data.table("staff").where(s -> number(s.get("store_id")) == storeId && number(s.get("user_id")) == number(user.get("id"))
                    && number(s.get("role")) == r && number(s.get("status")) == 1).isEmpty()) {
                roles.add(role);
            }
        }
        return roles;
    }

    /** The asked role when the user holds it, else the user's last role there, else the first. */
    private static int currentRole(ReplacementServer.Call call, Map<String, Object> user, List<Integer> roles) throws ReplacementServer.Fail {
        if (call.param("role_type") != null) {
            int asked = (int) call.id("role_type");
            if (!roles.contains(asked)) {
                throw new ReplacementServer.Fail("您在该门店没有这个角色");
            }
            return asked;
        }
        int last = (int) number(user.get("role"));
        return roles.contains(last) ? last : roles.get(0);
    }

    /** What the workbench shows for one role: its modules, open state, today's figures, go-live conditions. */
    private static Map<String, Object> control(Data data, Map<String, Object> user, Map<String, Object> store, int role) {
        long storeId = (Long) store.get("id");
        Map<String, Object> control = new LinkedHashMap<>();
        List<Map<String, Object>> modules = new ArrayList<>();
        for (Map<String, Object> m : data.table("module").where(m -> number(m.get("role")) == role)) {
            Map<String, Object> bean = new LinkedHashMap<>(m);
            bean.remove("role");
            modules.add(bean);
        }
        control.put("modules", modules);
        control.put("is_open", number(store.get("is_open")));
        control.put("is_barber_open", data.table("staff").where(s -> number(s.get("store_id")) == storeId
                && number(s.get("user_id")) == number(user.get("id")) && number(s.get("status")) == 1).isEmpty() ? 0 : 1);

        // Today's figures: the whole store for the boss and the cashier, the user's own for the others.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean own = role == 2 || role == 3;
        int appointments = 0;
        int waiting = 0;
        for (Map<String, Object> a : data.table("appointment").where(a -> number(a.get("store_id")) == storeId
                && String.valueOf(a.get("appointment_time")).startsWith(today)
                && (!own || number(a.get("barber_id")) == number(user.get("id"))))) {
            if (number(a.get("status")) == 3) {
                continue;
            }
            appointments++;
            if (number(a.get("status")) == 1) {
                waiting++;
            }
        }
        double turnover = 0;
        for (Map<String, Object> o : data.table("order").where(o -> number(o.get("store_id")) == storeId
                && String.valueOf(o.get("created_at")).startsWith(today)
                && (!own || number(o.get("barber_id")) == number(user.get("id"))))) {
            turnover += Double.parseDouble(String.valueOf(o.get("price")));
        }
        Map<String, Object> statistics = new LinkedHashMap<>();
        statistics.put("turnover", String.valueOf(turnover));
        statistics.put("appointment", String.valueOf(appointments));
        statistics.put("wait_time", String.valueOf(waiting));
        control.put("statistics", statistics);

        List<Map<String, Object>> conditions = new ArrayList<>();
        conditions.add(condition(1, !isEmpty(store.get("logo"))));
        conditions.add(condition(2, !isEmpty(store.get("video")) || !isEmpty(store.get("image"))));
        conditions.add(condition(3, !data.table("service").where(s -> number(s.get("store_id")) == storeId).isEmpty()));
        control.put("conditions", conditions);
        return control;
    }

    private static Map<String, Object> storeInfo(Map<String, Object> store) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("store_id", store.get("id"));
        info.put("store_name", store.get("name"));
        info.put("store_logo", store.get("logo"));
        info.put("is_show_activity", number(store.get("is_show_activity")));
        info.put("is_show_seven_minute_look", number(store.get("is_show_seven_minute_look")));
        return info;
    }

    private static Map<String, Object> condition(int id, boolean satisfied) {
        Map<String, Object> condition = new LinkedHashMap<>();
        condition.put("id", id);
        condition.put("is_satisfy", satisfied ? 1 : 0);
        return condition;
    }

    private static boolean isEmpty(Object value) {
        return value == null || String.valueOf(value).isEmpty();
    }

    private static long number(Object value) {
        return value == null ? 0 : value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }
}
