package server;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Getting in: SMS codes, register, sign in, reset a forgotten password. */
class Account {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ReplacementServer server) {
        Data.Table users = server.data.table("user");
        Data.Table sms = server.data.table("sms");

        server.on("common/send_sms", call -> {
            String mobile = mobile(call);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            Map<String, Object> row = sms.find("mobile", mobile);
            if (row == null) {
                row = sms.insert("mobile", mobile);
            }
            row.put("code", code);
            row.put("scene", call.param("scene"));
            // Unlike a real SMS service, which texts the code to the phone, this stub only prints
            // it to the server's console, so register and forgot_password need the code read from
            // that output.
            System.out.println("[SMS to " + mobile + "] 验证码 " + code);
            return null;
        });

        server.on("common/register", call -> {
            String mobile = mobile(call);
            checkCode(sms, mobile, call.require("captcha"));
            if (users.find("mobile", mobile) != null) {
                throw new ReplacementServer.Fail("该手机号已注册");
            }
            Map<String, Object> user = users.insert("mobile", mobile, "password", call.require("password"),
                    "nick", mobile.substring(mobile.length() - 4), "portrait", "", "store_id", 0L, "store_name", "",
                    "is_boss", 0, "is_barber", 0, "is_default_store", 0, "token", UUID.randomUUID().toString());
            user.put("user_id", user.get("id"));
            call.signIn((Long) user.get("id"));
            return view(user);
        });

        server.on("common/login", call -> {
            Map<String, Object> user = users.find("mobile", mobile(call));
            if (user == null || !user.get("password").equals(call.require("password"))) {
                throw new ReplacementServer.Fail("手机号或密码错误");
            }
            call.signIn((Long) user.get("id"));
            Onboarding.accepted(server.data, user);
            return view(user);
        });

        server.on("common/forgot_password", call -> {
            String mobile = mobile(call);
            checkCode(sms, mobile, call.require("captcha"));
            Map<String, Object> user = users.find("mobile", mobile);
            if (user == null) {
                throw new ReplacementServer.Fail("该手机号未注册");
            }
            user.put("password", call.require("new_password"));
            call.signIn((Long) user.get("id"));
            Onboarding.accepted(server.data, user);
            return view(user);
        });
    }

    private static String mobile(ReplacementServer.Call call) throws ReplacementServer.Fail {
        String mobile = call.require("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ReplacementServer.Fail("手机号格式不正确");
        }
        return mobile;
    }

    /** A code is good once: it is used up by the call that checks it. */
    private static void checkCode(Data.Table sms, String mobile, String code) throws ReplacementServer.Fail {
        Map<String, Object> row = sms.find("mobile", mobile);
        if (row == null || !code.equals(row.get("code"))) {
            throw new ReplacementServer.Fail("验证码错误");
        }
        row.remove("code");
    }

    /** The user as the app stores it: every field but the password hash. */
    static Map<String, Object> view(Map<String, Object> user) {
        Map<String, Object> view = new LinkedHashMap<>(user);
        view.remove("password");
        return view;
    }
}
