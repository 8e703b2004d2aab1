/*
 * Lists the card types of the current shop as pages in the recycler list that
 * BaseRecyclerViewNoTitleFragment runs. newInstance puts the role into the arguments, initBundle
 * reads it back, and getRecyclerAdapter gives it to each adapter. requestData fetches a page
 * through MemberApi and getType tells the base how to parse the reply.
 */
package net.belsalio.xrcanteen.app.member.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.app.member.adapter.MyStoreCardTypeAdapter;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.member.CardTypeBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;

public class MyStoreCardTypeListFragment extends BaseRecyclerViewNoTitleFragment<CardTypeBean> {

    /**
     * Uses arguments rather than a constructor parameter, so the role survives when the system
     * rebuilds the fragment.
     */
    public static MyStoreCardTypeListFragment newInstance(RoleState role) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("role", role);
        MyStoreCardTypeListFragment fragment = new MyStoreCardTypeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Nothing in this class changes it, so every request sends an empty keyword.
     */
    private String keywords = "";
    /**
     * initBundle overwrites this default with whatever the arguments hold, which is null when no
     * "role" entry was stored.
     */
    private RoleState role = RoleState.BARBER;

    @Override
    protected void initBundle(Bundle bundle) {
        role = (RoleState) bundle.getSerializable("role");
        super.initBundle(bundle);
    }

    @Override
    protected BaseRecyclerAdapter<CardTypeBean> getRecyclerAdapter() {
        return new MyStoreCardTypeAdapter(mContext, 2, role);
    }

    @Override
    protected void requestData() {
        // The literal 1 is passed through as it stands. The page is "1" on refresh and otherwise
        // the next page named by the last parsed mBean.
        MemberApi.getCardTypeList(AccountHelper.getShopId(), 1, keywords, isRefreshing ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    protected Type getType() {
        // The anonymous subclass keeps the nested generic type at runtime so Gson can parse the
        // paged card-type reply.
        return new TypeToken<ResultBean<PageBean<CardTypeBean>>>() {
        }.getType();
    }

    @Override
    protected int getNoDataContent() {
        return R.string.no_card_type_data;
    }


    @Override
    public void onScrollToBottom() {

    }
}
