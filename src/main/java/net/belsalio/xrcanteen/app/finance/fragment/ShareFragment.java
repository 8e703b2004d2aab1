/*
 * A paged list of withdrawal records shown with ShareAdapter. It is fetched through the same
 * getWithdraw call that WithdrawFragment uses, but with a fixed status and catalog.
 */
package net.belsalio.xrcanteen.app.finance.fragment;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.api.remote.CityPartnerApi;
import net.belsalio.xrcanteen.app.finance.adapter.ShareAdapter;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.UserWithdrawBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;

public class ShareFragment extends BaseRecyclerViewNoTitleFragment<UserWithdrawBean> {
    @Override
    protected BaseRecyclerAdapter<UserWithdrawBean> getRecyclerAdapter() {
        return new ShareAdapter(getActivity(), 2);
    }
    @Override
    protected Type getType() {
        // Uses the same response type as WithdrawFragment, because both fragments read pages from
        // getWithdraw.
        return new TypeToken<ResultBean<PageBean<UserWithdrawBean>>>() {
        }.getType();
    }
    @Override
    protected void requestData() {

        // Same call as WithdrawFragment with STATUS_ALL and CATALOG_BONUS. It requests page "1" on
        // refresh, otherwise the next page from mBean.
        CityPartnerApi.getWithdraw(WithdrawFragment.STATUS_ALL, WithdrawFragment.CATALOG_BONUS,isRefreshing ? "1": mBean.getNext_page(),mHandler);
    }
    @Override
    public void onScrollToBottom() { }
}
