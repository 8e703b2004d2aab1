/*
 * Lists the shop's appointments from which the cashier can open orders, using the shared recycler
 * base fragment with an OpenOrderAdapter. newInstance and initBundle carry only a keyword through
 * the arguments. requestData sends the shop id and 0L with no page cursor. Before the base class
 * receives a page, setListData gives each item the formatted created_at date of the item before
 * it.
 */
package net.belsalio.xrcanteen.app.cashier.fragment;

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

public class CashierListAppointmentFragment extends BaseRecyclerViewNoTitleFragment<AppointmentCashierBean> {


    public static final String BUNDLE_KEY_REQUEST_KEYWORD = "BUNDLE_KEY_REQUEST_KEYWORD";


    @Override
    protected BaseRecyclerAdapter<AppointmentCashierBean> getRecyclerAdapter() {
        return new OpenOrderAdapter(getContext(), 2);
    }

    @Override
    protected void requestData() {
        // No page cursor is sent, so a refresh and a load-more make the same request.
        AppointmentApi.getAppointmenrList(AccountHelper.getShopId(), 0L, mHandler);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<AppointmentCashierBean>>>() {
        }.getType();
    }

    /***
     * @param keyword 关键字
     */
    public static BaseRecyclerViewNoTitleFragment newInstance(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_REQUEST_KEYWORD, keyword);
        BaseRecyclerViewNoTitleFragment fragment = new CashierListAppointmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        keyword = bundle.getString(BUNDLE_KEY_REQUEST_KEYWORD, "");
    }

    @Override
    protected void setListData(ResultBean<PageBean<AppointmentCashierBean>> resInfo) {
        if (resInfo != null) {
            PageBean<AppointmentCashierBean> pageBean = resInfo.getResult();
            if (pageBean != null) {
                String time = "";
                List<AppointmentCashierBean> items = pageBean.getItems();
                if (null != items && items.size() > 0) {
                    AppointmentCashierBean lastObj = null;
                    // On refresh the first item's previous date stays empty; when a page is
                    // appended it starts from the last row already in the adapter. Example: after
                    // a row dated A, items dated A, A, B get A, A, A.
                    if (mAdapter.getItems().size() > 0 && !isRefreshing) {
                        lastObj = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (null != lastObj)
                            time = DateUtils.format(lastObj.getCreated_at(), "yyyy-MM-dd");
                    }
                    // Each item takes the current previous date, then its own date becomes the
                    // previous date for the next item.
                    for (AppointmentCashierBean model : items) {
                        model.setPrev_date(time);
                        time = DateUtils.format(model.getCreated_at(), "yyyy-MM-dd");
                    }
                }
            }
        }
        // Runs for every response once the dates are filled in, including null responses and empty
        // pages.
        super.setListData(resInfo);
    }

    @Override
    public void onScrollToBottom() {
    }
}
