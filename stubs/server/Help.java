package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The endpoints of trial recruitment, help articles, the app's version check.
 * Its own tables:
 * <ul>
 * <li>app_version: version (dotted numbers), apk_url, log, constraint (1 must install);</li>
 * <li>article: title, content;</li>
 * <li>recruit: a store's recruitment of trial customers: store_id, title, imgs, num, hours, services
 * (JSON [{id, name}]), services_name, age, hair, features_req, remark, created_at, status (1 published,
 * 4 cancelled);</li>
 * <li>model: the experience officers (customers who try services; they sign up and apply from the
 * customer's app): name, face, gender, age, hair, features (list), fans_count, contact_mobile, wxnumber;</li>
 * <li>recruit_member: a model's application to a recruit: recruit_id, member_id, store_id, status
 * (1 applied, 2 recruited, 3 completed, 4 cancelled), is_apply (1 the model asks to cancel: answered as
 * cancel_role 1), cancel_role (who cancelled: 1 the model, 2 the store), services, appointment_time,
 * created_at, confirm_time, complete_time, cancel_time, apply_cancel_time;</li>
 * <li>report: a model's report on a trial (written in the customer's app): recruit_member_id, member_id,
 * store_id, title, content, created_at, cover ({type: 1 pictures, else video}), imgs ([{picture: {image}}]),
 * video, score_attitude, score_skill, score_appearance;</li>
 * <li>report_like: report_id, user_id; report_collection: report_id, user_id (a report kept, in the
 * customer's app); report_comment: report_id, parent_id (0 for a top comment),
 * content, user_id, at_member_id, at_user_id, created_at; comment_like: comment_id, user_id;</li>
 * <li>share (Content's table, which serves share_create_app): store_id, user_id, object_type, object_id.</li>
 * </ul>
 */
class Help {

    private static final List<String> AGES = Arrays.asList("18-25岁", "26-35岁", "36-45岁", "45岁以上", "不限");
    private static final List<String> HAIRS = Arrays.asList("短发", "中发", "长发", "不限");

    static void register(ReplacementServer server) {
        Data.Table versions = server.data.table("app_version");
        Data.Table articles = server.data.table("article");
        Data.Table recruits = server.data.table("recruit");
        Data.Table models = server.data.table("model");
        Data.Table members = server.data.table("recruit_member");

        server.on("common/get_app_version", call -> {
            String current = call.require("version");
            Map<String, Object> newest = null;
            for (Map<String, Object> row : versions.where(v -> true)) {
                String version = (String) row.get("version");
                if (compare(version, current) > 0 && (newest == null || compare(version, (String) newest.get("version")) > 0)) {
                    newest = row;
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("update", newest != null);
            if (newest != null) {
                answer.put("newVersion", newest.get("version"));
                answer.put("apkFileUrl", newest.get("apk_url"));
                answer.put("updateLog", newest.get("log"));
                answer.put("constraint", Integer.valueOf(1).equals(newest.get("constraint")));
            }
            return answer;
        });

        // The installer of a version: no app is built here, so its body is the version's row.
        server.on("common/app_download", call -> {
            Map<String, Object> version = versions.find("version", call.require("version"));
            if (version == null) {
                throw new ReplacementServer.Fail("版本不存在");
            }
            return version;
        });

        server.on("Article/getdetail", call -> {
            Map<String, Object> article = articles.get(call.id("id"));
            if (article == null) {
                throw new ReplacementServer.Fail("文章不存在");
            }
            return article;
        });

        // The store's services (the shared service table: id, store_id, name), to recruit for.
        server.on("get_service_list", call -> {
            long storeId = store(call);
            return server.data.table("service").where(r -> String.valueOf(storeId).equals(String.valueOf(r.get("store_id"))));
        });

        server.on("get_recruit_required", call -> {
            call.user();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("age", named(AGES));
            answer.put("hair", named(HAIRS));
            return answer;
        });

        server.on("add_recruit", call -> {
            long storeId = store(call);
            int num;
            try {
                num = Integer.parseInt(call.require("num"));
            } catch (NumberFormatException e) {
                throw new ReplacementServer.Fail("请正确输入招募人数");
            }
            String services = call.param("services");
            List<String> names = new ArrayList<>();
            if (services != null && !services.isEmpty()) {
                List<Map<String, String>> list = new Gson().fromJson(services, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                for (Map<String, String> service : list) {
                    names.add(service.get("name"));
                }
            }
            return recruits.insert("store_id", storeId, "title", call.require("title"), "imgs", call.require("imgs"),
                    "num", num, "hours", call.require("hours"), "services", services, "services_name", String.join("、", names),
                    "age", call.param("age"), "hair", call.param("hair"), "features_req", call.param("features_req"),
                    "remark", call.param("remark"), "created_at", now(), "status", 1);
        });

        registerReports(server);

        server.on("get_recruit_list", call -> {
            long storeId = store(call);
            String status = call.require("status");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> recruit : recruits.where(r -> Long.valueOf(storeId).equals(r.get("store_id"))
                    && status.equals(String.valueOf(r.get("status"))))) {
                rows.add(0, recruitView(recruit, models, members));
            }
            return page(rows, call.param("page"));
        });

        server.on("get_recruit_detail_app", call -> recruitView(recruit(recruits, call, "id"), models, members));

        server.on("cancel_recruit", call -> {
            Map<String, Object> recruit = recruit(recruits, call, "recruit_id");
            if (!Integer.valueOf(1).equals(recruit.get("status"))) {
                throw new ReplacementServer.Fail("该招募已取消");
            }
            recruit.put("status", 4);
            for (Map<String, Object> member : members.where(m -> recruit.get("id").equals(m.get("recruit_id")))) {
                if (Integer.valueOf(1).equals(member.get("status"))) {
                    member.put("status", 4);
                    member.put("cancel_role", 2);
                    member.put("cancel_time", now());
                }
            }
            return null;
        });

        server.on("get_recruit_member_list", call -> {
            long storeId = store(call);
            String status = call.require("status");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> member : members.where(m -> Long.valueOf(storeId).equals(m.get("store_id"))
                    && status.equals(String.valueOf(m.get("status"))))) {
                rows.add(0, memberView(member, recruits, models, members));
            }
            return page(rows, call.param("page"));
        });

        server.on("get_recruit_member_detail_app", call -> memberView(member(members, call), recruits, models, members));

        server.on("confirm_recruit_member", call -> {
            Map<String, Object> member = member(members, call);
            if (!Integer.valueOf(1).equals(member.get("status"))) {
                throw new ReplacementServer.Fail("该申请已处理");
            }
            Map<String, Object> recruit = recruits.get((Long) member.get("recruit_id"));
            if (confirmed(members, recruit) >= (Integer) recruit.get("num")) {
                throw new ReplacementServer.Fail("招募人数已满");
            }
            member.put("services", call.require("services"));
            member.put("appointment_time", call.require("appointment_time"));
            member.put("status", 2);
            member.put("confirm_time", now());
            return null;
        });

        server.on("confirm_recruit_complete", call -> {
            Map<String, Object> member = member(members, call);
            if (!Integer.valueOf(2).equals(member.get("status"))) {
                throw new ReplacementServer.Fail("只有已招募的体验可以完成");
            }
            member.put("status", 3);
            member.put("is_complete", 1);
            member.put("complete_time", now());
            return null;
        });

        server.on("confirm_cancel_recruit", call -> {
            Map<String, Object> member = member(members, call);
            if (!Integer.valueOf(1).equals(member.get("is_apply"))) {
                throw new ReplacementServer.Fail("对方未申请取消");
            }
            member.put("status", 4);
            member.put("is_apply", 0);
            member.put("cancel_role", 1);
            member.put("cancel_time", now());
            return null;
        });

        server.on("recall_cancel_recruit", call -> {
            Map<String, Object> member = member(members, call);
            if (!Integer.valueOf(1).equals(member.get("is_apply"))) {
                throw new ReplacementServer.Fail("对方未申请取消");
            }
            member.put("is_apply", 0);
            return null;
        });
    }

    /** The experience officers, their reports, likes, comments and shares. */
    private static void registerReports(ReplacementServer server) {
        Data.Table models = server.data.table("model");
        Data.Table members = server.data.table("recruit_member");
        Data.Table reports = server.data.table("report");
        Data.Table likes = server.data.table("report_like");
        Data.Table comments = server.data.table("report_comment");
        Data.Table commentLikes = server.data.table("comment_like");

        server.on("get_experience_officer_list", call -> {
            call.user();
            String keyword = call.param("keyword") == null ? "" : call.param("keyword").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> model : models.where(m -> String.valueOf(m.get("name")).contains(keyword))) {
                rows.add(modelView(server.data, model));
            }
            return page(rows, call.param("page"));
        });

        server.on("get_model_info_app", call -> {
            call.user();
            Map<String, Object> model = models.get(call.id("member_id"));
            if (model == null) {
                throw new ReplacementServer.Fail("体验官不存在");
            }
            return modelView(server.data, model);
        });

        server.on("get_model_report_list_app", call -> {
            Map<String, Object> user = call.user();
            long memberId = call.id("member_id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> report : reports.where(r -> Long.valueOf(memberId).equals(r.get("member_id")))) {
                rows.add(0, reportView(server, report, user));
            }
            return page(rows, call.param("page"));
        });

        server.on("get_recruit_report_app", call -> reportView(server, report(reports, call, "id"), call.user()));

        server.on("like_report_app", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> report = report(reports, call, "id");
            like(likes, "report_id", report.get("id"), user, call.require("options"));
            return null;
        });

        server.on("get_comment_report_list_app", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> report = report(reports, call, "report_id");
            long parentId = call.param("parent_id") == null ? 0 : call.id("parent_id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : comments.where(c -> report.get("id").equals(c.get("report_id"))
                    && Long.valueOf(parentId).equals(c.get("parent_id")))) {
                rows.add(commentView(server, comment, user));
            }
            String size = call.param("page_size");
            return size == null ? page(rows, call.param("page")) : page(rows, call.param("page"), Integer.parseInt(size));
        });

        server.on("add_comment_report_app", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> report = report(reports, call, "recruit_report_id");
            long parentId = call.id("parent_id");
            if (parentId != 0 && comments.get(parentId) == null) {
                throw new ReplacementServer.Fail("评论不存在");
            }
            return commentView(server, comments.insert("report_id", report.get("id"), "parent_id", parentId,
                    "content", call.require("content"), "user_id", user.get("id"), "at_member_id", call.param("at_member_id"),
                    "at_user_id", call.param("at_user_id"), "created_at", now()), user);
        });

        server.on("like_report_comment_app", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> comment = comments.get(call.id("id"));
            if (comment == null) {
                throw new ReplacementServer.Fail("评论不存在");
            }
            like(commentLikes, "comment_id", comment.get("id"), user, call.require("options"));
            return null;
        });

        server.on("cancel_recruit_member_app", call -> {
            Map<String, Object> member = member(members, call);
            if (!Integer.valueOf(1).equals(member.get("status")) && !Integer.valueOf(2).equals(member.get("status"))) {
                throw new ReplacementServer.Fail("该申请已结束");
            }
            member.put("status", 4);
            member.put("cancel_role", 2);
            member.put("cancel_time", now());
            return null;
        });
    }

    private static Map<String, Object> report(Data.Table reports, ReplacementServer.Call call, String param) throws ReplacementServer.Fail {
        call.user();
        Map<String, Object> report = reports.get(call.id(param));
        if (report == null) {
            throw new ReplacementServer.Fail("报告不存在");
        }
        return report;
    }

    /** options 1 likes, 0 takes the like back; a user likes a thing once. */
    private static void like(Data.Table likes, String field, Object id, Map<String, Object> user, String options) {
        List<Map<String, Object>> mine = likes.where(l -> id.equals(l.get(field)) && user.get("id").equals(l.get("user_id")));
        if ("1".equals(options) && mine.isEmpty()) {
            likes.insert(field, id, "user_id", user.get("id"));
        } else if ("0".equals(options)) {
            for (Map<String, Object> like : mine) {
                likes.delete((Long) like.get("id"));
            }
        }
    }

    /** A model as ExperienceDetailsrBean reads it: with the count of their reports, and the likes and collections these have. */
    private static Map<String, Object> modelView(Data data, Map<String, Object> model) {
        Map<String, Object> view = new LinkedHashMap<>(model);
        List<Object> ids = new ArrayList<>();
        data.table("report").where(r -> model.get("id").equals(r.get("member_id"))).forEach(r -> ids.add(r.get("id")));
        view.put("report_count", String.valueOf(ids.size()));
        view.put("recruit_report_count", String.valueOf(ids.size()));
        view.put("report_like_count", String.valueOf(data.table("report_like").where(l -> ids.contains(l.get("report_id"))).size()));
        view.put("report_collection_count", String.valueOf(data.table("report_collection").where(c -> ids.contains(c.get("report_id"))).size()));
        return view;
    }

    /** A report as ExperienceReportBean reads it, with the first comments. */
    private static Map<String, Object> reportView(ReplacementServer server, Map<String, Object> report, Map<String, Object> user) {
        Data data = server.data;
        Map<String, Object> view = new LinkedHashMap<>(report);
        List<Map<String, Object>> liked = data.table("report_like").where(l -> report.get("id").equals(l.get("report_id")));
        view.put("like_count", liked.size());
        view.put("is_like", liked.stream().anyMatch(l -> user.get("id").equals(l.get("user_id"))) ? 1 : 0);
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> comment : data.table("report_comment").where(c -> report.get("id").equals(c.get("report_id")))) {
            if (Long.valueOf(0).equals(comment.get("parent_id")) && comments.size() < 3) {
                comments.add(commentView(server, comment, user));
            }
        }
        view.put("comment_count", data.table("report_comment").where(c -> report.get("id").equals(c.get("report_id"))).size());
        view.put("comment", comments);
        view.put("member", data.table("model").get((Long) report.get("member_id")));
        Map<String, Object> trial = data.table("recruit_member").find("id", report.get("recruit_member_id"));
        Map<String, Object> store = data.table("store").find("id", report.get("store_id"));
        Map<String, Object> rmember = new LinkedHashMap<>();
        rmember.put("services", trial == null ? "" : trial.get("services"));
        rmember.put("services_name", trial == null ? "" : trial.get("services"));
        Map<String, Object> storeView = new LinkedHashMap<>();
        storeView.put("name", store == null ? "" : store.get("name"));
        Map<String, Object> logo = new LinkedHashMap<>();
        logo.put("image", store == null ? "" : store.get("logo"));
        storeView.put("logo", logo);
        rmember.put("store", storeView);
        view.put("rmember", rmember);
        return view;
    }

    /** A comment as CommentBean reads it: its writer, its likes and its replies. */
    private static Map<String, Object> commentView(ReplacementServer server, Map<String, Object> comment, Map<String, Object> user) {
        Data data = server.data;
        Map<String, Object> view = new LinkedHashMap<>(comment);
        view.put("user", writerView(data, comment));
        view.put("is_author", user.get("id").equals(comment.get("user_id")) ? 1 : 0);
        List<Map<String, Object>> liked = data.table("comment_like").where(l -> comment.get("id").equals(l.get("comment_id")));
        view.put("like_count", liked.size());
        view.put("is_like", liked.stream().anyMatch(l -> user.get("id").equals(l.get("user_id"))) ? 1 : 0);
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> reply : data.table("report_comment").where(c -> comment.get("id").equals(c.get("parent_id")))) {
            Map<String, Object> replyView = new LinkedHashMap<>(reply);
            replyView.put("user", writerView(data, reply));
            replies.add(replyView);
        }
        view.put("sub_comment", replies);
        view.put("count", replies.size());
        return view;
    }

    private static Map<String, Object> writerView(Data data, Map<String, Object> comment) {
        Map<String, Object> writer = data.table("user").get((Long) comment.get("user_id"));
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", String.valueOf(comment.get("user_id")));
        view.put("nick", writer == null ? "" : writer.get("nick"));
        return view;
    }

    /** The signed-in user's store, which must be the store_id the call names. */
    private static long store(ReplacementServer.Call call) throws ReplacementServer.Fail {
        Map<String, Object> user = call.user();
        long storeId = call.id("store_id");
        if (!String.valueOf(storeId).equals(String.valueOf(user.get("store_id"))) || storeId <= 0) {
            throw new ReplacementServer.Fail("无权操作该店铺");
        }
        return storeId;
    }

    private static Map<String, Object> recruit(Data.Table recruits, ReplacementServer.Call call, String param) throws ReplacementServer.Fail {
        long storeId = store(call);
        Map<String, Object> recruit = recruits.get(call.id(param));
        if (recruit == null || !Long.valueOf(storeId).equals(recruit.get("store_id"))) {
            throw new ReplacementServer.Fail("招募不存在");
        }
        return recruit;
    }

    private static Map<String, Object> member(Data.Table members, ReplacementServer.Call call) throws ReplacementServer.Fail {
        long storeId = store(call);
        Map<String, Object> member = members.get(call.id("id"));
        if (member == null || !Long.valueOf(storeId).equals(member.get("store_id"))) {
            throw new ReplacementServer.Fail("申请不存在");
        }
        return member;
    }

    private static int confirmed(Data.Table members, Map<String, Object> recruit) {
        return members.where(m -> recruit.get("id").equals(m.get("recruit_id"))
                && (Integer.valueOf(2).equals(m.get("status")) || Integer.valueOf(3).equals(m.get("status")))).size();
    }

    /** A recruit as TrialerBean reads it, with its applicants as ExperienceDetailsrBean. */
    private static Map<String, Object> recruitView(Map<String, Object> recruit, Data.Table models, Data.Table members) {
        Map<String, Object> view = new LinkedHashMap<>(recruit);
        List<Map<String, Object>> applicants = new ArrayList<>();
        for (Map<String, Object> member : members.where(m -> recruit.get("id").equals(m.get("recruit_id")))) {
            Map<String, Object> model = new LinkedHashMap<>(models.get((Long) member.get("member_id")));
            model.put("recruit_member_id", member.get("id"));
            model.put("status", member.get("status"));
            model.put("add_time", member.get("created_at"));
            applicants.add(model);
        }
        view.put("recruit_member", applicants);
        view.put("recruit_member_count", String.valueOf(applicants.size()));
        view.put("confirm_count", confirmed(members, recruit));
        return view;
    }

    /** An application as Trialer2Bean reads it: with its model and recruit. */
    private static Map<String, Object> memberView(Map<String, Object> member, Data.Table recruits, Data.Table models, Data.Table members) {
        Map<String, Object> view = new LinkedHashMap<>(member);
        view.put("member", models.get((Long) member.get("member_id")));
        if (Integer.valueOf(1).equals(member.get("is_apply"))) {
            view.put("cancel_role", 1);
        }
        view.put("recruit", recruitView(recruits.get((Long) member.get("recruit_id")), models, members));
        return view;
    }

    private static List<Map<String, Object>> named(List<String> names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("fullname", name);
            list.add(row);
        }
        return list;
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows, String pageParam) {
        return page(rows, pageParam, 10);
    }

    /** One page of the rows, as PageBean reads it: pages from 1, next_page null on the last. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, String pageParam, int size) {
        int page = pageParam == null || pageParam.isEmpty() ? 1 : Integer.parseInt(pageParam);
        int from = Math.min((page - 1) * size, rows.size());
        int to = Math.min(from + size, rows.size());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", rows.subList(from, to));
        answer.put("total", rows.size());
        answer.put("current_page", page);
        answer.put("next_page", to < rows.size() ? String.valueOf(page + 1) : null);
        return answer;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
