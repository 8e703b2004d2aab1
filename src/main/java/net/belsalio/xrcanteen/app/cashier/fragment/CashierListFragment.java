/*
 * Lists a shop's bills for one payment state (awaiting payment, paid, voided) and pages through
 * them with the shared recycler base fragment. newInstance puts the catalog and a RoleState into
 * the arguments. initBundle reads both before the base class's own setup, and requestData uses
 * them to build the query. Every catalog is shown with a BillAdapter built with the same role.
 * setListData fills each bill's previous date from the bill shown before it, carrying over from
 * the last shown row when a further page is appended.
 */
package net.belsalio.xrcanteen.app.cashier.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.api.remote.CashierApi;
import net.belsalio.xrcanteen.app.cashier.adapter.BillAdapter;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.Bill;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.utils.DateUtils;

public class CashierListFragment extends BaseRecyclerViewNoTitleFragment<Bill> {
    public static final String BUNDLE_KEY_REQUEST_CATALOG = "BUNDLE_KEY_REQUEST_CATALOG";

    public static final int CATALOG_WAIT = 0; //待付款
    public static final int CATALOG_FINISHED = 1; //已付款
    public static final int CATALOG_CANCEL = 2; //已作废

    /**
     * Null when the arguments hold no role; requestData then treats it as a non-barber role, and
     * the adapter receives null.
     */
    private RoleState role;
    public int mReqCatalog = CATALOG_WAIT;

    /**
     * Only stores the keyword; it does not reload the list.
     */
    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected BaseRecyclerAdapter<Bill> getRecyclerAdapter() {
        // Every branch builds the same adapter, so the catalog changes only the request, not the
        // row layout.
        switch (mReqCatalog) {
            case CATALOG_WAIT:
                return new BillAdapter(getContext(), 2, role);
            case CATALOG_FINISHED:
                return new BillAdapter(getContext(), 2, role);
            case CATALOG_CANCEL:
                return new BillAdapter(getContext(), 2, role);
        }
        return new BillAdapter(getContext(), 2, role);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<Bill>>>() {
        }.getType();
    }

    @Override
    public void requestData() {

        // The second argument is 1 for the BARBER role and 0 for every other role, including null.
        // A refresh sends a null cursor, and a load-more sends next_page from the last response.
        if (role == RoleState.BARBER) {

            CashierApi.getBillList(AccountHelper.getShopId(), 1, mReqCatalog,
                    isRefreshing ? null : mBean.getNext_page(), mHandler);
        } else {

            CashierApi.getBillList(AccountHelper.getShopId(), 0, mReqCatalog,
                    isRefreshing ? null : mBean.getNext_page(), mHandler);

        }

    }

    public static CashierListFragment newInstance(int reqCatalog, RoleState role) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_REQUEST_CATALOG, reqCatalog);
        bundle.putSerializable("role", role);
        CashierListFragment fragment = new CashierListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // The fields are set before calling super, so they already hold the argument values during
        // the base class's initBundle; a null bundle leaves the catalog at CATALOG_WAIT and the
        // role null.
        if (null != bundle) {
            mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_WAIT);
            role = (RoleState) bundle.getSerializable("role");
        }
        super.initBundle(bundle);
    }

    @Override
    protected void setListData(ResultBean<PageBean<Bill>> resInfo) {
        if (resInfo != null) {
            PageBean<Bill> pageBean = resInfo.getResult();
            if (pageBean != null) {
                String time = "";
                List<Bill> items = pageBean.getItems();
                if (null != items && items.size() > 0) {
                    Bill lastObj = null;
                    // Example: after a row dated A, new bills dated A, B, B get previous dates A,
                    // A, B; on refresh the first bill gets an empty string instead.
                    if (mAdapter.getItems().size() > 0 && !isRefreshing) {
                        lastObj = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (null != lastObj)
                            time = DateUtils.format(lastObj.getCreated_at(), "yyyy-MM-dd");
                    }
                    for (Bill model : items) {
                        model.setPrev_date(time);
                        time = DateUtils.format(model.getCreated_at(), "yyyy-MM-dd");
                    }
                }
            }
        }
        // Called for every response once the dates are set, including null ones.
        super.setListData(resInfo);
    }

    @Override
    public void onScrollToBottom() {
    }
}
