package server;

import java.util.Map;

/**
 * The endpoints to open a store, apply to a store as a barber, set up the barber
 * identity, deregister the account, close or cancel a store.
 * <p>
 * Writes the shared tables as Data.java documents them (a new store also gets created_at). A
 * barber's application is a staff row with role 2 and status 0 (waiting); whoever decides it sets
 * status 1 (accepted) or 2 (refused); the app hears the answer through the waiting screen's poll,
 * or an accepted one at sign-in ({@link #accepted}).
 * Its own table: upload (id, size, name, image: the url of an uploaded portrait).
 */
class Onboarding {

    static void register(ReplacementServer server) {
        Data.Table users = server.data.table("user");
        Data.Table stores = server.data.table("store");
        Data.Table staff = server.data.table("staff");

        server.on("create_store", call -> {
            Map<String, Object> user = call.user();
            String name = call.require("name");
            String adcode = call.require("adcode");
            Map<String, Object> store = stores.insert("name", name, "logo", "", "boss_id", user.get("id"),
                    "adcode", adcode, "address", call.require("address"), "longitude", call.param("longitude"),
                    "latitude", call.param("latitude"), "phone", call.param("phone"), "wechat", call.param("wechat"),
                    "invite_code", call.param("invite_code"), "is_open", 1, "created_at", Orders.now());
            staff.insert("store_id", store.get("id"), "user_id", user.get("id"), "role", 1, "status", 1);
            user.put("store_id", store.get("id"));
            user.put("store_name", name);
            user.put("is_boss", 1);
            user.put("is_default_store", 1);
            return Account.view(user);
        });

        server.on("add_barber", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> store = stores.get(call.id("store_id"));
            if (store == null) {
                throw new ReplacementServer.Fail("店铺不存在");
            }
            for (Map<String, Object> row : staff.where(s -> user.get("id").equals(s.get("user_id")))) {
                if (Integer.valueOf(0).equals(row.get("status"))) {
                    throw new ReplacementServer.Fail("您已申请，请等待店长审核");
                }
                if (store.get("id").equals(row.get("store_id")) && Integer.valueOf(1).equals(row.get("status"))) {
                    throw new ReplacementServer.Fail("您已是本店员工");
                }
            }
            staff.insert("store_id", store.get("id"), "user_id", user.get("id"), "role", 2, "status", 0);
            return store.get("name");
        });

        server.on("isCheckBarber", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> apply = application(staff, user);
            if (apply == null) {
                throw new ReplacementServer.Fail("没有申请");
            }
            Object status = apply.get("status");
            if (Integer.valueOf(0).equals(status)) {
                throw new ReplacementServer.Fail("审核中");
            }
            apply.put("answered", true);
            if (!Integer.valueOf(1).equals(status)) {
                return null;
            }
            join(stores, apply, user);
            return Account.view(user);
        });

        server.on("cancelApply", call -> {
            Map<String, Object> apply = application(staff, call.user());
            if (apply == null || !Integer.valueOf(0).equals(apply.get("status"))) {
                throw new ReplacementServer.Fail("没有待审核的申请");
            }
            staff.delete((Long) apply.get("id"));
            return null;
        });

        Data.Table uploads = server.data.table("upload");
        // The portrait upload goes through the app's OkHttp stack, which carries no session.
        server.on("uploadImg", call -> {
            byte[] file = call.files.get("file");
            if (file == null || file.length == 0) {
                throw new ReplacementServer.Fail("请选择图片");
            }
            Map<String, Object> upload = uploads.insert("size", file.length);
            upload.put("name", "portrait/" + upload.get("id") + ".jpg");
            upload.put("image", server.url() + upload.get("name"));
            return upload;
        });

        server.on("registerInit", call -> {
            Map<String, Object> user = call.user();
            String image = call.require("profile_token");
            if (uploads.find("image", image) == null) {
                throw new ReplacementServer.Fail("请上传头像");
            }
            user.put("nick", call.require("nick"));
            user.put("portrait", image);
            return Account.view(user);
        });

        ReplacementServer.Endpoint deregister = call -> {
            Map<String, Object> user = call.user();
            if (!stores.where(s -> user.get("id").equals(s.get("boss_id"))).isEmpty()) {
                throw new ReplacementServer.Fail("请先注销您的店铺");
            }
            for (Map<String, Object> row : staff.where(s -> user.get("id").equals(s.get("user_id")))) {
                staff.delete((Long) row.get("id"));
            }
            users.delete((Long) user.get("id"));
            call.signOut();
            return null;
        };
        server.on("userCancellation", deregister);
        server.on("log_off_user", deregister);

        server.on("close_open_store", call -> {
            Map<String, Object> store = bossStore(stores, call);
            String operation = call.require("operation");
            if (!operation.equals("0") && !operation.equals("1")) {
                throw new ReplacementServer.Fail("参数 operation 有误");
            }
            store.put("is_open", Integer.parseInt(operation));
            return null;
        });

        server.on("cancellation_store", call -> {
            Map<String, Object> store = bossStore(stores, call);
            Map<String, Object> boss = call.user();
            String mobile = call.require("mobile");
            String code = server.smsCode(mobile);
            if (!mobile.equals(boss.get("mobile")) || code == null || !code.equals(call.require("captcha"))) {
                throw new ReplacementServer.Fail("验证码错误");
            }
            server.data.table("sms").find("mobile", mobile).remove("code");
            for (Map<String, Object> row : staff.where(s -> store.get("id").equals(s.get("store_id")))) {
                staff.delete((Long) row.get("id"));
            }
            for (Map<String, Object> user : users.where(u -> store.get("id").equals(u.get("store_id")))) {
                user.put("store_id", 0L);
                user.put("store_name", "");
                user.put("is_boss", 0);
                user.put("is_barber", 0);
                user.put("is_default_store", 0);
            }
            stores.delete((Long) store.get("id"));
            call.signOut();
            return null;
        });
    }

    /**
     * At sign-in of a user without a store: an accepted application the app has not heard of makes
     * its store the user's, as the poll does.
     */
    static void accepted(Data data, Map<String, Object> user) {
        Map<String, Object> apply = application(data.table("staff"), user);
        if ("0".equals(String.valueOf(user.get("store_id"))) && apply != null && Integer.valueOf(1).equals(apply.get("status"))) {
            apply.put("answered", true);
            join(data.table("store"), apply, user);
        }
    }

    private static void join(Data.Table stores, Map<String, Object> apply, Map<String, Object> user) {
        Map<String, Object> store = stores.get((Long) apply.get("store_id"));
        user.put("store_id", store.get("id"));
        user.put("store_name", store.get("name"));
        user.put("is_barber", 1);
        user.put("is_default_store", 1);
    }

    /** The user's latest barber application that the app has not yet heard the answer of. */
    private static Map<String, Object> application(Data.Table staff, Map<String, Object> user) {
        Map<String, Object> found = null;
        for (Map<String, Object> row : staff.where(s -> user.get("id").equals(s.get("user_id"))
                && Integer.valueOf(2).equals(s.get("role")) && !Boolean.TRUE.equals(s.get("answered")))) {
            found = row;
        }
        return found;
    }

    /** The store of the store_id param, whose boss must be the signed-in user. */
    private static Map<String, Object> bossStore(Data.Table stores, ReplacementServer.Call call) throws ReplacementServer.Fail {
        Map<String, Object> user = call.user();
        Map<String, Object> store = stores.get(call.id("store_id"));
        if (store == null) {
            throw new ReplacementServer.Fail("店铺不存在");
        }
        if (!user.get("id").equals(store.get("boss_id"))) {
            throw new ReplacementServer.Fail("只有店长可以操作");
        }
        return store;
    }
}
