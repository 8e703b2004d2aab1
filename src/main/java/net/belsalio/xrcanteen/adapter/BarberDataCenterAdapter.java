/*
 * Drives a multi-type list for the barber data center: getViewType turns each BaseDataBean's type
 * into a view type, and the providers added in registerItemProvider render the items of their own
 * view type. The constants name the types callers use. Only the ones mapped in getViewType get a
 * distinct view type, and the rest fall back to 0.
 */
package net.belsalio.xrcanteen.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;

import java.util.List;

import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.provider.AnalysisProvider;
import net.belsalio.xrcanteen.provider.BarberPointProvider;
import net.belsalio.xrcanteen.provider.BarberTotalItemProvider;
import net.belsalio.xrcanteen.provider.BarberVisitProvider;
import net.belsalio.xrcanteen.provider.BarberWagesProvider;

public class BarberDataCenterAdapter extends MultipleItemRvAdapter<BaseDataBean, BaseViewHolder> {
    public static final int TYPE_ANALYSIS = 13;//收银分析
    public static final int BARBER_TYPE_TOTAL = 0;//理发师个人收益统计
    public static final int BARBER_TYPE_WAGES = 1;//理发师工资
    public static final int BARBER_TYPE_VISIT = 3;//理发师访问量
    public static final int BARBER_TYPE_POINT = 4;//理发师业绩
    public static final int BARBER_TYPE_TODAY = 5;//理发师今日数据
    public static final int BARBER_TYPE_ORDER = 6;//理发师成交订单
    public static final int BARBER_TYPE_MEMBER_CARD = 7;//理发师会员卡销售量
    public static final int BARBER_TYPE_APPOINT = 8;//理发师预约量
    public static final int BARBER_TYPE_SERVICE_RANK = 9;//理发师服务排行


    public BarberDataCenterAdapter(List<BaseDataBean> data) {
        super(data);
        // Called once, after super(data), to complete the library's setup of the providers
        // registered below.
        finishInitialize();
    }

    @Override
    protected int getViewType(BaseDataBean baseDataBean) {
        int result = baseDataBean.getType();
        // Outputs are only 0, 1, 3, 4 or 13, and each must match the view type of one registered
        // provider. Type 2 shares 13 with TYPE_ANALYSIS, and any unmapped type, such as
        // BARBER_TYPE_TODAY (5) or BARBER_TYPE_MEMBER_CARD (7), is shown as type 0.
        switch (result) {
            case 0:
                result = 0;
                break;
            case 1:
                result = 1;
                break;
            case 2:
                result = 13;
                break;
            case 3:
                result = 3;
                break;
            case 4:
                result = 4;
                break;
            case 13:
                result = 13;
                break;
            default:
                result = 0;
                break;
        }
        return result;

    }

    /**
     * 为某个viewType注册特定的ItemProvider
     */
    @Override
    public void registerItemProvider() {

        mProviderDelegate.registerProvider(new BarberTotalItemProvider());
        mProviderDelegate.registerProvider(new BarberWagesProvider());
        mProviderDelegate.registerProvider(new AnalysisProvider(RoleState.BARBER));
        mProviderDelegate.registerProvider(new BarberVisitProvider());
        mProviderDelegate.registerProvider(new BarberPointProvider());//业绩

    }

}
