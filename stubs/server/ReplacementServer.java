/*
 * Stand-in for the app's backend server, which can't be had here: a small working replacement on
 * a loopback port. It reads the form posts (url-encoded or multipart) and JSON posts the app
 * sends, keeps its data in memory with a session cookie, and answers in the envelope ResultBean
 * reads: {"status": 1 ok | 0 failed | -1 signed out, "message": ..., "result": ...}; the live
 * screens' beans read the message as "msg", so it goes under both names. A success's message is
 * "ok", or what was done where a screen shows it (DONE).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ReplacementServer {

    /** An endpoint: reads the call and returns the result, or throws Fail. */
    public interface Endpoint {
        Object handle(Call call) throws Fail;
    }

    /** A refused call: the message goes back with status 0, or -1 when the session is gone. */
    public static class Fail extends Exception {
        final int status;

        public Fail(String message) {
            this(0, message);
        }

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final String SESSION_COOKIE = "XRSESSION";

    /**
     * What a success's message says, for the calls whose screens show it: one text, or two for a
     * call that turns a thing on (operation or options 1) or off.
     */
    private static final Map<String, String[]> DONE = new HashMap<>();

    static {
        toggled("已点赞", "已取消点赞", "like_report_app", "like_report_comment_app", "like_portfolio_app", "portfolio_reply_like_app", "dynamic_like_app");
        toggled("已置顶", "已取消置顶", "top_portfolio_app");
        toggled("已加入活动", "已退出活动", "handle_platform_activity");
        toggled("已关注", "已取消关注", "like_user_app");
        done("评论成功", "add_comment_report_app", "add_portfolio_reply_app", "dynamic_comment_app");
        done("回复成功", "comment_create");
        done("保存成功", "update_store", "update_employee_info", "set_store_account_finance");
        done("已删除", "del_goods_category", "del_live_history");
        done("招募已发布", "add_recruit");
        done("已取消招募", "cancel_recruit");
        done("已取消邀约", "cancel_recruit_member_app");
        done("已同意取消体验", "confirm_cancel_recruit");
        done("已撤回取消申请", "recall_cancel_recruit");
        done("已确认完成体验", "confirm_recruit_complete");
        done("已取消预约", "cancel_appointment_app");
        done("核销成功", "check_appointment");
        done("提现申请已提交", "user_withdrawal");
        done("认证成功", "create_authentication");
    }

    private static void done(String message, String... paths) {
        for (String path : paths) {
            DONE.put(path, new String[]{message});
        }
    }

    private static void toggled(String on, String off, String... paths) {
        for (String path : paths) {
            DONE.put(path, new String[]{on, off});
        }
    }

    public final Data data = new Data();
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Long> sessions = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    /** It also stands in for the OSS object storage the app uploads to (see Profile.oss). */
    private final HttpHandler oss;

    public ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        oss = Profile.oss(this);
        http.createContext("/sts.php", oss);
        http.createContext("/image/", oss);
        http.createContext("/video/", oss);
        Account.register(this);
        Workbench.register(this);
        Onboarding.register(this);
        Profile.register(this);
        Staff.register(this);
        Orders.register(this);
        Billing.register(this);
        Members.register(this);
        Goods.register(this);
        Marketing.register(this);
        Content.register(this);
        Messages.register(this);
        Statistics.register(this);
        Help.register(this);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The SMS code last sent to this mobile, as the phone would show it. */
    public String smsCode(String mobile) {
        Map<String, Object> sms = data.table("sms").find("mobile", mobile);
        return sms == null ? null : (String) sms.get("code");
    }

    /** One request: its parameters, uploaded files and session. */
    public class Call {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        final HttpExchange exchange;
        private String session;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String require(String name) throws Fail {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Fail("缺少参数 " + name);
            }
            return value.trim();
        }

        public long id(String name) throws Fail {
            try {
                return Long.parseLong(require(name));
            } catch (NumberFormatException e) {
                throw new Fail("参数 " + name + " 有误");
            }
        }

        /** The signed-in user's row; a call without a live session is answered with status -1. */
        public Map<String, Object> user() throws Fail {
            Long userId = session == null ? null : sessions.get(session);
            Map<String, Object> user = userId == null ? null : data.table("user").get(userId);
            if (user == null) {
                throw new Fail(-1, "请重新登录");
            }
            return user;
        }

        /** Starts a session for the user: the answer carries its cookie. */
        public void signIn(long userId) {
            session = UUID.randomUUID().toString();
            sessions.put(session, userId);
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly");
        }

        public void signOut() {
            if (session != null) {
                sessions.remove(session);
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        if ("PUT".equals(exchange.getRequestMethod())) {
            oss.handle(exchange);
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Call call = new Call(exchange);
            readSession(call);
            readParams(call);
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(404, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
                return;
            }
            Object result;
            synchronized (data) {
                result = endpoint.handle(call);
            }
            String[] done = DONE.getOrDefault(path, new String[]{"ok"});
            String message = done.length == 1 || "1".equals(call.param("operation")) || "1".equals(call.param("options")) ? done[0] : done[1];
            answer.put("status", 1);
            answer.put("message", message);
            answer.put("msg", message);
            answer.put("result", result);
        } catch (Fail fail) {
            answer.put("status", fail.status);
            answer.put("message", fail.getMessage());
            answer.put("msg", fail.getMessage());
            answer.put("result", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.put("status", 0);
            answer.put("message", "服务器错误");
            answer.put("msg", "服务器错误");
            answer.put("result", null);
        }
        byte[] body;
        try {
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = "{\"status\":0,\"message\":\"服务器错误\",\"msg\":\"服务器错误\",\"result\":null}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void readSession(Call call) {
        for (String header : call.exchange.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && SESSION_COOKIE.equals(pair[0])) {
                    call.session = pair[1];
                }
            }
        }
    }

    private void readParams(Call call) throws IOException {
        String query = call.exchange.getRequestURI().getRawQuery();
        if (query != null) {
            readUrlEncoded(query, call.params);
        }
        byte[] body = readAll(call.exchange.getRequestBody());
        String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        if (type.startsWith("application/json")) {
            JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                JsonElement value = entry.getValue();
                call.params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } else if (type.startsWith("multipart/form-data")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
        } else {
            readUrlEncoded(new String(body, StandardCharsets.UTF_8), call.params);
        }
    }

    private static void readUrlEncoded(String text, Map<String, String> params) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static void readMultipart(byte[] body, String boundary, Call call) {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                String name = attribute(headers, "name");
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                if (attribute(headers, "filename") != null) {
                    call.files.put(name, content);
                } else if (name != null) {
                    call.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone on the given port (default 8680) until the process is stopped. */
    public static void main(String[] args) throws IOException {
        ReplacementServer server = new ReplacementServer(args.length > 0 ? Integer.parseInt(args[0]) : 8680);
        System.out.println("replacement server at " + server.url());
    }
}
