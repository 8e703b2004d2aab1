/*
 * Shows the activity list for the current shop in a recycler list on top of the base fragment,
 * which holds the refresh flag, the last page in mBean and the mHandler callback. requestData
 * sends the shop id together with page "1" on refresh, or otherwise with the previous page's
 * next_page. getType lets the base parse the reply into pages of ActivityBean.
 */
package net.belsalio.xrcanteen.app.activity.fragment;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.adapter.ActivityAdapter;
import net.belsalio.xrcanteen.api.remote.ActivityApi;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.ActivityBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

public class ActivityListFragment extends BaseRecyclerViewNoTitleFragment<ActivityBean> {

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new ActivityAdapter(getActivity(), 2);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ActivityBean>>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        // The shop id is read from AccountHelper on every request, so a change of shop applies to
        // the next page fetched.
        ActivityApi.getActivityList(AccountHelper.getShopId(), isRefreshing ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    public void onScrollToBottom() {

    }

}
