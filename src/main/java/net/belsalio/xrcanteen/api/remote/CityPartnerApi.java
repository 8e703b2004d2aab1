/*
 * Sends the city partner requests: partner info and the partner home page, withdrawable balances,
 * withdrawal records and applications, invitation records and the invite image. Every method reads
 * the store id from AccountHelper.getShopId() instead of taking it as an argument, so each request
 * refers to whatever store the account helper returns at the moment of the call. Each method
 * builds a new RequestParams, posts it through ApiHttpClient.post and returns at once, and the
 * reply goes to the caller's handler.
 */
package net.belsalio.xrcanteen.api.remote;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

/**
 * 城市合伙人接口
 */
public class CityPartnerApi {

    /**
     * 获取城市合伙人提现记录
     *
     * @param status  提现结果
     * @param scene 提现场景
     * @param handler
     */
    public static void getWithdraw(int status,int scene,String page,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        params.put("status", status);
        params.put("scene", scene);
        params.put("page", page);
        // The page size is fixed at 10 under the key pageSize, so callers move through results
        // only by changing page, which is passed as a String.
        params.put("pageSize", 10);
         ApiHttpClient.post("get_withdraw", params, handler);
    }

    /**
     * 城市合伙人信息
     *
     * @param handler
     */
    public static void getPartnerInfo(TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        ApiHttpClient.post("get_partner_info", params, handler);
    }

    /**
     * 获取城市合伙人首页
     * @param handler
     */
    public static void getStandardIndex(TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",AccountHelper.getShopId());
        ApiHttpClient.post("get_standard_index",params,handler);
    }
    /**
     * 城市合伙人提现申请
     * @param amount
     * @param scene
     * @param payment
     * @param realName
     * @param account
     * @param handler
     */
        public static void withdraw(String amount,int scene,int payment,String realName,String account,TextHttpResponseHandler handler){
            // amount is a String and goes out unchanged, realName is sent under real_name, and the
            // request posts to apply_withdraw rather than an endpoint named after the method.
            RequestParams params=new RequestParams();
            params.put("store_id",AccountHelper.getShopId());
            params.put("amount",amount);
            params.put("scene",scene);
            params.put("payment",payment);
            params.put("real_name",realName);
            params.put("account",account);
            ApiHttpClient.post("apply_withdraw",params,handler);
        }
    /**
     * 返利可提现金额
     *
     * @param handler
     */
    public static void getBonusWithdrawMoneyNow(TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        // Sends the same single store_id field as getWithdrawMoneyNow; only the endpoint differs.
        ApiHttpClient.post("get_bonus_withdraw_money_now", params, handler);
    }
    /**
     * 分享可提现金额
     *
     * @param handler
     */
    public static void getWithdrawMoneyNow(TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        ApiHttpClient.post("get_share_withdraw_money_now", params, handler);
    }
    /**
     * 获取邀请记录
     */
   public static void getInviteList(String page,TextHttpResponseHandler handler) {
       RequestParams params = new RequestParams();
       params.put("store_id", AccountHelper.getShopId());
       params.put("page", page);
       // As in getWithdraw, pageSize is fixed at 10.
       params.put("pageSize", 10);
       ApiHttpClient.post("get_invite_store_record", params, handler);
   }

    /**
     * 获取邀请门店图片
     */
  public static void getShareInviteImage(TextHttpResponseHandler handler) {
      RequestParams params = new RequestParams();
      params.put("store_id", AccountHelper.getShopId());
      ApiHttpClient.post("invite_img", params, handler);
  }
}
