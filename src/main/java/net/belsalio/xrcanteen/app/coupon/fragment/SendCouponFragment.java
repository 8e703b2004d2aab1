package net.belsalio.xrcanteen.app.coupon.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.coupon.adapter.CouponSendAdapter;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.CouponSendUsend;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;

/**
 * 优惠券领取详情
 */
public class SendCouponFragment extends BaseRecyclerViewNoTitleFragment<CouponSendUsend> {

    private String id;

    private static String BUNDLE_KEY_REQUEST_KEYWORD = "BUNDLE_KEY_REQUEST_KEYWORD";
    private static String BUNDLE_KEY = "BUNDLE_KEY";
    /**
     * CATALOG_CLAIMED lists claims and CATALOG_USED lists uses. The value goes to the adapter and
     * to the request.
     */
    private String is_used = CATALOG_CLAIMED;
    public static final String CATALOG_CLAIMED = "0"; //领取详情
    public static final String CATALOG_USED = "1"; //使用详情


    @Override
    protected BaseRecyclerAdapter<CouponSendUsend> getRecyclerAdapter() {
        // The adapter receives is_used only once, so a later change to the field does not reach an
        // adapter that already exists.
        return new CouponSendAdapter(mContext, 2, is_used);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<CouponSendUsend>>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        // Same paging as the coupon list: "1" on refresh, otherwise the next page of the last
        // response.
        XRCanteenApi.getCouponSendUsendList(id, is_used, isRefreshing ? "1" : mBean.getNext_page(), mHandler);
    }

    public static BaseRecyclerViewNoTitleFragment newInstance(String id, String catalog) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_REQUEST_KEYWORD, id);
        bundle.putString(BUNDLE_KEY, catalog);
        SendCouponFragment fragment = new SendCouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Both fields are read before super.initBundle, so anything it triggers already sees the
        // bundle values. A missing id becomes an empty string, and a missing catalog becomes
        // CATALOG_CLAIMED.
        id = bundle.getString(BUNDLE_KEY_REQUEST_KEYWORD, "");
        is_used = bundle.getString(BUNDLE_KEY, CATALOG_CLAIMED);
        super.initBundle(bundle);
    }

    @Override
    protected boolean getIsShowNoDataImage() {
        return false;
    }

    @Override
    public void onScrollToBottom() {

    }

}
