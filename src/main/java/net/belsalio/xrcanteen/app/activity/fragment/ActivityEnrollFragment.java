/*
 * Shows enrollment records in a recycler list on top of the base fragment, which owns the refresh
 * flag, the last parsed page in mBean and the response handler mHandler. requestData asks
 * ActivityApi for page "1" on refresh, or otherwise for the next_page reported by the previous
 * page. getType tells the base how to parse the JSON reply into pages of EnrollBean.
 */
package net.belsalio.xrcanteen.app.activity.fragment;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.adapter.EnrollAdapter;
import net.belsalio.xrcanteen.api.remote.ActivityApi;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.EnrollBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;

public class ActivityEnrollFragment extends BaseRecyclerViewNoTitleFragment<EnrollBean> {


    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new EnrollAdapter(getActivity(), 2);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<EnrollBean>>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        // mBean must already hold a loaded page when not refreshing, since its next_page is read
        // directly.
        ActivityApi.getEnrollActivityList(isRefreshing ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    public void onScrollToBottom() {

    }
}
