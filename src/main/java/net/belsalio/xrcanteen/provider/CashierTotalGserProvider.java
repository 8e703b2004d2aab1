/*
 * Renders the cashier summary grid card. Each bind fills a grid of CashierTodayItemBean tiles from
 * the bound CashierAnalysisBean and sets up a day/month tab. Choosing a tab maps it to a period
 * code and fetches header data for that period; buildList then hands the period and the new tiles
 * to the adapter. A failed fetch empties the grid and shows a toast.
 */
package net.belsalio.xrcanteen.provider;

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
import net.belsalio.xrcanteen.adapter.CashierDataCenterAdapter;
import net.belsalio.xrcanteen.adapter.CashierTotalltemAdapter;
import net.belsalio.xrcanteen.api.remote.CashierDataCanterApi;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.CashierAnalysisBean;
import net.belsalio.xrcanteen.bean.center.CashierTodayItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyAlbumWallGridView;
import net.belsalio.xrcanteen.utils.UIHelper;

public class CashierTotalGserProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    private CashierTotalltemAdapter adapter;
    private MyAlbumWallGridView gridView;

    private String[] mTitles = {"日", "月"};
    private SegmentTabLayout tl_1;
    /**
     * Last chosen period code. buildList reads it when the reply arrives, not when the request is
     * sent. It is not reset when the card is bound again.
     */
    private int date_type = 0;

    @Override
    public int viewType() {
        return CashierDataCenterAdapter.TYPE_GSER;
    }

    @Override
    public int layout() {
        return R.layout.data_center_acshier_gser;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseDataBean data, int position) {
        CashierAnalysisBean itemBean = (CashierAnalysisBean) data;
        tl_1 = holder.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Index 0 gives code 0 and index 1 gives code 2, so the month tab sends 2.
                date_type = position;
                if (date_type == 1) {
                    date_type = 2;
                }
                requestData(date_type);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        List<CashierTodayItemBean> mBeans = itemBean.getItems();
        gridView = (MyAlbumWallGridView) holder.getView(R.id.cashier_gridview);
        // The bound items go both to the constructor and to setListData before the refresh. Only
        // buildList passes a period type to the adapter.
        adapter = new CashierTotalltemAdapter(mContext, mBeans);
        gridView.setAdapter(adapter);
        adapter.setListData(mBeans);
        adapter.notifyDataSetChanged();


    }

    private void requestData(int date_type) {


        // The second argument is always the fixed string "0"; only the third follows the tab.
        CashierDataCanterApi.getCashierDataHeader(AccountHelper.getShopId(), "0", date_type, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {

                // A null parse, a login flag, a failure flag or a null list all skip buildList and
                // leave the grid as it was. The login flag also opens sign-in.
                ResultBean<List<CashierTodayItemBean>> resultBean = AppOperator.createGson()
                        .fromJson(response, new TypeToken<ResultBean<List<CashierTodayItemBean>>>() {
                        }.getType());
                if (resultBean != null) {
                    if (resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean.isSuccess() && resultBean.getResult() != null) {
                        buildList(resultBean.getResult());
                    }
                }
            }


            // A failed request empties the grid and says so.
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                buildList(new ArrayList<>());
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


    /**
     * The type goes in before the data, so both are set when notifyDataSetChanged redraws. An
     * empty list gives an empty grid.
     */
    private void buildList(List<CashierTodayItemBean> beans) {
        adapter.setType(date_type);
        adapter.setListData(beans);
        adapter.notifyDataSetChanged();


    }
}
