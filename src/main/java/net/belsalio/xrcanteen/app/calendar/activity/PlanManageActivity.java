/*
 * Work-schedule calendar for the current shop. Each time the calendar shows a month, that month's
 * work days are fetched and marked on the calendar. The rest button fetches the names of staff
 * resting on the selected day and lists them in a dialog. The week button sends the chosen
 * weekdays for the month on screen, then re-marks the calendar from the days the server returns.
 * All three requests share ListHandler, which handles login expiry, errors and destroyed
 * activities the same way, so each caller only deals with a successful list.
 */
package net.belsalio.xrcanteen.app.calendar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.calendar.dialog.SelectWeekDialog;
import net.belsalio.xrcanteen.app.calendar.dialog.ShowRestBarberDialog;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.calendar.SingleMonthView;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 排班管理：日历上标出本人本月的上班日；选一天看当天休息的员工；选星期几设本月的上班日
 */
public class PlanManageActivity extends BaseNoTitleActivity implements View.OnClickListener {
    private CalendarView calendarView;
    private TextView tv_month;
    /**
     * The month most recently passed to showMonth, meaning the one on screen; the week setting is
     * saved for this month.
     */
    private int year, month;

    public static void show(Context context, RoleState role) {
        Intent intent = new Intent(context, PlanManageActivity.class);
        intent.putExtra("role", role);
        // A non-Activity context has no task to start into, so the new-task flag is needed to
        // launch from it.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_plan_manage;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        calendarView = findViewById(R.id.cv_plan);
        tv_month = findViewById(R.id.tv_plan_month);
        calendarView.setMonthView(SingleMonthView.class);
        // Paging the calendar triggers a new fetch, so the marks always belong to the month being
        // shown.
        calendarView.setOnMonthChangeListener((y, m) -> showMonth(y, m));
        findViewById(R.id.tv_plan_back).setOnClickListener(this);
        findViewById(R.id.btn_plan_rest).setOnClickListener(this);
        findViewById(R.id.btn_plan_week).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load uses the calendar's current month, since no month-change event fires on
        // start.
        showMonth(calendarView.getCurYear(), calendarView.getCurMonth());
    }

    private void showMonth(int y, int m) {
        year = y;
        month = m;
        tv_month.setText(String.format(Locale.US, "%d年%d月", y, m));
        // Locale.US keeps ASCII digits whatever the device language. The month string is a
        // four-digit year, a dash and a two-digit month, so March ends in "-03".
        XRCanteenApi.getScheduleList(AccountHelper.getShopId(), String.format(Locale.US, "%04d-%02d", y, m),
                new ListHandler() {
                    @Override
                    void onResult(List<String> days) {
                        markWorkDays(days);
                    }
                });
    }

    /** 上班日（yyyy-MM-dd）标在日历上 */
    private void markWorkDays(List<String> days) {
        Map<String, Calendar> schemes = new HashMap<>();
        // Each entry must split into three numeric parts on "-"; a shorter or non-numeric entry
        // makes the parsing throw.
        for (String day : days) {
            String[] parts = day.split("-");
            Calendar calendar = new Calendar();
            calendar.setYear(Integer.parseInt(parts[0]));
            calendar.setMonth(Integer.parseInt(parts[1]));
            calendar.setDay(Integer.parseInt(parts[2]));
            // The map is keyed by Calendar.toString(), the key the calendar library uses to match
            // scheme entries to days.
            schemes.put(calendar.toString(), calendar);
        }
        calendarView.setSchemeDate(schemes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_plan_back:
                finish();
                break;
            case R.id.btn_plan_rest:
                Calendar day = calendarView.getSelectedCalendar();
                // The zero-padded date string is used both for the request and as the dialog
                // title, so the two always match.
                final String date = String.format(Locale.US, "%04d-%02d-%02d", day.getYear(), day.getMonth(), day.getDay());
                XRCanteenApi.getStoreRestList(AccountHelper.getShopId(), date, new ListHandler() {
                    @Override
                    void onResult(List<String> names) {
                        ShowRestBarberDialog dialog = new ShowRestBarberDialog(mContext);
                        dialog.init(date, names.toArray(new String[0]));
                        dialog.show();
                    }
                });
                break;
            case R.id.btn_plan_week:
                SelectWeekDialog weekDialog = new SelectWeekDialog(mContext);
                weekDialog.setOnConfirmDialogListener(weeks -> {
                    // An empty selection is stopped here with a message, so setWorkDay never gets
                    // an empty weekday list.
                    if (weeks.isEmpty()) {
                        Toast.makeText(mContext, "请选择上班日", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    XRCanteenApi.setWorkDay(AccountHelper.getShopId(), String.format(Locale.US, "%04d-%02d", year, month),
                            TextUtils.join(",", weeks), new ListHandler() {
                                @Override
                                void onResult(List<String> days) {
                                    Toast.makeText(mContext, "排班已保存", Toast.LENGTH_SHORT).show();
                                    // The reply holds the month's new work days, so the calendar
                                    // is re-marked without a separate fetch.
                                    markWorkDays(days);
                                }
                            });
                });
                weekDialog.show();
                break;
        }
    }

    /** 读 ResultBean<List<String>>：未登录去登录，失败提示原因，成功交给 onResult */
    private abstract class ListHandler extends TextHttpResponseHandler {
        /**
         * Called only when the reply is a success and the activity is still alive.
         */
        abstract void onResult(List<String> result);

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (isDestroy()) return;
            Type type = new TypeToken<ResultBean<List<String>>>() {
            }.getType();
            ResultBean<List<String>> bean = AppOperator.createGson().fromJson(responseString, type);
            // Gson returns null for an empty body; that case is dropped without any message.
            if (bean == null) return;
            if (bean.isLogin()) {
                UIHelper.showSigninActivity(mContext);
            } else if (bean.isOk()) {
                onResult(bean.getResult());
            } else {
                Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Network failures only show a toast; the calendar keeps its current marks.
            if (isDestroy()) return;
            Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
        }
    }
}
