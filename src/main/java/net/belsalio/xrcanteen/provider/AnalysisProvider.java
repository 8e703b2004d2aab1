/*
 * Binds the business-analysis card of a data-center list. It shows a list whose first row is a
 * header of column labels, followed by one row per item, with a day/month segment tab. The role
 * passed in picks both the fourth header label and the API queried on a tab change. The two
 * request paths parse their responses in the same way. Every refill goes through buildList, which
 * rebuilds the adapter's rows from scratch, so each list shown has exactly one header row.
 */
package net.belsalio.xrcanteen.provider;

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
import net.belsalio.xrcanteen.adapter.AnalysisAdapter;
import net.belsalio.xrcanteen.adapter.BarberDataCenterAdapter;
import net.belsalio.xrcanteen.api.remote.BarberDataCenterApi;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.AnalysisBean;
import net.belsalio.xrcanteen.bean.center.AnalysisItemBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.UIHelper;

public class AnalysisProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {


    private MyListView listView;
    private AnalysisAdapter adapter;
    /**
     * Fixed for the provider's lifetime. BOSS selects the store order-info API and a gross-profit
     * column; any other role selects the barber API and a commission column.
     */
    private RoleState role;
    private SegmentTabLayout tl_1;
    private String[] mTitles = {"日", "月"};

    /**
     * Holds the last period sent, 0 for day and 2 for month, and it is kept across rebinds and
     * handed to the adapter.
     */
    private int date_type = 0;

    public AnalysisProvider(RoleState role) {
        this.role = role;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        // The adapter must route only AnalysisBean data here, or this cast throws
        // ClassCastException.
        AnalysisBean bean = (AnalysisBean) data;

        listView = (MyListView) helper.getView(R.id.listviewsimple);
        tl_1 = (SegmentTabLayout) helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                date_type = position;
                if (date_type == 1)
                    date_type = 2;
                requestData(date_type);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The adapter starts empty, and buildList then adds the header and the bound items.
        List<AnalysisItemBean> rows = new ArrayList<AnalysisItemBean>();
        adapter = new AnalysisAdapter(mContext, R.layout.listview_item_analysis, rows, role);
        listView.setAdapter(adapter);
        // bean.getItems() must not be null, because buildList iterates over it without a check.
        buildList(bean.getItems());
    }

    /**
     * Three items become four rows with the header first; an empty list leaves just the header.
     */
    private void buildList(List<AnalysisItemBean> items) {
        List<AnalysisItemBean> list = new ArrayList<AnalysisItemBean>();
        // 列表标题项
        AnalysisItemBean bean = new AnalysisItemBean();
        // The labels read item, completed (count) and amount (yuan), and they fill the same fields
        // as the data rows, so the header lines up with the columns.
        bean.setName("项目");
        bean.setNums("完成（笔）");
        bean.setAmount("金额（元）");

        // Any role other than BOSS, including null, gets the commission label.
        if (role == RoleState.BOSS) {
            bean.setProfit("毛利（元）");
        } else {
            bean.setProfit("提成（元）");
        }
        list.add(bean);
        for (AnalysisItemBean item : items) {
            list.add(item);
        }

        // The type is set before the rows are replaced, so the refreshed rows are drawn for the
        // new period.
        adapter.setType(date_type);
        // Clearing first stops a second header and old rows from building up across refreshes.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void requestData(int date_type) {

        // Both branches pass the current shop id and the period; only the endpoint differs.
        if (role == RoleState.BOSS) {
            BossDataCenterApi.getCenterStoreOrderInfo(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {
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

                // A failed request leaves only the header row and says so.
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    buildList(new ArrayList<>());
                    Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Gson gson = AppOperator.createGson();
                    ResultBean<List<AnalysisItemBean>> resultBean = gson.fromJson(responseString, new TypeToken<ResultBean<List<AnalysisItemBean>>>() {
                    }.getType());

                    // A login-required result opens sign-in and leaves the list unchanged.
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean != null && resultBean.isSuccess()) {
                        // A null result on success leaves the previous rows showing, unlike a
                        // failure, which cuts the list down to the header.
                        if (resultBean.getResult() != null) {
                            buildList(resultBean.getResult());
                        }
                    }
                }
            });
        } else {
            // The barber path handles failures and results exactly as the BOSS path above.
            BarberDataCenterApi.getBarberDataBusinessAnalysis(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {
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
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    // As in the BOSS path, only the header row stays and a short load-failed
                    // message appears.
                    buildList(new ArrayList<>());
                    Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Gson gson = AppOperator.createGson();
                    ResultBean<List<AnalysisItemBean>> resultBean = gson.fromJson(responseString, new TypeToken<ResultBean<List<AnalysisItemBean>>>() {
                    }.getType());

                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean != null && resultBean.isSuccess()) {
                        if (resultBean.getResult() != null) {
                            buildList(resultBean.getResult());
                        }
                    }
                }
            });
        }
    }

    @Override
    public int viewType() {
        // The view type must differ from the other providers in the same adapter.
        return BarberDataCenterAdapter.TYPE_ANALYSIS;
    }

    @Override
    public int layout() {
        return R.layout.data_center_analysis;
    }
}
