/*
 * Drives a multi-type RecyclerView list of BaseDataBean cards. getViewType turns each bean's
 * numeric type into a view type, and each provider registered in registerItemProvider draws the
 * cards of the view type it declares. The constructor hands the list to the library and then calls
 * finishInitialize, where the library prepares its provider delegate and calls
 * registerItemProvider, so registration runs once per adapter. A bean gets its own layout only if
 * its type equals one of the matched constants; any other value is drawn as view type 0.
 */
package net.belsalio.xrcanteen.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;

import java.util.List;

import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.provider.AchievementProvider;
import net.belsalio.xrcanteen.provider.BarberRankProvider;
import net.belsalio.xrcanteen.provider.CashierAnalysisProvider;
import net.belsalio.xrcanteen.provider.CheckPaymentProvider;
import net.belsalio.xrcanteen.provider.ContributionProvider;
import net.belsalio.xrcanteen.provider.MemberCardProvider;
import net.belsalio.xrcanteen.provider.PieChartProvider;
import net.belsalio.xrcanteen.provider.ProfitProvider;
import net.belsalio.xrcanteen.provider.TodayItemProvider;
import net.belsalio.xrcanteen.provider.TotalItemProvider;
import net.belsalio.xrcanteen.provider.VisitProvider;
import net.belsalio.xrcanteen.provider.WagesProvider;

/**
 * 数据中心适配器
 */

public class DataCenterAdapter extends MultipleItemRvAdapter<BaseDataBean,BaseViewHolder> {
    /**
     * These values are the numbers carried by BaseDataBean.getType(). 12 has no constant, and
     * TYPE_ORDER, TYPE_APPOINT and TYPE_PAYMENT are not matched in getViewType.
     */
    public static final int TYPE_TOTAL=0; //总览
    public static final int TYPE_TODAY=1; //今日数据
    public static final int TYPE_VISIT=2; //营业收入折线图
    public static final int TYPE_ORDER=3; //营业总店数、总店数统计
    public static final int TYPE_PIE=4;
    public static final int TYPE_PAYMENT=5;//圆形图(收银情况)、本月收银占比
    public static final int TYPE_MEMBER_CARD=6; //会员卡
    public static final int TYPE_APPOINT=7;//指定柱状图、指定用户榜统计
    public static final int TYPE_BARBER_RANK=8;//发型师营业终端柱状图、发型师榜单(6)(接单量)
    public static final int TYPE_SERVICE_RANK=9;//项目营收柱状图
    public static final int TYPE_CONTRIBUTION=10;//开始结束时间、收益、提成收益
    public static final int TYPE_WAGES=11;//工资折线图、工资
    public static final int TYPE_ANALYSIS=13;//收银分析柱状图
    public static final int TYPE_PROFIT=14;//项目营利柱状图
    public static final int TYPE_CHECK_PAYMENT=15;//收银[使用同一个type，里面区分]
    public static final int TYPE_ACHIEVEMENT=16;//个人绩效表格

    /**
     * finishInitialize must follow super(data), because registerItemProvider uses
     * mProviderDelegate, which the library sets up inside finishInitialize.
     */
    public DataCenterAdapter(List<BaseDataBean> data) {
        super(data);
        finishInitialize();
    }


    @Override
    protected int getViewType(BaseDataBean bean) {
        int type=bean.getType();
        if(type==TYPE_TOTAL){
            return TYPE_TOTAL;
        }else if(type==TYPE_TODAY){
            return TYPE_TODAY;
        }else if(type==TYPE_VISIT){
            return TYPE_VISIT;
        }else if(type==TYPE_PIE){
            return TYPE_PIE;
        }else if(type==TYPE_MEMBER_CARD){
            return TYPE_MEMBER_CARD;
        }else if(type==TYPE_BARBER_RANK){
            return TYPE_BARBER_RANK;
        }else if(type==TYPE_SERVICE_RANK){
            return TYPE_SERVICE_RANK;
        }else if(type==TYPE_CONTRIBUTION){
            return TYPE_CONTRIBUTION;
        }else if(type==TYPE_WAGES){
            return TYPE_WAGES;
        }else if(type==TYPE_ANALYSIS){  //收银分析图
            return TYPE_ANALYSIS;
        }else if(type==TYPE_PROFIT){  //项目营利
            return TYPE_PROFIT;
        }else if(type==TYPE_CHECK_PAYMENT){  //收银
            return TYPE_CHECK_PAYMENT;
        }else if(type==TYPE_ACHIEVEMENT){
            return TYPE_ACHIEVEMENT;
        }
        // Every unmatched type lands here, including 3, 5 and 7.
        return 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TotalItemProvider()); //总览
        mProviderDelegate.registerProvider(new TodayItemProvider()); //今日数据
        mProviderDelegate.registerProvider(new VisitProvider());
        mProviderDelegate.registerProvider(new PieChartProvider());
        mProviderDelegate.registerProvider(new MemberCardProvider()); //会员卡
        mProviderDelegate.registerProvider(new BarberRankProvider());  //员工营业终端
        mProviderDelegate.registerProvider(new ContributionProvider()); //贡献榜
        mProviderDelegate.registerProvider(new WagesProvider());
        // This is the only provider given a constructor argument: the BOSS role.
        mProviderDelegate.registerProvider(new CashierAnalysisProvider(RoleState.BOSS)); //收银分析
        mProviderDelegate.registerProvider(new ProfitProvider()); //项目营利
        mProviderDelegate.registerProvider(new CheckPaymentProvider());
        mProviderDelegate.registerProvider(new AchievementProvider());
    }


}
