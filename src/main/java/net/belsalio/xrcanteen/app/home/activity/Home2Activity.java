/*
 * Shows the agreement for opening one campaign and passes the user's final choice back to
 * ActivityHomeVC. The type extra chooses the title and the agreement text, and the proceed button
 * stays disabled and grey until the checkbox is ticked. Proceeding opens Home3Activity with the
 * same type. Its OK result under request 2112 ends this screen: type 9 closes it without a result,
 * and any other type is returned to the caller as RESULT_OK.
 */
package net.belsalio.xrcanteen.app.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.Calendar;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.ui.IconView;

public class Home2Activity extends BaseActivity {
    @BindView(R.id.tv_back)
    IconView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_comment)
    TextView tvTitleComment;
    @BindView(R.id.btn_no_home)
    Button btnNoHome;
    @BindView(R.id.cb_home)
    CheckBox cbHome;
    @BindView(R.id.btn_qmuir_home)
    QMUIRoundButton btnQmuirHome;
    /**
     * Read from the intent extra; 1 shows the wash text and any other value shows the cut text.
     */
    private int type;

    @Override
    protected void initWindow() {
        dark = false;
        super.initWindow();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Type 9 finishes without setResult, so the caller receives RESULT_CANCELED and keeps its
        // state; other values are copied into a new intent for ActivityHomeVC.
        if (requestCode == 2112 && (RESULT_OK == resultCode)) {
            // This local shadows the field, and a missing extra gives 0, which ActivityHomeVC
            // treats as cut.
            int type=data.getIntExtra("type",0);
            if(type==9){
                finish();
            }else {
                Intent intent = new Intent();
                intent.putExtra("type", type);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        }
    }

    /**
     * 打开活动协议页面
     */
    public static void show(Activity context, int type) {
        Intent intent = new Intent(context, Home2Activity.class);
        intent.putExtra("type", type);
        // 2111 is the code ActivityHomeVC.onActivityResult checks before it marks a campaign open.
        context.startActivityForResult(intent, 2111);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With no bundle, type stays 0 and initWidget shows the cut agreement.
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_back, R.id.btn_no_home, R.id.btn_qmuir_home})
    public void onViewClicked(View view) {
        // The last accepted time is a static shared through forbidClickListener and is updated
        // only when a click is accepted. Because the test uses a strict >, a gap exactly equal to
        // MIN_CLICK_TIME is still dropped.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
        } else {
            //两次点击间隔不能少于1000ms
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Declining closes the screen with no result, so ActivityHomeVC leaves the campaign
            // closed.
            case R.id.btn_no_home:
                finish();
                break;
            case R.id.btn_qmuir_home:
                Home3Activity.show(this,type);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The button is updated on a click, not on a checked-state change, so a setChecked call
        // from code would not update it.
        cbHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoginButton();
            }
        });

    }

    /**
     * 判断button按钮是否可点击
     */
    private void setLoginButton() {
        if (cbHome.isChecked()) {
            // 设置按钮背景色
            GradientDrawable drawable = (GradientDrawable) btnQmuirHome.getBackground();
            drawable.setColor(Color.parseColor("#ED4957"));
            btnQmuirHome.setEnabled(true);
        } else {
            // 设置默认的背景色
            ((GradientDrawable) btnQmuirHome.getBackground()).setColor(Color.parseColor("#CCCCCC"));
            btnQmuirHome.setEnabled(false);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Only 1 selects the wash text, and every other value, including 0, selects the cut text.
        if(type==1){
            tvTitle.setText("开启9.9洗吹活动");
            tvTitleComment.setText("1. 本协议为9.9洗吹活动开启协议，开启前请仔细阅读。\n" +
                    "\n" +
                    "2. 同意本协议即代表贵门店愿意以9.9元的价格为顾客提供洗吹服务。\n" +
                    "\n" +
                    "3. 活动开启时，可设置门店每日9.9洗吹服务可预约的最大人数。\n" +
                    "\n" +
                    "4. 活动开启后，用户可在小程序端9.9洗吹专区预约门店的9.9洗吹服务。\n" +
                    "\n" +
                    "5. 用户预约9.9洗吹服务时，造型狮平台代为收取对应的支付金额。\n" +
                    "\n" +
                    "6. 已完成的9.9洗吹服务，店方可随时申请账单结算。审核通过后，平台会在工作日第一时间把对应的账单总金额转账到门店账户。\n" +
                    "\n" +
                    "7. 门店需要做到在接到9.9洗吹服务的预约订单后，不敷衍顾客、不套路顾客、不能拒绝服务顾客。\n" +
                    "\n" +
                    "8. 为了保障门店的合法权益，活动开启前，请确保已与造型狮平台签订线下纸质协议。");
        }else {
            tvTitle.setText("开启19.9剪发活动");
            tvTitleComment.setText("1. 本协议为19.9剪发活动开启协议，开启前请仔细阅读。\n" +
                    "\n" +
                    "2. 同意本协议即代表贵门店愿意以19.9元的价格为顾客提供剪发服务。\n" +
                    "\n" +
                    "3. 活动开启时，可设置门店每日19.9剪发服务可预约的最大人数。\n" +
                    "\n" +
                    "4. 活动开启后，用户可在小程序端19.9剪发专区预约门店的19.9剪发服务。\n" +
                    "\n" +
                    "5. 用户预约19.9剪发服务时，造型狮平台代为收取对应的支付金额。\n" +
                    "\n" +
                    "6. 已完成的19.9剪发服务，店方可随时申请账单结算。审核通过后，平台会在工作日第一时间把对应的账单总金额转账到门店账户。\n" +
                    "\n" +
                    "7. 门店需要做到在接到19.9剪发服务的预约订单后，不敷衍顾客、不套路顾客、不能拒绝服务顾客。\n" +
                    "\n" +
                    "8. 为了保障门店的合法权益，活动开启前，请确保已与造型狮平台签订线下纸质协议。");

        }

       // Runs once after the texts are set, so the button matches the checkbox's starting state
       // before the first click.
       setLoginButton();
    }
}
