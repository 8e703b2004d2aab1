/*
 * A paged list of withdrawal records shown with WithdrawAdapter, filtered by a catalog and a
 * status. newInstance stores both values in the arguments Bundle, and initBundle reads them back
 * into mReqCatalog and mReqStatus. requestData then sends them with the page number to
 * CityPartnerApi.getWithdraw.
 */
package net.belsalio.xrcanteen.app.finance.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.api.remote.CityPartnerApi;
import net.belsalio.xrcanteen.app.finance.adapter.WithdrawAdapter;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.UserWithdrawBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;

public class WithdrawFragment extends BaseRecyclerViewNoTitleFragment<UserWithdrawBean> {
    @Override
    protected BaseRecyclerAdapter<UserWithdrawBean> getRecyclerAdapter() {
        return new WithdrawAdapter(getActivity(), 2);
    }

    public static final String BUNDLE_KEY_REQUEST_STATUS = "BUNDLE_KEY_REQUEST_WITHDRAW_STATUS";
    /**
     * Status codes, sent as the first argument of getWithdraw. ShareFragment uses STATUS_ALL.
     */
    public static final  int STATUS_CHECK = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ALL = 3;
    public static final String BUNDLE_KEY_REQUEST_CATALOG = "BUNDLE_KEY_REQUEST_WITHDRAW_CATALOG";
    /**
     * Catalog codes, sent as the second argument of getWithdraw.
     */
    public static final  int CATALOG_SHARE = 1;
    public static final int CATALOG_BONUS = 2;
    public static WithdrawFragment newInstance(int reqCatalog,int reqStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_REQUEST_CATALOG,reqCatalog );
        bundle.putInt(BUNDLE_KEY_REQUEST_STATUS,reqStatus);
        WithdrawFragment fragment = new WithdrawFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These defaults match initBundle's fallbacks, so a Bundle missing either key yields the same
     * values as the field initialisers.
     */
    public int mReqCatalog = CATALOG_SHARE;
    public int mReqStatus = STATUS_FINISH;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_SHARE);
        mReqStatus = bundle.getInt(BUNDLE_KEY_REQUEST_STATUS, STATUS_FINISH);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<UserWithdrawBean>>>() {
        }.getType();
    }
    @Override
    protected void requestData() {

        // Status comes before catalog here, the reverse of the parameter order in newInstance.
        CityPartnerApi.getWithdraw(mReqStatus,mReqCatalog,isRefreshing ? "1": mBean.getNext_page(),mHandler);

    }
    @Override
    public void onScrollToBottom() { }
}
