/*
 * Fills the data-center header card: store name and logo, a row of level icons with its text, and
 * profit, order-count and turnover totals under a day/month selector. convert sets everything from
 * the bound CenterStoreHeadBean. Selecting a tab requests header data for that period, and a
 * successful response updates only the three totals. shown_type tracks the period whose totals are
 * actually on screen, so a failed request can put the selector back on it.
 */
package net.belsalio.xrcanteen.provider;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.DataCenterAdapter;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.app.release.adapter.TopicDetailsAdvertisingScoreAdapter;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.CenterStoreHeadBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class TotalItemProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    /**
     * Bound in convert and reused by the response handlers of requestData.
     */
    TextView shop_name, ranking, bills, turnover, profit, tv_level;
    PortraitView iv_myebuy_header;
    /**
     * Two tabs: index 0 sends period 0, index 1 sends period 2.
     */
    private String[] mTitles = {"日", "月"};
    private SegmentTabLayout tl_1;
    /**
     * date_type is the last period requested; shown_type, below, is the last one whose totals are
     * displayed; both start at 0 to match the first tab.
     */
    private int date_type = 0;
    private int shown_type = 0;
    private CenterStoreHeadBean bean;
    private RecyclerView recy_level;

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean item, int pos) {
        recy_level = helper.getView(R.id.recy_level);
        shop_name = helper.getView(R.id.tv_shop_name);
        ranking = helper.getView(R.id.tv_ranking);
        bills = helper.getView(R.id.tv_bills);
        turnover = helper.getView(R.id.tv_turnover);
        profit = helper.getView(R.id.tv_profit);
        iv_myebuy_header = helper.getView(R.id.iv_myebuy_header);
        tv_level = helper.getView(R.id.tv_level);
        // This local shadows the bean field, so every read in convert comes from the bound item.
        final CenterStoreHeadBean bean = (CenterStoreHeadBean) item;

        tl_1 = helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                date_type = position;
                if (date_type == 1) date_type = 2; //0表示日， 2表示月
                requestData(date_type);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        if (bean.getStore() != null) {
            shop_name.setText(bean.getStore().getName());
            iv_myebuy_header.setup(0, bean.getStore().getName(), bean.getStore().getLogo());
        }

        // Defaults of 0 mean a card without a store falls to the switch's default case, setting no
        // icons and leaving tv_level as it was.
        int type = 0;
        int num = 0;
        if (bean.getStore() != null) {
            // type selects the icon set and num the number of icons.
            type = bean.getStore().getLevel().getType();
            num = bean.getStore().getLevel().getNum();
        }

        // A new horizontal adapter each bind keeps a recycled row from showing the previous item's
        // icons.
        TopicDetailsAdvertisingScoreAdapter mAdapter = new TopicDetailsAdvertisingScoreAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_level.setLayoutManager(layoutManager);
        recy_level.setAdapter(mAdapter);
        // Example: type 2 with num 3 fills the row with three drill icons and sets the text to
        // "3钻"; types outside 1–4 set nothing.
        switch (type) {
            case 1:
                mAdapter.setListBean(R.mipmap.gray_level_heart, num);
                mAdapter.notifyDataSetChanged();
                tv_level.setText(String.format("%s心", num));
                break;
            case 2:
                mAdapter.setListBean(R.mipmap.gray_level_drill, num);
                mAdapter.notifyDataSetChanged();
                tv_level.setText(String.format("%s钻", num));
                break;
            case 3:
                mAdapter.setListBean(R.mipmap.gray_level_crown, num);
                mAdapter.notifyDataSetChanged();
                tv_level.setText(String.format("%s蓝冠", num));
                break;
            case 4:
                mAdapter.setListBean(R.mipmap.gray_level_crested, num);
                mAdapter.notifyDataSetChanged();
                tv_level.setText(String.format("%s黄冠", num));
                break;
            default:
                break;
        }
        // Fixed text, not derived from the item.
        ranking.setText("今天的努力是为了成就更美好的明天~");
        // Profit and turnover use formatPrice mode 1, while the order count is printed as a plain
        // number.
        profit.setText(Utils.formatPrice(bean.getProfit_sum(), 1));
        bills.setText(String.format("%s", bean.getOrder_sum()));
        turnover.setText(Utils.formatPrice(bean.getValue(), 1));
    }

    private void requestData(final int date_type) {
        BossDataCenterApi.getCenterStoreHead(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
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
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<CenterStoreHeadBean> resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<CenterStoreHeadBean>>() {
                }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else {
                    if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                        // Only the totals change; name, logo and level keep the values set in
                        // convert.
                        profit.setText(Utils.formatPrice(resultBean.getResult().getProfit_sum(), 1));
                        bills.setText(String.format("%s", resultBean.getResult().getOrder_sum()));
                        turnover.setText(Utils.formatPrice(resultBean.getResult().getValue(), 1));
                        // Recorded only after a successful response, so it always names the period
                        // currently displayed.
                        shown_type = date_type;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Reverts both the requested period and the visible tab to what is displayed: code
                // 2 selects tab 1, anything else tab 0. Example: showing month, the user taps day,
                // the request fails, so date_type returns to 2 and the tab to 1.
                TotalItemProvider.this.date_type = shown_type;
                tl_1.setCurrentTab(shown_type == 2 ? 1 : 0);
            }
        });
    }

    @Override
    public int viewType() {
        // The adapter matches this type to choose this provider for the header card.
        return DataCenterAdapter.TYPE_TOTAL;
    }

    @Override
    public int layout() {
        return R.layout.data_center_main;
    }
}
