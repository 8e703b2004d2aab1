/*
 * Shows one shop's appointments for a single status catalog in a recycler list built on the base
 * no-title list fragment. newInstance stores the catalog and keyword as arguments, and initBundle
 * reads them back into mReqCatalog and keyword. getRecyclerAdapter then picks the row adapter from
 * mReqCatalog. requestData asks the appointment API for that catalog and hands mHandler the reply,
 * which is parsed with the type from getType. setListData stamps each incoming row with the date
 * of the row before it, then passes the result on to the base class.
 */
package net.belsalio.xrcanteen.app.appointment.fragment;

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

/**
 * 预约列表
 */
public class AppointmentsListFragment extends BaseRecyclerViewNoTitleFragment<AppointmentBean> {
    public static final int CATALOG_ACCEPT = 0;
    public static final int CATALOG_CANCEL = 2;
    public static final int CATALOG_EXPIRE = 3;

    public static final String BUNDLE_KEY_REQUEST_CATALOG = "BUNDLE_KEY_REQUEST_CATALOG";
    public static final String BUNDLE_KEY_REQUEST_KEYWORD = "BUNDLE_KEY_REQUEST_KEYWORD";

    /**
     * 请求分类：0 预约中 2 已取消 3 已过期，其余按预约中显示
     */
    public int mReqCatalog = 1;

    @Override
    protected BaseRecyclerAdapter<AppointmentBean> getRecyclerAdapter() {
        // Every adapter gets mode 2 and the barber role. Only the row adapter class changes
        // with the catalog.
        switch (mReqCatalog) {
            case CATALOG_ACCEPT:
                return new BookedAdapter(getContext(), 2, RoleState.BARBER);
            case CATALOG_CANCEL:
                return new CancelAdapter(getContext(), 2, RoleState.BARBER);
            case CATALOG_EXPIRE:
                return new ExpireAdapter(getContext(), 2, RoleState.BARBER);
            default:
                return new BookedAdapter(getContext(), 2, RoleState.BARBER);
        }
    }

    @Override
    protected void requestData() {
        // The arguments are, in order: shop id, catalog, a fixed 1, and the next-page value from
        // the last result, or null while refreshing.
        AppointmentApi.getAppointmentList(
                AccountHelper.getShopId(),
                mReqCatalog,
                1,
                isRefreshing ? null : mBean.getNext_page(),
                mHandler);
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, which Gson needs to build
        // the nested ResultBean, PageBean and item objects.
        return new TypeToken<ResultBean<PageBean<AppointmentBean>>>() {
        }.getType();
    }

    public static BaseRecyclerViewNoTitleFragment newInstance(int reqCatalog, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_REQUEST_CATALOG, reqCatalog);
        bundle.putString(BUNDLE_KEY_REQUEST_KEYWORD, keyword);

        AppointmentsListFragment oFragment = new AppointmentsListFragment();
        oFragment.setArguments(bundle);
        return oFragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing catalog falls back to CATALOG_ACCEPT, replacing the field's initial value of
        // 1.
        mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_ACCEPT);
        keyword = bundle.getString(BUNDLE_KEY_REQUEST_KEYWORD, "");
    }

    @Override
    protected void setListData(ResultBean<PageBean<AppointmentBean>> resultBean) {
        if (resultBean != null) {
            PageBean<AppointmentBean> pageData = resultBean.getResult();
            if (pageData != null) {
                List<AppointmentBean> items = pageData.getItems();
                if (items != null && items.size() > 0) {
                    String prev_date = "";
                    // When appending rather than refreshing, the chain starts from the last row
                    // already in the adapter. This must run before super.setListData adds the new
                    // page, or the last row would already be one of these items.
                    if (mAdapter.getItems().size() > 0 && !isRefreshing) {
                        AppointmentBean lastModel = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (lastModel != null) {
                            // The appointment time is treated as seconds: appending "000" to its
                            // text multiplies it by 1000 into milliseconds, so 1234 becomes
                            // 1234000.
                            prev_date = DateUtils.format(new Date(Long.parseLong(lastModel.getAppointment_time() + "000")), "yyyy-MM-dd");
                        }
                    }
                    // Each item gets the day of the item before it, then becomes the previous item
                    // for the next one. For days A, A, B on a fresh list, prev_date becomes empty,
                    // A, A.
                    for (AppointmentBean appointmentBean : items) {
                        appointmentBean.setPrev_date(prev_date);
                        prev_date = DateUtils.format(new Date(Long.parseLong(appointmentBean.getAppointment_time() + "000")), "yyyy-MM-dd");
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
