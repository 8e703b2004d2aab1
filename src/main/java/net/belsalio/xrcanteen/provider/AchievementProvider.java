/*
 * Binds the store achievement card in a multi-type data-center list. It shows one grid row with a
 * column for each item and a day/month segment tab. convert fills the grid from the bound bean and
 * wires the tab. A tab change sends a request for that period, and the response refills the same
 * grid through buildList. The fields hold the views and adapter from the latest bind, so responses
 * always update the most recently bound card.
 */
package net.belsalio.xrcanteen.provider;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.AchievementAdapter;
import net.belsalio.xrcanteen.adapter.DataCenterAdapter;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.AchievementBean;
import net.belsalio.xrcanteen.bean.center.AchievementItemBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Util;

public class AchievementProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {


    /**
     * These fields are overwritten on each convert, and later callbacks use whatever the last bind
     * stored.
     */
    private List<AchievementItemBean> list;
    private GridView home_grid;
    private SegmentTabLayout tl_1;
    private AchievementAdapter adapter;
    private String[] mTitles = {"日", "月"};

    /**
     * Holds the last period sent, 0 for day and 2 for month, and it stays across rebinds because
     * the provider object is reused.
     */
    private int date_type = 0;

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        // The adapter must route only AchievementBean data to this provider, or this cast throws
        // ClassCastException.
        AchievementBean bean = (AchievementBean) data;
        list = bean.getItems();
        home_grid = (GridView) helper.getView(R.id.home_grid);
        // The items list must not be null; an empty list gives a grid zero columns wide.
        int size = list.size();
        int columnWidth = 100;
        int width = Util.getScreenWidth(mContext);
        columnWidth = TDevice.dip2px(mContext, columnWidth);
        // Each column takes its width plus 10 dp of spacing. For example, if 100 dp is 200 px and
        // 10 dp is 20 px, three items give 3 * 220 = 660 px, enough to lay every column in one
        // row.
        int gridviewWidth = size * (columnWidth + TDevice.dip2px(mContext, 10));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        home_grid.setLayoutParams(params);
        home_grid.setColumnWidth(columnWidth);
        // Using as many columns as there are items keeps the whole grid on one row.
        home_grid.setNumColumns(size);
        home_grid.setHorizontalSpacing(1);

        tl_1 = (SegmentTabLayout) helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 sends 0 and tab 1 sends 2; the value 1 is never sent.
                date_type = position;
                if (date_type == 1)
                    date_type = 2;
                requestData(date_type);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A new adapter is made on each bind, so buildList and the response handlers always write
        // to the one last attached.
        adapter = new AchievementAdapter(mContext, list);
        home_grid.setAdapter(adapter);
        buildList(list);
    }

    /**
     * The adapter receives date_type as well as the items, so rows are drawn for the period of the
     * current tab.
     */
    private void buildList(List<AchievementItemBean> items) {
        adapter.upDataList(items, date_type);
    }

    private void requestData(int date_type) {
        // The shop id comes from the current account, and the handler runs when the request ends,
        // possibly after the card has been rebound.
        BossDataCenterApi.getCenterStoreAchievement(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {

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

            // A failed request empties the grid and says so.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                buildList(new ArrayList<>());
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Gson gson = AppOperator.createGson();
                ResultBean<List<AchievementItemBean>> resultBean = gson.fromJson(responseString, new TypeToken<ResultBean<List<AchievementItemBean>>>() {
                }.getType());

                // A login-required result takes priority and opens sign-in without touching the
                // grid.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess()) {
                    // A successful result with no data, or a result that is not successful, leaves
                    // the grid as it was and shows no message.
                    if (resultBean.getResult() != null) {
                        buildList(resultBean.getResult());
                    }
                }
            }
        });
    }

    @Override
    public int viewType() {
        // The view type must differ from the other providers in the same adapter. This one uses
        // the adapter's TYPE_ACHIEVEMENT.
        return DataCenterAdapter.TYPE_ACHIEVEMENT;
    }

    @Override
    public int layout() {
        return R.layout.data_center_achievement;
    }
}
