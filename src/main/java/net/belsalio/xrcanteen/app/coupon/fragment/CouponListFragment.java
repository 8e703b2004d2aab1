/*
 * Shows one catalog of the current shop's coupons as a paged list built on
 * BaseRecyclerViewNoTitleFragment. newInstance stores the catalog in the arguments, and initBundle
 * copies it into mReqCatalog. requestData sends the catalog with the shop id and a page number to
 * XRCanteenApi.getCouponList, and the base class parses the reply with getType. Tapping an item
 * opens AddCouponActivity with that coupon.
 */
package net.belsalio.xrcanteen.app.coupon.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.coupon.activity.AddCouponActivity;
import net.belsalio.xrcanteen.app.coupon.adapter.CouponAdapter;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.CouponBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

/**
 * 优惠券列表
 */
public class CouponListFragment extends BaseRecyclerViewNoTitleFragment<CouponBean> {
    public final static int CATALOG_DAIJIN = 1;  //代金券
    public final static int CATALOG_DAZHE = 2;    //打折券
    public final static int CATALOG_FREE = 3;     //免费券
    public final static String BUNDLE_KEY_REQUEST_CATALOG = "BUNDLE_KEY_REQUEST_CATALOG";
    /**
     * The initial 7 is replaced in initBundle, which falls back to CATALOG_DAIJIN when the
     * argument is missing.
     */
    public int mReqCatalog = 7;

    @Override
    protected BaseRecyclerAdapter<CouponBean> getRecyclerAdapter() {
        return new CouponAdapter(mContext, 2);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<CouponBean>>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        // A refresh restarts at page "1", and any other load continues from the next-page value
        // held in mBean.
        XRCanteenApi.getCouponList(AccountHelper.getShopId(), mReqCatalog, isRefreshing ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    public void onItemClick(int position, long itemId) {
        CouponBean item = mAdapter.getItem(position);
        // A null item is ignored, so nothing is opened.
        if (item == null) {
            return;
        }
        AddCouponActivity.show(getContext(), item);
    }

    /**
     * 初始化参数
     *
     * @param catalog
     * @return
     */
    public static BaseRecyclerViewNoTitleFragment newInstance(int catalog) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_REQUEST_CATALOG, catalog);
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // super.initBundle runs before mReqCatalog is read, so anything it triggers still sees the
        // previous catalog value.
        mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_DAIJIN);
    }

    @Override
    protected boolean getIsShowNoDataImage() {
        // No image is shown for an empty list, only the text from getNoDataContent.
        return false;
    }

    @Override
    protected int getNoDataContent() {
        return R.string.voucher_error_view_no_data;
    }

    @Override
    public void onScrollToBottom() {

    }
}
