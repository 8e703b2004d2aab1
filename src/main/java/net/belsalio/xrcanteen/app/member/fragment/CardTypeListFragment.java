/*
 * Lists the current shop's card types page by page. requestData asks for page 1 when refreshing,
 * and otherwise for the next page recorded in the last loaded page bean. getType tells the base
 * fragment how to parse each response.
 */
package net.belsalio.xrcanteen.app.member.fragment;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.app.member.adapter.CardTypeListAdapter;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.member.CardTypeBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

/**
 *  会员卡类型列表
 */
public class CardTypeListFragment extends BaseRecyclerViewNoTitleFragment<CardTypeBean> {

    /**
     * Private and never reassigned, so every request sends an empty keyword.
     */
    private String keywords="";

    @Override
    public void onScrollToBottom() {
    }

    @Override
    protected BaseRecyclerAdapter<CardTypeBean> getRecyclerAdapter() {
        // The same constant 2 is passed to the adapter and as the second argument of the list
        // request.
        return new CardTypeListAdapter(getActivity(),2);
    }

    @Override
    protected void requestData() {
        MemberApi.getCardTypeList(
                AccountHelper.getShopId(),
                2,
                keywords,
                isRefreshing ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    protected Type getType() {
        // Must match the response shape ResultBean<PageBean<CardTypeBean>>, or the pages parse
        // wrongly.
        return new TypeToken<ResultBean<PageBean<CardTypeBean>>>() {
        }.getType();
    }

    @Override
    protected boolean getIsShowNoDataImage() {
        return false;
    }

    @Override
    protected int getNoDataContent() {
        return R.string.member_card_error_view_no_data;
    }

}
