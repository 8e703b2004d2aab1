/*
 * Shows the member cards of the current shop as a keyword-filtered, paged list inside the recycler
 * list that BaseRecyclerViewNoTitleFragment runs. requestData asks MemberApi for one page and
 * hands the reply to the inherited mHandler, and getType tells the base how to parse that reply.
 * Paging state comes from the base: isRefreshing and the last parsed bean decide which page to ask
 * for.
 */
package net.belsalio.xrcanteen.app.member.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.app.member.adapter.MyStoreMemberAdapter;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;

/**
 * 我的会员卡
 */

public class MyMemberCardListFragment extends BaseRecyclerViewNoTitleFragment<MemberCardBean> {

    /**
     * The role is taken through the constructor into the arguments under "role", which initBundle
     * reads back, also when the fragment is recreated, and handed to every adapter this fragment
     * creates.
     */
    private RoleState role;

    public MyMemberCardListFragment() {
    }

    /**
     * The role goes into the arguments rather than straight into the field, so it is also there
     * when the system rebuilds the fragment through the no-argument constructor.
     */
    public MyMemberCardListFragment(RoleState role) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("role", role);
        setArguments(bundle);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // If the arguments hold no "role" entry, for example after the no-argument constructor
        // alone, role ends up null.
        role = (RoleState) bundle.getSerializable("role");
        super.initBundle(bundle);
    }

    @Override
    protected BaseRecyclerAdapter<MemberCardBean> getRecyclerAdapter() {
        return new MyStoreMemberAdapter(mContext, 2, role,0);
    }

    @Override
    protected void requestData() {
        // A refresh always restarts at page "1". Any other load asks for the page that mBean names
        // as next, so mBean must already hold a parsed page.
        MemberApi.getMyTakeMemberCardList(AccountHelper.getShopId(), keyword, isRefreshing ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
        // build ResultBean of PageBean of MemberCardBean rather than raw maps.
        return new TypeToken<ResultBean<PageBean<MemberCardBean>>>() {
        }.getType();
    }

    @Override
    protected int getNoDataContent() {
        return R.string.no_member_data_no;
    }

    @Override
    public void onScrollToBottom() {
    }
}
