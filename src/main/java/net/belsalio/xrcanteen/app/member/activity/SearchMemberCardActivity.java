/*
 * Lets the user search the member cards of one service and returns the picked card to the screen
 * that opened it. show() starts the activity for a result with a service id, and initBundle stores
 * that id. requestData asks MemberApi for a page of cards filtered by shop, service id and
 * keyword, and getType tells the base class how to parse the reply. A search replaces the keyword
 * and reloads the list. Tapping a row puts the card in the result intent and closes the screen
 * with RESULT_OK.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.app.member.adapter.SelectMemberAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

public class SearchMemberCardActivity  extends
        BaseRecyclerNoTitleViewActivity<MemberCardBean> implements View.OnClickListener {
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.sb_search)
    SearchBox sb_search;

    @Override
    protected int getContentView() {
        return R.layout.activity_search_member_card;
    }

    /**
     * Sent with every page request; it stays empty until initBundle reads the "service_id" extra.
     */
    private String service_id = "";
    /**
     * Sent with every page request; it stays empty until the search box reports a query, and each
     * new query replaces the old one.
     */
    private String keywords = "";

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full nested generic type that erasure would
        // drop, so Gson can build the paged result wrapper of MemberCardBean.
        return new TypeToken<ResultBean<PageBean<MemberCardBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<MemberCardBean> getRecyclerAdapter() {
        // The row callback hands the tapped card back to the caller instead of opening another
        // screen.
        return new SelectMemberAdapter(this, 2, (position, bean) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller must read the card from the result data under this same "bean" key.
            bundle.putSerializable("bean", bean);
            intent.putExtras(bundle);
            //设置返回数据
            SearchMemberCardActivity.this.setResult(RESULT_OK, intent);
            //关闭Activity
            SearchMemberCardActivity.this.finish();

        });


    }

    @Override
    protected void requestData() {
        // A refresh asks for page "1"; otherwise the request uses next_page from mBean, so paging
        // continues from the last loaded page.
        MemberApi.getMemberCardListPageService(AccountHelper.getShopId(), service_id,
                keywords, mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // If the bundle has no "service_id" entry, getString returns null, so service_id
            // becomes null rather than staying empty.
            service_id = bundle.getString("service_id");
        }
        return super.initBundle(bundle);
    }

    public static void show(Activity activity, String service_id) {
        Intent intent = new Intent(activity, SearchMemberCardActivity.class);
        intent.putExtra("service_id", service_id);
        // The caller matches request code 1111 in its onActivityResult to pick up the chosen card.
        activity.startActivityForResult(intent, 1111);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        sb_search.setOnSearchClickListener((view, content) -> {
            // The query is stored before onRefreshing is called, so the reload that follows sends
            // the new keyword.
            keywords = content;
            onRefreshing();
        });
    }
}
