/*
 * Renders the barber's membership-card card: a list of card records plus a new-card count and a
 * running total. convert casts the row to MemberCardBean, sets up the list, the two count labels
 * and a day/week/month segment control, then fills everything through buildList. Picking a tab
 * records its index in date_type and fetches that period's MemberCardBean, which goes through the
 * same buildList. The "more" row opens the membership-card screen in its barber category for the
 * selected period. Each bind replaces the view fields, so replies update the views of the latest
 * bind.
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
import net.belsalio.xrcanteen.adapter.BarberDataCenterAdapter;
import net.belsalio.xrcanteen.adapter.MemberCardAdapter;
import net.belsalio.xrcanteen.api.remote.BarberDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.boss.MemberCardActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.MemberCardBean;
import net.belsalio.xrcanteen.bean.center.MemberCardItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 会员办理
 *
 */
public class BarberMemberCardProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    /**
     * Tab positions 0, 1 and 2 are the date_type codes used for the request and the detail screen.
     */
    private String[] mTitles = {"日", "周", "月"};
    private List<MemberCardItemBean> list;
    private MyListView listView;
    private MemberCardAdapter adapter;
    /**
     * Read by the "more" click handler. The tab listener updates it, and it is 0 until a tab is
     * picked.
     */
    private int date_type = 0;

    /**
     * Shows the bean's new-card count for the period; it is cleared when a request fails.
     */
    TextView tv_new_count;
    /**
     * Shows the sentence built from the bean's total count.
     */
    TextView tv_total_count;

    private SegmentTabLayout tl_1;

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {

        MemberCardBean bean = (MemberCardBean) data;

        listView = helper.getView(R.id.listviewsimple);

        // 初始化数据
        list = new ArrayList<>();
        tl_1 = helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Kept in the field so the "more" click opens the same period that was last
                // requested.
                date_type = position;
                requestData(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The adapter starts empty, and buildList fills it from the bean's flow list.
        adapter = new MemberCardAdapter(mContext, R.layout.listview_item_membercard, list);
        listView.setAdapter(adapter);

        // Both labels must be looked up before buildList runs below, because buildList writes to
        // them.
        tv_new_count = helper.getView(R.id.tv_new_count);
        tv_total_count = helper.getView(R.id.tv_total_count);

        // Passes the barber category so the shared membership-card screen loads barber data;
        // date_type is read at click time.
        helper.getView(R.id.ll_more).setOnClickListener(v -> MemberCardActivity.show(mContext, MemberCardActivity.CATEGORY_BARBER, date_type));

        buildList(bean);
    }

    private void requestData(int date_type) {
        BarberDataCenterApi.getBarberCenterMemberCardData(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {

                // Unlike the appointment cards, the reply here wraps a whole MemberCardBean, which
                // carries both the list and the counts.
                ResultBean<MemberCardBean> resultBean = AppOperator.createGson().fromJson(response,
                        new TypeToken<ResultBean<MemberCardBean>>() {
                        }.getType());
                // A login-required reply opens sign-in. An unsuccessful reply or a null result
                // leaves the card as it was.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {

                    // The list and both labels are refreshed together from the same reply.
                    buildList(resultBean.getResult());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure the list and the new-count label are emptied, and a short failure
                // toast is shown.
                adapter.clear();
                adapter.notifyDataSetChanged();
                tv_new_count.setText("");
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    private void buildList(MemberCardBean bean) {

        // The field now refers to the reply's flow list. The adapter is refilled from it by clear
        // and addAll below.
        list = bean.getFlow_list();
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();

        // %s prints the count through String.valueOf, so a count of 5 shows as "5".
        tv_new_count.setText(String.format("%s", bean.getNew_count()));
        // A total of 12 gives "我共办理12位会员。".
        tv_total_count.setText(String.format("我共办理%s位会员。", bean.getTotal_count()));

    }

    @Override
    public int viewType() {
        // Key the barber data-center adapter uses to route MemberCardBean rows to this provider.
        return BarberDataCenterAdapter.BARBER_TYPE_MEMBER_CARD;
    }

    @Override
    public int layout() {
        // The layout must hold tl_1, listviewsimple, tv_new_count, tv_total_count and ll_more.
        return R.layout.data_center_card;
    }

}
