/*
 * Sends the requests for store posts: creating, editing, listing, viewing and deleting them,
 * liking posts and comment replies, and reading and writing comments. Each static method fills a
 * new RequestParams and posts it with an endpoint name through ApiHttpClient.post, and the reply
 * reaches the caller only through the TextHttpResponseHandler it passes. Most methods include
 * store_id, taken from either a shopId argument or AccountHelper.getShopId(). The like and
 * like-history requests are the exception: they send only the post or reply id and their own
 * fields.
 */
package net.belsalio.xrcanteen.api.remote;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

/**
 * 动态
 */
public class DynamicApi {


    /**
     * 添加动态
     *
     * @param thumb             缩略图
     * @param shopId
     * @param thumb_height      封面图高
     * @param service_id        服务id
     * @param images            动态图片
     * @param tags              标签
     * @param handler
     */
    public static void addDynamic(String thumb, long shopId, String thumb_height, String service_id, String images,String video,String detail,String tags,String city ,int is_pre_live,int is_seven_minute_look, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("thumb", thumb);
        params.put("service_id", service_id);
        // The images argument is sent under the singular key image. The two int flags is_pre_live
        // and is_seven_minute_look are passed through unchanged.
        params.put("image", images);
        params.put("video", video);
        params.put("detail", detail);
        params.put("tags", tags);
        params.put("city",city);
        params.put("is_pre_live",is_pre_live);
        params.put("is_seven_minute_look",is_seven_minute_look);
        ApiHttpClient.post("add_dynamic_app", params, handler);
    }
    /**
     * 编辑动态
     */
    public static void editDynamic(long shopId, String id,String images, String video,String detail,String tags, TextHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        // The post is identified by id, sent as dynamic_id, and images again goes under image.
        params.put("dynamic_id", id);
        params.put("image", images);
        params.put("video", video);
        params.put("detail", detail);
        params.put("tags", tags);
        ApiHttpClient.post("edit_dynamic", params, handler);
    }

    /**
     * 获取动态信息
     *
     * @param shopId
     * @param handler
     */
    public static void getDynamicList(long shopId, String page, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("page", page);
        // The page size is fixed at 10 under pageSize.
        params.put("pageSize", 10);
        ApiHttpClient.post("get_dynamic_list_app", params, handler);
    }

    /**
     * Posts to the same get_dynamic_list_app endpoint as getDynamicList, but adds is_self and lets
     * the caller choose the page size, which is sent under page_size rather than pageSize.
     */
    public static void getDynamicisSelfList(long shopId, String isSelf, String page,String pageSize, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("is_self", isSelf);
        params.put("page", page);
        params.put("page_size", pageSize);
        ApiHttpClient.post("get_dynamic_list_app", params, handler);
    }

    /**
     * 获取动态详情
     */
    public static void getDynamicDetailApp(String id,String page,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        params.put("dynamic_id",id);
        ApiHttpClient.post("get_dynamic_detail_app",params,handler);
    }

    /**
     * 动态点赞记录
     */
    public static void app_dynamic_history_coin(String keywords,String id,String page,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        // No store_id is sent; the request is scoped by dynamic_id, page and keywords alone.
        params.put("dynamic_id",id);
        params.put("page",page);
        params.put("keywords",keywords);
        ApiHttpClient.post("app_dynamic_history_coin",params,handler);
    }

    /**
     *
     * 点赞 或取消点赞
     */
    public static void dynamicLikeApp(String id,int type,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("dynamic_id", id);
        // The int type is sent under the key operation, and this request carries no store_id.
        params.put("operation",type);
        ApiHttpClient.post("dynamic_like_app",params,handler);
    }

    /**
     *
     * 评论回复点赞
     */
    public static void dynamicReplyLikeApp(String id,int type,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("reply_id", id);
        // As with post likes, the int type becomes operation; the target here is a reply, sent as
        // reply_id.
        params.put("operation",  type);
        ApiHttpClient.post("dynamic_reply_like_app",params,handler);
    }

    /**
     * 删除动态
     */
    public static void deleteDynamic(long shopId,String id,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",shopId);
        params.put("dynamic_id",id);
        ApiHttpClient.post("del_dynamic",params,handler);
    }

    /**
     * 动态留言列表
     */
    public static void getDynamicCommentListApp(String id,String  reply_id,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",AccountHelper.getShopId());
        params.put("dynamic_id",id);
        // reply_id is always put next to dynamic_id, whatever value the caller passes for it.
        params.put("reply_id",reply_id);
        ApiHttpClient.post("get_dynamic_comment_list_app",params,handler);
    }
    /**
     * 动态留言
     */
    public static void dynamicCommentApp(String id,String reply_id,String content,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",AccountHelper.getShopId());
        params.put("dynamic_id",id);
        params.put("reply_id",reply_id);
        // The comment text goes out under the plural key contents.
        params.put("contents",content);
        ApiHttpClient.post("dynamic_comment_app",params,handler);
    }
}
