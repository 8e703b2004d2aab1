/*
 * Lets the user create a coupon in one of three categories, picked with radio buttons, and posts
 * it to the server. On start it loads the shop's service categories to build a service picker, and
 * the date pickers fill the start and end calendars. The submit button first runs the annotation
 * rules through Validate, then save() runs category-specific checks and date checks and calls
 * createCoupon. Four fields carry state between handlers: category (set by onCheckedChanged),
 * current_service (set by the picker) and the two calendars (set by the date dialog), and save()
 * reads all four. On success the category goes back to the caller through setResult before the
 * screen finishes.
 */
package net.belsalio.xrcanteen.app.coupon.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cxy.com.validate.IValidateResult;
import cxy.com.validate.Validate;
import cxy.com.validate.annotation.Index;
import cxy.com.validate.annotation.MaxLength;
import cxy.com.validate.annotation.MinLength;
import cxy.com.validate.annotation.NotNull;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.service.view.SelectServiceView;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.CouponBean;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.ServiceCategory;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * ButterKnife bindings route the listed view clicks and radio check changes into onClick and
 * onCheckedChanged below.
 */
public class AddCouponActivity extends BaseNoTitleActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.ll_service_category)
    LinearLayout ll_service_category;

    @BindView(R.id.tv_service_category)
    TextView tv_service_category;

    @BindView(R.id.ev_name)
    @MaxLength(length = 8, msg = "\u670d\u52a1\u540d\u79f0\u4e0d\u80fd\u5927\u4e8e8\u4e2a\u5b57")
    @MinLength(length = 2, msg = "\u670d\u52a1\u540d\u79f0\u4e0d\u80fd\u4f4e\u4e8e2\u4e2a\u5b57")
    @NotNull(msg = "\u670d\u52a1\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a")
    @Index(1)
    EditText ev_name;

    /**
     * Carries no annotation rules; it is checked only in save() when category is "2".
     */
    @BindView(R.id.ev_discount)
    EditText ev_discount;

    @BindView(R.id.cb_add_coupon)
    CheckBox cb_add_coupon;

    @BindView(R.id.ev_money)
    AmountEditText ev_money;

    @BindView(R.id.ev_use_condition)
    AmountEditText ev_use_condition;

    /**
     * Only the not-null rule is annotated here; save() separately rejects a count whose first
     * character is '0'.
     */
    @BindView(R.id.ev_createnum)
    @NotNull(msg = "\u53d1\u5e03\u6570\u91cf\u4e0d\u80fd\u4e3a\u7a7a")
    @Index(2)
    AmountEditText ev_createnum;


    @BindView(R.id.ev_start_time)
    TextView ev_start_time;


    @BindView(R.id.ev_end_time)
    TextView ev_end_time;

    @BindView(R.id.confirm_register)
    QMUIRoundButton confirm_register;


    @BindView(R.id.ll_discount)
    LinearLayout ll_discount;

    @BindView(R.id.ll_money)
    LinearLayout ll_money;

    @BindView(R.id.ll_use_condition)
    LinearLayout ll_use_condition;

    private SelectServiceView selectServiceView;


    QMUIBottomSheet sheet;
    private CouponBean coupon;

    /**
     * Replaced wholesale by the server result in initService and handed to SelectServiceView; it
     * stays empty if loading fails.
     */
    List<ServiceCategory> services = new ArrayList<>();

    /**
     * Both calendars start at the current moment (initWidget) and are changed only by the date
     * dialog, so an unpicked date still reads as today in save().
     */
    private Calendar start_time;//起始时间
    private Calendar end_time;//结束时间


    /**
     * Starts as "0" and becomes empty only when a selection is cleared. The category 3 check in
     * save rejects both the empty and the initial value.
     */
    private String current_service = "0";
    /**
     * Holds "1", "2" or "3", written only by onCheckedChanged; save() uses it to pick which fields
     * are required and sends it to the server unchanged.
     */
    private String category = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_coupon;
    }

    /**
     * Validate.reg must run before any Validate.check on submit, so it happens here during widget
     * setup.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        Validate.reg(this);
        start_time = Calendar.getInstance();
        end_time = Calendar.getInstance();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the Validate.reg call in initWidget so the registration does not outlive the
        // activity.
        Validate.unreg(this);
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException;
     * request code 0x100 lets the caller match the RESULT_OK reply, whose "type" extra carries the
     * category.
     */
    public static void show(Context context, CouponBean couponBean) {
        Intent intent = new Intent(context, AddCouponActivity.class);
        intent.putExtra("bean", couponBean);
        ((Activity) context).startActivityForResult(intent, 0x100);
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, AddCouponActivity.class);
        ((Activity) context).startActivityForResult(intent, 0x100);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the asynchronous service load; the picker stays null until it succeeds with at
        // least one category.
        initService();
        ev_createnum.setOnFocusChangeListener(mOnFocusChangeListener);
        ev_discount.setOnFocusChangeListener(mOnFocusChangeListener);
        ev_money.setOnFocusChangeListener(mOnFocusChangeListener);
        ev_name.setOnFocusChangeListener(mOnFocusChangeListener);
        ev_use_condition.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    /**
     * The Calendar parameter shadows the field of the same name and only seeds the dialog's
     * initial date; the result is always written to the field chosen by formId.
     */
    public void showDatePickerDialog(Activity activity, final int formId, Calendar end_time) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.MyDatePickerDialogTheme, (datePicker, year, month, day) -> {
            if (formId == 1) {// 开始时间
                // The picker month is zero-based, so a picked month index of 2 is shown as 3,
                // while the calendar keeps the zero-based value.
                ev_start_time.setText(String.format("%s-%s-%s", year, month + 1, day));
                start_time.set(year, month, day);
            } else {
                ev_end_time.setText(String.format("%s-%s-%s", year, month + 1, day));
                end_time.set(year, month, day);

            }
        }
                , end_time.get(Calendar.YEAR)
                , end_time.get(Calendar.MONTH)
                , end_time.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    @OnClick({R.id.ll_service_category, R.id.ll_back, R.id.ev_start_time, R.id.ev_end_time, R.id.confirm_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_register:// 提交
                // Annotation rules run first; only when they all pass does save() run its own
                // checks, and any rule failure shows that rule's message as a short toast.
                Validate.check(this, new IValidateResult() {

                    @Override
                    public void onValidateSuccess() {
                        save();
                    }

                    @Override
                    public void onValidateError(String errorMessage, View errorView) {
                        AppContext.showToastShort(errorMessage);

                    }

                    @Override
                    public Animation onValidateErrorAnno() {
                        return null;
                    }
                });

                break;
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.ll_service_category://服务分类
                // Taps before the services have loaded, or after an empty or failed load, do
                // nothing because no picker exists yet.
                if (selectServiceView != null) {
                    selectServiceView.show();
                }
                break;
            case R.id.ev_end_time://请选择结束时间
                showDatePickerDialog(AddCouponActivity.this, 2, end_time);
                break;
            case R.id.ev_start_time://请选择开始时间
                showDatePickerDialog(AddCouponActivity.this, 1, start_time);
                break;
        }
    }

    private void showSimpleBottomSheetList() {

        if (sheet != null) {
            sheet.show();
        }
    }

    private void initService() {
        // The progress dialog is shown in onStart and dismissed in both onFinish and onCancel, so
        // it closes however the request ends.
        MyProgressDialog myProgressDialog = DialogHelper.getProgressDialog(mContext, "\u6b63\u5728\u52a0\u8f7d...");
        XRCanteenApi.getServiceGroupCategory(AccountHelper.getShopId(), AccountHelper.getUserId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                myProgressDialog.show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // The body is parsed with the shared Gson into a ResultBean wrapping the category
                // list.
                ResultBean<List<ServiceCategory>> serviceResultBean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<List<ServiceCategory>>>() {
                }.getType());
                // The login check comes before the success check, so a response that needs sign-in
                // opens the sign-in screen even when other fields are set.
                if (serviceResultBean != null && serviceResultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (serviceResultBean != null && serviceResultBean.isSuccess() && serviceResultBean.getResult() != null) {
                    services = serviceResultBean.getResult();
                    // A successful but empty list builds no picker and shows a message dialog
                    // instead, which leaves category "3" unsubmittable.
                    if (services.size() > 0) {
                        initServiceView();
                    } else {
                        DialogHelper.getMessageDialog(mContext, "\u672c\u5e97\u672a\u7ef4\u62a4\u670d\u52a1\u9879\u76ee\uff0c\u8bf7\u7ef4\u62a4\u540e\u518d\u6dfb\u52a0").show();
                    }

                } else {
                    DialogHelper.getMessageDialog(mContext, "\u670d\u52a1\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5").show();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "\u670d\u52a1\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5").show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                myProgressDialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                myProgressDialog.dismiss();
            }
        });
    }

    /**
     * Builds the picker from the loaded list; only the first selected service is used.
     */
    private void initServiceView() {
        selectServiceView = new SelectServiceView(AddCouponActivity.this, services);
        selectServiceView
                .setOnSelectServiceListener(serviceBeans -> {
                    if (serviceBeans.size() > 0) {
                        ServiceBean bean = serviceBeans.get(0);
                        current_service = bean.getId();
                        tv_service_category.setText(bean.getName());

                    } else {
                        // Clearing the selection empties current_service, and save() rejects that
                        // for category "3" just like the initial "0".
                        current_service = "";
                        tv_service_category.setText("");
                    }
                });
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns:
     * category-specific fields, then the count, then the service for category "3", then dates, and
     * only then the request. Category "1" needs both amount and condition, with the amount not
     * above the condition. Category "2" needs condition and discount.
     */
    private void save() {
        String name = ev_name.getText().toString().trim();// 名称
        String money = ev_money.getText().toString().trim();// 金额
        String discount = ev_discount.getText().toString().trim();//折扣
        String use_condition = ev_use_condition.getText().toString().trim();
        String createnum = ev_createnum.getText().toString().trim();
        // Read only while visible. Switching from category 3 to 1 or 2 hides the checkbox
        // without clearing it, so a hidden checked state is sent as 0.
        int is_auth = cb_add_coupon.getVisibility() == View.VISIBLE && cb_add_coupon.isChecked() ? 1 : 0;
        if (category.equals("1")) {
            if (TextUtils.isEmpty(money)) {
                Toast.makeText(mContext, "\u4f18\u60e0\u91d1\u989d\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(use_condition)) {
                Toast.makeText(mContext, "\u4f7f\u7528\u6761\u4ef6\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(use_condition)){
                // Both values are parsed as whole numbers, so an amount of 10 with a condition of
                // 50 passes, 50 and 50 passes, and 60 against 50 is rejected.
                int amount = Integer.parseInt(money);
                int condition =  Integer.parseInt(use_condition);
                if (amount>condition){
                    Toast.makeText(mContext, "\u4f18\u60e0\u91d1\u989d\u5fc5\u9009\u5c0f\u4e8e\u4f7f\u7528\u6761\u4ef6", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        if (category.equals("2")) {
            if (TextUtils.isEmpty(use_condition)) {
                Toast.makeText(mContext, "\u4f7f\u7528\u6761\u4ef6\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(discount)) {
                Toast.makeText(mContext, "\u6298\u6263\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (TextUtils.isEmpty(createnum)) {
            Toast.makeText(mContext, "\u6570\u91cf\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
            return;
        }

        // Rejects a count that starts with '0', such as "0" or "05"; the empty case has already
        // returned above.
        if (createnum.substring(0, 1).equals("0")) {
            Toast.makeText(mContext, "\u8bf7\u8f93\u5165\u6b63\u786e\u6570\u91cf", Toast.LENGTH_SHORT).show();
            return;
        }

        if (category.equals("3")) {
            if (TextUtils.isEmpty(current_service) || current_service.equals("0")) {
                Toast.makeText(mContext, "\u8bf7\u9009\u62e9\u670d\u52a1", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The current year, month and day come from formatting the current date; month is
        // one-based here, matching the +1 applied to the calendar months.
        int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
        int startYear = start_time.get(Calendar.YEAR);
        int endYear = end_time.get(Calendar.YEAR);
        int month = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
        int startMonth = start_time.get(Calendar.MONTH) + 1;
        int endMonth = end_time.get(Calendar.MONTH) + 1;
        int day = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
        int startDay = start_time.get(Calendar.DAY_OF_MONTH);
        int endDay = end_time.get(Calendar.DAY_OF_MONTH);
        // 日期按 yyyyMMdd 整数整体比较
        int today = year * 10000 + month * 100 + day;
        // Month 12 day 1 gives a value ending in 1201, which is larger than month 11 day 30 ending
        // in 1130, so plain integer comparison follows calendar order, including across years.
        int startDate = startYear * 10000 + startMonth * 100 + startDay;
        int endDate = endYear * 10000 + endMonth * 100 + endDay;
        // A start date equal to today passes; only dates strictly before today are rejected.
        if (today > startDate) {
            Toast.makeText(mContext, "\u5f00\u59cb\u65f6\u95f4\u5df2\u8fc7", Toast.LENGTH_SHORT).show();
            return;
        }
        if (today > endDate) {
            Toast.makeText(mContext, "\u7ed3\u675f\u65f6\u95f4\u5df2\u8fc7", Toast.LENGTH_SHORT).show();
            return;
        }
        // Equal start and end dates are allowed; an end before the start falls to the else branch.
        if (startDate <= endDate) {
            String start_times = String.format("%s-%s-%s", start_time.get(Calendar.YEAR), start_time.get(Calendar.MONTH) + 1, start_time.get(Calendar.DAY_OF_MONTH));
            String end_times = String.format("%s-%s-%s", end_time.get(Calendar.YEAR), end_time.get(Calendar.MONTH) + 1, end_time.get(Calendar.DAY_OF_MONTH));


            // Categories whose layout hides these fields send "0" instead of an empty string.
            if (TextUtils.isEmpty(money)) {
                money = "0";
            }
            if (TextUtils.isEmpty(use_condition)) {
                use_condition = "0";
            }


            // The text fields stay empty until a date is picked, even though the calendars already
            // hold today, so this is what catches an unpicked date.
            if (TextUtils.isEmpty(ev_start_time.getText().toString().trim())) {
                Toast.makeText(mContext, "\u5f00\u59cb\u65f6\u95f4\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(ev_end_time.getText().toString().trim())) {
                Toast.makeText(mContext, "\u7ed3\u675f\u65f6\u95f4\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                return;
            }

            // Discount can be empty for categories "1" and "3", and current_service keeps "0" for
            // categories "1" and "2".
            XRCanteenApi.createCoupon(is_auth, AccountHelper.getShopId(), name, category, current_service, discount, use_condition, createnum, start_times, end_times, money, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    try {
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        ResultBean resultBean = AppOperator.createGson().fromJson(s, type);
                        // As with the service load, a login response opens the sign-in screen
                        // before the ok check is consulted.
                        if (resultBean != null && resultBean.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else if (resultBean != null && resultBean.isOk()) {
                            ToastView toast = new ToastView(mContext, R.string.success_post);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            Integer.parseInt(category);
                            Intent intent = new Intent();
                            // The caller reads the category string back from the "type" extra on
                            // RESULT_OK.
                            intent.putExtra("type", category);
                            AddCouponActivity.this.setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();

                        }
                    } catch (Exception e) {
                        // Any exception from parsing or handling is routed to onFailure, so the
                        // user sees the generic failure dialog.
                        e.printStackTrace();
                        onFailure(i, headers, s, e);
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    DialogHelper.getMessageDialog(mContext, "\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5").show();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
        } else {
            Toast.makeText(mContext, "\u7ed3\u675f\u65f6\u95f4\u5fc5\u9009\u5728\u5f00\u59cb\u65f6\u95f4\u4e4b\u540e", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    /**
     * Each branch acts only on isChecked, so the unchecked event from the previously chosen radio
     * button changes nothing. The visibility set here matches the fields that save() requires for
     * the chosen category.
     */
    @Override
    @OnCheckedChanged({R.id.rb_daijin, R.id.rb_dazhe, R.id.rb_free})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_daijin://抵价券
                if (isChecked) {
                    cb_add_coupon.setVisibility(View.GONE);
                    ll_service_category.setVisibility(View.GONE);
                    ll_money.setVisibility(View.VISIBLE);
                    ll_discount.setVisibility(View.GONE);
                    ll_use_condition.setVisibility(View.VISIBLE);
                    category = "1";
                }
                break;
            case R.id.rb_dazhe://打折券
                if (isChecked) {
                    cb_add_coupon.setVisibility(View.GONE);
                    ll_service_category.setVisibility(View.GONE);
                    ll_money.setVisibility(View.GONE);
                    ll_discount.setVisibility(View.VISIBLE);
                    ll_use_condition.setVisibility(View.VISIBLE);
                    category = "2";
                }
                break;
            case R.id.rb_free://项目次卡
                if (isChecked) {
                    // Category "3" shows the service picker row and hides the amount, discount and
                    // condition rows; save() then substitutes "0" for the hidden amount and
                    // condition.
                    ll_service_category.setVisibility(View.VISIBLE);
                    ll_money.setVisibility(View.GONE);
                    ll_discount.setVisibility(View.GONE);
                    ll_use_condition.setVisibility(View.GONE);
                    // The checkbox appears only when the signed-in user's flag equals 1, and
                    // save() reads it only while it is visible.
                    if (AccountHelper.getUser().getIs_show_activity() == 1) {
                        cb_add_coupon.setVisibility(View.VISIBLE);
                    } else {
                        cb_add_coupon.setVisibility(View.GONE);
                    }
                    category = "3";
                }
                break;
        }
    }
}
