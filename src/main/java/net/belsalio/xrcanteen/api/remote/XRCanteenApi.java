/*
 * Builds the form requests that the app sends to its store, staff, goods, membership, appointment,
 * coupon and recruitment endpoints. Each static method fills a RequestParams with field names the
 * server expects, then passes it, a relative endpoint path and the caller's handler to
 * ApiHttpClient.post. Every method returns void, so results reach the caller only through that
 * handler. The class keeps no state of its own: besides the arguments, a method reads only the
 * token or shop id from AccountHelper, and passwords are hashed with EncryptUtils before they are
 * put in the form. getArticleDetail alone sends a JSON body, through ApiHttpClient.postjson.
 */
package net.belsalio.xrcanteen.api.remote;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.List;

import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.bean.BarberSettingItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.EncryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and are called on the class directly. Several endpoints are shared by
 * more than one method: update_store, update_employee_info, close_open_store and
 * cancel_appointment_app. A change to one of these endpoints on the server therefore affects every
 * method that posts to it. Field keys are written out as literal strings in each method and are
 * not shared constants, so renaming a key means finding every method that spells it.
 */
public class XRCanteenApi {
    public final static int CATALOG_NEWS = 0x06;


    /**
     * Passes the mobile number and the integer scene straight through with no checks and posts
     * them to common/send_sms. Unlike register and login, this method has no try block, so an
     * exception thrown while building or posting the request goes back to the caller instead of
     * being printed.
     */
    public static void sendCode(String mobile, int scene,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("mobile",mobile);
        params.put("scene",scene);
        ApiHttpClient.post("common/send_sms", params, handler);
    }

    public static void register(String mobile, String captcha,String password,AsyncHttpResponseHandler handler) {
        // The hash is computed first, inside the try, so the plain password is never placed in the
        // params. If hashing throws, nothing is built or posted and the exception is only printed.
        // This method never calls the handler itself, so in that case the caller gets no callback
        // at all.
        try {
            String enPwd = EncryptUtils.md5WithAuthCode(password);
            RequestParams params = new RequestParams();
            params.put("mobile",mobile);
            params.put("captcha",captcha);
            params.put("password",enPwd);
            ApiHttpClient.post("common/register", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hashes the password with the same md5WithAuthCode step used by register and forgetPwd. A
     * change to how passwords are hashed must therefore be made in all three together; otherwise
     * the value sent at login would differ from the one sent when the password was set.
     */
    public static void login(String mobile, String password,AsyncHttpResponseHandler handler) {
        try {
            String enPwd = EncryptUtils.md5WithAuthCode(password);
            RequestParams params = new RequestParams();
            params.put("mobile",mobile);
            params.put("password",enPwd);
            ApiHttpClient.post("common/login", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void forgetPwd(String mobile, String captcha,String password,AsyncHttpResponseHandler handler) {
        try {
            // The new password is hashed exactly as in register. Here it is sent under
            // new_password, not password, together with the captcha for the mobile number.
            String enPwd = EncryptUtils.md5WithAuthCode(password);
            RequestParams params = new RequestParams();
            params.put("mobile",mobile);
            params.put("captcha",captcha);
            params.put("new_password",enPwd);
            ApiHttpClient.post("common/forgot_password", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerInit(String profileToken,String nick,AsyncHttpResponseHandler handler) {
        try {
            RequestParams params = new RequestParams();
            // The token is read from AccountHelper each time this method runs, so it reflects
            // whatever account is stored at the moment of the call. The path registerInit has no
            // common/ prefix, unlike the other registration calls.
            params.put("token", AccountHelper.getToken());
            params.put("profile_token",profileToken);
            params.put("nick",nick);
            ApiHttpClient.post("registerInit", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerShopInit(String adcode,String inviteCode,String uid,String longitude,String latitude,String address,String name,
                                        String phone,String wechat,AsyncHttpResponseHandler handler){
        try {
            // Nine caller strings are posted to create_store, with inviteCode renamed to
            // invite_code. The coordinates arrive as strings and are sent exactly as given, so the
            // caller decides how they are formatted. No token field is added here, unlike
            // registerInit.
            RequestParams params = new RequestParams();
            params.put("adcode",adcode);
            params.put("longitude",longitude);
            params.put("latitude",latitude);
            params.put("address",address);
            params.put("name",name);
            params.put("invite_code",inviteCode);
            params.put("uid",uid);
            params.put("phone",phone);
            params.put("wechat",wechat);
            ApiHttpClient.post("create_store", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkInviteCode(String code,AsyncHttpResponseHandler handler) {
        try {
            RequestParams params = new RequestParams();
            params.put("invite_code",code);
            ApiHttpClient.post("check_invite_code", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getUserInfo(int roleType,long shopId,AsyncHttpResponseHandler handler) {
        try {
            RequestParams params = new RequestParams();
            // A roleType of 0 means role_type is left out. For example, roleType 0 with shop 5
            // sends only store_id=5, while roleType 2 sends role_type=2 and store_id=5.
            // getUserMenus applies the same rule.
            if(roleType!=0){
                params.put("role_type",roleType);
            }
            params.put("store_id",shopId);
            ApiHttpClient.post("get_user_info", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts only store_id, to get_store_info_new_app. getStoreInfo asks a different endpoint,
     * get_store_info_app, with the same single field, so callers must choose the path they mean.
     */
    public static void getStoreInfoNewApp(long shopId, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        ApiHttpClient.post("get_store_info_new_app", params, handler);
    }

    /**
     * Uses the same one-field form as the store info calls, but posts it to get_barber_info_app.
     */
    public static void getBarberInfoApp(long shopId, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        ApiHttpClient.post("get_barber_info_app", params, handler);
    }

    public static void getUserMenus(int roleType,long shopId,AsyncHttpResponseHandler handler) {
        try {
            RequestParams params = new RequestParams();
            // The same 0-means-omit rule for role_type as in getUserInfo, but the form goes to
            // get_role_module.
            if(roleType!=0){
                params.put("role_type", roleType);
            }
            params.put("store_id",shopId);
            ApiHttpClient.post("get_role_module", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getStoreInfo(long shopId, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        ApiHttpClient.post("get_store_info_app", params, handler);
    }

    /**
     * closeStore and openStore post the same form to the same endpoint and differ only in the
     * fixed operation value.
     */
    public static void closeStore(long shopId, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("operation", 0);//操作类型，0 表示歇业，1 表示开始营业
        ApiHttpClient.post("close_open_store", params, handler);
    }

    public static void openStore(long shopId, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("operation", 1);//操作类型，0 表示歇业，1 表示开始营业
        ApiHttpClient.post("close_open_store", params, handler);
    }

    /**
     * Posts the mobile number and captcha along with store_id to cancellation_store. logoffuser
     * and rescind send no such fields.
     */
    public static void logoffStore(long shopId,String mobile,String captcha,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("mobile", mobile);
        params.put("captcha", captcha);
        ApiHttpClient.post("cancellation_store", params, handler);
    }

    /**
     * Posts an empty form. None of the arguments identifies the account or store.
     */
    public static void logoffuser(TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        ApiHttpClient.post("log_off_user", params, handler);
    }


    public static void backup(long shopId,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        ApiHttpClient.post("backups_member_card", params, handler);
    }
    /**
     * The page number is passed as a string and the page size is fixed at 10. For example, current
     * "3" sends page=3 and pageSize=10. The other paged lists in this class use the same two keys
     * unless they say otherwise.
     */
    public static void getBackupsMemberCard(long shopId,String current,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("page", current);
        params.put("pageSize", 10);
        ApiHttpClient.post("get_backups_member_card", params, handler);
    }
    public static void getStorePaymentCode(long shopId, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        ApiHttpClient.post("get_store_payment_code", params, handler);
    }
    /**
     * The times are sent as the caller's strings with no format check. Only open_time and
     * close_time are sent with store_id, so the other fields that update_store accepts are not
     * included in this request.
     */
    public static void modifyTime(long shopId, String openTime, String closeTime, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("open_time", openTime);
        params.put("close_time", closeTime);
        ApiHttpClient.post("update_store", params, handler);
    }
    /**
     * One of several methods that post to update_store. Each sends store_id plus only its own
     * fields, so a single call changes a single group of store settings.
     */
    public static void modifyPhone(long shopId,String phone,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("phone", phone);
        ApiHttpClient.post("update_store", params, handler);
    }
    /**
     * This overload takes a shopId and posts to update_store. The overload with only a String
     * posts to update_employee_info, so the argument list decides whether the store or the
     * employee is updated.
     */
    public static void modifyWechat(long shopId,String wechat,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("wechat", wechat);
        ApiHttpClient.post("update_store", params, handler);
    }
    /**
     * The introduction text is sent under the key profile, not introduction.
     */
    public static void storeIntroduction(long shopId,String profile,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("profile", profile);
        ApiHttpClient.post("update_store", params, handler);
    }

    /**
     * The logo goes to its own endpoint, update_store_logo, not to update_store.
     */
    public static void modifyLogo(long shopId,String logo,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("logo", logo);
        ApiHttpClient.post("update_store_logo", params, handler);
    }

    /**
     * Both wxpay and alipay are always sent together. Changing one of them means passing the
     * current value of the other as well.
     */
    public static void modifyPayment(long shopId,String wxpay,String alipay,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("wxpay", wxpay);
        params.put("alipay",alipay);
        ApiHttpClient.post("update_store", params, handler);
    }

    /**
     * All three expenditure values are sent together as strings, with no parsing in this method.
     */
    public static void modifyExpenditure(long shopId,String waterExpenditure,String roomExpenditure,String internalExpenditure,
                                         TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("water_expenditure", waterExpenditure);
        params.put("room_expenditure",roomExpenditure);
        params.put("internal_expenditure",internalExpenditure);
        ApiHttpClient.post("update_store", params, handler);
    }

    /**
     * Despite the method name, the form is posted to create_store_profile, not to an update
     * endpoint. Both video and image are always included.
     */
    public static void modifyStoreProfile(long shopId,String video,String image,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("video", video);
        params.put("image",image);
        ApiHttpClient.post("create_store_profile", params, handler);
    }

    /**
     * Sends the full location as one group: coordinates, adcode and address together, all to
     * update_store.
     */
    public static void modifyStoreAddress(long shopId,String longitude,String latitude,String adcode,String address,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("longitude", longitude);
        params.put("latitude",latitude);
        params.put("adcode",adcode);
        params.put("address",address);
        ApiHttpClient.post("update_store", params, handler);
    }

    public static void getStoreProfile(long shopId, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        ApiHttpClient.post("get_store_profile", params, handler);
    }

    /**
     * Reads the values that updateStorePaymentRoyalty writes, using the same store_id key.
     */
    public static void getStorePaymentRoyalty(long shopId, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        ApiHttpClient.post("get_store_payment_royalty", params, handler);
    }

    public static void updateStorePaymentRoyalty(long shopId,String wechat,String alipay,String cash,String bank_card,String group_buy,String member_card,
                                                                                            TextHttpResponseHandler handler) {
        // All six payment channel values are sent on every call, so each one must be supplied even
        // if only one is changing. The bank_card, group_buy and member_card keys reuse the
        // parameter names exactly.
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("wechat", wechat);
        params.put("alipay",alipay);
        params.put("cash",cash);
        params.put("bank_card",bank_card);
        params.put("group_buy",group_buy);
        params.put("member_card",member_card);
        ApiHttpClient.post("update_store_payment_royalty", params, handler);
    }

    public static void getServiceCategory(TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Posts an empty form; the store is not sent.
        ApiHttpClient.post("get_service_type", params, handler);
    }

    /**
     * Unlike most store methods, which take a long, this one takes the store id as a String.
     */
    public static void getStore(String storeId,AsyncHttpResponseHandler handler) {
        try {
            RequestParams params = new RequestParams();
            params.put("store_id",storeId);
            ApiHttpClient.post("get_store", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发型师入驻申请
     * */
    public static void createBarber(long shopId,AsyncHttpResponseHandler handler) {
        try {
            // Posts only store_id to add_barber. An exception thrown inside the try is printed and
            // swallowed, so the handler gets no callback for it.
            RequestParams params = new RequestParams();
            params.put("store_id",shopId);
            ApiHttpClient.post("add_barber", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发型师离职
     * */
    public static void deleteBarber(long shopId,String userId,TextHttpResponseHandler handler) {
        // The staff member to remove is sent as the string user_id together with store_id.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("user_id",userId);
        ApiHttpClient.post("del_barber", params, handler);
    }


    /**
     * 发型师列表
     * */
    public static void getBarberList(long shopId,String page, TextHttpResponseHandler handler) {
        // The page is passed as a string and the page size is fixed at 10, the same as the other
        // paged lists.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("page",page);
        params.put("pageSize", 10);
        ApiHttpClient.post("get_barber_list", params, handler);
    }
    /**
     * 查询发型师提成
     * */
    public static void getBarberRoyalty(long shopId,String userId, TextHttpResponseHandler handler) {
        // Reads back the royalty settings for one user; setBarberRoyalty writes them.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("user_id",userId);
        ApiHttpClient.post("get_barber_royalty", params, handler);
    }

    /**
     * 设置发型师提成
     * */
    public static void setBarberRoyalty(long shopId,String userId,String salary,List<BarberSettingItemBean> settingItems, TextHttpResponseHandler handler) {
        // A new Gson turns settingItems into JSON text, which is sent as the single form field
        // royalty. For example, an empty list is sent as []. Gson names the keys after the bean's
        // fields, or their @SerializedName, so renaming a field in BarberSettingItemBean changes
        // what the server receives.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("user_id",userId);
        params.put("salary",salary);
        params.put("royalty",new Gson().toJson(settingItems));
        ApiHttpClient.post("set_barber_royalty", params, handler);
    }
    /**
     * 根据角色获取员工(发型师)列表
     * */
    public static void getUserListByRole(long shopId,int role,boolean haveSelf,TextHttpResponseHandler handler) {
        // haveSelf is turned into the string "1" or "0" before it is sent. For example, true with
        // role 3 sends have_self=1 and role=3.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("have_self",haveSelf?"1":"0");
        params.put("role",role);
        ApiHttpClient.post("get_user_info_by_role", params, handler);
    }
    /**
     * 添加商品类目
     * */
    public static void createGoodsCategory(long shopId,String parentId,String name, TextHttpResponseHandler handler) {
        // parentId is a String here, but getGoodsCategoryList takes it as an int.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("parent_id",parentId);
        params.put("name", name);
        ApiHttpClient.post("create_goods_category", params, handler);
    }

    /**
     * 修改商品类目
     * */
    public static void editGoodsCategory(long shopId,String categoryId,String name, TextHttpResponseHandler handler) {
        // The category is identified by category_id; only the name is changed.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("category_id",categoryId);
        params.put("name", name);
        ApiHttpClient.post("edit_goods_category", params, handler);
    }
    /**
     * 删除商品类目
     * */
    public static void delGoodsCategory(long shopId,String categoryId, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("category_id",categoryId);
        ApiHttpClient.post("del_goods_category", params, handler);
    }
    /**
     * 获取商品类目列表
     * */
    public static void getGoodsCategoryList(long shopId,int type,int parentId, TextHttpResponseHandler handler) {
        // Both type and parent_id are sent as ints with no default, so the caller must always
        // supply both.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("type",type);
        params.put("parent_id",parentId);
        ApiHttpClient.post("get_goods_category_list", params, handler);
    }
    /**商品规格
     * */
    public static void getGoodsSpecs(TextHttpResponseHandler handler) {
        // Posts an empty form under the common/ prefix; the store is not sent.
        RequestParams params = new RequestParams();
        ApiHttpClient.post("common/get_goods_specs", params, handler);
    }
    /**添加商品
     * */
    public static void createGoods(long shopId,String catId,String name,String smallName,String buyingPrice,String specs,
                                   String volume,String isSell,String royalty,String assistRoyalty,String marketPrice,String image, TextHttpResponseHandler handler) {
        // isSell must not be null: equals is called on it outside any try, so a null throws back
        // to the caller before anything is posted. royalty, assist_royalty and market_price are
        // sent only when isSell is "1". For example, "0" sends the other nine fields, and those
        // three arguments are ignored.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("cat_id",catId);
        params.put("name",name);
        params.put("small_name",smallName);
        params.put("buying_price",buyingPrice);
        params.put("volume", volume);
        params.put("specs",specs);
        params.put("is_sell",isSell);
        if(isSell.equals("1")){
            params.put("royalty", royalty);
            params.put("assist_royalty",assistRoyalty);
            params.put("market_price",marketPrice);
        }
        params.put("image",image);
        ApiHttpClient.post("create_goods", params, handler);
    }

    /**修改商品
     * */
    public static void editGoods(long shopId,String goodsId,String catId,String name,String smallName,String buyingPrice,String specs,
                                 String volume,String isSell,String royalty,String assistRoyalty,String marketPrice,String image, TextHttpResponseHandler handler) {
        // The same isSell rule as createGoods, plus goods_id. Changes to the field set should be
        // made in both methods so that creating and editing a product send matching keys.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("goods_id",goodsId);
        params.put("cat_id",catId);
        params.put("name",name);
        params.put("small_name",smallName);
        params.put("buying_price",buyingPrice);
        params.put("volume",volume);
        params.put("specs",specs);
        params.put("is_sell",isSell);
        if(isSell.equals("1")){
            params.put("royalty",royalty);
            params.put("assist_royalty",assistRoyalty);
            params.put("market_price",marketPrice);
        }
        params.put("image",image);
        ApiHttpClient.post("edit_goods", params, handler);
    }
    /**删除商品
     * */
    public static void deleteGoods(long shopId,String goodsId, TextHttpResponseHandler handler) {
        // Posts store_id and goods_id to del_goods.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("goods_id",goodsId);
        ApiHttpClient.post("del_goods", params, handler);
    }
    /**商品入库
     * */
    public static void inStorage(long shopId,String goodsId,int count,String price, TextHttpResponseHandler handler) {
        // count is sent as an int and price as the caller's string.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("goods_id",goodsId);
        params.put("count",count);
        params.put("price",price);
        ApiHttpClient.post("goods_instock", params, handler);
    }
    /**销售商品
     * */
    public static void goodsSale(long shopId,String goodsId,String realPrice,int count,int payment, String remark,TextHttpResponseHandler handler) {
        // payment is an int code that is passed through unchecked. realPrice is sent as
        // real_price.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("goods_id",goodsId);
        params.put("real_price",realPrice);
        params.put("count",count);
        params.put("payment",payment);
        params.put("remark", remark);
        ApiHttpClient.post("goods_sale", params, handler);
    }
    /**我的商品销售记录
     * */
    public static void getMyselfGoodsSaleRecord(long shopId,String current,TextHttpResponseHandler handler) {
        // Takes the same parameters as getStoreGoodsSaleRecord, including the fixed page size of
        // 10. Only the endpoint differs.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("page",current);
        params.put("pageSize", 10);
        ApiHttpClient.post("get_myself_goods_sale_record", params, handler);
    }
    /**商品销售记录-老板
     * */
    public static void getStoreGoodsSaleRecord(long shopId,String current,TextHttpResponseHandler handler) {
        // The store-wide sale record, paged the same way as getMyselfGoodsSaleRecord.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("page",current);
        params.put("pageSize", 10);
        ApiHttpClient.post("get_store_goods_sale_record", params, handler);
    }
    /**商品使用
     * */
    public static void useGoods(long shopId,String goodsData, TextHttpResponseHandler handler) {
        // goodsData is sent as one opaque string. The caller builds its contents, and this method
        // does not check them.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("goods_data",goodsData);
        ApiHttpClient.post("goods_use", params, handler);
    }
    /**入库记录
     * */
    public static void getInStorageList(long shopId,String current, TextHttpResponseHandler handler) {
        // The stock-in history, paged with a page size of 10.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("page",current);
        params.put("pageSize", 10);
        ApiHttpClient.post("goods_instock_record", params, handler);
    }
    /**获取账户余额（所有）
     * */
    public static void getWithdrawMoneyAll(long shopId, TextHttpResponseHandler handler) {
        // Posts only store_id to get_withdraw_money_all.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        ApiHttpClient.post("get_withdraw_money_all", params, handler);
    }
    /**获取数据中心
     * */
    public static void getDataCenter(long shopId, TextHttpResponseHandler handler) {
        // Posts only store_id to boss_data_center.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        ApiHttpClient.post("boss_data_center", params, handler);
    }
    /**取消申请
     * */
    public static void cancelApply(AsyncHttpResponseHandler handler) {
        // Sends only the token read from AccountHelper at call time. Failures are printed, as in
        // the other try-wrapped calls.
        try {
            RequestParams params = new RequestParams();
            params.put("token", AccountHelper.getToken());
            ApiHttpClient.post("cancelApply", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**获取服务项目列表
     * */
    public static void getServiceList(long shopId,int offSetting,String page,TextHttpResponseHandler handler) {
        // offSetting is sent under the key service_type.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("service_type",offSetting);
        params.put("page",page);
        params.put("pageSize", 10);
        ApiHttpClient.post("get_service_list_page", params, handler);
    }

    /**添加服务项目
     * */
    public static void addService(long shopId, String serviceName, int cateType, String serviceAmount,
                                  String royalty, String cost, String assistRoyalty, String hours, int peopleNumber,
                                  int degree, String coverImg, TextHttpResponseHandler handler) {
        // Some arguments are renamed on the way out: serviceAmount becomes price, cateType becomes
        // type, assistRoyalty becomes assistant_royalty and hours becomes wait_time. Goods use
        // assist_royalty instead.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("name",serviceName);
        params.put("price",serviceAmount);
        params.put("type",cateType);
        params.put("royalty",royalty);
        params.put("cost",cost);
        params.put("assistant_royalty",assistRoyalty);
        params.put("wait_time",hours);
        params.put("people_number",peopleNumber);
        params.put("degree",degree);
        params.put("cover_img",coverImg);
        ApiHttpClient.post("create_service", params, handler);
    }

    /**修改
     * */
    public static void editService(long shopId,String serviceId,String serviceName, int cateType, String serviceAmount,
                                  String royalty, String cost, String assistRoyalty, String hours, int peopleNumber,
                                  int degree, String coverImg, TextHttpResponseHandler handler) {
        // The same fields and key names as addService, plus id for the service being edited. The
        // two methods should be changed together.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("id",serviceId);
        params.put("name",serviceName);
        params.put("price",serviceAmount);
        params.put("type",cateType);
        params.put("royalty",royalty);
        params.put("cost",cost);
        params.put("assistant_royalty",assistRoyalty);
        params.put("wait_time",hours);
        params.put("people_number",peopleNumber);
        params.put("degree",degree);
        params.put("cover_img",coverImg);
        ApiHttpClient.post("edit_service", params, handler);
    }
    /**删除
     * */
    public static void deleteService(long shopId,String id, TextHttpResponseHandler handler) {
        // The service to delete is sent under the plain key id.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("id",id);
        ApiHttpClient.post("del_service", params, handler);
    }
    /**获取所有服务项目
     * */
    public static void getAllService(long shopId, TextHttpResponseHandler handler) {
        // Unlike getServiceList, this call sends no page or page size fields.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        ApiHttpClient.post("get_service_list", params, handler);
    }

    /**获取服务分组类别
     * */
    public static void getServiceGroupCategory(long shopId,long userId, TextHttpResponseHandler handler) {
        // userId is a long here, while most other user ids in this class are Strings.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("user_id",userId);
        ApiHttpClient.post("get_service_group_category", params, handler);
    }


    /**添加会员卡
     * */
    public static void addMemberCard(long shopId,String cardTypeId,String name,String sex,String phone,
                                     TextHttpResponseHandler handler) {
        try {
            // cardTypeId is sent as type_id and phone as mobile. transferMemberCard uses
            // card_type_id for the same kind of value.
            RequestParams params = new RequestParams();
            params.put("store_id", shopId);
            params.put("type_id", cardTypeId);
            params.put("name",name);
            params.put("sex",sex);
            params.put("mobile",phone);
            ApiHttpClient.post("create_member_card", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**充值记录审核
     * */
    public static void checkMemberCard(String id,String realAmount,String present,String operation,int payment,
                                     TextHttpResponseHandler handler) {
        try {
            // No store_id is sent; the record is identified only by member_card_id. operation is a
            // string and payment an int, and both are passed through unchecked.
            RequestParams params = new RequestParams();
            params.put("member_card_id", id);
            params.put("real_amount",realAmount);
            params.put("present",present);
            params.put("operation",operation);
            params.put("payment",payment);
            ApiHttpClient.post("examine_member_card", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**交接卡
     * */
    public static void transferMemberCard(long shopId,String cardTypeId,String name,String mobile,String sex,String amount,
                                       TextHttpResponseHandler handler) {
        try {
            // cardTypeId goes under card_type_id, not type_id as in addMemberCard.
            RequestParams params = new RequestParams();
            params.put("store_id", shopId);
            params.put("card_type_id", cardTypeId);
            params.put("name",name);
            params.put("mobile",mobile);
            params.put("sex",sex);
            params.put("amount",amount);
            ApiHttpClient.post("transfer_member_card", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**交接卡列表
     * */
    public static void getTransferMemberCardList(long shopId,String name,String page,TextHttpResponseHandler handler) {
        try {
            // The name argument is sent as keywords, with the usual page size of 10.
            RequestParams params = new RequestParams();
            params.put("store_id", shopId);
            params.put("keywords", name);
            params.put("page", page);
            params.put("pageSize", 10);
            ApiHttpClient.post("get_transfer_member_card_list", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**获取卡类型
     * */
    public static void getAllCardType(long shopId, TextHttpResponseHandler handler) {
        // status 1, page 1 and pageSize 100 are fixed. Only that first page is ever requested, so
        // a store with more than 100 matching card types gets at most 100 from this call.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("status",1);
        params.put("page",1);
        params.put("pageSize",100);
        ApiHttpClient.post("get_card_type_list_page", params, handler);
    }
    /**我的独立开单
     * */
    public static void addOfflineOrder(long shopId,String serviceId,long assistantId, int count, int isAppoint, String realPrice,
                               int payment,int source,String changeReason,String remark,String memberCardId, TextHttpResponseHandler handler) {
        // assistantId is a long and isAppoint an int. All eleven fields are always sent, whatever
        // their values.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("service_id",serviceId);
        params.put("assistant_id",assistantId);
        params.put("count",count);
        params.put("is_appoint",isAppoint);
        params.put("real_price",realPrice);
        params.put("payment",payment);
        params.put("source",source);
        params.put("change_reason",changeReason);
        params.put("remark",remark);
        params.put("member_card_id",memberCardId);
        ApiHttpClient.post("add_offline_order", params, handler);
    }
    /**线下开单统计
     * */
    public static void getIndependent(long shopId,String time, TextHttpResponseHandler handler) {
        // The time argument is sent under the key date.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("date",time);
        ApiHttpClient.post("get_offline_order_statistics", params, handler);
    }

    /**线下开单列表
     * */
    public static void getIndependentList(long shopId,String time,String page, TextHttpResponseHandler handler) {
        // The same date key as getIndependent, with paging added.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("date",time);
        params.put("page",page);
        params.put("pageSize", 10);
        ApiHttpClient.post("get_offline_order_list", params, handler);
    }

    /**创建线下预约
     */
    public static void offlineAppointment(long shopId,String cusname,
                                         String cusphone,String serviceId,String appointmentTime,String isAppoint,
                                         long barberId, int count,String remark, TextHttpResponseHandler handler) {
        // isAppoint is a String here but an int in addOfflineOrder. cusname and cusphone are sent
        // as nickname and mobile.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("nickname",cusname);
        params.put("mobile",cusphone);
        params.put("service_id",serviceId);
        params.put("appointment_time",appointmentTime);
        params.put("is_appoint",isAppoint);
        params.put("count",count);
        params.put("remark",remark);
        params.put("barber_id",barberId);
        ApiHttpClient.post("offline_appointment", params, handler);
    }

    /**预约单完成
     */
    public static void orderFinished(String id,String realPrice,int payMethod, String memberCardId,long assistantId,
                                    String changeReason,String orderRemark, TextHttpResponseHandler handler) {
        // payMethod is sent as payment and orderRemark as finish_remark; the order is identified
        // by order_id.
        RequestParams params = new RequestParams();
        params.put("order_id",id);
        params.put("real_price",realPrice);
        params.put("payment",payMethod);
        params.put("member_card_id",memberCardId);
        params.put("assistant_id",assistantId);
        params.put("change_reason",changeReason);
        params.put("finish_remark",orderRemark);
        ApiHttpClient.post("order_finished", params, handler);
    }

    /**预约单计算
     */
    public static void orderCompute(String serviceId,int payment,int count,String memberCardId, TextHttpResponseHandler handler) {
        // Posts to get_haircut_total_price with service, payment type, count and member card, but
        // no store_id.
        RequestParams params = new RequestParams();
        params.put("service_id",serviceId);
        params.put("payment",payment);
        params.put("count",count);
        params.put("member_card_id",memberCardId);
        ApiHttpClient.post("get_haircut_total_price", params, handler);
    }

    /**预约走单传入订单id
     */
    public static void orderWithdraw(String id, String remark, TextHttpResponseHandler handler) {
        // Sends the order id and remark to withdraw_app.
        RequestParams params = new RequestParams();
        params.put("order_id",id);
        params.put("remark",remark);
        ApiHttpClient.post("withdraw_app", params, handler);
    }

    /**取消预约单传入订单id
     */
    public static void cancelOrder(String id, String remark,TextHttpResponseHandler handler) {
        // Posts to the same endpoint as cancel_appointment_app, but sends a String order id and no
        // store_id, while the other method adds store_id from AccountHelper.
        RequestParams params = new RequestParams();
        params.put("order_id",id);
        params.put("remark",remark);
        ApiHttpClient.post("cancel_appointment_app", params, handler);
    }

    public static void uploadOSSVideo(String url, int width, int height, String thumb,TextHttpResponseHandler handler) {
        // The width and height are sent as ints, and the URL and thumb as strings. Failures are
        // printed, not passed to the handler.
        try {
            RequestParams params = new RequestParams();
            params.put("video_url",url);
            params.put("width",width);
            params.put("height",height);
            params.put("thumb",thumb);
            ApiHttpClient.post("common/upload_oss_video", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void uploadOSSImage(String url,TextHttpResponseHandler handler) {
        // Posts only image_url under the common/ prefix.
        try {
            RequestParams params = new RequestParams();
            params.put("image_url",url);
            ApiHttpClient.post("common/upload_oss_image", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**切换角色API
     * */
    public static void setUserStoreRole(long shopId,String userId,String roleId, TextHttpResponseHandler handler) {
        // roleId is a String and is sent under role.
        try {
            RequestParams params = new RequestParams();
            params.put("store_id",shopId);
            params.put("user_id",userId);
            params.put("role",roleId);
            ApiHttpClient.post("set_user_store_role", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**获取预约休息时间列表
     * */
    public static void getStoreRestList(long shopId,String date, TextHttpResponseHandler handler) {
        // The date string is sent as given, with no parsing here.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("date",date);
        ApiHttpClient.post("get_store_rest_list_app", params, handler);
    }

    /**按月获取排期
     * */
    public static void getScheduleList(long shopId,String date, TextHttpResponseHandler handler) {
        // Same fields as getStoreRestList, but posted to get_schedule_by_month.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("date",date);
        ApiHttpClient.post("get_schedule_by_month", params, handler);
    }

    /**设置排期时间
     * */
    public static void setWorkDay(long shopId,String date,String days, TextHttpResponseHandler handler) {
        // days is sent as one string built by the caller, together with date.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("date",date);
        params.put("days",days);
        ApiHttpClient.post("set_work_day", params, handler);
    }

    /**获取排期时间
     * */
    public static void getSchedule(long shopId, TextHttpResponseHandler handler) {
        // Posts only store_id to get_schedule_app.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        ApiHttpClient.post("get_schedule_app", params, handler);
    }

    /**获取当天排期时间
     * */
    public static void getAppointmentTime(long shopId,String time, TextHttpResponseHandler handler) {
        // The time argument is sent under date.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("date",time);
        ApiHttpClient.post("get_day_appointment_app", params, handler);
    }

    /**我的订单
     * */
    public static void getMyOrderList(long shopId,int status, String keyword,String page, TextHttpResponseHandler handler) {
        // getMyOrderList and getOrderList send identical fields, including the key keyword; only
        // the endpoint differs.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("status",status);
        params.put("keyword",keyword);
        params.put("page",page);
        params.put("pageSize", 10);
        ApiHttpClient.post("get_my_order_list_app", params, handler);
    }
    /**订单列表
     * */
    public static void getOrderList(long shopId,int status, String keywords,String page, TextHttpResponseHandler handler) {
        // The parameter is named keywords, but the key sent is keyword.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        params.put("status",status);
        params.put("keyword",keywords);
        params.put("page",page);
        params.put("pageSize", 10);
        ApiHttpClient.post("get_order_list_app", params, handler);
    }

    ///////////////用户操作
    /**获取员工信息
     * */
    public static void getEmployeeInfo(long shopId, TextHttpResponseHandler handler) {
        // Posts only store_id to get_employee_info.
        RequestParams params = new RequestParams();
        params.put("store_id",shopId);
        ApiHttpClient.post("get_employee_info", params, handler);
    }
    /**修改昵称
     * */
    public static void modifyNick(String nick, TextHttpResponseHandler handler) {
        // Each profile setter from here on posts only its own fields to update_employee_info. No
        // store_id or token is added by these methods.
        RequestParams params = new RequestParams();
        params.put("nick",nick);
        ApiHttpClient.post("update_employee_info", params, handler);
    }
    /**修改介绍
     * */
    public static void myIntroduction(String introduction, TextHttpResponseHandler handler) {
        // The introduction goes to the employee record here; storeIntroduction uses the store's
        // profile key instead.
        RequestParams params = new RequestParams();
        params.put("introduction",introduction);
        ApiHttpClient.post("update_employee_info", params, handler);
    }
    /**修改电话
     * */
    public static void modifyMobile(String phone, TextHttpResponseHandler handler) {
        // phone is sent under the key mobile.
        RequestParams params = new RequestParams();
        params.put("mobile",phone);
        ApiHttpClient.post("update_employee_info", params, handler);
    }
    /**修改微信
     * */
    public static void modifyWechat(String wechat, TextHttpResponseHandler handler) {
        // This is the employee overload of modifyWechat, which has no shopId.
        RequestParams params = new RequestParams();
        params.put("wechat",wechat);
        ApiHttpClient.post("update_employee_info", params, handler);
    }
    /**修改支付宝账户
     * */
    public static void modifyAlipay(String alipayname,String alipayno, TextHttpResponseHandler handler) {
        // The account name and number are sent together as real_name and alipay_no.
        RequestParams params = new RequestParams();
        params.put("real_name",alipayname);
        params.put("alipay_no",alipayno);
        ApiHttpClient.post("update_employee_info", params, handler);
    }

    /**申请提现
     * */
    public static void userWithdrawal(String coin,String cash, TextHttpResponseHandler handler) {
        // coin and cash are both sent as caller strings, with no check that they agree.
        RequestParams params = new RequestParams();
        params.put("coin",coin);
        params.put("cash",cash);
        ApiHttpClient.post("user_withdrawal", params, handler);
    }

    /**个人形象
     * */
    public static void getEmployeeProfile(TextHttpResponseHandler handler) {
        // Posts an empty form. updateEmployeeProfile writes the fields this call reads.
        RequestParams params = new RequestParams();
        ApiHttpClient.post("get_employee_profile", params, handler);
    }

    /**设置个人形象
     * */
    public static void updateEmployeeProfile(String picture, String video, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // picture is sent as profile_picture and video as profile_video; swapping the arguments
        // swaps the stored fields.
        params.put("profile_picture",picture);
        params.put("profile_video",video);
        ApiHttpClient.post("update_employee_profile", params, handler);
    }

    /**修改个人形象portrait
     * */
    public static void updatePortrait(String image, TextHttpResponseHandler handler) {
        // The portrait goes to its own endpoint, update_employee_portrait.
        RequestParams params = new RequestParams();
        params.put("portrait",image);
        ApiHttpClient.post("update_employee_portrait", params, handler);
    }
    /**设置背景图片/视频
     * */
    public static void setBackgroundImg(long shopId,String img, String videoUrl, TextHttpResponseHandler handler) {
        // img is sent as bak_img_id and videoUrl as bak_video_url, and both are always included.
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("bak_img_id",img);
        params.put("bak_video_url",videoUrl);
        ApiHttpClient.post("set_background_img", params, handler);
    }

    //获取店内服务
    public static void getStroeService(TextHttpResponseHandler handler) {
        // Adds the token from AccountHelper and posts to a path with the barber/ prefix, unlike
        // the store_id-based calls.
        RequestParams params = new RequestParams();
        params.put("token", AccountHelper.getToken());
        ApiHttpClient.post("barber/getService", params, handler);
    }

    //发型师申请审核
    public static void barberExamine(String barberId, int examineResult, TextHttpResponseHandler handler) {
        // examineResult is passed through as an int. The request carries the token but no
        // store_id.
        RequestParams params = new RequestParams();
        params.put("token", AccountHelper.getToken());
        params.put("barber_id",barberId);
        params.put("examine_result", examineResult);
        ApiHttpClient.post("boss/BarberExamine", params, handler);
    }

    /**添加会员卡
     * */
    public static void createVipcard(long shopId, String category, String name, int skin,
                                     String price, int discountWay, String present,
                                     String count, String royalty, String assistantRoyalty,
                                     String remark, boolean isall, String rechargeMainRoyalty,String rechargeAssistRoyalty,TextHttpResponseHandler handler) {
        // remark is sent under the key service, and isall becomes is_general with 1 for true and 0
        // for false.
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("category", category);
        params.put("name", name);
        params.put("skin", skin);
        params.put("price", price);
        params.put("discount_way", discountWay);
        // category must not be null, since equals is called on it. "1" adds count and "2" adds
        // present. Any other value sends neither, and one string cannot match both checks, so at
        // most one of the two fields is sent.
        if (category.equals("1")) {
            params.put("count", count);
        }
        if (category.equals("2")) {
            params.put("present", present);
        }
        params.put("royalty", royalty);
        params.put("assistant_royalty", assistantRoyalty);
        params.put("service", remark);
        params.put("is_general", isall ? 1 : 0);
        params.put("recharge_main_royalty",rechargeMainRoyalty);
        params.put("recharge_assisk_royalty",rechargeAssistRoyalty);
        ApiHttpClient.post("create_card_type", params, handler);
    }

    /**编辑会员卡
     * */
    public static void editVipcard(long shopId, String cardTypeId, String category, String name,
                                     int skin, String price, int discountWay, String present,
                                     String count, String royalty, String assistantRoyalty,
                                     String remark, boolean isall, String rechargeMainRoyalty,String rechargeAssistRoyalty,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("card_type_id", cardTypeId);
        params.put("category", category);
        params.put("name", name);
        params.put("skin", skin);
        params.put("price", price);
        params.put("discount_way", discountWay);
        // As in createVipcard, category chooses between count and present, and it must not be
        // null. cardTypeId is the card_type_id of the card being edited.
        if (category.equals("1")) {
            params.put("count", count);
        }
        if (category.equals("2")) {
            params.put("present", present);
        }
        params.put("royalty", royalty);
        params.put("assistant_royalty",assistantRoyalty);
        params.put("service",remark);
        params.put("is_general",isall?1:0);
        // The two recharge keys are spelled exactly as in createVipcard, and both methods must
        // keep sending the same keys.
        params.put("recharge_main_royalty",rechargeMainRoyalty);
        params.put("recharge_assisk_royalty",rechargeAssistRoyalty);
        ApiHttpClient.post("edit_card_type", params, handler);
    }

    //删除会员卡
    public static void deleteVipcard(String vipcardId,TextHttpResponseHandler handler) {
        // Sends the token and vipcard_id to a boss/ path; there is no store_id.
        RequestParams params = new RequestParams();
        params.put("token", AccountHelper.getToken());
        params.put("vipcard_id", vipcardId);
        ApiHttpClient.post("boss/deleteVipcard", params, handler);
    }

    public static void getArticleDetail(long articleId,TextHttpResponseHandler handler) {
        try {
            // The only request here built as a JSONObject and sent through postjson. A
            // JSONException from put is printed and nothing is posted.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",articleId);
            ApiHttpClient.postjson("Article/getdetail",jsonObject,handler);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void checkUpdate(String currentVersion,TextHttpResponseHandler handler) {
        // app_type is fixed at 1, and the caller supplies only the version string.
        RequestParams params =new RequestParams();
        params.put("app_type",1);
        params.put("version",currentVersion);
        ApiHttpClient.post("common/get_app_version",params,handler);
    }

    //获取消息列表
    public static void getNotify(int type, String pageIndex, TextHttpResponseHandler handler) {
        // Paging here uses the key pageIndex, not page, with pageSize 10.
        RequestParams params = new RequestParams();
        params.put("token", AccountHelper.getToken());
        params.put("type", type);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",10);
        ApiHttpClient.post("barber/getMessage",params,handler);
    }

    //回复评论
    public static void replyComment(String commentId, String comment, TextHttpResponseHandler handler) {
        try {
            // Token, comment id and text go to boss/replyComment. Failures are printed.
            RequestParams params = new RequestParams();
            params.put("token", AccountHelper.getToken());
            params.put("comment_id", commentId);
            params.put("comment", comment);
            ApiHttpClient.post("boss/replyComment", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //支付宝
    public static void alipay(String years, TextHttpResponseHandler handler) {
        // alipay and weixinpay send the same token and years fields. Only the endpoint differs.
        RequestParams params = new RequestParams();
        params.put("token", AccountHelper.getToken());
        params.put("years", years);
        ApiHttpClient.post("aliPay", params, handler);
    }

    //微信支付
    public static void weixinpay(String years, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("token", AccountHelper.getToken());
        params.put("years", years);
        ApiHttpClient.post("wechatPay", params, handler);
    }

    //服务费
    public static void serviceCost(TextHttpResponseHandler handler) {
        // Sends only the token.
        RequestParams params = new RequestParams();
        params.put("token", AccountHelper.getToken());
        ApiHttpClient.post("boss/getServiceCharge", params, handler);
    }

    //验证注册发型师是否通过
    public static void checkApplyBarber(TextHttpResponseHandler handler) {
        // Sends only the token, to isCheckBarber.
        RequestParams params =new RequestParams();
        params.put("token", AccountHelper.getToken());
        ApiHttpClient.post("isCheckBarber",params,handler);
    }

    //请假/排期列表
    public static void getBarberApply(String date,TextHttpResponseHandler handler) {
        // The date string is sent together with the token.
        RequestParams params = new RequestParams();
        params.put("token", AccountHelper.getToken());
        params.put("date",date);
        ApiHttpClient.post("boss/getLeave", params, handler);
    }

    public static void createStorePhoto(long shopId,String image,TextHttpResponseHandler handler) {
        // Adds one image to the store's photos through create_store_photo.
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("image",image);
        ApiHttpClient.post("create_store_photo", params, handler);

    }

    public static void deleteStorePhoto(long shopId,String storePhotoId,TextHttpResponseHandler handler) {
        try {
            // The photo to remove is sent as store_photo_id together with store_id.
            RequestParams params = new RequestParams();
            params.put("store_id", shopId);
            params.put("store_photo_id", storePhotoId);
            ApiHttpClient.post("delete_store_photo", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getStorePhoto(long shopId,TextHttpResponseHandler handler) {
        try {
            // Posts only store_id; failures are printed.
            RequestParams params = new RequestParams();
            params.put("store_id", shopId);
            ApiHttpClient.post("get_store_photo", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //注销
    public static void rescind(TextHttpResponseHandler handler) {
        try {
            // Sends only the token, to userCancellation.
            RequestParams params =new RequestParams();
            params.put("token",AccountHelper.getToken());
            ApiHttpClient.post("userCancellation", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //续期配置
    public static void renewalConfig(TextHttpResponseHandler handler) {
        try {
            // Sends only the token, to boss/getRenewalRule.
            RequestParams params =new RequestParams();
            params.put("token", AccountHelper.getToken());
            ApiHttpClient.post("boss/getRenewalRule", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getCouponList(long shopId,int type,String page,TextHttpResponseHandler handler) {
        // is_live is fixed at 0, and the page size at 10.
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("type", type);
        params.put("is_live",0);
        params.put("page",page);
        params.put("pageSize", 10);
        ApiHttpClient.post("get_coupon_store_list", params, handler);
    }

    public static void getCouponSendUsendList(String couponId,String is_used,String page,TextHttpResponseHandler handler) {
        // No store_id or page size is sent, only coupon_id, is_used and page.
        RequestParams params = new RequestParams();
        params.put("coupon_id", couponId);
        params.put("is_used", is_used);
        params.put("page",page);
        ApiHttpClient.post("get_coupon_send_used_list", params, handler);
    }

    public static void createCoupon(int isActivity,long shopId, String cardName, String CardType,String serviceId,String zhekou,String TiaoJian,String LingQu,
                                    String UseStartTime,String UseEndTime,String money,TextHttpResponseHandler handler) {
        try {
            // The arguments are renamed on the way out: zhekou is sent as discount, TiaoJian as
            // use_condition and LingQu as createnum. isActivity is the only int besides the store
            // id.
            RequestParams params =new RequestParams();
            params.put("is_activity",isActivity);
            params.put("store_id", shopId);
            params.put("name", cardName);
            params.put("type", CardType);
            params.put("service_id", serviceId);
            params.put("discount", zhekou);
            params.put("use_condition", TiaoJian);
            params.put("createnum", LingQu);
            params.put("use_start_time", UseStartTime);
            params.put("use_end_time", UseEndTime);
            params.put("money", money);
            ApiHttpClient.post("create_coupon", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void delCoupon(String couponId,TextHttpResponseHandler handler) {
        // The store id is read from AccountHelper at call time instead of being passed in.
        RequestParams params = new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        params.put("id", couponId);
        ApiHttpClient.post("del_coupon", params, handler);
    }

    public static void searchCoupon(String couponId,TextHttpResponseHandler handler) {
        // couponId is sent under the key code.
        RequestParams params = new RequestParams();
        params.put("code", couponId);
        ApiHttpClient.post("search_coupon_by_code", params, handler);
    }

    public static void getBillOrderCalculatedPrice(long shopId,String couponId,String bill_info,TextHttpResponseHandler handler){
        // couponId is again sent as code, and bill_info is one string built by the caller.
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("code", couponId);
        params.put("bill_info", bill_info);
        ApiHttpClient.post("get_bill_order_calculated_price", params, handler);
    }

    //获取招聘要求
    public static void get_recruit_required(TextHttpResponseHandler handler) {
        // Posts an empty form.
        RequestParams params = new RequestParams();
        ApiHttpClient.post("get_recruit_required", params, handler);
    }

    //发布招聘
    public static void add_recruit(String title,String images,String services,String number,String hours,
                                   String agegroup,String hair,String features,String describe, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The store id comes from AccountHelper. The arguments are renamed on the way out: number
        // becomes num, agegroup becomes age, features becomes features_req and describe becomes
        // remark.
        params.put("store_id",AccountHelper.getShopId());
        params.put("title", title);
        params.put("services", services);
        params.put("num", number);          //招聘名额数量
        params.put("hours", hours);     //工作时长
        params.put("features_req", features);     //特征要求
        params.put("age", agegroup);
        params.put("hair",hair);
        params.put("remark",describe);
        params.put("imgs",images);              //上传图片
        ApiHttpClient.post("add_recruit", params, handler);
    }

    /**
     * The int id is sent with the shop id from AccountHelper.
     */
    public static void cancel_recruit_member_app(int id,TextHttpResponseHandler handler) {
        RequestParams params=new RequestParams();
        params.put("store_id",AccountHelper.getShopId());
        params.put("id",id);
        ApiHttpClient.post("cancel_recruit_member_app",params,handler);
    }

    public static void get_recruit_list( int status,String page,TextHttpResponseHandler handler) {
        RequestParams params=new RequestParams();
        params.put("store_id",AccountHelper.getShopId());//store_id 我的id
        // status is passed as an int, and no page size is sent.
        params.put("status",status);
        params.put("page",page);
        ApiHttpClient.post("get_recruit_list",params,handler);
    }
    //已应聘
    public static void get_recruit_member_list( int status,String page,TextHttpResponseHandler handler) {
        RequestParams params=new RequestParams();
        params.put("store_id",AccountHelper.getShopId());//store_id 我的id
        // Same fields as get_recruit_list, but posted to get_recruit_member_list.
        params.put("status",status);
        params.put("page",page);
        ApiHttpClient.post("get_recruit_member_list",params,handler);
    }
    //确定完成
    public static void confirm_recruit_complete(int id,TextHttpResponseHandler handler) {
        RequestParams params=new RequestParams();
        params.put("store_id",AccountHelper.getShopId());//store_id 我的id
        // Posts to confirm_recruit_complete.
        params.put("id",id);//id=当前详情数据里的id
        ApiHttpClient.post("confirm_recruit_complete",params,handler);
    }
    //取消的招聘
    public static void cancel_recruit(int recruitId,TextHttpResponseHandler handler) {
        RequestParams params=new RequestParams();
        params.put("store_id",AccountHelper.getShopId());//store_id 我的id
        // This method sends the key recruit_id, while the nearby recruit calls send id.
        params.put("recruit_id",recruitId);//id=当前详情数据里的id
        ApiHttpClient.post("cancel_recruit",params,handler);
    }
    //取消招聘
    public static void cancel_apply_recruit(int id, TextHttpResponseHandler handler) {
        RequestParams params=new RequestParams();
        params.put("store_id",AccountHelper.getShopId());//store_id 我的id
        // Posts to cancel_apply_recruit.
        params.put("id",id);//id=当前详情数据里的id
        ApiHttpClient.post("cancel_apply_recruit",params,handler);
    }
    //撤销取消招聘
    public static void recall_cancel_recruit(int id,TextHttpResponseHandler handler) {
        RequestParams params=new RequestParams();
        params.put("store_id",AccountHelper.getShopId());//store_id 我的id
        // Posts to recall_cancel_recruit.
        params.put("id",id);//id=当前详情数据里的id
        ApiHttpClient.post("recall_cancel_recruit",params,handler);
    }

    //确定取消招聘
    public static void confirm_cancel_recruit(int id,TextHttpResponseHandler handler) {
        RequestParams params=new RequestParams();
        params.put("store_id",AccountHelper.getShopId());//store_id 我的id
        // Posts to confirm_cancel_recruit.
        params.put("id",id);//id=当前详情数据里的id
        ApiHttpClient.post("confirm_cancel_recruit",params,handler);
    }

    //职业体验官
    public static void get_experience_officer_list( String keyword,String page,TextHttpResponseHandler handler) {
        RequestParams params=new RequestParams();
        // No store_id is sent here. The page size key is page_size with a fixed 50, not pageSize.
        params.put("keyword",keyword);
        params.put("page",page);
        params.put("page_size", 50);
        ApiHttpClient.post("get_experience_officer_list",params,handler);
    }

    //招聘详情
    public static void get_recruit_detail_app(int id,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The store id is read from AccountHelper.
        params.put("store_id", AccountHelper.getShopId());//store_id 我的id
        params.put("id", id);//id
        ApiHttpClient.post("get_recruit_detail_app", params, handler);
    }

    //招聘详情
    public static void get_recruit_member_detail_app(int id,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Same fields as get_recruit_detail_app, but posted to get_recruit_member_detail_app.
        params.put("store_id", AccountHelper.getShopId());//store_id 我的id
        params.put("id", id);//id
        ApiHttpClient.post("get_recruit_member_detail_app", params, handler);
    }

    //模特动态
    public static void get_model_report_list_app(int memberId, String page ,String pageSize,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // pageSize is a caller string sent under page_size.
        params.put("member_id",memberId);
        params.put("page", page);
        params.put("page_size", pageSize);
        ApiHttpClient.post("get_model_report_list_app", params, handler);
    }

    //模特动态详情
    public static void get_recruit_report_app(int id,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The store id is read from AccountHelper.
        params.put("store_id", AccountHelper.getShopId());//store_id 我的id
        params.put("id", id);//id
        ApiHttpClient.post("get_recruit_report_app", params, handler);
    }

    //模特动态点赞
    public static void like_report_app(int options, int id,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // options is an int passed through unchecked, together with the target id.
        params.put("options", options);
        params.put("id", id);
        ApiHttpClient.post("like_report_app", params, handler);
    }

    //模特动态评论点赞
    public static void like_report_comment_app(int options, int id,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Same fields as like_report_app, but posted to like_report_comment_app.
        params.put("options", options);
        params.put("id", id);
        ApiHttpClient.post("like_report_comment_app", params, handler);
    }

    //查询评论列表
    public static void get_comment_report_list_app(int reportId,int parentId,String page,String pageSize,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // reportId is sent as report_id, and pageSize as page_size.
        params.put("report_id", reportId);
        params.put("parent_id", parentId);
        params.put("page", page);
        params.put("page_size", pageSize);
        ApiHttpClient.post("get_comment_report_list_app", params, handler);
    }

    //添加评论
    public static void add_comment_report_app(int reportId, int parentId,String content,int memberId, int userId,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // reportId is sent as recruit_report_id here, while get_comment_report_list_app sends
        // report_id.
        params.put("recruit_report_id", reportId);
        params.put("parent_id", parentId);
        params.put("content", content);
        params.put("at_member_id", memberId);//被@的回复对象ID
        params.put("at_user_id", userId);
        ApiHttpClient.post("add_comment_report_app", params, handler);
    }

    //创建分享
    public static void share_create_app(String objectType,int objectId,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // objectType is a string and objectId an int.
        params.put("store_id", AccountHelper.getShopId());//store_id 我的id
        params.put("object_type", objectType);
        params.put("object_id", objectId);
        ApiHttpClient.post("share_create_app", params, handler);
    }

    //模特信息
    public static void get_model_info_app(int modelId,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // modelId is sent as member_id.
        params.put("member_id", modelId);
        ApiHttpClient.post("get_model_info_app", params, handler);
    }

    //同意任务
    public static void confirm_recruit_member(long storeId,int id,String hairstyle, String time,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Unlike the other recruit calls, the store id comes from the storeId argument, not from
        // AccountHelper.
        params.put("store_id", storeId);//store_id 我的id
        params.put("id", id);
        params.put("services", hairstyle);//选择的项目
        params.put("appointment_time", time);//预约时间
        ApiHttpClient.post("confirm_recruit_member", params, handler);
    }

    //设置收款账户
    public static void set_store_account_finance(String name, String payee,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The name is sent as real_name and payee as account.
        params.put("store_id", AccountHelper.getShopId());//store_id 我的id
        params.put("real_name", name);
        params.put("account", payee);
        ApiHttpClient.post("set_store_account_finance", params, handler);
    }

    //获取收款账户
    public static void get_financel_account_detail(TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Sends only the shop id from AccountHelper.
        params.put("store_id", AccountHelper.getShopId());//store_id 我的id
        ApiHttpClient.post("get_financel_account_detail", params, handler);
    }

    //未结算列表
    public static void get_unsettle_list(String page,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Only page is sent, with no page size.
        params.put("store_id", AccountHelper.getShopId());//store_id 我的id
        params.put("page",page);
        ApiHttpClient.post("get_unsettle_list", params, handler);
    }

    //申请结算
    public static void handel_apply_settle(String ids,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // ids is one string built by the caller.
        params.put("store_id", AccountHelper.getShopId());//store_id 我的id
        params.put("ids", ids);
        ApiHttpClient.post("handel_apply_settle", params, handler);
    }

    //结算记录
    public static void apply_settle_list( int status,String page,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // status is an int, and no page size is sent.
        params.put("store_id", AccountHelper.getShopId());//store_id 我的id
        params.put("status",status);
        params.put("page",page);
        ApiHttpClient.post("apply_settle_list", params, handler);
    }

    //获取结算详情
    public static void get_apply_settle_detail(int id ,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The int id is sent with the shop id.
        params.put("store_id", AccountHelper.getShopId());//store_id 我的id
        params.put("id", id);
        ApiHttpClient.post("get_apply_settle_detail", params, handler);
    }

    //预约单列表
    public static void get_appointment_app(int status,int isBarber,String page,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // isBarber is sent as an int.
        params.put("store_id", AccountHelper.getShopId());//store_id 我的id
        params.put("status",status);
        params.put("is_barber", isBarber);
        params.put("page",page);
        ApiHttpClient.post("get_appointment_app", params, handler);
    }

    //取消预约单
    public static void cancel_appointment_app(int orderId, String remark,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Shares its endpoint with cancelOrder, but sends an int order id and adds store_id.
        params.put("store_id", AccountHelper.getShopId());//store_id 我的id
        params.put("order_id", orderId);
        params.put("remark", remark);
        ApiHttpClient.post("cancel_appointment_app", params, handler);
    }

    //核销码
    public static void check_appointment(String id, String appointmentCode,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Sends the appointment id and code together with store_id.
        params.put("store_id", AccountHelper.getShopId());//store_id 我的id
        params.put("appointment_id", id);
        params.put("appointment_code", appointmentCode);
        ApiHttpClient.post("check_appointment", params, handler);
    }

    //预约信息
    public static void appointment_code_info(String id, String accept_code,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The same fields as check_appointment, but posted to appointment_code_info; accept_code
        // is sent as appointment_code.
        params.put("store_id", AccountHelper.getShopId());//store_id 我的id
        params.put("appointment_id", id);
        params.put("appointment_code", accept_code);
        ApiHttpClient.post("appointment_code_info", params, handler);
    }

    //评价列表
    public static void comment_object_list(String objectType, int objectId,String page,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // objectType and objectId select what the comments belong to.
        params.put("store_id", AccountHelper.getShopId());//store_id 我的id
        params.put("object_type", objectType);
        params.put("object_id", objectId);
        params.put("page", page);
        ApiHttpClient.post("comment_object_list", params, handler);
    }


    //评论
    public static void comment_create(String objectType, int objectId, int parentId,String content,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The same object keys as comment_object_list, plus parent_id and content.
        params.put("store_id", AccountHelper.getShopId());//store_id 我的id
        params.put("object_type", objectType);
        params.put("object_id", objectId);
        params.put("parent_id", parentId);
        params.put("content", content);
        ApiHttpClient.post("comment_create", params, handler);
    }

}
