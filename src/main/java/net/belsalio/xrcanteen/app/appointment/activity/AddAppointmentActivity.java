/*
 * Builds and submits an offline appointment for the current shop from a single form screen. At
 * startup it sends independent asynchronous requests for the staff list, the service categories,
 * the shop schedule and today's bookable time slots. Picking another calendar day refetches the
 * slots, and picking a service or changing the count recomputes the shown total. The confirm
 * button first runs annotation validation on nickname and mobile. showSureDialog then checks that
 * a service and a slot are chosen and opens a confirmation dialog whose confirm action calls save,
 * which posts the request and returns RESULT_OK to the caller on success.
 */
package net.belsalio.xrcanteen.app.appointment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cxy.com.validate.IValidateResult;
import cxy.com.validate.Validate;
import cxy.com.validate.annotation.Index;
import cxy.com.validate.annotation.MaxLength;
import cxy.com.validate.annotation.MinLength;
import cxy.com.validate.annotation.NotNull;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.independent.dialog.RemarkDialog;
import net.belsalio.xrcanteen.app.order.adapter.AppointmentTimesAdapter;
import net.belsalio.xrcanteen.app.order.dialog.SureAppointmentDialog;
import net.belsalio.xrcanteen.app.order.ui.WeekCalendarView;
import net.belsalio.xrcanteen.app.service.view.SelectServiceView;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.ServiceCategory;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.order.AppointmentBean;
import net.belsalio.xrcanteen.bean.order.AppointmentTimeBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.CountView;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyGridView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.SelectableBarberView;

/**
 * Screen holding the appointment form; it is its own click listener and receives the remark texts
 * back from RemarkDialog through onFinishConfirmDialog.
 */
public class AddAppointmentActivity extends BaseActivity implements View.OnClickListener, RemarkDialog.OnConfirmDialogListener {
    /**
     * Schedule entries handed to the week calendar; stays null until a successful schedule
     * response arrives.
     */
    private List<AppointmentBean> appointmentes;
    /**
     * Reason text from the remark dialog; it is only fed back into the dialog when it is reopened
     * and is not sent with the appointment.
     */
    private String change_reason = "";
    /**
     * Remark text from the remark dialog, sent with the appointment in save; empty until the
     * dialog is confirmed.
     */
    private String remark = "";

    /**
     * Validated first (Index 1) when the confirm button is pressed: it must be non-empty and 2 to
     * 8 characters long, else the matching message is toasted.
     */
    @BindView(R.id.et_nick)
    @Index(1)
    @NotNull(msg = "昵称不能为空")
    @MinLength(length = 2, msg = "昵称不能低于2个字")
    @MaxLength(length = 8, msg = "昵称不能大于8个字")
    EditText et_nick;
    /**
     * Validated second: it must be non-empty and at least 11 characters long; no upper length is
     * checked.
     */
    @BindView(R.id.et_mobile)
    @Index(2)
    @NotNull(msg = "请输入手机号")
    @MinLength(length = 11, msg = "请输入正确的手机号")
    EditText et_mobile;
    /**
     * Shows the month of the day whose slots were last requested, e.g. 3月 for month 3.
     */
    @BindView(R.id.tv_time_mm)
    TextView tvTimeMm;
    @BindView(R.id.weekCalendarView)
    WeekCalendarView weekCalendarView;
    @BindView(R.id.cv_count)
    CountView cv_count;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    /**
     * Staff picker; initBarbers fills it, and save refuses to submit until an item is selected.
     */
    @BindView(R.id.rv_select_barber)
    SelectableBarberView rv_select_barber;

    /**
     * Service picked in SelectServiceView; while it is null, confirmation is refused and the total
     * uses a price of 0.
     */
    private ServiceBean current_service = null;
    /**
     * Checked sends "1" as the isAppoint flag, unchecked sends "0".
     */
    @BindView(R.id.cb_is_appoint)
    CheckBox cb_is_appoint;

    @BindView(R.id.iv_back)
    IconView iv_back;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Slots for the chosen day; each successful slot response replaces this list and pushes it
     * into the adapter, which was built with the initial empty list.
     */
    private List<AppointmentTimeBean> timeBeans = new ArrayList<>();
    /**
     * Service categories from initService; an empty list makes the service row show a "no services
     * maintained" message instead of a picker.
     */
    private List<ServiceCategory> services = new ArrayList<>();

    @BindView(R.id.tv_service_category)
    TextView tv_service_category;
    @BindView(R.id.bt_sure)
    QMUIRoundButton bt_sure;

    /**
     * Created only after a non-empty service list loads, so it is null before that and tapping the
     * service row then opens no picker.
     */
    private SelectServiceView selectServiceView;

    @Override
    @OnClick({R.id.tv_remark, R.id.bt_sure, R.id.ll_select_service, R.id.tv_title, R.id.fl_service})
    public void onClick(View view) {
        // ButterKnife routes clicks on the annotated ids here, and the switch dispatches by view
        // id.
        switch (view.getId()) {
            case R.id.fl_service:
            case R.id.ll_select_service:
                if (services == null || services.size() < 1) {
                    DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                }
                if (selectServiceView != null) {
                    selectServiceView.show();
                }
                break;
            case R.id.bt_sure:
                // Validate checks the registered annotated fields and reports a failure through
                // onValidateError with its message; only onValidateSuccess opens the confirmation
                // dialog.
                Validate.check(this, new IValidateResult() {
                    @Override
                    public void onValidateSuccess() {
                        showSureDialog();
                    }

                    @Override
                    public void onValidateError(String s, View view) {
                        AppContext.showToastShort(s);
                    }

                    @Override
                    public Animation onValidateErrorAnno() {
                        // No animation is supplied for the failing field.
                        return null;
                    }
                });
                break;
            case R.id.tv_title:
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_remark:
                // A new dialog is built each time, prefilled with the last confirmed reason and
                // remark so earlier text is kept.
                RemarkDialog dialog = new RemarkDialog(this);
                dialog.init(change_reason, remark);
                dialog.setOnConfirmDialogListener(this);
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the service, then the slot, toasting the first one missing, and shows a summary of
     * nickname, mobile, service, unit price, date-time and count; save runs only when that
     * dialog's listener fires.
     */
    private void showSureDialog() {
        SureAppointmentDialog sureDialog = new SureAppointmentDialog(mContext);
        String nick = et_nick.getText().toString();
        String mobile = et_mobile.getText().toString();
        if (current_service == null) {
            AppContext.showToastShort("请选择服务");
            return;
        }
        // Prefers the calendar's selected date; if formatting yields an empty string, dateTim
        // keeps its earlier value, which initWidget sets to today.
        String time = DateUtils.format(weekCalendarView.getSelectedDate(), "yyyy-MM-dd");
        if (!TextUtils.isEmpty(time)) {
            dateTim = time;
        }
        AppointmentTimeBean appointmentTimeBean = adapter.getSelectedItem();
        if (appointmentTimeBean == null) {
            AppContext.showToastShort("请选择预约时间");
            return;
        }
        String price = current_service.getPrice();
        int count = cv_count.getCount();
        // Joins the yyyy-MM-dd date, a space and the slot's time text into the value shown and
        // later sent.
        appointmentTime = String.format("%s %s", dateTim, appointmentTimeBean.getTime());
        sureDialog.init(nick, mobile, current_service.getName(), price, appointmentTime, count);
        sureDialog.setListener(this::save);
        sureDialog.show();

    }

    /**
     * Recomputes every value from the widgets instead of reusing what the dialog showed, so the
     * request matches the form at confirmation time; it also requires a selected staff member,
     * which showSureDialog does not check.
     */
    private void save() {
        long shopId = AccountHelper.getShopId();
        String nick = et_nick.getText().toString();
        String mobile = et_mobile.getText().toString();

        if (current_service == null) {
            AppContext.showToastShort("请选择服务");
            return;
        }
        String time = DateUtils.format(weekCalendarView.getSelectedDate(), "yyyy-MM-dd");
        if (!TextUtils.isEmpty(time)) {
            dateTim = time;
        }
        AppointmentTimeBean appointmentTimeBean = adapter.getSelectedItem();
        if (appointmentTimeBean == null) {
            AppContext.showToastShort("请选择预约时间");
            return;
        }
        appointmentTime = String.format("%s %s", dateTim, appointmentTimeBean.getTime());
        // The checkbox is mapped to the string flag the API call takes.
        String isAppoint = cb_is_appoint.isChecked() ? "1" : "0";
        int count = cv_count.getCount();
        User selectedItem = rv_select_barber.getSelectedItem();
        if (selectedItem == null) {
            AppContext.showToastShort("请选择员工");
            return;
        }

        if (TextUtils.isEmpty(appointmentTime)) {
            AppContext.showToastShort("请重新选择预约时间");
        }
        // Sends shop id, nickname, mobile, service id, combined date-time, flag, staff user id,
        // count and remark in one request.
        XRCanteenApi.offlineAppointment(shopId, nick, mobile, current_service.getId(),
                appointmentTime, isAppoint, selectedItem.getUser_id(), count, remark, new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                            // An expired session goes to sign-in first, and this form stays open.
                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else if (resultBean != null && resultBean.isOk()) {
                                ToastView toastView = new ToastView(mContext, R.string.success_post);
                                toastView.setGravity(Gravity.CENTER, 0, 0);
                                toastView.show();
                                // An empty result intent with RESULT_OK lets the screen that
                                // started this one through show know that a new appointment
                                // exists.
                                Intent data = new Intent();
                                setResult(Activity.RESULT_OK, data);
                                finish();
                            } else {
                                DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse errors are passed to onFailure, which tells the user saving failed.
                            onFailure(statusCode, headers, responseString, e);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Shown both for transport failures and for exceptions raised in the
                        // success handler.
                        DialogHelper.getMessageDialog(mContext, "保存失败，请重试").show();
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
    }

    /**
     * dateTim holds only the date. appointmentTime holds the date and slot time sent to the server.
     */
    private String dateTim = null;
    /**
     * Rebuilt in both showSureDialog and save just before it is used.
     */
    private String appointmentTime = null;
    @BindView(R.id.fl_service)
    FrameLayout fl_service;

    @Override
    protected void initWidget() {
        super.initWidget();
        // Today's date in the same yyyy-MM-dd shape as the calendar date, so dateTim holds a date
        // even before any day is picked.
        dateTim = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        // Registers the annotated fields for Validate.check; paired with unreg in onDestroy.
        Validate.reg(this);

        // The adapter must exist before any slot response arrives, because initAppointmentTimeView
        // writes into it.
        adapter = new AppointmentTimesAdapter(AddAppointmentActivity.this, timeBeans);
        gridView.setAdapter(adapter);
        // Each day picked on the calendar fetches that day's slots.
        weekCalendarView.setOnItemSelectedListener((preSelectedPosition, selectedBean) -> {
            initAppointmentTime(selectedBean.getYear(), selectedBean.getMonth(), selectedBean.getDay());
        });
        // Runs on every count change and re-reads current_service, so the total follows the latest
        // service picked.
        cv_count.setOnAmountChangeListener((view, amount) -> {
            String price = current_service == null ? "0" : current_service.getPrice();
            // The total is count times unit price, with an empty or null price counted as 0. A
            // price of "25.5" with a count of 2 shows 合计：51.0元, because the price keeps its
            // decimal part.
            BigDecimal v = Utils.times(Float.valueOf(TextUtils.isEmpty(price) ? "0" : price), amount);
            tv_unit.setText(String.format("合计：%s元", v));
        });
    }

    /**
     * Starts this screen for a result with request code 20001; the caller gets RESULT_OK only
     * after a successful save.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, AddAppointmentActivity.class);
        activity.startActivityForResult(intent, 20001);
    }

    @Override
    protected void initData() {
        // The four loads are independent asynchronous requests, so their responses may arrive in
        // any order.
        super.initData();
        initBarbers();
        initService();
        initSchedule();

        et_mobile.setOnFocusChangeListener(mOnFocusChangeListener);
        et_nick.setOnFocusChangeListener(mOnFocusChangeListener);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to pass a 1-based month, which the "%s月"
        // label then shows.
        initAppointmentTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Slot grid adapter; showSureDialog and save read its selected item, and null there means no
     * slot is chosen.
     */
    AppointmentTimesAdapter adapter;

    @BindView(R.id.gridView)
    MyGridView gridView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the registration made in initWidget.
        Validate.unreg(this);
    }

    @BindView(R.id.tv_remark)
    TextView tv_remark;

    private void initService() {
        // Fetches service categories for this shop and user behind a progress dialog. Success with
        // a non-empty list builds the picker, while an empty list or an unsuccessful response
        // shows a message, and a transport failure only dismisses the dialog.
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getServiceGroupCategory(AccountHelper.getShopId(), AccountHelper.getUserId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<List<ServiceCategory>>>() {
                }.getType();
                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {

                    // The raw ResultBean makes this an unchecked cast; the TypeToken above is what
                    // gives Gson the element type.
                    AddAppointmentActivity.this.services = (List<ServiceCategory>) resultBean.getResult();
                    if (AddAppointmentActivity.this.services.size() > 0) {
                        initServiceView();
                    } else {
                        DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                    }

                } else {
                    DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissed in both onFinish and onCancel, so the dialog closes however the
                // request ends.
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }

    private void initServiceView() {
        // Wires the picker result into the form. A selection sets current_service, swaps the
        // placeholder row for the service frame and shows the total for the current count, and an
        // empty selection reverses all of this.
        selectServiceView = new SelectServiceView(mContext, services);
        selectServiceView.setOnSelectServiceListener(seviceBean -> {
            if (seviceBean.size() > 0) {
                // Only the first entry of the returned list is used.
                current_service = seviceBean.get(0);
                String price = current_service.getPrice();
                // An empty or null price counts as 0, while a non-numeric price makes
                // Float.parseFloat throw NumberFormatException.
                Float unit = Float.parseFloat(TextUtils.isEmpty(price) ? "0" : price);
                int count = cv_count.getCount();
                BigDecimal v = Utils.times(unit, count);
                ll_select_service.setVisibility(View.GONE);
                fl_service.setVisibility(View.VISIBLE);
                tv_service_category.setVisibility(View.VISIBLE);
                tv_service_category.setText(current_service.getName());
                tv_unit.setText(String.format("合计：%s元", v));
            } else {
                current_service = null;
                ll_select_service.setVisibility(View.VISIBLE);
                fl_service.setVisibility(View.GONE);
                tv_service_category.setVisibility(View.GONE);
                tv_service_category.setText("");
                // Here %s receives the integer 0, so the label reads 合计：0元 with no decimal part.
                tv_unit.setText(String.format("合计：%s元", 0));
            }
        });
    }

    /**
     * 查询员工列表
     */
    private void initBarbers() {
        // Loads staff without a progress dialog, and a failed request changes nothing on screen.
        XRCanteenApi.getUserListByRole(
                AccountHelper.getShopId(),
                2,
                false,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        Type type = new TypeToken<ResultBean<List<User>>>() {
                        }.getType();
                        ResultBean resultBean = AppOperator.createGson().fromJson(s, type);
                        if (resultBean != null && resultBean.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                            List<User> users = (List<User>) resultBean.getResult();
                            for (User user : users) {
                                // Marks each user selected when their id equals the logged-in
                                // user's id, so the picker starts on the current user.
                                user.setSelected(user.getUser_id() == AccountHelper.getUserId());
                            }
                            rv_select_barber.updateData(users);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    }
                }
        );
    }

    private void initSchedule() {
        // Fetches the shop schedule; a successful response is stored, and only when it is
        // non-empty is its first entry flagged and the calendar set up.
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getSchedule(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<List<AppointmentBean>>>() {
                }.getType();
                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    appointmentes = (List<AppointmentBean>) resultBean.getResult();
                    if (appointmentes.size() > 0) {
                        // Only index 0 is flagged, so the server's list order decides which entry
                        // counts as today.
                        appointmentes.get(0).setToday(true);
                        initScheduleView();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }

    private void initScheduleView() {
        // Gives the calendar the schedule and a selectable range from today through 90 days ahead;
        // adding 0 days leaves the start at the current moment.
        weekCalendarView.setSchedule(appointmentes);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.DAY_OF_MONTH, 0);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.DAY_OF_MONTH, 90);
        weekCalendarView.setRange(startCalendar, endCalendar);
    }

    /**
     * 获取指定日期可预约的时间段
     */
    private void initAppointmentTime(int year, int month, int day) {
        // The month label is updated before the request, so it changes even if the slot load
        // fails.
        tvTimeMm.setText(String.format("%s月", month));

        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // The date is joined without zero padding: month 3 and day 7 are sent as 3 and 7, not the
        // 03 and 07 of the yyyy-MM-dd shape used in save.
        XRCanteenApi.getAppointmentTime(AccountHelper.getShopId(), String.format("%s-%s-%s", year, month, day), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<List<AppointmentTimeBean>>>() {
                }.getType();
                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {

                    // Replaces the list object; the adapter only sees the new list through
                    // initAppointmentTimeView.
                    timeBeans = (List<AppointmentTimeBean>) resultBean.getResult();
                    initAppointmentTimeView();

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }

    @BindView(R.id.ll_select_service)
    LinearLayout ll_select_service;

    private void initAppointmentTimeView() {
        // This is the only place new slots reach the grid after the adapter is built.
        adapter.setFiltArray(timeBeans);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_appointment;
    }

    @Override
    public void onFinishConfirmDialog(String change_reason, String remark) {
        this.change_reason = change_reason;
        this.remark = remark;
        tv_remark.setText("已备注");
    }
}
