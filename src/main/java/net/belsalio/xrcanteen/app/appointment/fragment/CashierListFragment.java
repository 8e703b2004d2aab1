/*
 * Lists open-order cashier records for the current shop and user, rendered through
 * OpenOrderAdapter. requestData sends only the shop id and user id, with no page or refresh
 * argument. The reply, parsed with getType's type, reaches setListData. That method chains each
 * record's prev_date from the previous record's creation day before handing the page to the base
 * class.
 */
package net.belsalio.xrcanteen.app.appointment.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.api.remote.AppointmentApi;
import net.belsalio.xrcanteen.app.appointment.adapter.OpenOrderAdapter;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.AppointmentCashierBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.DateUtils;

public class CashierListFragment extends BaseRecyclerViewNoTitleFragment<AppointmentCashierBean> {
    public static final String BUNDLE_KEY_REQUEST_KEYWORD = "BUNDLE_KEY_REQUEST_KEYWORD";

    @Override
    protected BaseRecyclerAdapter<AppointmentCashierBean> getRecyclerAdapter() {
        return new OpenOrderAdapter(getContext(), 2);
    }

    @Override
    protected void requestData() {
        // Neither isRefreshing nor any next-page value is passed, so every request asks for the
        // same set for this shop and user.
        AppointmentApi.getAppointmenrList(AccountHelper.getShopId(), AccountHelper.getUserId(), mHandler);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<AppointmentCashierBean>>>() {
        }.getType();
    }

    public static BaseRecyclerViewNoTitleFragment newInstance(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_REQUEST_KEYWORD, keyword);

        CashierListFragment oFragment = new CashierListFragment();
        oFragment.setArguments(bundle);
        return oFragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // An absent keyword becomes an empty string.
        keyword = bundle.getString(BUNDLE_KEY_REQUEST_KEYWORD, "");
    }

    @Override
    protected void setListData(ResultBean<PageBean<AppointmentCashierBean>> resultBean) {
        if (resultBean != null) {
            PageBean<AppointmentCashierBean> pageData = resultBean.getResult();
            if (pageData != null) {
                List<AppointmentCashierBean> items = pageData.getItems();
                if (items != null && items.size() > 0) {
                    String prev_date = "";
                    // Only an append onto a non-empty list seeds the chain from the last shown
                    // row. A refresh, or an empty adapter, starts from an empty string.
                    if (mAdapter.getItems().size() > 0 && !isRefreshing) {
                        AppointmentCashierBean lastModel = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (lastModel != null) {
                            // Unlike the appointment list, created_at is passed to
                            // DateUtils.format directly, with no seconds-to-milliseconds step.
                            prev_date = DateUtils.format(lastModel.getCreated_at(), "yyyy-MM-dd");
                        }
                    }
                    // Formatting to the day only means that two records created on the same day
                    // give equal prev_date strings, whatever their times.
                    for (AppointmentCashierBean appointmentBean : items) {
                        appointmentBean.setPrev_date(prev_date);
                        prev_date = DateUtils.format(appointmentBean.getCreated_at(), "yyyy-MM-dd");
                    }
                }
            }
        }
        super.setListData(resultBean);
    }

    @Override
    public void onScrollToBottom() {
        // 不分页加载
    }
}
