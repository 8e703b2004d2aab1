/*
 * Builds and sends member-card requests. Each static method fills a fresh loopj RequestParams with
 * form fields, then hands an endpoint name, those fields and the caller's TextHttpResponseHandler
 * to ApiHttpClient.post, so any result reaches the caller only through that handler. No state is
 * kept between calls and no call order is required. The store id comes either from an explicit
 * storeId argument or from AccountHelper.getShopId() at the moment of the call, so shop-scoped
 * calls follow whichever shop the account helper reports when they run. Most methods wrap their
 * work in try/catch and only print a failure, so callers see no exception from them.
 */
package net.belsalio.xrcanteen.api.remote;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

/**
 * Has no fields. Every method is static and independent of the others, and each one differs mainly
 * in its endpoint name and the set of form keys it sends.
 */
public class MemberApi {

    //会员卡类型详情
    public static void getCardTypeInfoById(String cardTypeId, TextHttpResponseHandler
            textHttpResponseHandler) {
        // Unlike most methods in this class, this one has no try/catch, so an exception from
        // building the parameters or from ApiHttpClient.post reaches the caller.
        RequestParams params = new RequestParams();
        // The store id is read from AccountHelper when the request is built rather than being
        // passed in, so it follows the currently selected shop.
        params.put("store_id", AccountHelper.getShopId());
        params.put("card_type_id", cardTypeId);

        // The endpoint name is the only thing that tells the server which operation to run; the
        // card type id alone identifies the type within the shop.
        ApiHttpClient.post("get_card_type_app", params, textHttpResponseHandler);
    }

    /**
     * Fetches one page of card types for an explicit store, filtered by status and keywords. The
     * page value is forwarded as given and the page size is fixed at 10, so a caller that computes
     * offsets must use 10 per page.
     */
    public static void getCardTypeList(long storeId, int status, String keywords, String page, TextHttpResponseHandler
            textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // The long and int values for store_id and status go through RequestParams' numeric
        // overloads, which send them as decimal text, e.g. storeId 42 becomes "42".
        params.put("store_id", storeId);
        params.put("status", status);
        params.put("keywords", keywords);
        params.put("page", page);
        // The key here is camel-case pageSize; other classes in this package send page_size, so
        // the two spellings are not interchangeable.
        params.put("pageSize", 10);

        ApiHttpClient.post("get_card_type_list_page", params, textHttpResponseHandler);
    }

    //获取会员卡变动纪律
    public static void getMemberCardFlow(String memberCardId, String page, TextHttpResponseHandler
            textHttpResponseHandler) {
        // An exception thrown while building or sending is printed and swallowed. The caller gets
        // no exception, and when the failure happens before the post, its handler is never invoked
        // by this method.
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", AccountHelper.getShopId());
            params.put("member_card_id", memberCardId);
            params.put("page", page);
            // A page size of 300, against 10 for the list screens, lets a single page carry up to
            // 300 card-change records.
            params.put("pageSize", 300);

            ApiHttpClient.post("get_member_card_flow_app_new", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取会员卡类型 支持项目
    public static void getCardTypeService(String cardTypeId, TextHttpResponseHandler
            textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", AccountHelper.getShopId());
            params.put("card_type_id", cardTypeId);

            ApiHttpClient.post("get_card_type_service", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the cards taken under one card type for the current shop, using the same 300-row page
     * size as the card-flow query.
     */
    public static void getTakeCardList(String cardTypeId, String page, TextHttpResponseHandler
            textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", AccountHelper.getShopId());
            params.put("card_type_id", cardTypeId);
            params.put("page", page);
            params.put("pageSize", 300);

            ApiHttpClient.post("get_take_card_list", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 会员卡类型营业状态切换
     *
     * @param cardTypeId
     * @param status
     * @param textHttpResponseHandler
     */
    public static void switchCardType(String cardTypeId, int status, TextHttpResponseHandler
            textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", AccountHelper.getShopId());
            params.put("card_type_id", cardTypeId);
            // The int status is forwarded unchanged as decimal text, and no range check happens
            // here.
            params.put("status", status);

            ApiHttpClient.post("switch_card_type", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取会员统计
     *
     * @param textHttpResponseHandler
     */
    public static void getStoreMemberStatistics(long storeId, TextHttpResponseHandler textHttpResponseHandler) {
        // Sends only store_id from the argument. getStoreCardTypeStatistics,
        // getStoreOldMemberStatistics, getBarberMemberStatistics,
        // getBarberMemberRoyaltyStatistics, checkPendingMemberCardCount and
        // getMemberCardCountByType have the same one-field shape and differ only in endpoint.
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", storeId);

            ApiHttpClient.post("get_member_card_num", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取会员卡类型统计
     *
     * @param textHttpResponseHandler
     */
    public static void getStoreCardTypeStatistics(long storeId, TextHttpResponseHandler textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", storeId);

            ApiHttpClient.post("get_status_member_card_num", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 老会员统计
     *
     * @param storeId                 ID
     * @param textHttpResponseHandler
     */
    public static void getStoreOldMemberStatistics(long storeId, TextHttpResponseHandler textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", storeId);

            ApiHttpClient.post("get_old_member_card_num", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取会员卡的消费记录和充值记录
     *
     * @param memberCardId            会员卡ID
     * @param textHttpResponseHandler
     */
    public static void getMemberStatistics(String memberCardId, TextHttpResponseHandler
            textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            // Unlike the store-wide statistics calls, this one takes the store from AccountHelper
            // while the card id comes from the caller.
            params.put("store_id", AccountHelper.getShopId());
            params.put("member_card_id", memberCardId);

            ApiHttpClient.post("get_member_card_amount", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询指定会员卡类型下的会员数
     *
     * @param cardTypeId              会员卡类型ID
     * @param textHttpResponseHandler
     */
    public static void getCardTypeMemberCardNum(long storeId, String cardTypeId, TextHttpResponseHandler
            textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            // Both the store and the card type id come from the caller here, not from
            // AccountHelper.
            params.put("store_id", storeId);
            params.put("card_type_id", cardTypeId);

            ApiHttpClient.post("get_type_member_card_num", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 先生会员统计
     *
     * @param storeId                 ID
     * @param textHttpResponseHandler
     */
    public static void getBarberMemberStatistics(long storeId, TextHttpResponseHandler textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", storeId);

            ApiHttpClient.post("get_barber_member_card_num", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 会员卡提成统计
     *
     * @param storeId                 ID
     * @param textHttpResponseHandler
     */
    public static void getBarberMemberRoyaltyStatistics(long storeId, TextHttpResponseHandler
            textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", storeId);

            ApiHttpClient.post("get_barber_member_card_royalty", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 充值
     *
     * @param memberCardId            会员卡ID
     * @param realAmount              充值金额
     * @param present                 赠送金额
     * @param payment                 支付方式
     * @param textHttpResponseHandler
     */
    public static void rechargeMemberCard(String memberCardId, String realAmount, String present, int payment,
                                          TextHttpResponseHandler textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", AccountHelper.getShopId());
            params.put("member_card_id", memberCardId);
            // The amounts are sent as strings exactly as the caller formatted them, e.g. "100.00"
            // for real_amount and "20" for present. Nothing is parsed or validated here, and
            // payment is an int code sent as decimal text.
            params.put("real_amount", realAmount);
            params.put("present", present);
            params.put("payment", payment);

            // The store is the current shop from AccountHelper. This endpoint differs from
            // create_member_card_recharge_bill, which RechargeMemberCard posts with recommenders
            // and no amounts.
            ApiHttpClient.post("recharge_member_card", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查待染的会员卡
     *
     * @param storeId                 ID
     * @param textHttpResponseHandler
     */
    public static void checkPendingMemberCardCount(long storeId, TextHttpResponseHandler textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", storeId);

            ApiHttpClient.post("get_not_audited_member_card_num", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取待审核的会员卡列表
     *
     * @param storeId                 ID
     * @param textHttpResponseHandler
     */
    public static void getCheckPendingMemberCardList(long storeId, String keywords, String page, TextHttpResponseHandler
            textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            // Returns a page of cards awaiting review for an explicit store, filtered by keywords,
            // with 10 rows per page.
            params.put("store_id", storeId);
            params.put("keywords", keywords);
            params.put("page", page);
            params.put("pageSize", 10);

            ApiHttpClient.post("get_not_audited_member_card", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取申请列表
     *
     * @param storeId                 ID
     * @param keywords
     * @param textHttpResponseHandler
     */
    public static void getMyTakeMemberCardList(long storeId, String keywords, String page, TextHttpResponseHandler
            textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", storeId);
            // Uses the same endpoint as getCheckPendingMemberCardList. The only difference in
            // fields is this fixed status of 1, which that method never sends.
            params.put("status", 1);
            params.put("keywords", keywords);
            params.put("page", page);
            params.put("pageSize", 10);

            ApiHttpClient.post("get_not_audited_member_card", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取已开卡会员列表
     *
     * @param storeId                 ID
     * @param keywords
     * @param textHttpResponseHandler
     */
    public static void getMemberCardList(long storeId, int status, String keywords, String page, TextHttpResponseHandler
            textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", storeId);
            // The status, keywords and page values are forwarded unchanged, with a fixed page size
            // of 10.
            params.put("status", status);
            params.put("keywords", keywords);
            params.put("page", page);
            params.put("pageSize", 10);

            ApiHttpClient.post("get_member_card_list_page", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按会员卡类型查询会员卡个数
     *
     * @param storeId ID
     * @param textHttpResponseHandler
     */
    public static void getMemberCardCountByType(long storeId, TextHttpResponseHandler
            textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", storeId);

            ApiHttpClient.post("get_member_card_count_by_type", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 会员卡列表
     *
     * @param storeId 门店ID
     * @param serviceId 服务项目ID
     * @param keywords
     * @param page
     * @param textHttpResponseHandler
     */
    public static void getMemberCardListPageService(long storeId, String serviceId, String keywords, String page, TextHttpResponseHandler
            textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", storeId);
            // Adds service_id to the usual keywords and page query, with 10 rows per page.
            params.put("service_id", serviceId);
            params.put("keywords", keywords);
            params.put("page", page);
            params.put("pageSize", 10);

            ApiHttpClient.post("get_member_card_list_page_service", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过ID获取指定会员
     *
     * @param textHttpResponseHandler
     */
    public static void getMemberCard(String memberCardId, TextHttpResponseHandler textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            // Both the single-card lookup and deleteMemberCard below key on the current shop plus
            // the caller's card id.
            params.put("store_id", AccountHelper.getShopId());
            params.put("member_card_id", memberCardId);

            ApiHttpClient.post("get_member_card", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除会员
     *
     * @param textHttpResponseHandler
     */
    public static void deleteMemberCard(String memberCardId, TextHttpResponseHandler textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", AccountHelper.getShopId());
            params.put("member_card_id", memberCardId);

            ApiHttpClient.post("delete_member_card", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除member_card_type
     *
     * @param cardTypeId              会员卡类型ID
     * @param textHttpResponseHandler
     */
    public static void delCardType(String cardTypeId, TextHttpResponseHandler textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            // Card type deletion is scoped to the current shop from AccountHelper, like
            // getCardTypeInfoById and switchCardType.
            params.put("store_id", AccountHelper.getShopId());
            params.put("card_type_id", cardTypeId);

            ApiHttpClient.post("del_card_type", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建member_card_bill
     *
     * @param storeId                 店铺ID
     * @param memberCardId            会员卡ID
     * @param price                   消费金额
     * @param mainRecommend           主推荐
     * @param assistRecommend         副推荐
     * @param textHttpResponseHandler
     */
    public static void CreateMemberCard(long storeId, String memberCardId, String price, long mainRecommend, long assistRecommend
            , TextHttpResponseHandler textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            // The price is a caller-formatted string, while the two recommender ids are longs sent
            // as decimal text. Nothing is conditional, so an id of 0 is still sent as "0".
            params.put("store_id", storeId);
            params.put("member_card_id", memberCardId);
            params.put("price", price);
            params.put("main_recommend", mainRecommend);
            params.put("assist_recommend", assistRecommend);

            ApiHttpClient.post("create_member_card_bill", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建member_card_recharge_bill
     *
     * @param storeId                 店铺ID
     * @param memberCardId            会员卡ID
     * @param mainRecommend           主推荐
     * @param assistRecommend         副推荐
     * @param textHttpResponseHandler
     */
    public static void RechargeMemberCard(long storeId, String memberCardId, long mainRecommend, long
            assistRecommend, TextHttpResponseHandler textHttpResponseHandler) {
        try {
            RequestParams params = new RequestParams();
            // Sends the same recommender fields as CreateMemberCard but no amount, and takes an
            // explicit storeId instead of reading AccountHelper.
            params.put("store_id", storeId);
            params.put("member_card_id", memberCardId);
            params.put("main_recommend", mainRecommend);
            params.put("assist_recommend", assistRecommend);

            ApiHttpClient.post("create_member_card_recharge_bill", params, textHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
