/*
 * Shows a shop's split-account figures: a header with turnover, royalty and order count from
 * XRCanteenApi.getIndependent, above a paged list of OrderBean rows from getIndependentList. Both
 * requests use the shop id and one selected day. currentYear, currentMonth and currentDay are the
 * state they share: initCalendar sets them to today, and the calendar top sheet overwrites them
 * when it closes. Each request reads them to build an unpadded year-month-day string. Refreshing
 * goes through onRefreshing, which runs the base class refresh and also calls getBillHeader, so
 * the header and list are asked for the same day.
 */
package net.belsalio.xrcanteen.app.independent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.IndependentAdapter;
import net.belsalio.xrcanteen.adapter.IndependentDaysAdapter;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.IndependentStatistBean;
import net.belsalio.xrcanteen.bean.KeyValBean;
import net.belsalio.xrcanteen.bean.OrderBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.calendar.SingleMonthView;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.QMUITopSheet;

/**
 * 分账业务
 */
public class IndependentActivity extends BaseRecyclerNoTitleViewActivity<OrderBean> implements View.OnClickListener {

    /**
     * Filled only by getBillHeader's success path, from the amount, royalty and count of
     * IndependentStatistBean.
     */
    @BindView(R.id.tv_turnover)//营业额
            TextView tv_turnover;
    @BindView(R.id.tv_royalty)//应得抽成
            TextView tv_royalty;
    @BindView(R.id.tv_count)//订单量
            TextView tv_count;

    @BindView(R.id.add_activity)
    FrameLayout add_activity;
    @BindView(R.id.iv_calendar)
    IconView iv_calendar;
    @BindView(R.id.iv_back)
    IconView iv_back;

    /**
     * Role passed to AddIndependentItemActivity each time it is opened from this screen.
     */
    RoleState role = RoleState.BARBER;
    /**
     * Created by initCalendar and shown by the calendar icon, so onClick needs initCalendar to
     * have run before that icon is tapped.
     */
    private QMUITopSheet top;
    private TextView bt_first_year, bt_second_year, bt_three_year;
    // currently selected date used for the queries
    private int currentYear, currentMonth, currentDay;

    @Override
    public void onScrollToBottom() {

    }

    /**
     * A refresh asks for page "1"; any other load asks for the page that the previous response
     * stored in mBean. The date is unpadded, as in getBillHeader, so month 7 and day 5 are sent as
     * 7 and 5, not 07 and 05.
     */
    @Override
    protected void requestData() {
        XRCanteenApi.getIndependentList(
                AccountHelper.getShopId()
                , String.format("%s-%s-%s", currentYear, currentMonth, currentDay)
                , mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AddIndependentItemActivity.show(IndependentActivity.this, AddIndependentItemActivity.FROM_FIRST_ADD, role);
        finish();
        // Builds the date sheet and seeds the shared date fields with today.
        initCalendar();
    }

    @SuppressWarnings("serial")
    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the nested generic type
        // ResultBean<PageBean<OrderBean>> at runtime, so Gson can parse list responses into it.
        return new TypeToken<ResultBean<PageBean<OrderBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<OrderBean> getRecyclerAdapter() {
        return new IndependentAdapter(this, 2);
    }

    @Override
    public void onItemClick(int position, long id) {
        OrderBean orderBean = mAdapter.getItem(position);
        // Null items are ignored; otherwise the row is handed back to the adapter's updateItem,
        // which decides how that row changes.
        if (null == orderBean) return;
        mAdapter.updateItem(position);
    }

    @Override
    @OnClick({R.id.add_activity, R.id.iv_calendar, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_activity:
                AddIndependentItemActivity.show(IndependentActivity.this, AddIndependentItemActivity.FROM_FIRST_ADD, role);
                break;
            case R.id.iv_calendar:
                top.show();
                // Touches outside do not cancel the sheet, so the date fields change only through
                // the sheet's close or recover buttons.
                top.setCanceledOnTouchOutside(false);
                break;
            case R.id.iv_back:
                IndependentActivity.this.finish();
                break;
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // Adds the header request to the base class data load.
        getBillHeader();
    }

    @Override
    public void onRefreshing() {
        super.onRefreshing();
        // Every refresh also reloads the header for the current date fields.
        getBillHeader();
    }

    public void getBillHeader() {
        // The date stays empty while year or month is still 0, the int default before initCalendar
        // assigns them. The day alone is not checked, so a set year and month with day 0 still
        // send a date ending in 0.
        String date = "";
        if (currentYear != 0 && currentMonth != 0)
            date = String.format("%s-%s-%s", currentYear, currentMonth, currentDay);
        XRCanteenApi.getIndependent(AccountHelper.getShopId(), date, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean<IndependentStatistBean>>() {
                    }.getType();
                    // Parses the body with the app's Gson; a null result, as from an empty body,
                    // stops here without changing the labels.
                    ResultBean<IndependentStatistBean> bean = (ResultBean<IndependentStatistBean>) AppOperator.createGson().fromJson(responseString, type);
                    if (bean == null) return;
                    // A response flagged as needing login opens the sign-in screen instead of
                    // filling the header.
                    if (bean.isLogin()) {//判定是否登录
                        UIHelper.showSigninActivity(IndependentActivity.this.mContext);
                        return;
                    }
                    // The labels change only when the call is ok and carries a result; otherwise
                    // they keep their previous text.
                    if (bean != null && bean.isOk() && bean.getResult() != null) {
                        tv_turnover.setText(Utils.formatPrice(bean.getResult().getAmount(), 1));
                        tv_royalty.setText(Utils.formatPrice(bean.getResult().getRoyalty(), 1));
                        tv_count.setText(bean.getResult().getCount());
                    }
                } catch (Exception e) {
                    // Parse or view errors are printed and passed to onFailure rather than thrown
                    // out of the callback.
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    private CalendarView mCalendarView;
    private TextView tv_month;
    private TextView tv_year;
    /**
     * Scheme map given to the calendar. initCalendar puts one entry in it for today, keyed by
     * Calendar.toString(), so that day is marked.
     */
    Map<String, Calendar> map = new HashMap<>();

    //初始化自定义日历
    private void initCalendar() {
        // Creates the sheet that the calendar icon shows, with the calendar layout inside it.
        top = new QMUITopSheet(mContext);
        top.setContentView(R.layout.sheet_calendar);
        mCalendarView = top.findViewById(R.id.calendarView);
        tv_month = top.findViewById(R.id.tv_month);
        tv_year = top.findViewById(R.id.tv_year);
        mCalendarView.setSelected(true);
        // SingleMonthView is the class used to draw each month page.
        mCalendarView.setMonthView(SingleMonthView.class);

        tv_year.setText(String.format("%s", mCalendarView.getCurYear()));
        tv_month.setText(String.format("%s月", mCalendarView.getCurMonth()));

        // Keeps the sheet's year and month labels in step as the user pages through months; the
        // selected day is not read here.
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tv_year.setText(String.format("%s", year));
                tv_month.setText(String.format("%s月", month));
            }
        });

        // Closing copies the selected day into the shared date fields, then reloads the list and
        // the header from them.
        top.findViewById(R.id.iv_close).setOnClickListener(v -> {
            top.dismiss();
            Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
            currentYear = selectedCalendar.getYear();
            currentMonth = selectedCalendar.getMonth();
            currentDay = selectedCalendar.getDay();

            onRefreshing();
            getBillHeader();
        });

        // The recover button runs the same steps as close: dismiss, copy the selected day, reload.
        top.findViewById(R.id.iv_recover).setOnClickListener(v -> {
            top.dismiss();
            Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
            currentYear = selectedCalendar.getYear();
            currentMonth = selectedCalendar.getMonth();
            currentDay = selectedCalendar.getDay();

            onRefreshing();
            getBillHeader();
        });

        // Builds a Calendar from getCurYear, getCurMonth and getCurDay, which give today's date,
        // and registers it as a scheme so today is marked in the picker.
        Calendar calendar = new Calendar();
        calendar.setYear(mCalendarView.getCurYear());
        calendar.setMonth(mCalendarView.getCurMonth());
        calendar.setDay(mCalendarView.getCurDay());
        map.put(calendar.toString(), calendar);
        mCalendarView.setSchemeDate(map);

        // Seeds the query date with today, so later requests ask for today until the sheet changes
        // it.
        currentYear = mCalendarView.getCurYear();
        currentMonth = mCalendarView.getCurMonth();
        currentDay = mCalendarView.getCurDay();

    }

    private void initYears() {
        top = new QMUITopSheet(mContext);
        top.setContentView(R.layout.sheet_content);
        bt_first_year = top.findViewById(R.id.bt_first_year);
        bt_second_year = top.findViewById(R.id.bt_second_year);
        bt_three_year = top.findViewById(R.id.bt_three_year);

        top.findViewById(R.id.iv_recover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                top.dismiss();
                onRefreshing();
                getBillHeader();
            }
        });

        top.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                top.dismiss();
                onRefreshing();
                getBillHeader();
            }
        });
        currentMonth = DateUtils.getMonth();
        currentYear = Integer.parseInt(DateUtils.getYear(new Date()));
        int lastYear = currentYear - 1;
        int yearBeforeLast = currentYear - 2;
        bt_first_year.setText(String.format("%d年", currentYear));
        bt_first_year.setTag(currentYear);
        bt_second_year.setText(String.format("%d年", lastYear));
        bt_second_year.setTag(lastYear);
        bt_three_year.setText(String.format("%d年", yearBeforeLast));
        bt_three_year.setTag(yearBeforeLast);

        View.OnClickListener listener = v -> {
            if (v.getId() == R.id.bt_first_year) {
                chageStatus(bt_first_year, true);
                chageStatus(bt_second_year, false);
                chageStatus(bt_three_year, false);
                currentYear = (int) bt_first_year.getTag();
            } else if (v.getId() == R.id.bt_second_year) {
                chageStatus(bt_first_year, false);
                chageStatus(bt_second_year, true);
                chageStatus(bt_three_year, false);
                currentYear = (int) bt_second_year.getTag();
            } else {
                chageStatus(bt_first_year, false);
                chageStatus(bt_second_year, false);
                chageStatus(bt_three_year, true);
                currentYear = (int) bt_three_year.getTag();
            }
        };
        bt_first_year.setOnClickListener(listener);
        bt_second_year.setOnClickListener(listener);
        bt_three_year.setOnClickListener(listener);

        List<KeyValBean> mList = new ArrayList<>();
        String[] monthNames = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
        for (int i = 0; i < monthNames.length; i++) {
            int j = i + 1;
            mList.add(new KeyValBean(j, monthNames[i], currentMonth == j));
        }
        IndependentDaysAdapter independentDaysAdapter = new IndependentDaysAdapter(this, mList);
        GridView gridView = (GridView) top.findViewById(R.id.gridView);
        gridView.setAdapter(independentDaysAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            for (int i = 0; i < mList.size(); i++) {
                if (position == i) {
                    mList.get(i).setSelect(true);
                    currentMonth = mList.get(i).getCount();
                } else {
                    mList.get(i).setSelect(false);
                }
            }

            independentDaysAdapter.notifyDataSetChanged();
        });
    }

    private void chageStatus(TextView textView, boolean state) {
        if (state) {
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setTextColor(Color.parseColor("#d5e0e6"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 7777 with RESULT_OK reloads; any other code or result leaves the
            // screen as it is.
            case 7777:
                if (RESULT_OK == resultCode) {
                    getBillHeader();
                    onRefreshing();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // getLayoutId gives the screen layout and getContentView gives the content layout; both
        // ids are handed to the base class.
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected int getNoDataContent() {
        // Text used when the list is empty. getIsShowNoDataImage returns false so the base class
        // shows no image with it.
        return R.string.independent_view_no_data;
    }

    @Override
    protected boolean getIsShowNoDataImage() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_independent_recycler;
    }


    /**
     * Starts the screen with no extras, so it opens on today's date.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, IndependentActivity.class);
        context.startActivity(intent);
    }


}
