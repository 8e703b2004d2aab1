/*
 * Shows one catalog of the shop's services as a paged list. The catalog number comes from the
 * fragment arguments, and each page request sends the shop id, that catalog and a page number. The
 * base fragment parses replies as ResultBean<PageBean<ServiceBean>> into the adapter, and tapping
 * a row opens AddServiceActivity with that row's bean.
 */
package net.belsalio.xrcanteen.app.service.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.service.activity.AddServiceActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.buiness.adapter.ServiceAdapter;

public class ServiceListFragment extends BaseRecyclerViewNoTitleFragment<ServiceBean> {

    public static final String BUNDLE_KEY_REQUEST_CATALOG = "BUNDLE_KEY_REQUEST_CATALOG";

    public static final int CATALOG_FINAL_CUT   = 7;
    public static final int CATALOG_WAVE_HAIR   = 8;
    public static final int CATALOG_WASH_CARE   = 9;
    public static final int CATALOG_DYE_HAIR    = 10;
    public static final int CATALOG_OTHER       = 11;
    /**
     * Catalog sent with every request; stays CATALOG_FINAL_CUT unless the arguments carry another
     * value.
     */
    public int mReqCatalog = CATALOG_FINAL_CUT;

    @Override
    protected BaseRecyclerAdapter<ServiceBean> getRecyclerAdapter() {
        return new ServiceAdapter(mContext, 2);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ServiceBean>>>(){}.getType();
    }

    @Override
    protected void requestData() {
        // A refresh always restarts at page "1"; otherwise the page number the last reply left in
        // mBean is requested.
        XRCanteenApi.getServiceList(AccountHelper.getShopId(), mReqCatalog, isRefreshing ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    protected int getNoDataContent() {
        return R.string.service_error_view_no_data;
    }

    @Override
    protected boolean getIsShowNoDataImage() {
        return false;
    }

    /**
     * item 点击事件
     * @param position 点击所在的位置
     */
    @Override
    public void onItemClick(int position, long id) {
        // A position with no bean is ignored rather than opening AddServiceActivity.
        ServiceBean mCategory = mAdapter.getItem(position);
        if (mCategory == null)
            return;
        AddServiceActivity.show(this.getContext(), mCategory);
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected void initBundle(Bundle bundle){
        if (bundle != null){
            // A missing key falls back to CATALOG_FINAL_CUT; the base class still receives the
            // same bundle afterwards.
            mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_FINAL_CUT);
        }
        super.initBundle(bundle);
    }


    /**
     * The argument is stored unchanged as the catalog sent to the server, so callers pass a
     * CATALOG_ constant rather than a tab position: newInstance(9) lists CATALOG_WASH_CARE
     * services.
     */
    public static BaseRecyclerViewNoTitleFragment newInstance(int index){
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_REQUEST_CATALOG, index);
        ServiceListFragment fragment = new ServiceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
