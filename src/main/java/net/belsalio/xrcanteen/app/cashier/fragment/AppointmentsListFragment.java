/*
 * Lists a shop's appointments for the cashier, one list per catalog (accepted, cancelled,
 * expired), and pages through them with the shared recycler base fragment. newInstance stores the
 * catalog and a keyword in the arguments, and initBundle reads them back. The catalog then picks
 * both the adapter class and the catalog sent to the server. Before each page goes to the base
 * class, setListData stamps every item with the date of the item shown before it, across page
 * boundaries.
 */
package net.belsalio.xrcanteen.app.cashier.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.Date;
import java.util.List;

import net.belsalio.xrcanteen.api.remote.AppointmentApi;
import net.belsalio.xrcanteen.app.appointment.adapter.BookedAdapter;
import net.belsalio.xrcanteen.app.appointment.adapter.CancelAdapter;
import net.belsalio.xrcanteen.app.appointment.adapter.ExpireAdapter;
import net.belsalio.xrcanteen.app.appointment.bean.AppointmentBean;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.utils.DateUtils;

public class AppointmentsListFragment extends BaseRecyclerViewNoTitleFragment<AppointmentBean> {
    public static final String BUNDLE_KEY_REQUEST_CATALOG = "BUNDLE_KEY_REQUEST_CATALOG";
    public static final String BUNDLE_KEY_REQUEST_KEYWORD = "BUNDLE_KEY_REQUEST_KEYWORD";
    public static final int CATALOG_ACCEPT = 0;
    public static final int CATALOG_CANCEL = 2;
    public static final int CATALOG_EXPIRE = 3;

    /**
     * initBundle overwrites this from the arguments, and a missing key there gives CATALOG_ACCEPT
     * rather than this 1.
     */
    public int mReqCatalog = 1;

    @Override
    protected BaseRecyclerAdapter<AppointmentBean> getRecyclerAdapter() {
        // Catalog 1 and any unknown value fall through to the booked adapter, the same as
        // CATALOG_ACCEPT.
        switch (mReqCatalog) {
            case CATALOG_ACCEPT:
                return new BookedAdapter(getContext(), 2, RoleState.CASHIER);
            case CATALOG_CANCEL:
                return new CancelAdapter(getContext(), 2, RoleState.CASHIER);
            case CATALOG_EXPIRE:
                return new ExpireAdapter(getContext(), 2, RoleState.CASHIER);
        }
        return new BookedAdapter(getContext(), 2, RoleState.CASHIER);
    }

    @Override
    protected void requestData() {
        // A refresh sends null as the page cursor to start over; a load-more sends the next_page
        // cursor from the previous response held in mBean.
        AppointmentApi.getAppointmentList(AccountHelper.getShopId(), mReqCatalog, 0,
                isRefreshing ? null : mBean.getNext_page(), mHandler);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<AppointmentBean>>>() {
        }.getType();
    }

    /***
     *
     * @param keyword 关键字
     */
    public static BaseRecyclerViewNoTitleFragment newInstance(int reqCatalog, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_REQUEST_CATALOG, reqCatalog);
        bundle.putString(BUNDLE_KEY_REQUEST_KEYWORD, keyword);
        BaseRecyclerViewNoTitleFragment fragment = new AppointmentsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_ACCEPT);
        keyword = bundle.getString(BUNDLE_KEY_REQUEST_KEYWORD, "");
    }

    @Override
    protected void setListData(ResultBean<PageBean<AppointmentBean>> resInfo) {
        if (resInfo != null) {
            PageBean<AppointmentBean> pageBean = resInfo.getResult();
            if (pageBean != null) {
                String time = "";
                List<AppointmentBean> items = pageBean.getItems();
                if (null != items && items.size() > 0) {
                    AppointmentBean lastObj = null;
                    // The previous date is seeded from the last row already shown only when a
                    // further page is appended; on refresh the first item gets an empty string.
                    // Example: after a row dated A, new items dated A, A, B get previous dates A,
                    // A, A.
                    if (mAdapter.getItems().size() > 0 && !isRefreshing) {
                        lastObj = mAdapter.getItem(mAdapter.getCount() - 1);
                        // appointment_time is parsed after appending "000", which multiplies it by
                        // 1000 for the millisecond Date constructor: "120" becomes 120000 ms. A
                        // value that is not numeric makes Long.parseLong throw.
                        if (null != lastObj)
                            time = DateUtils.format(new Date(Long.parseLong(lastObj.getAppointment_time() + "000")), "yyyy-MM-dd");
                    }
                    // Each item records the date of the item before it, then its own date becomes
                    // the previous date for the next item.
                    for (AppointmentBean model : items) {
                        model.setPrev_date(time);
                        time = DateUtils.format(new Date(Long.parseLong(model.getAppointment_time() + "000")), "yyyy-MM-dd");
                    }
                }
            }
        }
        // The base call runs for every response once the dates are set, including null responses
        // and empty pages.
        super.setListData(resInfo);
    }

    /**
     * Left empty, so reaching the bottom of the list triggers nothing from this class.
     */
    @Override
    public void onScrollToBottom() {
    }
}
