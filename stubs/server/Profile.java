/*
 * Answers the app's personal-profile, store-page, showcase-media and follower calls from the
 * shared Data tables, with each handler registered by name on the ReplacementServer in register,
 * while oss returns an HttpHandler that keeps uploaded objects in the oss_object table. Handlers
 * find the caller through call.user() and the store through Staff.storeOf, create a user's profile
 * row on first use, and turn stored media ids into the view maps the app reads through mediaView.
 * Uploads are registered as media rows, and the profile and showcase calls accept such an id only
 * when the same user owns it and its type matches.
 */
package server;

import com.sun.net.httpserver.HttpHandler;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * My page and profiles: the personal and store profiles, showcase media, avatar/logo/background,
 * followers. The store's profile fields live on the shared store row: phone, wechat, address,
 * province, city, district, adcode, longitude, latitude, open_time, close_time, profile (the
 * introduction), wxpay and alipay (payment QR image URLs), water_expenditure, room_expenditure,
 * internal_expenditure (texts with two decimals, "0.00" when unset), video (a media id), images
 * (media ids, comma separated) and created_at (when it was opened, yyyy-MM-dd HH:mm:ss).
 * Own tables:
 * <ul>
 * <li>profile: user_id, wechat, introduction, alipay_no, background_img, backgroud_video,
 * profile_picture and profile_video (media ids);</li>
 * <li>media: what the app registered after an OSS upload: user_id, type (image, video), url,
 * width, height, thumb;</li>
 * <li>store_photo: store_id, media_id (the work-photo album);</li>
 * <li>oss_object: what the app put to OSS: key (the object path), size, content;</li>
 * <li>fans: store_id, user_id (the barber followed), member {name, face}, created_at
 * (yyyy-MM-dd HH:mm:ss): customers follow from the customer app, which is not this one.</li>
 * </ul>
 */
class Profile {

    private static final String[] STORE_FIELDS = {"phone", "wechat", "profile", "wxpay", "alipay", "open_time", "close_time",
            "water_expenditure", "room_expenditure", "internal_expenditure", "longitude", "latitude", "adcode", "address"};

    static void register(ReplacementServer server) {
        Data data = server.data;
        Data.Table users = data.table("user");
        Data.Table stores = data.table("store");
        Data.Table media = data.table("media");
        Data.Table photos = data.table("store_photo");
        Data.Table fans = data.table("fans");

        // personal profile
        server.on("update_employee_info", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> profile = profile(data, user);
            if (call.param("nick") != null) {
                String nick = call.require("nick");
                if (nick.length() > 20) {
                    throw new ReplacementServer.Fail("昵称不能超过20个字");
                }
                user.put("nick", nick);
            }
            if (call.param("mobile") != null) {
                String mobile = call.require("mobile");
                if (!mobile.matches("1\\d{10}")) {
                    throw new ReplacementServer.Fail("手机号格式不正确");
                }
                Map<String, Object> other = users.find("mobile", mobile);
                if (other != null && other != user) {
                    throw new ReplacementServer.Fail("该手机号已注册");
                }
                user.put("mobile", mobile);
            }
            for (String field : new String[]{"wechat", "introduction", "alipay_no", "real_name"}) {
                if (call.param(field) != null) {
                    profile.put(field, call.param(field).trim());
                }
            }
            return null;
        });

        server.on("get_employee_profile", call -> {
            Map<String, Object> profile = profile(data, call.user());
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("picture", mediaView(media, profile.get("profile_picture")));
            result.put("video", mediaView(media, profile.get("profile_video")));
            return result;
        });

        server.on("update_employee_profile", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> profile = profile(data, user);
            profile.put("profile_picture", ownMedia(media, user, call.param("profile_picture"), "image"));
            profile.put("profile_video", ownMedia(media, user, call.param("profile_video"), "video"));
            return null;
        });

        // my page: the personal page and the store page
        server.on("get_barber_info_app", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> profile = profile(data, user);
            Map<String, Object> video = mediaView(media, profile.get("backgroud_video"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("nick", user.get("nick"));
            result.put("portrait", user.get("portrait"));
            result.put("mobile", user.get("mobile"));
            result.put("wechat", profile.get("wechat"));
            result.put("introduction", profile.get("introduction"));
            result.put("background_img", profile.get("background_img"));
            result.put("backgroud_video", video == null ? "" : video.get("url"));
            result.put("backgroud_video_thumb", video == null ? "" : video.get("thumb"));
            // the counts of the personal page: Content's works, dynamics and their likes, Messages' coins, Orders' orders
            Object id = user.get("id");
            List<Map<String, Object>> works = data.table("portfolio").where(w -> id.equals(w.get("user_id")));
            List<Map<String, Object>> posts = data.table("dynamic").where(d -> id.equals(d.get("user_id")));
            result.put("like_count", likes(data, works, posts));
            result.put("user_like_count", fans.where(f -> id.equals(f.get("user_id"))).size());
            result.put("bill_count", data.table("order").where(o -> id.equals(o.get("barber_id"))).size());
            result.put("coin", String.valueOf(data.table("coin").where(c -> id.equals(c.get("user_id"))).stream()
                    .mapToLong(c -> Long.parseLong(String.valueOf(c.get("coin")))).sum()));
            result.put("portfolio_count", String.valueOf(works.size()));
            result.put("dynamic_count", String.valueOf(posts.size()));
            return result;
        });

        server.on("get_store_info_new_app", call -> {
            Map<String, Object> store = store(call, data, false);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("name", store.get("name"));
            result.put("logo", store.get("logo"));
            for (String field : new String[]{"province", "city", "district", "address", "adcode", "longitude", "latitude",
                    "open_time", "close_time", "profile", "phone", "wechat"}) {
                result.put(field, store.get(field));
            }
            result.put("photo_count", String.valueOf(photos.where(p -> store.get("id").equals(p.get("store_id"))).size()));
            // the counts of the store page, as the personal page's, over the store's works, dynamics, fans and orders
            Object storeId = store.get("id");
            List<Map<String, Object>> works = data.table("portfolio").where(w -> storeId.equals(w.get("store_id")));
            List<Map<String, Object>> posts = data.table("dynamic").where(d -> storeId.equals(d.get("store_id")));
            result.put("like_heart_count", likes(data, works, posts));
            result.put("store_like_count", fans.where(f -> storeId.equals(f.get("store_id"))).size());
            result.put("bill_count", data.table("order").where(o -> storeId.equals(o.get("store_id"))).size());
            result.put("portfolio_count", String.valueOf(works.size()));
            result.put("dynamic_count", String.valueOf(posts.size()));
            List<Map<String, Object>> resources = new ArrayList<>();
            Map<String, Object> video = mediaView(media, store.get("video"));
            if (video != null) {
                video.put("type", 2);
                resources.add(video);
            }
            for (String id : String.valueOf(store.get("images")).split(",")) {
                Map<String, Object> image = mediaView(media, id);
                if (image != null) {
                    image.put("type", 1);
                    resources.add(image);
                }
            }
            result.put("store_resource", resources);
            return result;
        });

        // store information
        server.on("get_store_info_app", call -> {
            Map<String, Object> store = store(call, data, false);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("store_id", store.get("id"));
            result.put("store_name", store.get("name"));
            result.put("store_logo", store.get("logo"));
            result.put("store_phone", store.get("phone"));
            result.put("store_wechat", store.get("wechat"));
            result.put("store_address", store.get("address"));
            result.put("boss_mobile", users.get((Long) store.get("boss_id")).get("mobile"));
            for (String field : new String[]{"open_time", "close_time", "profile", "wxpay", "alipay", "province", "city",
                    "district", "adcode", "longitude", "latitude"}) {
                result.put(field, store.get(field));
            }
            for (String money : new String[]{"water_expenditure", "room_expenditure", "internal_expenditure"}) {
                result.put(money, Orders.money(store.get(money)));
            }
            // the opening day is the first
            String opened = String.valueOf(store.getOrDefault("created_at", Orders.now()));
            result.put("open_days", String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(opened.substring(0, 10)), LocalDate.now()) + 1));
            result.put("photo_count", photos.where(p -> store.get("id").equals(p.get("store_id"))).size());
            result.put("is_intr_perfect", filled(store.get("profile")) ? 1 : 0);
            result.put("is_payment_code", filled(store.get("wxpay")) || filled(store.get("alipay")) ? 1 : 0);
            return result;
        });

        server.on("update_store", call -> {
            Map<String, Object> store = store(call, data, true);
            Map<String, Object> changed = new LinkedHashMap<>();
            for (String field : STORE_FIELDS) {
                if (call.param(field) != null) {
                    changed.put(field, call.param(field).trim());
                }
            }
            if (changed.containsKey("address") && changed.get("address").toString().isEmpty()) {
                throw new ReplacementServer.Fail("请输入详细地址");
            }
            String open = (String) changed.getOrDefault("open_time", store.get("open_time"));
            String close = (String) changed.getOrDefault("close_time", store.get("close_time"));
            if (changed.containsKey("open_time") || changed.containsKey("close_time")) {
                if (open == null || close == null || !open.matches("\\d{2}:\\d{2}") || !close.matches("\\d{2}:\\d{2}")
                        || open.compareTo(close) >= 0) {
                    throw new ReplacementServer.Fail("营业时间有误");
                }
            }
            for (String money : new String[]{"water_expenditure", "room_expenditure", "internal_expenditure"}) {
                if (changed.containsKey(money)) {
                    if (!changed.get(money).toString().matches("\\d+(\\.\\d{1,2})?")) {
                        throw new ReplacementServer.Fail("金额有误");
                    }
                    changed.put(money, Orders.money(changed.get(money)));
                }
            }
            store.putAll(changed);
            return null;
        });

        // showcase media
        server.on("get_store_profile", call -> {
            Map<String, Object> store = store(call, data, false);
            List<Map<String, Object>> images = new ArrayList<>();
            for (String id : String.valueOf(store.get("images")).split(",")) {
                Map<String, Object> image = mediaView(media, id);
                if (image != null) {
                    images.add(image);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("images", images);
            result.put("video", mediaView(media, store.get("video")));
            return result;
        });

        server.on("create_store_profile", call -> {
            Map<String, Object> store = store(call, data, true);
            Map<String, Object> user = call.user();
            List<Object> images = new ArrayList<>();
            for (String id : call.param("image") == null ? new String[0] : call.param("image").split(",")) {
                if (!id.trim().isEmpty()) {
                    images.add(ownMedia(media, user, id.trim(), "image"));
                }
            }
            store.put("video", ownMedia(media, user, call.param("video"), "video"));
            store.put("images", join(images));
            return null;
        });

        server.on("get_store_photo", call -> {
            Map<String, Object> store = store(call, data, false);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> photo : photos.where(p -> store.get("id").equals(p.get("store_id")))) {
                Map<String, Object> view = mediaView(media, photo.get("media_id"));
                view.put("id", photo.get("id"));
                list.add(view);
            }
            return Staff.page(list, call);
        });

        server.on("create_store_photo", call -> {
            Map<String, Object> store = store(call, data, true);
            // the app posts the uploaded photo's URL: it is registered as a media row
            // and the new photo's id is the answer (the app keeps it to delete the photo)
            Object id = media.insert("user_id", call.user().get("id"), "type", "image", "url", call.require("image")).get("id");
            return String.valueOf(photos.insert("store_id", store.get("id"), "media_id", id).get("id"));
        });

        server.on("delete_store_photo", call -> {
            Map<String, Object> store = store(call, data, true);
            Map<String, Object> photo = photos.get(call.id("store_photo_id"));
            if (photo == null || !store.get("id").equals(photo.get("store_id"))) {
                throw new ReplacementServer.Fail("照片不存在");
            }
            photos.delete((Long) photo.get("id"));
            return null;
        });

        // uploads, avatar, logo and background
        server.on("common/upload_oss_image", call -> mediaView(media, media.insert("user_id", call.user().get("id"),
                "type", "image", "url", call.require("image_url")).get("id")));

        server.on("common/upload_oss_video", call -> mediaView(media, media.insert("user_id", call.user().get("id"),
                "type", "video", "url", call.require("video_url"), "width", call.param("width"),
                "height", call.param("height"), "thumb", call.param("thumb")).get("id")));

        server.on("update_employee_portrait", call -> {
            call.user().put("portrait", call.require("portrait"));
            return null;
        });

        server.on("update_store_logo", call -> {
            store(call, data, true).put("logo", call.require("logo"));
            return null;
        });

        server.on("set_background_img", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> profile = profile(data, user);
            String image = call.param("bak_img_id");
            String video = call.param("bak_video_url");
            if (!filled(image) && !filled(video)) {
                throw new ReplacementServer.Fail("请选择背景图片或视频");
            }
            if (filled(video)) {
                profile.put("backgroud_video", media.insert("user_id", user.get("id"), "type", "video", "url", video).get("id"));
            } else {
                profile.put("background_img", image);
                profile.put("backgroud_video", null);
            }
            return null;
        });

        // followers
        server.on("get_barber_fans_list", call -> {
            Map<String, Object> store = store(call, data, false);
            Object userId = call.user().get("id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> fan : fans.where(f -> store.get("id").equals(f.get("store_id")) && userId.equals(f.get("user_id")))) {
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("member", fan.get("member"));
                view.put("created_at", fan.get("created_at"));
                list.add(0, view);
            }
            return Staff.page(list, call);
        });

        server.on("get_today_barber_fans_num", call -> {
            Map<String, Object> store = store(call, data, false);
            Object userId = call.user().get("id");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            return fans.where(f -> store.get("id").equals(f.get("store_id")) && userId.equals(f.get("user_id"))
                    && String.valueOf(f.get("created_at")).startsWith(today)).size();
        });
    }

    /**
     * The object storage the app's OSS SDK talks to (on the API host): GET sts.php answers a
     * temporary credential as the token server does, a PUT of an object key (the SDK puts to
     * "//" + key on an IP endpoint) stores the object and answers as OSS does (200 with its ETag),
     * a GET of the key gives it back. Serves every PUT, and the paths "/sts.php", "/image/" and
     * "/video/".
     */
    static HttpHandler oss(ReplacementServer server) {
        return exchange -> {
            // "//image/a.png" reads as authority "image" and path "/a.png"
            java.net.URI uri = exchange.getRequestURI();
            String path = ((uri.getRawAuthority() == null ? "" : uri.getRawAuthority()) + uri.getPath()).replaceFirst("^/+", "");
            byte[] body;
            int status = 200;
            if (path.equals("sts.php")) {
                body = ("{\"StatusCode\":200,\"AccessKeyId\":\"STS.local\",\"AccessKeySecret\":\"local\","
                        + "\"SecurityToken\":\"local\",\"Expiration\":\"" + Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)
                        + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                synchronized (server.data) {
                    Data.Table objects = server.data.table("oss_object");
                    Map<String, Object> object = objects.find("key", path);
                    // Any method other than PUT is answered as a read here, unlike OSS, where
                    // DELETE removes the object and HEAD answers only its headers.
                    if ("PUT".equals(exchange.getRequestMethod())) {
                        byte[] content = ReplacementServer.readAll(exchange.getRequestBody());
                        if (object != null) {
                            objects.delete((Long) object.get("id"));
                        }
                        object = objects.insert("key", path, "size", content.length, "content", content);
                        // The ETag here is the row id of the stored object, unlike OSS, where the
                        // ETag of a simple upload is the MD5 of the object's content.
                        exchange.getResponseHeaders().set("ETag", "\"" + object.get("id") + "\"");
                        body = new byte[0];
                    } else if (object != null) {
                        // No Content-Type header is sent with the object here, unlike OSS, which
                        // returns the type stored with the object at upload.
                        body = (byte[]) object.get("content");
                    } else {
                        status = 404;
                        body = "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
            exchange.getResponseHeaders().set("x-oss-request-id", "local");
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        };
    }

    /** The store of the call's store_id: the signed-in user must work there (or be its boss). */
    private static Map<String, Object> store(ReplacementServer.Call call, Data data, boolean boss) throws ReplacementServer.Fail {
        return data.table("store").get(Staff.storeOf(call, data, boss));
    }

    /** The likes on the works and dynamics (Content's like table). */
    private static int likes(Data data, List<Map<String, Object>> works, List<Map<String, Object>> posts) {
        return data.table("like").where(l -> ("portfolio".equals(l.get("kind")) ? works : "dynamic".equals(l.get("kind")) ? posts
                : new ArrayList<Map<String, Object>>()).stream().anyMatch(t -> t.get("id").equals(l.get("target_id")))).size();
    }

    private static Map<String, Object> profile(Data data, Map<String, Object> user) {
        Data.Table profiles = data.table("profile");
        Map<String, Object> profile = profiles.find("user_id", user.get("id"));
        return profile != null ? profile : profiles.insert("user_id", user.get("id"), "wechat", "", "introduction", "");
    }

    /** A media id the user registered, as a number; empty is null. */
    private static Object ownMedia(Data.Table media, Map<String, Object> user, String id, String type) throws ReplacementServer.Fail {
        if (!filled(id)) {
            return null;
        }
        Map<String, Object> row = id.matches("\\d+") ? media.get(Long.parseLong(id)) : null;
        if (row == null || !row.get("user_id").equals(user.get("id")) || !type.equals(row.get("type"))) {
            throw new ReplacementServer.Fail("资源不存在");
        }
        return row.get("id");
    }

    /** A registered upload as PictureBean and VideoBean read it (image and url both hold its URL). */
    static Map<String, Object> mediaView(Data.Table media, Object id) {
        Map<String, Object> row = id == null || !String.valueOf(id).matches("\\d+") ? null : media.get(Long.parseLong(String.valueOf(id)));
        if (row == null) {
            return null;
        }
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", String.valueOf(row.get("id")));
        view.put("name", row.get("url").toString().replaceFirst(".*/", ""));
        view.put("image", row.get("url"));
        view.put("url", row.get("url"));
        view.put("thumb", row.get("thumb") == null ? row.get("url") : row.get("thumb"));
        return view;
    }

    private static boolean filled(Object value) {
        return value != null && !value.toString().trim().isEmpty();
    }

    private static String join(List<Object> ids) {
        StringBuilder text = new StringBuilder();
        for (Object id : ids) {
            text.append(text.length() == 0 ? "" : ",").append(id);
        }
        return text.toString();
    }
}
