package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The endpoints of works (portfolio videos) and dynamics (posts), their likes,
 * comments and visitors. Its tables:
 * <ul>
 * <li>tag: id, name, parent_id (the tag's group: 1 work type, 2 style), nav (1: the group shown
 * alone when the picker asks for is_nav 1); the platform's tags, there from the start;</li>
 * <li>portfolio: id, store_id, user_id, service_id (Staff's service, with its price; the finished Orders
 * orders that hold it are the work's trades), video_id (an uploaded video: Profile's media), desc,
 * tags (the ids as posted, comma-joined), tag_cat_id, cover_img_url, is_top, created_at;</li>
 * <li>dynamic: id, store_id, user_id, thumb, service_id, image (uploaded image ids), video (an
 * uploaded video id), detail, tags, city, is_pre_live, is_seven_minute_look, created_at;</li>
 * <li>like: kind (portfolio, dynamic, portfolio_reply, dynamic_reply), target_id, user_id;</li>
 * <li>reply: kind (portfolio, dynamic), target_id, reply_id (the comment answered, 0 for none),
 * user_id, contents, created_at;</li>
 * <li>visit: dynamic_id, user_id, coin, created_at: who opened a dynamic other than its author; the
 * author earns the coin (Messages' coin table), and a comment tells the author (Messages.notify).</li>
 * <li>share: store_id, user_id, object_type, object_id: what a user shared.</li>
 * </ul>
 */
class Content {

    static void register(ReplacementServer server) {
        Data.Table tags = server.data.table("tag");
        for (String name : new String[]{"男士", "女士", "儿童"}) {
            tags.insert("name", name, "parent_id", 1, "nav", 1);
        }
        for (String name : new String[]{"短发", "卷发", "染发", "烫发"}) {
            tags.insert("name", name, "parent_id", 2, "nav", 0);
        }
        Data.Table works = server.data.table("portfolio");
        Data.Table dynamics = server.data.table("dynamic");
        Data.Table likes = server.data.table("like");
        Data.Table replies = server.data.table("reply");
        Data.Table visits = server.data.table("visit");

        server.on("get_tag_list_by_type", call -> {
            List<Object> groups = new ArrayList<>();
            for (int parent : "1".equals(call.param("type")) ? new int[]{1} : new int[]{1, 2}) {
                groups.add(Collections.singletonMap("list", tags.where(t -> t.get("parent_id").equals(parent))));
            }
            return groups;
        });

        server.on("add_portfolio", call -> {
            Map<String, Object> user = call.user();
            String video = call.require("resource_id");
            upload(server, "video", video);
            return works.insert("store_id", call.id("store_id"), "user_id", user.get("id"), "service_id", call.param("service_id"),
                    "video_id", video, "desc", call.require("desc"), "tags", call.require("tags"),
                    "tag_cat_id", call.param("tag_cat_id"), "cover_img_url", call.require("cover_img_url"), "is_top", 0,
                    "created_at", now()).get("id");
        });

        server.on("edit_portfolio", call -> {
            Map<String, Object> work = own(call, works, "portfolio_id");
            upload(server, "video", call.require("resource_id"));
            work.put("video_id", call.require("resource_id"));
            work.put("service_id", call.param("service_id"));
            work.put("desc", call.require("desc"));
            return null;
        });

        server.on("del_portfolio", call -> {
            works.delete((Long) own(call, works, "portfolio_id").get("id"));
            return null;
        });

        server.on("top_portfolio_app", call -> {
            own(call, works, "portfolio_id").put("is_top", "1".equals(call.param("operation")) ? 1 : 0);
            return null;
        });

        server.on("get_portfolio_list_app", call -> {
            long userId = (Long) call.user().get("id");
            List<Map<String, Object>> rows = works.where(w -> String.valueOf(w.get("store_id")).equals(call.param("store_id"))
                    && (!"1".equals(call.param("is_self")) || w.get("user_id").equals(userId)));
            rows.sort((a, b) -> (Integer) b.get("is_top") - (Integer) a.get("is_top"));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> w : rows) {
                Map<String, Object> video = media(server, w.get("video_id"));
                items.add(map("id", w.get("id"), "desc", w.get("desc"), "cover_img_url", w.get("cover_img_url"),
                        "like_count", count(likes, "portfolio", w), "is_top", w.get("is_top"), "created_at", w.get("created_at"),
                        "order_count", orders(server, w.get("service_id")),
                        "service", service(server, w.get("service_id")), "video", map("id", String.valueOf(video.get("id")),
                                "thumb", video.get("thumb") == null ? w.get("cover_img_url") : video.get("thumb"), "url", video.get("url"))));
            }
            return page(items, call);
        });

        server.on("get_portfolio_detail_app", call -> {
            Map<String, Object> w = find(works, call.id("portfolio_id"));
            long userId = (Long) call.user().get("id");
            Map<String, Object> video = media(server, w.get("video_id"));
            return map("id", w.get("id"), "desc", w.get("desc"), "tags", tagNames(tags, w.get("tags")),
                    "like_count", count(likes, "portfolio", w), "comment_count", replies.where(r -> is(r, "portfolio", w.get("id"))).size(),
                    "is_like", liked(likes, "portfolio", w.get("id"), userId), "is_top", w.get("is_top"),
                    "video", map("thumb", w.get("cover_img_url"), "url", video.get("url")));
        });

        server.on("like_portfolio_app", call -> like(server.data, call, likes, "portfolio", find(works, call.id("portfolio_id"))));
        server.on("portfolio_reply_like_app", call -> like(server.data, call, likes, "portfolio_reply", find(replies, call.id("portfolio_reply_id"))));
        server.on("dynamic_like_app", call -> like(server.data, call, likes, "dynamic", find(dynamics, call.id("dynamic_id"))));
        server.on("dynamic_reply_like_app", call -> like(server.data, call, likes, "dynamic_reply", find(replies, call.id("reply_id"))));

        server.on("add_portfolio_reply_app", call -> reply(server, call, replies, "portfolio", find(works, call.id("portfolio_id")),
                call.param("reply_id"), call.require("contents")));
        server.on("dynamic_comment_app", call -> reply(server, call, replies, "dynamic", find(dynamics, call.id("dynamic_id")),
                call.param("reply_id"), call.require("contents")));

        server.on("get_portfolio_reply_app", call -> comments(server, call, replies, likes, "portfolio", find(works, call.id("portfolio_id"))));
        server.on("get_dynamic_comment_list_app", call -> comments(server, call, replies, likes, "dynamic", find(dynamics, call.id("dynamic_id"))));

        server.on("add_dynamic_app", call -> {
            Map<String, Object> user = call.user();
            String image = call.param("image");
            String video = call.param("video");
            if (empty(image) && empty(video)) {
                throw new ReplacementServer.Fail("请上传视频或者图片");
            }
            checkUploads(server, image, video);
            return dynamics.insert("store_id", call.id("store_id"), "user_id", user.get("id"), "thumb", call.param("thumb"),
                    "service_id", call.param("service_id"), "image", image, "video", video, "detail", call.param("detail"),
                    "tags", call.param("tags"), "city", call.param("city"), "is_pre_live", call.param("is_pre_live"),
                    "is_seven_minute_look", call.param("is_seven_minute_look"), "created_at", now()).get("id");
        });

        server.on("edit_dynamic", call -> {
            Map<String, Object> dynamic = own(call, dynamics, "dynamic_id");
            String image = call.param("image");
            String video = call.param("video");
            if (empty(image) && empty(video)) {
                throw new ReplacementServer.Fail("请上传视频或者图片");
            }
            checkUploads(server, image, video);
            dynamic.put("image", image);
            dynamic.put("video", video);
            dynamic.put("detail", call.param("detail"));
            dynamic.put("tags", call.param("tags"));
            return null;
        });

        server.on("del_dynamic", call -> {
            dynamics.delete((Long) own(call, dynamics, "dynamic_id").get("id"));
            return null;
        });

        server.on("get_dynamic_list_app", call -> {
            long userId = (Long) call.user().get("id");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> d : dynamics.where(d -> String.valueOf(d.get("store_id")).equals(call.param("store_id"))
                    && (!"1".equals(call.param("is_self")) || d.get("user_id").equals(userId)))) {
                items.add(dynamic(server, d, userId));
            }
            Collections.reverse(items);
            return page(items, call);
        });

        server.on("get_dynamic_detail_app", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> d = find(dynamics, call.id("dynamic_id"));
            if (!d.get("user_id").equals(user.get("id")) && visits.where(v -> v.get("dynamic_id").equals(d.get("id"))
                    && v.get("user_id").equals(user.get("id"))).isEmpty()) {
                visits.insert("dynamic_id", d.get("id"), "user_id", user.get("id"), "coin", 1, "created_at", now());
                server.data.table("coin").insert("user_id", d.get("user_id"), "store_id", d.get("store_id"), "coin", "1",
                        "remark", "动态被浏览", "coin_date", String.valueOf(System.currentTimeMillis() / 1000));
            }
            return dynamic(server, d, (Long) user.get("id"));
        });

        server.on("share_create_app", call -> map("id", server.data.table("share").insert("store_id", call.param("store_id"),
                "user_id", call.user().get("id"), "object_type", call.require("object_type"), "object_id", call.id("object_id")).get("id")));

        server.on("app_dynamic_history_coin", call -> {
            Map<String, Object> d = find(dynamics, call.id("dynamic_id"));
            String keywords = call.param("keywords");
            String today = now().substring(0, 10);
            List<Object> items = new ArrayList<>();
            int coins = 0;
            int countDay = 0;
            for (Map<String, Object> v : visits.where(v -> v.get("dynamic_id").equals(d.get("id")))) {
                Map<String, Object> u = server.data.table("user").get((Long) v.get("user_id"));
                coins += (Integer) v.get("coin");
                countDay += ((String) v.get("created_at")).startsWith(today) ? 1 : 0;
                if (empty(keywords) || String.valueOf(u.get("nick")).contains(keywords) || String.valueOf(u.get("mobile")).contains(keywords)) {
                    items.add(map("created_at", v.get("created_at"), "member", map("id", u.get("id"), "name", u.get("nick"), "mobile", u.get("mobile")),
                            "share", map("user", map("user_id", u.get("id"), "nick", u.get("nick"), "portrait", u.get("portrait")), "dmbrowses", v.get("coin"))));
                }
            }
            Collections.reverse(items);
            Map<String, Object> page = page(items, call);
            page.put("count_day", String.valueOf(countDay));
            page.put("sum_coin", String.valueOf(coins));
            return page;
        });
    }

    /** An uploaded file of the type (Profile's media table: id, type, url, thumb), or a refusal. */
    private static Map<String, Object> upload(ReplacementServer server, String type, String id) throws ReplacementServer.Fail {
        Map<String, Object> row = media(server, id);
        if (row == null || !type.equals(row.get("type"))) {
            throw new ReplacementServer.Fail("video".equals(type) ? "请上传视频" : "请上传图片");
        }
        return row;
    }

    private static Map<String, Object> media(ReplacementServer server, Object id) {
        return id == null || !String.valueOf(id).matches("\\d+") ? null : server.data.table("media").get(Long.parseLong(String.valueOf(id)));
    }

    private static void checkUploads(ReplacementServer server, String images, String video) throws ReplacementServer.Fail {
        for (String id : empty(images) ? new String[0] : images.split(",")) {
            upload(server, "image", id);
        }
        if (!empty(video)) {
            upload(server, "video", video);
        }
    }

    private static Map<String, Object> dynamic(ReplacementServer server, Map<String, Object> d, long userId) {
        Data.Table likes = server.data.table("like");
        Map<String, Object> author = server.data.table("user").get((Long) d.get("user_id"));
        List<Object> resource = new ArrayList<>();
        if (!empty((String) d.get("video"))) {
            Map<String, Object> v = media(server, d.get("video"));
            resource.add(map("id", v.get("id"), "resource_id", v.get("id"), "type", 2,
                    "img_or_video_url", map("thumb", d.get("thumb"), "url", v.get("url"))));
        } else {
            for (String id : empty((String) d.get("image")) ? new String[0] : ((String) d.get("image")).split(",")) {
                Map<String, Object> i = media(server, id);
                resource.add(map("id", i.get("id"), "resource_id", i.get("id"), "type", 1,
                        "img_or_video_url", map("image", i.get("url"))));
            }
        }
        return map("id", d.get("id"), "detail", d.get("detail"), "face", author.get("portrait"), "nickname", author.get("nick"),
                "city", d.get("city"), "created_at", d.get("created_at"), "is_like", liked(likes, "dynamic", d.get("id"), userId),
                "dynamic_like_count", count(likes, "dynamic", d),
                "dynamic_reply_count", server.data.table("reply").where(r -> is(r, "dynamic", d.get("id"))).size(),
                "service", service(server, d.get("service_id")), "resource", resource,
                "tags", tagBeans(server.data.table("tag"), d.get("tags")));
    }

    private static Object like(Data data, ReplacementServer.Call call, Data.Table likes, String kind, Map<String, Object> target) throws ReplacementServer.Fail {
        Object userId = call.user().get("id");
        List<Map<String, Object>> mine = likes.where(l -> is(l, kind, target.get("id")) && l.get("user_id").equals(userId));
        if ("1".equals(call.param("operation"))) {
            if (mine.isEmpty()) {
                likes.insert("kind", kind, "target_id", target.get("id"), "user_id", userId);
                if (("portfolio".equals(kind) || "dynamic".equals(kind)) && !target.get("user_id").equals(userId)) {
                    boolean work = "portfolio".equals(kind);
                    Messages.notify(data, target.get("user_id"), target.get("store_id"), 2, work ? 26 : 27, "新增点赞",
                            (String) target.get(work ? "desc" : "detail"), "", (String) target.get(work ? "cover_img_url" : "thumb"), target.get("id"), userId);
                }
            }
        } else {
            for (Map<String, Object> l : mine) {
                likes.delete((Long) l.get("id"));
            }
        }
        return likes.where(l -> is(l, kind, target.get("id"))).size();
    }

    private static Object reply(ReplacementServer server, ReplacementServer.Call call, Data.Table replies, String kind, Map<String, Object> target,
                                String replyId, String contents) throws ReplacementServer.Fail {
        Object userId = call.user().get("id");
        long parent = empty(replyId) || "0".equals(replyId) ? 0 : (Long) find(replies, Long.parseLong(replyId)).get("id");
        if (!target.get("user_id").equals(userId)) {
            boolean work = "portfolio".equals(kind);
            Messages.notify(server.data, target.get("user_id"), target.get("store_id"), 2, work ? 28 : 29,
                    work ? "新增评论" : "@你的评论", work ? (String) target.get("desc") : (String) target.get("detail"), contents,
                    work ? (String) target.get("cover_img_url") : (String) target.get("thumb"), target.get("id"), userId);
        }
        return replies.insert("kind", kind, "target_id", target.get("id"), "reply_id", parent, "user_id", userId,
                "contents", contents, "created_at", now()).get("id");
    }

    /**
     * The comments on a work or dynamic, each with its answers (childlist), as CommentsBean reads them;
     * with a reply_id, only that comment.
     */
    private static Object comments(ReplacementServer server, ReplacementServer.Call call, Data.Table replies, Data.Table likes,
                                   String kind, Map<String, Object> target) throws ReplacementServer.Fail {
        long userId = (Long) call.user().get("id");
        String only = call.param("reply_id");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : replies.where(r -> is(r, kind, target.get("id")) && r.get("reply_id").equals(0L)
                && (only == null || only.isEmpty() || only.equals(String.valueOf(r.get("id")))))) {
            Map<String, Object> comment = comment(server, r, target, userId);
            List<Object> children = new ArrayList<>();
            for (Map<String, Object> c : replies.where(c -> c.get("reply_id").equals(r.get("id")))) {
                Map<String, Object> child = comment(server, c, target, userId);
                child.put("parent_info", map("name", comment.get("nickname"), "face", comment.get("face")));
                children.add(child);
            }
            comment.put("childlist", children);
            list.add(comment);
        }
        return list;
    }

    private static Map<String, Object> comment(ReplacementServer server, Map<String, Object> r, Map<String, Object> target, long userId) {
        Map<String, Object> u = server.data.table("user").get((Long) r.get("user_id"));
        String kind = r.get("kind") + "_reply";
        return map("id", r.get("id"), "nickname", u.get("nick"), "face", u.get("portrait"), "contents", r.get("contents"),
                "created_at", r.get("created_at"), "is_author", r.get("user_id").equals(target.get("user_id")) ? 1 : 0,
                "is_like", liked(server.data.table("like"), kind, r.get("id"), userId),
                "reply_like_count", String.valueOf(server.data.table("like").where(l -> is(l, kind, r.get("id"))).size()));
    }

    private static Map<String, Object> own(ReplacementServer.Call call, Data.Table table, String param) throws ReplacementServer.Fail {
        Object userId = call.user().get("id");
        Map<String, Object> row = find(table, call.id(param));
        if (!row.get("user_id").equals(userId)) {
            throw new ReplacementServer.Fail("只能修改自己发布的内容");
        }
        return row;
    }

    private static Map<String, Object> find(Data.Table table, long id) throws ReplacementServer.Fail {
        Map<String, Object> row = table.get(id);
        if (row == null) {
            throw new ReplacementServer.Fail("内容不存在或已删除");
        }
        return row;
    }

    private static Object service(ReplacementServer server, Object id) {
        Map<String, Object> service = empty((String) id) ? null : server.data.table("service").find("id", id);
        return service == null ? null : map("id", service.get("id"), "name", service.get("name"), "price", service.get("price"));
    }

    private static List<Object> tagBeans(Data.Table tags, Object ids) {
        List<Object> list = new ArrayList<>();
        for (String id : empty((String) ids) ? new String[0] : ((String) ids).split(",")) {
            Map<String, Object> tag = tags.find("id", id);
            list.add(map("id", Long.parseLong(id), "name", tag == null ? id : tag.get("name")));
        }
        return list;
    }

    private static List<Object> tagNames(Data.Table tags, Object ids) {
        List<Object> names = new ArrayList<>();
        for (Object tag : tagBeans(tags, ids)) {
            names.add(((Map<?, ?>) tag).get("name"));
        }
        return names;
    }

    private static boolean is(Map<String, Object> row, String kind, Object targetId) {
        return kind.equals(row.get("kind")) && row.get("target_id").equals(targetId);
    }

    private static String count(Data.Table likes, String kind, Map<String, Object> target) {
        return String.valueOf(likes.where(l -> is(l, kind, target.get("id"))).size());
    }

    /** How many finished orders (Orders' order, status 2) hold the service. */
    private static String orders(ReplacementServer server, Object serviceId) {
        long id = Orders.number(serviceId);
        return String.valueOf(server.data.table("order").where(o -> id > 0 && Orders.number(o.get("status")) == 2
                && ((List<?>) o.get("items")).stream().anyMatch(i -> Orders.number(((Map<?, ?>) i).get("service_id")) == id)).size());
    }

    private static int liked(Data.Table likes, String kind, Object id, long userId) {
        return likes.where(l -> is(l, kind, id) && l.get("user_id").equals(userId)).isEmpty() ? 0 : 1;
    }

    /** One page of the rows, as PageBean reads it: page numbers from 1, next_page null on the last. */
    static Map<String, Object> page(List<?> rows, ReplacementServer.Call call) {
        String size = call.param("page_size") != null ? call.param("page_size") : call.param("pageSize");
        int perPage = empty(size) || Integer.parseInt(size) <= 0 ? 10 : Integer.parseInt(size);
        int page = empty(call.param("page")) ? 1 : Integer.parseInt(call.param("page"));
        int from = Math.min((page - 1) * perPage, rows.size());
        int to = Math.min(from + perPage, rows.size());
        return map("items", new ArrayList<>(rows.subList(from, to)), "total", rows.size(), "current_page", page,
                "next_page", to < rows.size() ? String.valueOf(page + 1) : null, "pre_page", page > 1 ? String.valueOf(page - 1) : null);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
