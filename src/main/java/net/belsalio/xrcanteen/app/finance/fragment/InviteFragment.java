/*
 * A paged list of invite records shown with InviteAdapter. The base fragment calls requestData and
 * parses each response with the type from getType.
 */
package net.belsalio.xrcanteen.app.finance.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.api.remote.CityPartnerApi;
import net.belsalio.xrcanteen.app.finance.adapter.InviteAdapter;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.InviteBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;

public class InviteFragment extends BaseRecyclerViewNoTitleFragment<InviteBean> {
    @Override
    protected BaseRecyclerAdapter<InviteBean> getRecyclerAdapter() {
        return new InviteAdapter(getActivity(), 2);
    }
    public static InviteFragment newInstance() {
        Bundle args = new Bundle();
        InviteFragment fragment = new InviteFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected Type getType() {
        // Gson needs the full generic type ResultBean<PageBean<InviteBean>> to parse a page of
        // invites, and TypeToken captures it.
        return new TypeToken<ResultBean<PageBean<InviteBean>>>() {
        }.getType();
    }
    @Override
    protected void requestData() {

        // Requests page "1" on refresh and otherwise mBean's next page. isRefreshing, mBean and
        // mHandler all come from the base fragment.
        CityPartnerApi.getInviteList(isRefreshing ? "1": mBean.getNext_page(),mHandler);

    }
    @Override
    public void onScrollToBottom() { }
}
