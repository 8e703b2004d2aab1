/*
 * Shows role-specific lists of tutorial video topics and plays the chosen one. initWidget hides
 * all three lists and the no-video label, then makes one visible according to
 * FunctionControllerView.role. Roles 1, 2 and 4 get a list, role 3 gets only the label, and any
 * other value leaves everything hidden. Every topic row's click passes through a shared time
 * throttle and then opens VideoPlayerActivity with a fixed video address for that topic. The back
 * icon closes the screen.
 */
package net.belsalio.xrcanteen.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.VideoPlayerActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.FunctionControllerView;

public class ArticleCategoryActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Visible only for role 3, in place of any topic list.
     */
    @BindView(R.id.tv_no_video)
    TextView tvNoVideo;
    /**
     * Each scroll view holds one role's topic rows, and at most one of them is made visible in
     * initWidget.
     */
    @BindView(R.id.sv_cashier)
    ScrollView svCashier;
    @BindView(R.id.sv_boss)
    ScrollView svBoss;
    @BindView(R.id.sv_barber)
    ScrollView svBarber;
    /**
     * The rows from ll_one to ll_tele belong to the role 1 list inside svBoss.
     */
    @BindView(R.id.ll_tele)
    LinearLayout ll_tele;
    @BindView(R.id.ll_nine)
    LinearLayout ll_nine;
    @BindView(R.id.ll_ten)
    LinearLayout ll_ten;
    @BindView(R.id.ll_ele)
    LinearLayout ll_ele;
    @BindView(R.id.ll_eight)
    LinearLayout ll_eight;
    @BindView(R.id.ll_seven)
    LinearLayout ll_seven;
    @BindView(R.id.ll_six)
    LinearLayout ll_six;
    @BindView(R.id.ll_five)
    LinearLayout ll_five;
    @BindView(R.id.ll_four)
    LinearLayout ll_four;
    @BindView(R.id.ll_three)
    LinearLayout ll_three;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;



    /**
     * Rows of the role 4 list inside svCashier.
     */
    @BindView(R.id.ll_eight_cashier)
    LinearLayout llEightCashier;
    @BindView(R.id.ll_seven_cashier)
    LinearLayout llSevenCashier;
    @BindView(R.id.ll_six_cashier)
    LinearLayout llSixCashier;
    @BindView(R.id.ll_five_cashier)
    LinearLayout llFiveCashier;
    @BindView(R.id.ll_four_cashier)
    LinearLayout llFourCashier;
    @BindView(R.id.ll_three_cashier)
    LinearLayout llThreeCashier;
    @BindView(R.id.ll_two_cashier)
    LinearLayout llTwoCashier;
    @BindView(R.id.ll_one_cashier)
    LinearLayout llOneCashier;



    /**
     * Rows of the role 2 list inside svBarber.
     */
    @BindView(R.id.ll_eight_barber)
    LinearLayout llEightBarber;
    @BindView(R.id.ll_seven_barber)
    LinearLayout llSevenBarber;
    @BindView(R.id.ll_six_barber)
    LinearLayout llSixBarber;
    @BindView(R.id.ll_five_barber)
    LinearLayout llFiveBarber;
    @BindView(R.id.ll_four_barber)
    LinearLayout llFourBarber;
    @BindView(R.id.ll_three_barber)
    LinearLayout llThreeBarber;
    @BindView(R.id.ll_two_barber)
    LinearLayout llTwoBarber;
    @BindView(R.id.ll_one_barber)
    LinearLayout llOneBarber;


    /**
     * Tapping it finishes the activity; it is also throttled like the rows.
     */
    @BindView(R.id.iv_back)
    IconView iv_back;
    /**
     * No extras are passed; the list shown depends only on the role value at the time initWidget
     * runs.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, ArticleCategoryActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after the base class has done its own creation, so the bound fields are set
        // only once this line has run.
        ButterKnife.bind(this);
    }
    @Override
    protected int getLayoutId() {
        // The layout must contain every bound id, since a missing required view makes binding
        // fail.
        return R.layout.activity_article_category;
    }
    @Override
    protected void initWidget() {
        super.initWidget();
        // Everything is hidden first so that only the role's own view ends up visible, whatever
        // the layout's default visibility is.
        tvNoVideo.setVisibility(View.GONE);
        svBoss.setVisibility(View.GONE);
        svCashier.setVisibility(View.GONE);
        svBarber.setVisibility(View.GONE);
        // The role is read once here; a later change to it does not update this screen until it is
        // reopened.
        int role=FunctionControllerView.role;//1店长 2理发师 3会计 4收银员
        // There is no default branch, so a role outside 1 to 4 shows an empty screen.
        switch (role){
            case 1:
                svBoss.setVisibility(View.VISIBLE);
                break;
            case 2:
                svBarber.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvNoVideo.setVisibility(View.VISIBLE);
                break;
            case 4:
                svCashier.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * The list covers all 28 topic rows and the back icon, so each one reaches the shared throttle
     * below.
     */
    @OnClick({R.id.iv_back,R.id.ll_three,R.id.ll_four,R.id.ll_five,R.id.ll_seven,R.id.ll_eight,R.id.ll_six,R.id.ll_nine,
            R.id.ll_ten,R.id.ll_ele,R.id.ll_tele,R.id.ll_one,R.id.ll_two,
            R.id.ll_three_cashier,R.id.ll_four_cashier,R.id.ll_five_cashier,R.id.ll_seven_cashier,R.id.ll_eight_cashier,R.id.ll_six_cashier,
            R.id.ll_three_barber,R.id.ll_four_barber,R.id.ll_five_barber,R.id.ll_seven_barber,R.id.ll_eight_barber,R.id.ll_six_barber,
            R.id.ll_one_cashier,R.id.ll_one_barber,R.id.ll_two_cashier,R.id.ll_two_barber
    })
    @Override
    public void onClick(View view) {
        // A click counts only when more than MIN_CLICK_TIME ms have passed since the last accepted
        // click. For example, a tap at t = 0 is accepted and a second tap inside the window is
        // dropped. lastTime is not updated for a dropped tap, so the window keeps counting from t
        // = 0.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            // 修改上一次触发时间为现在
            forbidClickListener.lastTime = currentTime;
            // Every case opens one fixed address. Cases may be in any order, because each ends in
            // break.
            switch(view.getId()){
                case R.id.iv_back:
                    finish();
                    break;
                // The cases from here to ll_one serve the role 1 list.
                case R.id.ll_ele://员工提成
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/boss/yuan_gong_ti_cheng.mp4");
                    break;
                case R.id.ll_tele://备份数据
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/boss/bei_fen_shu_ju.mp4");
                    break;
                case R.id.ll_nine://员工管理
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/boss/yuan_gong_guan_li.mp4");
                    break;
                case R.id.ll_ten://员工角色
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/boss/yuan_gong_jue_se.mp4");
                    break;
                case R.id.ll_eight://老会员转移
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/boss/lao_hui_yuan_zhuan_yi.mp4");
                    break;
                case R.id.ll_seven://关闭会员卡
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/boss/guan_bi_hui_yuan_ka.mp4");
                    break;
                case R.id.ll_six://发布会员类型
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/boss/fa_bu_hui_yuan_ka.mp4");
                    break;
                case R.id.ll_five://公告
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/boss/gong_gao.mp4");
                    break;
                case R.id.ll_four://发布入库商品
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/boss/fa_bu_ru_ku_shang_pin.mp4");
                    break;
                case R.id.ll_three://服务
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/boss/fu_wu.mp4");
                    break;
                case R.id.ll_two://收款码
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/boss/shou_kuan_ma.mp4");
                    break;
                case R.id.ll_one://上线
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/boss/shang_xian.mp4");
                    break;

                // The cases from here to ll_one_cashier serve the role 4 list. Its ll_two_cashier
                // case is placed after the barber cases.
                case R.id.ll_three_cashier://预约订单
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/casher/yu_yue_ding_dan.mp4");
                    break;
                case R.id.ll_four_cashier://会员卡消费
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/casher/hui_yuan_ka_xiao_fei.mp4");
                    break;
                case R.id.ll_five_cashier://办理会员卡
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/casher/ban_li_hui_yuan_ka.mp4");
                    break;
                case R.id.ll_seven_cashier://排班
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/casher/pai_ban.mp4");
                    break;
                case R.id.ll_eight_cashier://商品
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/casher/shang_pin.mp4");
                    break;
                case R.id.ll_six_cashier://会员卡缴费
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/casher/hui_yuan_ka_jiao_fei.mp4");
                    break;
                case R.id.ll_one_cashier://收银
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/casher/shou_yin.mp4");
                    break;

                // The cases from here to ll_two_barber serve the role 2 list. Topics shared with
                // the cashier list still use separate addresses for each role.
                case R.id.ll_three_barber://发布视频
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/barber/fa_bu_shi_pin.mp4");
                    break;
                case R.id.ll_four_barber://领料
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/barber/ling_liao.mp4");
                    break;
                case R.id.ll_five_barber://预约订单
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/barber/yu_yue_ding_dan.mp4");
                    break;
                case R.id.ll_seven_barber://会员卡缴费
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/barber/hui_yuan_ka_jiao_fei.mp4");
                    break;
                case R.id.ll_eight_barber://会员卡消费
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/barber/hui_yuan_ka_xiao_fei.mp4");
                    break;
                case R.id.ll_six_barber://办理会员卡
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/barber/ban_li_hui_yuan_ka.mp4");
                    break;
                case R.id.ll_one_barber://散客录入
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/barber/san_ke_lu_ru.mp4");
                    break;
                case R.id.ll_two_barber://排班
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/barber/pan_ban.mp4");
                    break;
                // This is the last role 4 row, listed after the barber group. Its position does
                // not change the behaviour.
                case R.id.ll_two_cashier://散客录入
                    VideoPlayerActivity.show(mContext, "https://media.example/studyVideo/casher/san_ke_lu_ru.mp4");
                    break;

            }
        }
    }
}
