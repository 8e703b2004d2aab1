/*
 * Binds the header card of a barber's data center. It shows a portrait, name, store and days
 * count, plus three figures (orders, turnover, royalty) that can be switched between day and
 * month. convert fills everything from the bound item and keeps the three figure views in fields.
 * Choosing a tab maps its index to a period code and calls requestData, whose callbacks rewrite
 * only those three views.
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

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.BarberDataCenterAdapter;
import net.belsalio.xrcanteen.api.remote.BarberDataCenterApi;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.CenterBarberHeadBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class BarberTotalItemProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    /**
     * Kept as fields so the request callbacks can update them; they point at the views from the
     * most recent bind.
     */
    private TextView bills;
    private TextView turnover;
    private TextView profit;
    /**
     * There are only day and month tabs, so the selected position is 0 or 1.
     */
    private String[] mTitles = {"日", "月"};
    private SegmentTabLayout tl_1;
    private int date_type = 0;

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean item, int position) {
        CenterBarberHeadBean bean = (CenterBarberHeadBean) item;
        PortraitView portraitView = helper.getView(R.id.iv_myebuy_header);
        portraitView.setup(0L, "", bean.getFace());
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(bean.getNick());
        TextView tv_shop = helper.getView(R.id.tv_shop);
        // %s inserts the value's string form, so a null store name shows as "null".
        tv_shop.setText(String.format("就职于：%s", bean.getStore_name()));
        TextView tv_ranking = helper.getView(R.id.tv_ranking);
        tv_ranking.setText(String.format("这是我努力奋斗的第%s天~", bean.getDays()));

        tl_1 = helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                date_type = position;
                // Tab 0 sends 0 and tab 1 sends 2, so the month tab does not send its own
                // position.
                if (date_type == 1) date_type = 2;
                requestData(date_type);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        bills = helper.getView(R.id.tv_bills);
        // Formatted with %s so the count is shown as it is, whatever its numeric type.
        bills.setText(String.format("%s", bean.getOrders_num()));
        turnover = helper.getView(R.id.tv_turnover);
        // Uses the same formatPrice call as the refresh path, so the figures look the same before
        // and after a tab change.
        turnover.setText(Utils.formatPrice(bean.getAmount(), 1));
        profit = helper.getView(R.id.tv_profit);
        profit.setText(Utils.formatPrice(bean.getRoyalty(), 1));
    }

    private void requestData(int position) {
        BarberDataCenterApi.getBarberDataCenterHeader(AccountHelper.getShopId(), position, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<CenterBarberHeadBean> resultBean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<CenterBarberHeadBean>>(){}.getType());
                // Login-required responses open sign-in. On success only the three figures change;
                // name, store and days keep the values set in convert.
                if (resultBean != null && resultBean.isLogin()) UIHelper.showSigninActivity(mContext);
                else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    bills.setText(String.format("%s", resultBean.getResult().getOrders_num()));
                    turnover.setText(Utils.formatPrice(resultBean.getResult().getAmount(), 1));
                    profit.setText(Utils.formatPrice(resultBean.getResult().getRoyalty(), 1));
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
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Blanking the figures keeps the previous period's numbers from showing under the
                // new tab.
                bills.setText("");
                turnover.setText("");
                profit.setText("");
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int viewType() {
        // This key selects this header layout and must stay distinct from the other cards' keys.
        return BarberDataCenterAdapter.BARBER_TYPE_TOTAL;
    }

    @Override
    public int layout() {
        return R.layout.provider_barber_total_item;
    }
}
