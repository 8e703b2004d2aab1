/*
 * Covers portfolio (work) posts, their replies and likes, tag lists, coin and withdrawal records,
 * and platform activity sign-up. Every method builds a fresh RequestParams and posts it with the
 * caller's handler through ApiHttpClient.post. None of them catches exceptions, and no state is
 * shared. Some calls take the store from an argument and others from AccountHelper.getShopId(),
 * and the two like calls send no store_id at all.
 */
package net.belsalio.xrcanteen.api.remote;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

public class MyWorkApi {

    //添加作品
    public static void addPortfolio(long storeId, String portfolioId, String serviceId, String
            resourceId, String desc, String tags, String extra1, String extra2, int tagCatId, String coverImgUrl,
                                    TextHttpResponseHandler textHttpResponseHandler) {
        // The request consists of the store, service, resource, description, tags, tag category
        // and cover URL. tag_cat_id is an int sent as decimal text.
        RequestParams params = new RequestParams();
        params.put("store_id", storeId);
        params.put("service_id", serviceId);
        params.put("resource_id", resourceId);
        params.put("desc", desc);
        params.put("tags", tags);
        params.put("tag_cat_id", tagCatId);
        params.put("cover_img_url", coverImgUrl);

        ApiHttpClient.post("add_portfolio", params, textHttpResponseHandler);
    }

    //获取标签列表
    public static void getTagsListApp(boolean isQuestion, TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // The request carries only the current shop id.
        params.put("store_id", AccountHelper.getShopId());

        ApiHttpClient.post("get_tags_list_app", params, textHttpResponseHandler);
    }

    /**
     * 获取标签列表
     */
    public static void get_tag_list_by_type(int type, TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // The int type chooses the tag list and is sent as decimal text.
        params.put("store_id", AccountHelper.getShopId());
        params.put("type", type);

        ApiHttpClient.post("get_tag_list_by_type", params, textHttpResponseHandler);
    }

    //获取回复列表
    // @param portfolioId 作品ID
    // @param replyId 二级回复ID
    public static void getPortfolioReplyApp(String portfolioId, String replyId, TextHttpResponseHandler
            textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // Both the portfolio id and the reply id are forwarded unchanged, scoped to the current
        // shop.
        params.put("store_id", AccountHelper.getShopId());
        params.put("portfolio_id", portfolioId);
        params.put("reply_id", replyId);

        ApiHttpClient.post("get_portfolio_reply_app", params, textHttpResponseHandler);
    }

    //回复作品
    public static void addPortfolioReplyApp(String portfolioId, String replyId, String contents,
                                            TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // A reply posts the same portfolio and reply id pair as getPortfolioReplyApp, plus the
        // text as given.
        params.put("store_id", AccountHelper.getShopId());
        params.put("portfolio_id", portfolioId);
        params.put("reply_id", replyId);
        params.put("contents", contents);

        ApiHttpClient.post("add_portfolio_reply_app", params, textHttpResponseHandler);
    }

    //作品列表
    public static void getPortfolioList(long storeId, String page, TextHttpResponseHandler
            textHttpResponseHandler) {
        // Uses a fixed pageSize of 10. getPortfolioisSelfList posts to the same endpoint but sends
        // page_size from the caller.
        RequestParams params = new RequestParams();
        params.put("store_id", storeId);
        params.put("page", page);
        params.put("pageSize", 10);

        ApiHttpClient.post("get_portfolio_list_app", params, textHttpResponseHandler);
    }

    /**
     * Posts to the same get_portfolio_list_app endpoint as getPortfolioList, but adds is_self and
     * takes the page size as a string under page_size instead of a fixed pageSize of 10.
     */
    public static void getPortfolioisSelfList(long storeId, String isSelf, String page, String pageSize,
                                              TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("store_id", storeId);
        params.put("is_self", isSelf);
        params.put("page", page);
        params.put("page_size", pageSize);

        ApiHttpClient.post("get_portfolio_list_app", params, textHttpResponseHandler);
    }

    //作品详情
    public static void getPortfolioDetailApp(String portfolioId, TextHttpResponseHandler
            textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        params.put("portfolio_id", portfolioId);

        ApiHttpClient.post("get_portfolio_detail_app", params, textHttpResponseHandler);
    }

    //对评论点赞
    public static void portfolioReplyLikeApp(String portfolioReplyId, int operation,
                                             TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // Sends no store_id. The like on a reply is keyed only by the reply id and the operation
        // value.
        params.put("portfolio_reply_id", portfolioReplyId);
        params.put("operation", operation);

        ApiHttpClient.post("portfolio_reply_like_app", params, textHttpResponseHandler);
    }

    //对作品点赞/取消
    public static void likePortfolioApp(String portfolioId, int operation,
                                        TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // Likewise keyed only by the portfolio id and the operation, with no shop.
        params.put("portfolio_id", portfolioId);
        params.put("operation", operation);

        ApiHttpClient.post("like_portfolio_app", params, textHttpResponseHandler);
    }

    //编辑作品
    public static void editPortfolio(long storeId, String portfolioId, String extra, String
            serviceId, String resourceId, String desc, TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // An edit sends the explicit store, the portfolio id, the service, the resource and the
        // description.
        params.put("store_id", storeId);
        params.put("portfolio_id", portfolioId);
        params.put("service_id", serviceId);
        params.put("resource_id", resourceId);
        params.put("desc", desc);

        ApiHttpClient.post("edit_portfolio", params, textHttpResponseHandler);
    }

    //删除作品
    public static void deletePortfolio(long storeId, String portfolioId, TextHttpResponseHandler
            textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("store_id", storeId);
        params.put("portfolio_id", portfolioId);

        ApiHttpClient.post("del_portfolio", params, textHttpResponseHandler);
    }

    /**
     * 作品申请置顶
     *
     * @param storeId
     * @param portfolioId
     * @param operation
     * @param textHttpResponseHandler
     */
    public static void topPortfolioApp(long storeId, String portfolioId, int operation, TextHttpResponseHandler
            textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("store_id", storeId);
        params.put("portfolio_id", portfolioId);
        // The operation value is forwarded as decimal text; no values are mapped here.
        params.put("operation", operation);

        ApiHttpClient.post("top_portfolio_app", params, textHttpResponseHandler);
    }

    //获取币相关纪录
    public static void getBarberCoinList(long userId, String page, TextHttpResponseHandler
            textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // The store comes from AccountHelper while user_id comes from the caller. No page size is
        // sent.
        params.put("store_id", AccountHelper.getShopId());
        params.put("user_id", userId);
        params.put("page", page);

        ApiHttpClient.post("get_barber_coin_list", params, textHttpResponseHandler);
    }

    //获取提现纪录
    public static void getWithdrawalList(int type, String page, TextHttpResponseHandler
            textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        // Besides the current shop, type and page are the only fields; no page size is sent.
        params.put("type", type);
        params.put("page", page);

        ApiHttpClient.post("get_withdrawal_list", params, textHttpResponseHandler);
    }

    //查询是否参活动
    public static void get_store_attend_activity_status(TextHttpResponseHandler
                                                                textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // The activity-status query and get_day_limit_num both carry only the current shop id.
        params.put("store_id", AccountHelper.getShopId());
        ApiHttpClient.post("get_store_attend_activity_status", params,
                textHttpResponseHandler);
    }

    //查询每日限制数量
    public static void get_day_limit_num(TextHttpResponseHandler
                                                 textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        ApiHttpClient.post("get_day_limit_num", params,
                textHttpResponseHandler);
    }

    //参加活动
    public static void handle_platform_activity(int type, String dayLimitNunm, int options,
                                                TextHttpResponseHandler
                                                        textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // dayLimitNunm is a string forwarded unchanged, while type and options are ints sent as
        // decimal text.
        params.put("store_id", AccountHelper.getShopId());
        params.put("type", type);
        params.put("day_limit_num", dayLimitNunm);
        params.put("options", options);
        ApiHttpClient.post("handle_platform_activity", params,
                textHttpResponseHandler);
    }

}
