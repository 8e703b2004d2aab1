/*
 * Lists the shop's barbers page by page and opens a barber's settings screen when a row is tapped.
 * The base fragment holds the paging state used here (isRefreshing, mBean, mHandler). This class
 * supplies only the adapter, the Gson response type and the request.
 */
package net.belsalio.xrcanteen.app.barber.fragment;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.barber.activity.BarberSettingActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.BarberBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.buiness.adapter.BarberAdapter;

public class BarberListFragment extends BaseRecyclerViewNoTitleFragment<BarberBean> implements BarberAdapter.OnBarberSettingListener {
    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        BarberAdapter adapter = new BarberAdapter(getContext(), 2);
        adapter.setOnBarberSettingListener(this);
        return adapter;
    }
    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the nested generic arguments so the reply can be
        // parsed.
        return new TypeToken<ResultBean<PageBean<BarberBean>>>() {}.getType();
    }
    @Override
    protected void requestData() {
        // A refresh sends a null page, so the first page is fetched; otherwise the next-page value
        // from mBean is sent.
        XRCanteenApi.getBarberList(AccountHelper.getShopId(), isRefreshing ? null : mBean.getNext_page(), mHandler);
    }
    /**
     * An empty body with no super call, so no base-class action on reaching the bottom runs here.
     */
    @Override
    public void onScrollToBottom() {

    }
    @Override
    public void onItemClick(int position, long l) {
        super.onItemClick(position, l);
        BarberBean item = mAdapter.getItem(position);
        if (item == null) return;
        BarberSettingActivity.show(mContext, item);
    }

    @Override
    public void onSetting(BarberBean barber) {
        // A barber's settings change reloads the list through onRefreshing.
        onRefreshing();
    }


}
