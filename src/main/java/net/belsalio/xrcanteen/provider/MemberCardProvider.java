/*
 * Renders the member-card summary card: convert binds the row list, the two count labels and a
 * three-tab date selector, then fills them from the bound bean through buildList. Choosing a tab
 * stores its position in date_type and calls requestData, which fetches the card for the current
 * shop and reuses buildList on success. The "more" row opens MemberCardActivity with the current
 * date_type, so the detail screen opens on the tab shown here.
 */
package net.belsalio.xrcanteen.provider;

import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.DataCenterAdapter;
import net.belsalio.xrcanteen.adapter.MemberCardAdapter;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.boss.MemberCardActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.MemberCardBean;
import net.belsalio.xrcanteen.bean.center.MemberCardItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.UIHelper;

public class MemberCardProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    MyListView listView;

    private List<MemberCardItemBean> list;
    private MemberCardAdapter adapter;

    private SegmentTabLayout tl_1;
    private String[] mTitles = {"日", "周", "月"};
    /**
     * Last chosen tab position. Only the "more" click handler reads it; requestData takes the
     * position as a parameter instead.
     */
    private int date_type = 0;

    TextView tv_new_count, tv_total_count;

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        MemberCardBean bean = (MemberCardBean) data;

        listView = helper.getView(R.id.listviewsimple);

        // A placeholder backing list handed to the adapter; buildList later points the field at
        // the fetched list.
        list = new ArrayList<>();

        tl_1 = helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Kept for the "more" click handler; the request itself receives the position
                // directly.
                MemberCardProvider.this.date_type = position;

                requestData(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        adapter = new MemberCardAdapter(mContext, R.layout.listview_item_membercard, list);

        listView.setAdapter(adapter);

        // Both count views must be bound before buildList runs, since buildList writes to them.
        tv_new_count = helper.getView(R.id.tv_new_count);
        tv_total_count = helper.getView(R.id.tv_total_count);

        helper.getView(R.id.ll_more).setOnClickListener(view -> {
            // Reads date_type at click time, so it follows the latest tab selection.
            MemberCardActivity.show(mContext, MemberCardActivity.CATEGORY_STORE, date_type);
        });

        // Called last because it uses adapter, tv_new_count and tv_total_count, which are all set
        // above.
        buildList(bean);
    }

    private void requestData(int date_type) {
        // The parameter shadows the field; the request uses the tab position handed in.
        BossDataCenterApi.getBossMemberCardData(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {

                // Parses the reply into a wrapper around one MemberCardBean.
                ResultBean<MemberCardBean> result = AppOperator.createGson()
                        .fromJson(
                                res,
                                new TypeToken<ResultBean<MemberCardBean>>() {
                                }.getType()
                        );

                //未登录
                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (result != null && result.isSuccess() && result.getResult() != null) {
                    // Only a successful response with a non-null result refreshes the card. A
                    // failed request clears the rows and the new count.
                    buildList(result.getResult());
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                // tv_total_count keeps its old text here; only the rows and the new count are
                // reset.
                adapter.clear();
                adapter.notifyDataSetChanged();
                tv_new_count.setText("");
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void buildList(MemberCardBean bean) {
        // Points the field at the reply's flow list, then copies its items into the adapter after
        // clearing it.
        list = bean.getFlow_list();
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();

        // %s turns the new count into text, so a count of 12 shows as "12".
        tv_new_count.setText(String.format("%s", bean.getNew_count()));
        // The total is embedded in a fixed sentence, so a total of 150 puts 150 inside that
        // sentence.
        tv_total_count.setText(String.format("本店共%s位会员。", bean.getTotal_count()));
    }

    @Override
    public int viewType() {
        return DataCenterAdapter.TYPE_MEMBER_CARD;
    }

    @Override
    public int layout() {
        return R.layout.data_center_card;
    }
}
