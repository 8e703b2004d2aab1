/*
 * Sends goods requests for a store: the category list, a filtered goods search, the takeaway goods
 * list and the self-use goods records. Each method builds a new RequestParams and posts it through
 * ApiHttpClient.post with the caller's handler.
 */
package net.belsalio.xrcanteen.api.remote;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;

/**
 * 商品调用
 */
public class GoodsApi {

    public static void getAllGoodsCategoryList(long shopId, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        // type is fixed at 1 on every call, so callers cannot request any other value here.
        params.put("type", 1);
        ApiHttpClient.post("get_goods_category_list", params, handler);
    }
    
    public static void getGoodsListSearch(long shopId, String f_class, String s_class, String keywords, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        // f_class, s_class and keywords are sent exactly as given, next to store_id.
        params.put("f_class", f_class);
        params.put("s_class", s_class);
        params.put("keywords", keywords);
        ApiHttpClient.post("get_goods_list_search", params, handler);
    }
    /**
     * 商品外卖列表
     */
    public static void getTakeOutGoodsList(long shopId, String keywords, String page, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("keywords", keywords);
        params.put("page", page);
        // The page size is fixed at 10 under pageSize, and the request goes to
        // get_sell_goods_list.
        params.put("pageSize", 10);
      ApiHttpClient.post("get_sell_goods_list", params, handler);
}

    /**
     * 获取自用商品记录列表
     */
    public static void getMyselfUseGoodsRecord(long shopId, String page, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("page", page);
        // Uses the same fixed page size of 10, with the caller choosing only the page.
        params.put("pageSize", 10);
        ApiHttpClient.post("get_myself_use_goods_record", params, handler);
    }
}
