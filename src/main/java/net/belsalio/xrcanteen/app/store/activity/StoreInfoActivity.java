/*
 * Shows a store's settings screen and routes edits to the server. It loads the store record for
 * the current shop id, fills rows for name, logo, address, phone, WeChat, payment, profile, hours
 * and photos, and sends row taps to editing screens or dialogs. Screens started for a result come
 * back through onActivityResult, which reloads everything through initData. A new logo path goes
 * through updateIcon, which uploads the image to object storage and posts the resulting URL to
 * UploadHandler, which saves it as the shop logo. Opening hours, account deletion and store
 * closing call the API directly, and on success they either update a label or sign the user out.
 */
package net.belsalio.xrcanteen.app.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.NotificationsUtils;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.SigninActivity;
import net.belsalio.xrcanteen.activity.article.ArticleCategoryActivity;
import net.belsalio.xrcanteen.activity.setting.ContactUsActivity;
import net.belsalio.xrcanteen.activity.setting.SecurityActivity;
import net.belsalio.xrcanteen.activity.setting.VersionUpgradeActivity;
import net.belsalio.xrcanteen.activity.step.StepMainActivity;
import net.belsalio.xrcanteen.activity.store.EditMobileActivity;
import net.belsalio.xrcanteen.activity.store.EditOutCostActivity;
import net.belsalio.xrcanteen.activity.store.EditWeixinActivity;
import net.belsalio.xrcanteen.activity.store.StoreAddressActivity;
import net.belsalio.xrcanteen.activity.store.WorkCollectionActivity;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.finance.activity.MyMakeMoneyActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.bean.StoreBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.oss.OSSManager;
import net.belsalio.xrcanteen.oss.OSSService;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.TimeRangePickerDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.StringUtils;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.SimplexToast;
import net.belsalio.xrcanteen.widget.ToggleButton;

/**
 *
 * 店铺信息页面
 */

public class StoreInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to true when an image result for request code 1001 arrives. Because it is static, it
     * stays set across later instances of this screen for the life of the process.
     */
    public static boolean isFromLoginPage=false;
    /**
     * These request codes are matched in onActivityResult, where a RESULT_OK for any of them
     * reloads the store. TYPE_MOBILE is also the code used to open StepMainActivity from the
     * open-new row.
     */
    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_WEIXIN = 2;
    public static final int TYPE_COST = 4;
    public static final int TYPE_PAYMENT = 5;
    public static final int TYPE_ADDRESS = 6;
    public static final int TYPE_RESOURCE = 7;
    /**
     * Replaced in every initWidget call, so it always wraps the most recently created instance.
     * The no-argument Handler constructor binds it to the looper of the thread that runs
     * initWidget. Upload callbacks post the uploaded logo URL through it.
     */
    private static UploadHandler handler;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.pv_portrait)
    PortraitView pv_portrait;
    @BindView(R.id.iv_logo_tip)
    IconView iv_logo_tip;
    @BindView(R.id.tv_logo_tip)
    TextView tv_logo_tip;
    /**
     * Its on/off state is persisted under KEY_RECEIVE_MESSAGE by the listener set in initWidget
     * and read back in initData.
     */
    @BindView(R.id.tb_receive_messages)
    ToggleButton mTbReceiveMessages;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_portrait)
    LinearLayout ll_portrait;
    @BindView(R.id.ll_mobile)
    LinearLayout ll_mobile;
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @BindView(R.id.ll_payment)
    LinearLayout ll_payment;
    @BindView(R.id.ll_expenditure)
    LinearLayout ll_expenditure;
    @BindView(R.id.ll_profile)
    LinearLayout ll_profile;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.ll_open_new)
    LinearLayout ll_open_new;
    @BindView(R.id.ll_close_store)
    LinearLayout ll_close_store;
    @BindView(R.id.ll_close_close)
    LinearLayout ll_close_close;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_security)
    LinearLayout ll_security;
    @BindView(R.id.ll_contactus)
    LinearLayout ll_contactus;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    @BindView(R.id.ll_logout)
    LinearLayout ll_logout;
    @BindView(R.id.ll_backup)
    LinearLayout ll_backup;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.tv_photo_tip)
    TextView tv_photo_tip;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_days)
    TextView tv_days;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_payment_tip)
    TextView tv_payment_tip;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_time_tip)
    TextView tv_time_tip;
    /**
     * Second logo view, which showLogo keeps in step with pv_portrait. Tapping it calls
     * GlideEngine.creat_single, as the portrait row does.
     */
    @BindView(R.id.iv_barber_myebuy_header)
    PortraitView iv_barber_myebuy_header;
    /**
     * Null until initStore gets a successful reply, and replaced on every reload.
     */
    private StoreBean storeBean;
    /**
     * Progress dialog for a logo upload. It is shared by updateIcon, the upload failure callback
     * and UploadHandler, and whichever outcome arrives dismisses it.
     */
    private MyProgressDialog dialog;
    /**
     * Range handed to TimeRangePickerDialog in start-end form, for example an open time of 09:00
     * and a close time of 22:00 give 09:00-22:00. It is filled by initView and refreshed from the
     * hours label in showTimeDialog.
     */
    String startAndEndTime = "";
    @BindView(R.id.tv_mobile_tip)
    TextView tv_mobile_tip;
    @BindView(R.id.tv_wechat_tip)
    TextView tv_wechat_tip;
    @BindView(R.id.tv_profile_tip)
    TextView tv_profile_tip;
    @BindView(R.id.goto_city)
    LinearLayout goto_city;
    /**
     * Views of the store-closing popup. Every call to showPopupWindow creates them anew, and
     * coloseStore's success callback uses mPopupWindow to dismiss the popup.
     */
    private   View mPopupView;
    private PopupWindow mPopupWindow;
    private QMUIRoundButton yes_info;
    private QMUIRoundButton no_info;
    private EditText et_retrieve_code_input;
    /**
     * Sixty-second countdown that locks the send-code button after a send is started.
     */
    private CountDownTimer mTimer;
    private TextView retrieve_sms_call;
    private TextView tv_phone;
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    /**
     * The upload handler is created here so it exists before any logo upload can finish. The
     * toggle listener saves every change of the switch under KEY_RECEIVE_MESSAGE.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        handler = new UploadHandler(this);
        mTbReceiveMessages.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AppContext.set("KEY_RECEIVE_MESSAGE", on);
            }
        });
    }

    /**
     * Starts this screen with no extras, so the "boss" extra checked in initData is absent and no
     * logo prompt appears.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, StoreInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reloads the store and sets the message switch. Every edit screen that returns OK leads back
     * here through onActivityResult, so each such return refetches from the server.
     */
    @Override
    protected void initData() {
        super.initData();

        initStore();

        // The switch is on only when the saved preference is true (true by default if never saved)
        // and the system reports notifications enabled for the app. A true preference with
        // notifications disabled, or a false preference, turns it off.
        if (AppContext.get("KEY_RECEIVE_MESSAGE", true)) {
            if (NotificationsUtils.isNotifyEnabled(this)) {
                mTbReceiveMessages.setToggleOn();
            } else {
                mTbReceiveMessages.setToggleOff();
            }
        } else {
            mTbReceiveMessages.setToggleOff();
        }

        // When the launching intent carries a "boss" string, the user is asked whether to change
        // the logo, and confirming calls GlideEngine.creat_single. The intent stays the same on
        // later reloads, so the prompt shows again each time initData runs.
        if (getIntent().getStringExtra("boss") != null) {
            DialogHelper.getConfirmDialog(mContext, "是否修改店铺logo",
                    dialog -> GlideEngine.creat_single(StoreInfoActivity.this)).show();
        }
    }

    /**
     * Fetches the store for the current shop id. The progress dialog is shown in onStart and
     * dismissed in both onFinish and onCancel, so it closes whether the request ends normally or
     * is cancelled. A failed request shows nothing beyond the dialog closing.
     */
    private void initStore() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getStoreInfo(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The full generic type is passed through a TypeToken so that Gson builds a
                // StoreBean for the result instead of a generic map.
                ResultBean<StoreBean> resultBean = AppOperator.createGson().fromJson(responseString, new
                        TypeToken<ResultBean<StoreBean>>() {
                        }.getType());
                // A reply flagged by isLogin goes to sign-in before the success branch is checked.
                // A reply that is neither a success nor carries a result falls through to the
                // load-failure message.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    // storeBean is only set here. The rows that edit the store read its fields, so
                    // their clicks do nothing until a load has succeeded.
                    storeBean = resultBean.getResult();
                    if (storeBean != null) {
                        initView();
                        // The payment tip shows for any is_payment_code other than 1, for example
                        // 0, and hides only when it is exactly 1. initView applies the same rule.
                        if (storeBean.getIs_payment_code() != 1) {
                            tv_payment_tip.setVisibility(View.VISIBLE);
                        } else {
                            tv_payment_tip.setVisibility(View.GONE);
                        }
                    } else {
                        DialogHelper.getMessageDialog(mContext, "加载失败").show();
                    }
                } else {
                    DialogHelper.getMessageDialog(mContext, "加载失败").show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * Copies storeBean into the rows, so callers must set storeBean first. Each optional field
     * chooses between a value view and a tip view; for example, an empty phone shows tv_mobile_tip
     * and hides tv_mobile.
     */
    private void initView() {
        tv_shop_name.setText(storeBean.getStore_name());
        tv_name.setText(storeBean.getStore_name());
        showLogo(storeBean.getStore_logo());
        tv_address.setText(StringUtils.getSubStringCN(storeBean.getStore_address(), 24));
        // For example, an open_days value of 15 is formatted into the sentence as 15.
        tv_days.setText(String.format("这是我开店的第%s天", storeBean.getOpen_days()));

        if (TextUtils.isEmpty(storeBean.getStore_phone())) {
            tv_mobile_tip.setVisibility(View.VISIBLE);
            tv_mobile.setVisibility(View.GONE);
        } else {
            tv_mobile_tip.setVisibility(View.GONE);
            tv_mobile.setVisibility(View.VISIBLE);
            tv_mobile.setText(storeBean.getStore_phone());
        }

        if (TextUtils.isEmpty(storeBean.getStore_wechat())) {
            tv_wechat_tip.setVisibility(View.VISIBLE);
            tv_wechat.setVisibility(View.GONE);
        } else {
            tv_wechat_tip.setVisibility(View.GONE);
            tv_wechat.setVisibility(View.VISIBLE);
            tv_wechat.setText(storeBean.getStore_wechat());
        }

        if (storeBean.getIs_payment_code() != 1) {
            tv_payment_tip.setVisibility(View.VISIBLE);
        } else {
            tv_payment_tip.setVisibility(View.GONE);
        }

        // The profile tip follows the same rule as payment: it is hidden only when is_intr_perfect
        // is exactly 1.
        if (storeBean.getIs_intr_perfect() != 1) {
            tv_profile_tip.setVisibility(View.VISIBLE);
        } else {
            tv_profile_tip.setVisibility(View.GONE);
        }

        // Hours are written only when both ends are non-empty. Otherwise tv_time and tv_time_tip
        // keep whatever state they already had, from the layout or an earlier load. Times of 09:00
        // and 22:00 give startAndEndTime 09:00-22:00 and the label 09:00 至 22:00.
        if (!TextUtils.isEmpty(storeBean.getOpen_time()) && !TextUtils.isEmpty(storeBean.getClose_time())) {
            startAndEndTime = String.format("%s-%s", storeBean.getOpen_time(), storeBean.getClose_time());
            tv_time.setText(String.format("%s 至 %s", storeBean.getOpen_time(), storeBean.getClose_time()));
            tv_time.setVisibility(View.VISIBLE);
            tv_time_tip.setVisibility(View.GONE);
        }

        // A count of 3 shows 3张 and hides the tip. Zero or a negative count clears the text and
        // shows the tip.
        if (storeBean.getPhoto_count() > 0) {
            tv_photo.setText(String.format("%s张", storeBean.getPhoto_count()));
            tv_photo_tip.setVisibility(View.GONE);
        } else {
            tv_photo.setText("");
            tv_photo_tip.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Any of the six edit request codes returning RESULT_OK reloads the store, and cancelled
     * returns change nothing. Code 1001 carries an image selection read with PictureSelector.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TYPE_MOBILE && resultCode == RESULT_OK) {
            initData();
        } else if (requestCode == TYPE_WEIXIN && resultCode == RESULT_OK) {
            initData();
        } else if (requestCode == TYPE_COST && resultCode == RESULT_OK) {
            initData();
        } else if (requestCode == TYPE_PAYMENT && resultCode == RESULT_OK) {
            // 调用接口重新获取数据
            initData();
        } else if (requestCode == TYPE_ADDRESS && resultCode == RESULT_OK) {
            initData();
        } else if (requestCode == TYPE_RESOURCE && resultCode == RESULT_OK) {
            initData();
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            isFromLoginPage = true;
            // Only the first selected item is used. Its compressed path is preferred when
            // compression was applied, and the chosen path goes to updateIcon for display and
            // upload.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia media = selectList.get(0);
            String path=null;
            if (media.isCompressed()) {
                path =media.getCompressPath();
            } else {
                path = media.getPath();
            }
            updateIcon(path);
        }
    }
    @OnClick({R.id.iv_back, R.id.iv_barber_myebuy_header, R.id.ll_profile, R.id.ll_time, R.id.ll_mobile, R.id.ll_address, R.id.ll_portrait, R.id.ll_wechat, R.id.tv_title, R.id.llt_course, R.id.ll_payment, R.id.ll_expenditure, R.id.ll_photo, R.id.ll_open_new, R.id.ll_close_close, R.id.ll_close_store
    , R.id.ll_security, R.id.ll_contactus, R.id.ll_update, R.id.ll_logout, R.id.ll_backup, R.id.tb_receive_messages, R.id.goto_city})
    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
            switch (view.getId()) {
                case R.id.iv_barber_myebuy_header:
                    GlideEngine.creat_single(this);
                    break;
                case R.id.iv_back:
                case R.id.tv_title:
                    finish();
                    break;
                case R.id.ll_mobile:
                    if (storeBean != null) EditMobileActivity.show(this, storeBean.getStore_phone());
                    break;
                case R.id.ll_wechat:
                    if (storeBean != null) EditWeixinActivity.show(this, storeBean.getStore_wechat());
                    break;
                case R.id.llt_course:
                    ArticleCategoryActivity.show(mContext);
                    break;
                case R.id.ll_expenditure:
                    if (storeBean != null) EditOutCostActivity.show(this, storeBean.getWater_expenditure(), storeBean.getRoom_expenditure(), storeBean.getInternal_expenditure());
                    break;
                case R.id.ll_payment:
                    if (storeBean != null) StorePaymentActivity.show(this, storeBean.getWxpay(), storeBean.getAlipay());
                    break;
                // Deleting the account needs only a confirmation. Closing the store below also
                // needs an SMS code entered in the popup.
                case R.id.ll_close_close:
                    DialogHelper.getConfirmDialog(mContext, "是否确认注销账户",
                            dialog -> logoffAccount()).show();
                    break;
                case R.id.ll_close_store:
                    // The code is sent to boss_mobile from the loaded store record, which the
                    // popup shows and later submits with the code.
                    if (storeBean != null) DialogHelper.getConfirmDialog(mContext, "注销店铺后，所有数据将不能恢复，您是否确定注销？",
                            dialog -> showPopupWindow(storeBean.getBoss_mobile())).show();
                    break;
                case R.id.ll_profile:
                    StoreProfileActivity.show(this);
                    break;
                case R.id.ll_portrait:
                    GlideEngine.creat_single(this);
                    break;

                // Opens the store-creation steps with role 0 under TYPE_MOBILE, so an OK return
                // reloads this store just as an edited phone number does.
                case R.id.ll_open_new:
                    Intent intent = new Intent(this, StepMainActivity.class);
                    intent.putExtra("role", 0);
                    startActivityForResult(intent, TYPE_MOBILE);
                    break;
                case R.id.ll_contactus:
                    ContactUsActivity.show(mContext);
                    break;
                case R.id.ll_address:
                    if (storeBean != null) StoreAddressActivity.show(this, storeBean);
                    break;
                case R.id.ll_time:
                    // Hours are changed through a picker dialog and an immediate API call rather
                    // than a separate screen, so no request code is involved.
                    showTimeDialog();
                    break;
                case R.id.ll_update:
                    VersionUpgradeActivity.show(mContext);
                    break;
                case R.id.ll_logout:
                    DialogHelper.getConfirmDialog(mContext, getString(R.string.ensure_exit),
                            dialog -> AccountHelper.logout(ll_logout, new Runnable() {
                                @Override
                                public void run() {
                                    AppContext.showToastShort(getString(R.string.logout_success_hint));
                                    ll_logout.setVisibility(View.INVISIBLE);
                                    Intent intent = new Intent(mContext, SigninActivity.class);
                                    // CLEAR_TOP with NEW_TASK lets sign-in come to the front of
                                    // the task and clears activities above an existing instance of
                                    // it.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                }
                            })).show();
                    break;
                case R.id.ll_backup:
                    BackupActivity.show(mContext);
                    break;
                case R.id.ll_security:
                    SecurityActivity.show(mContext);
                    break;
                case R.id.ll_photo:
                    WorkCollectionActivity.show(mContext);
                    break;
                case R.id.tb_receive_messages:
                    mTbReceiveMessages.toggle();
                    break;
                case R.id.goto_city:
                    MyMakeMoneyActivity.show(mContext);
                    break;
            }
        }
    }

    private void showPopupWindow(String phone) {
        // Each call inflates a new popup and replaces the earlier view and window references. The
        // phone shown in tv_phone is the number used both when sending a code and when closing the
        // store.
        mPopupView = View.inflate(this, R.layout.boss_popup_logoffstore, null);
        yes_info=(QMUIRoundButton) mPopupView.findViewById(R.id.yes_info);
        no_info=(QMUIRoundButton) mPopupView.findViewById(R.id.no_info);
        tv_phone=(TextView)mPopupView.findViewById(R.id.tv_phone);
        retrieve_sms_call=(TextView)mPopupView.findViewById(R.id.retrieve_sms_call);
        et_retrieve_code_input=(EditText)mPopupView.findViewById(R.id.et_retrieve_code_input);
        tv_phone.setText(phone);
        et_retrieve_code_input.setOnFocusChangeListener(mOnFocusChangeListener);

        // The popup fills the screen and is focusable, which lets the code field take keyboard
        // input.
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // On older platform versions outside touches dismiss a popup only when it has a
        // background, so an empty BitmapDrawable is set.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(iv_back, 0, 0);
        retrieve_sms_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmsCode();
            }
        });
        yes_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // A code must be non-empty and at least 6 characters before any request is made. For
              // example, 12345 is rejected locally as a wrong code, while 123456 is sent to
              // coloseStore with the shown phone.
              String code = et_retrieve_code_input.getText().toString().trim();
                String phone = tv_phone.getText().toString().trim();
                InputHelper.hideSoftInput(et_retrieve_code_input);
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (code.length() < 6) {
                    Toast.makeText(mContext, "验证码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                coloseStore(phone,code);

            }
        });
        no_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });


    }
    //发送验证码
    private void requestSmsCode() {
        // A send starts only when the button label equals 发送验证码. During the countdown the label
        // differs, so taps show the wait toast instead. An empty phone or no network returns
        // before the timer or the request starts.
        final String phone = tv_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, "无效手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TDevice.hasInternet()) {
            return;
        }
        if (retrieve_sms_call.getText().toString().equals("发送验证码")) {
            retrieve_sms_call.setTag(true);
            // The timer starts before the request, so the button stays locked for 60 s even if
            // sending fails. Ticks come every second; 42,300 ms left gives 42 and shows the hint
            // followed by (42S). When the countdown ends the label is set from register_sms_hint2,
            // and a new send starts only if that text equals the literal compared above.
            mTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                    retrieve_sms_call.setText(String.format("%s%s%dS%s", getResources().getString(R.string.register_sms_hint), "(", l / 1000, ")"));
                }

                @Override
                public void onFinish() {
                    retrieve_sms_call.setTag(null);
                    retrieve_sms_call.setText(getResources().getString(R.string.register_sms_hint2));
                }
            }.start();

            final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "获取验证码...");
            XRCanteenApi.sendCode(phone, 6, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    dialog.show();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    dialog.dismiss();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dialog.dismiss();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    DialogHelper.getMessageDialog(mContext, "发送失败，请稍后重试").show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {

                        // The raw ResultBean type is enough here because only the status and
                        // message are read.
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        ResultBean<String> resultBean = AppOperator.createGson().fromJson(responseString, type);
                        if (resultBean != null && resultBean.isOk()) {
                            ToastView toast = new ToastView(StoreInfoActivity.this, R.string.send_success);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse errors are passed to onFailure, so the user sees the same
                        // send-failure message as for a network error.
                        onFailure(statusCode, headers, responseString, e);

                    }


                }
            });

        } else {
            AppContext.showToast(getResources().getString(R.string.register_sms_wait_hint), Toast.LENGTH_SHORT);

        }

    }

    /**
     * Asks the server to delete the current account. An OK reply signs out locally through
     * AccountHelper.logout and opens sign-in from its callback, a login-flagged reply goes to
     * sign-in, and any other reply shows the server message. Transport failures show 处理异常.
     */
    private void logoffAccount() {

        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在注销...");
        XRCanteenApi.logoffuser(new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "处理异常").show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<String> resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isOk()) {
                    AccountHelper.logout(ll_close_close, new Runnable() {
                        @Override
                        public void run() {
                            AppContext.showToastShort(getString(R.string.logout_success_hint));
                            ll_close_close.setVisibility(View.INVISIBLE);
                            Intent intent = new Intent(mContext, SigninActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                        }
                    });
                } else {
                    SimplexToast.show(StoreInfoActivity.this, resultBean.getMessage());
                }
            }

        });

    }
    /**
     * Closes the shop by its id together with the phone and SMS code. This is reached only from
     * the popup's confirm button, so mPopupWindow is set by the time the success callback
     * dismisses it. The other outcomes mirror logoffAccount.
     */
    private void coloseStore(String phone,String code) {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在注销...");
        XRCanteenApi.logoffStore(AccountHelper.getShopId(), phone,code, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "处理异常").show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<String> resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isOk()) {
                    AccountHelper.logout(ll_close_store, new Runnable() {
                        @Override
                        public void run() {
                            AppContext.showToastShort(getString(R.string.close_success_hint2));
                            mPopupWindow.dismiss();
                            ll_close_store.setVisibility(View.INVISIBLE);
                            Intent intent = new Intent(mContext, SigninActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                        }
                    });
                } else {
                    SimplexToast.show(StoreInfoActivity.this, resultBean.getMessage());
                }
            }

        });

    }

    private void showTimeDialog() {
        // The picker is seeded from the label. A label such as 09:00 至 22:00 splits into two parts
        // and becomes 09:00-22:00. A label without the separator keeps the previous
        // startAndEndTime, which may be empty.
        String dateString = tv_time.getText().toString();
        if (!TextUtils.isEmpty(dateString) && (dateString != "未设置")) {
            String[] strings = dateString.split(" 至 ");
            if (strings.length > 1) {
                startAndEndTime = String.format("%s-%s", strings[0], strings[1]);
            }
        }
        new TimeRangePickerDialog(this, startAndEndTime, new TimeRangePickerDialog.ConfirmAction() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick(String startTime, String endTime) {
                showLoadingDialog("正在修改营业时间...");
                // The label changes only after the server reports OK, so a failed or rejected
                // change leaves the old hours shown.
                XRCanteenApi.modifyTime(AccountHelper.getShopId(), startTime, endTime, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Every callback returns early once the screen is destroyed, so no dialog
                        // or toast touches a dead window.
                        if (isDestroy()) {
                            return;
                        }
                        dismissLoadingDialog();
                        SimplexToast.show(StoreInfoActivity.this, "网络错误");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        if (isDestroy()) {
                            return;
                        }
                        dismissLoadingDialog();
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            ResultBean<String> resultBean = new Gson().fromJson(responseString, type);
                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else if (resultBean != null && resultBean.isOk()) {
                                tv_time.setText(String.format("%s 至 %s", startTime, endTime));
                            } else {
                                SimplexToast.show(StoreInfoActivity.this, resultBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (isDestroy()) {
                                return;
                            }
                            SimplexToast.show(StoreInfoActivity.this, "修改失败");
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * Shows the local image at once and then uploads it; a null path does nothing. The shop's
     * saved logo changes only after the upload succeeds and UploadHandler stores the URL. The
     * progress dialog is kept in a field so that the handler can dismiss it later.
     */
    public void updateIcon(String url) {
        if (url == null) {
            return;
        }

        showLogo(url);

        dialog = DialogHelper.getProgressDialog(mContext, "正在上传...");
        dialog.show();

        OSSService.uploadImage(url, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long l, long l1) {
                Log.d("PutObject", "currentSize: " + l + " totalSize: " + l1);
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The public URL is the storage service URL joined directly to the uploaded
                // object's key. Only a 200 status passes it on, and the handler moves the save
                // onto its own looper.
                String url = OSSManager.getServiceUrl() + request.getObjectKey();
                if (result.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    Message message = handler.obtainMessage();
                    message.obj = url;
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                runOnUiThread(() -> {
                    dialog.dismiss();
                    SimplexToast.show(StoreInfoActivity.this, "上传失败");
                });
                // A client exception covers local problems such as the network, and a service
                // exception carries the storage server's error details. Either, both or neither
                // may be present.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * An empty url shows the logo tip icon and text, hides pv_portrait and clears the header view.
     * Otherwise both views show url, which may be a local file path from updateIcon or a remote
     * address from the store record.
     */
    private void showLogo(String url) {
        if (!TextUtils.isEmpty(url)) {
            tv_logo_tip.setVisibility(View.GONE);
            iv_logo_tip.setVisibility(View.GONE);
            pv_portrait.setVisibility(View.VISIBLE);
            pv_portrait.setup(1, "", url);
            iv_barber_myebuy_header.setup(1, "", url);
        } else {
            tv_logo_tip.setVisibility(View.VISIBLE);
            iv_logo_tip.setVisibility(View.VISIBLE);
            pv_portrait.setVisibility(View.GONE);
            iv_barber_myebuy_header.setup(1, "", "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_info;
    }

    /**
     * Handles messages with what 0, whose obj holds the uploaded logo URL, and saves that URL as
     * the current shop's logo. It holds the activity only weakly, and both outcomes dismiss the
     * upload dialog kept in the activity's field.
     */
    private class UploadHandler extends Handler {
        private final WeakReference<StoreInfoActivity> mTarget;
        public UploadHandler(StoreInfoActivity target) {
            mTarget = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(Message message) {
            final StoreInfoActivity controller = mTarget.get();
            // A screen that has been closed and collected drops the message.
            if (controller == null) return;
            if (message.what == 0) {
                // 带回来的数据是上传后的logo地址
                XRCanteenApi.modifyLogo(AccountHelper.getShopId(), message.obj.toString(), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        SimplexToast.show(controller, "网络错误");
                        if (controller.dialog != null) controller.dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        if (controller.dialog != null) controller.dialog.dismiss();
                        try {
                            Type type = new TypeToken<ResultBean<String>>() {
                            }.getType();
                            ResultBean<String> resultBean = new Gson().fromJson(responseString, type);
                            // A login-flagged reply goes to sign-in. An OK reply confirms the
                            // upload and calls GlideEngine.destroy, and any other reply shows the
                            // server's message.
                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(controller);
                            } else if (resultBean != null && resultBean.isOk()) {
                                SimplexToast.show(controller, "上传成功");
                                /***
                                 * 销毁图片选择
                                 */
                                GlideEngine.destroy(StoreInfoActivity.this);

                            } else {
                                SimplexToast.show(controller, resultBean.getMessage());
                            }
                        } catch (Exception ex) {
                            // A reply that cannot be parsed is reported as a failed upload, even
                            // though the image itself reached storage.
                            ex.printStackTrace();
                            SimplexToast.show(controller, "上传失败");
                        }
                    }
                });
            }
        }
    }
}
