/*
 * Shows a store's profit breakdown — profit, turnover, expenditure, wages, royalty and goods cost
 * — in six text views with a day/month selector. convert stores the bound item in the bean field,
 * binds the views and calls build to fill them. Choosing a tab maps its index to a server period
 * code and calls requestData, whose success handler replaces bean and calls build again. The view
 * fields and bean are shared between convert and the asynchronous response handlers.
 */
package net.belsalio.xrcanteen.provider;

import android.widget.TextView;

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
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.ProfitBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;

/**
 * 营业额详情
 */
public class ProfitProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    /**
     * Only two tabs, so index 1 is remapped to period code 2 before sending.
     */
    private String[] mTitles = {"日", "月"};
    private TextView tv_profit, tv_turnover, tv_expenditure, tv_wage, tv_royalty, tv_goods_cost;
    private SegmentTabLayout tl_1;
    /**
     * Last period code requested; only the tab listener writes it.
     */
    private int date_type = 0;
    /**
     * Data currently displayed; replaced only by a successful, non-null response.
     */
    private ProfitBean bean;

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        // Any non-ProfitBean item of this view type fails this cast with ClassCastException.
        bean = (ProfitBean) data;
        tv_profit = helper.getView(R.id.tv_profit);
        tv_turnover = helper.getView(R.id.tv_turnover);
        tv_expenditure = helper.getView(R.id.tv_expenditure);
        tv_wage = helper.getView(R.id.tv_wage);
        tv_royalty = helper.getView(R.id.tv_royalty);
        tv_goods_cost = helper.getView(R.id.tv_goods_cost);

        tl_1 = helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                date_type = position;
                // Example: tab 0 sends 0 (day), tab 1 sends 2 (month); code 1 is never sent from
                // this selector.
                if (date_type == 1) date_type = 2; //0表示日， 2表示月
                requestData(date_type);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Fills the fields from the item after the views are bound; build reads the view fields,
        // so it must follow the getView calls.
        build();
    }

    private void requestData(int date_type) {
        BossDataCenterApi.getCenterStoreProfitInfo(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {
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
                ResultBean<ProfitBean> resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<ProfitBean>>() {
                }.getType());
                // A login-required response opens sign-in and leaves the figures and bean
                // untouched.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else {
                    if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                        // Only here does bean change after convert; a failed or empty result keeps
                        // the previous figures on screen.
                        bean = resultBean.getResult();
                        build();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a network failure all six fields are blanked, while bean keeps the previous
                // period's values.
                tv_profit.setText("");
                tv_turnover.setText("");
                tv_expenditure.setText("");
                tv_wage.setText("");
                tv_royalty.setText("");
                tv_goods_cost.setText("");
            }
        });
    }

    /**
     * A null bean leaves the text views as they are; all six figures use formatPrice with mode 0.
     */
    private void build() {
        if (bean != null) {
            tv_profit.setText(Utils.formatPrice(bean.getProfit(), 0));
            tv_turnover.setText(Utils.formatPrice(bean.getTurnover(), 0));
            tv_expenditure.setText(Utils.formatPrice(bean.getExpenditure(), 0));
            tv_wage.setText(Utils.formatPrice(bean.getWage(), 0));
            tv_royalty.setText(Utils.formatPrice(bean.getRoyalty(), 0));
            tv_goods_cost.setText(Utils.formatPrice(bean.getGoods_cost(), 0));
        }
    }


    @Override
    public int viewType() {
        // The adapter matches this type to choose this provider for profit items.
        return DataCenterAdapter.TYPE_PROFIT;
    }

    @Override
    public int layout() {
        return R.layout.data_center_profit;
    }
}
