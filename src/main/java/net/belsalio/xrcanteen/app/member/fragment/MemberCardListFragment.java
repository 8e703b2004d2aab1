/*
 * Shows the current shop's member cards in a paged recycler list whose loading and display logic
 * lives in the base class. requestData asks MemberApi for the shop's cards filtered by the
 * inherited keyword, and getType tells the base class how to parse each page. A refresh asks for
 * page "1"; any later load uses the next page value from the last parsed response in mBean.
 */
package net.belsalio.xrcanteen.app.member.fragment;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.app.member.adapter.MemberCardListAdapter;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

/**
 * 会员卡列表界面
 */
public class MemberCardListFragment extends BaseRecyclerViewNoTitleFragment<MemberCardBean> {

    @Override
    protected BaseRecyclerAdapter<MemberCardBean> getRecyclerAdapter() {
        return new MemberCardListAdapter(getActivity(), 2);
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<MemberCardBean>>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        // On a refresh it always requests page "1". Otherwise it uses the next page from the
        // previous response, so at least one load must have filled mBean first.
        MemberApi.getMemberCardList(AccountHelper.getShopId(), 1, keyword, isRefreshing ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    protected int getNoDataContent() {
        return R.string.no_card_type_data_boss;

    }
}
