/*
 * Drives a RecyclerView whose rows are different data-center cards. It picks each card's view type
 * from its bean's type code and hands the drawing to one registered provider per type. getViewType
 * maps the bean to a view type, and registerItemProvider registers the providers that draw those
 * types.
 */
package net.belsalio.xrcanteen.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;

import java.util.List;

import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.provider.CashierAchievementProvider;
import net.belsalio.xrcanteen.provider.CashierAnalysisProvider;
import net.belsalio.xrcanteen.provider.CashierCheckPaymentProvider;
import net.belsalio.xrcanteen.provider.CashierGuestProvider;
import net.belsalio.xrcanteen.provider.CashierTotalGserProvider;
import net.belsalio.xrcanteen.provider.CashierTotalItemProvider;

/**
 * 出纳数据中心适配器
 */
public class CashierDataCenterAdapter extends MultipleItemRvAdapter<BaseDataBean, BaseViewHolder> {

    public static final int TYPE_TOTAL = 0;
    public static final int TYPE_GSER = 1;
    /**
     * Its value equals the bean type code 13, not the next number in sequence. getViewType relies
     * on codes and constants being equal.
     */
    public static final int TYPE_ANALYSIS = 13;//经营分析
    public static final int TYPE_CHECK_PAYMENT = 3;
    public static final int TYPE_ACHIEVEMENT = 4;
    public static final int TYPE_APPOINT = 5;

    public CashierDataCenterAdapter(List<BaseDataBean> data) {
        super(data);

        // Finishes the multi-type setup and comes after super(data).
        finishInitialize();
    }

    @Override
    protected int getViewType(BaseDataBean beans) {

        // Each known code returns the constant of the same value, e.g. 13 gives TYPE_ANALYSIS. Any
        // other code, such as 2, falls through to TYPE_TOTAL.
        int type = beans.getType();
        if (type == 0) {
            return TYPE_TOTAL;
        } else if (type == 1) {
            return TYPE_GSER;
        } else if (type == 13) {
            return TYPE_ANALYSIS;
        } else if (type == 3) {
            return TYPE_CHECK_PAYMENT;
        } else if (type == 4) {
            return TYPE_ACHIEVEMENT;
        } else if (type == 5) {
            return TYPE_APPOINT;
        }
        return TYPE_TOTAL;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new CashierTotalItemProvider());//数据总览
        mProviderDelegate.registerProvider(new CashierTotalGserProvider());//顾客流转
        // The analysis provider gets the fixed role RoleState.BOSS.
        mProviderDelegate.registerProvider(new CashierAnalysisProvider(RoleState.BOSS));//经营分析
        mProviderDelegate.registerProvider(new CashierCheckPaymentProvider());//收款对账
        mProviderDelegate.registerProvider(new CashierAchievementProvider());//我的业绩
        mProviderDelegate.registerProvider(new CashierGuestProvider());//顾客来源
    }
}
