/*
 * Shows the store's two discount campaigns, wash at 9.9 and cut at 19.9, each with a switch
 * button. It first loads each campaign's status from the server into wash and cut, then draws each
 * button with showWashState or showCutState. Tapping a closed campaign opens Home2Activity for its
 * agreement, and an OK result under request 2111 marks that campaign open. Tapping an open
 * campaign asks for confirmation, sends the close request through getAddDate and redraws the
 * campaign as closed at once. If that request fails, the campaign is marked open again.
 */
package net.belsalio.xrcanteen.app.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MyWorkApi;
import net.belsalio.xrcanteen.app.bill.bean.WashCutBean;
import net.belsalio.xrcanteen.app.trialer.PopTextView;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

//活动开启页面
public class ActivityHomeVC extends BaseActivity {

    @BindView(R.id.tv_back)
    IconView tvBack;
    @BindView(R.id.tv_9_vc)
    TextView tv9Vc;
    @BindView(R.id.tv_19_vc)
    TextView tv19Vc;
    @BindView(R.id.llt_0_vc)
    LinearLayout llt0Vc;
    @BindView(R.id.tv_99)
    TextView tv99;
    @BindView(R.id.tv_199)
    TextView tv199;

    /**
     * Written as 1 or 2 on every campaign tap, but the requests below take the campaign from their
     * own argument, not from this field.
     */
    private int type=1;//1 代表9.9   2代表19.9
    /**
     * wash and cut hold each campaign's server status. 0 means not open and any other value means
     * open, since showWashState and showCutState test only for 0. Both stay 0 until getDate answers.
     */
    private int wash;
    private int cut;
    @Override
    protected void initWindow() {
        dark = false;
        super.initWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_vc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding runs after super.onCreate so the layout views exist, because the binding throws
        // on any required id it cannot find.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_9_vc, R.id.tv_19_vc, R.id.llt_0_vc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_9_vc:
                type=1;
                // A closed campaign (0) goes to the agreement screen; any other status means it is
                // open, so the tap offers to close it.
                if(wash==0){//开启
                    Home2Activity.show(this,1);
                }else {
                    PopTextView washPopTextView = new PopTextView(this, "确定关闭9.9洗吹活动吗？", "关闭后，在9.9洗吹专区将不再显示贵门店");
                    washPopTextView.show();
                    washPopTextView.setOnPopTextListener(new PopTextView.OnPopTextListener() {
                        @Override
                        public void onSelected(String msg) {
                            // The UI is switched to closed right after the request is sent,
                            // without waiting for the reply; only onFailure in getAddDate switches
                            // it back.
                            getAddDate(1);
                            wash=0;
                            showWashState(0);
                            washPopTextView.dismiss();
                        }
                    });
                }

                break;
            case R.id.tv_19_vc:
                type=2;
                // Same flow as the wash branch, for the cut campaign with agreement type 2.
                if(cut==0){
                    Home2Activity.show(this,2);
                }else {
                    PopTextView cutPopTextView = new PopTextView(this, "确定关闭19.9剪发活动吗？", "关闭后，在19.9剪发专区将不再显示贵门店");
                    cutPopTextView.show();
                    cutPopTextView.setOnPopTextListener(new PopTextView.OnPopTextListener() {
                        @Override
                        public void onSelected(String msg) {
                            getAddDate(2);
                            cut=0;
                            showCutState(0);
                            cutPopTextView.dismiss();
                        }
                    });
                }


                break;
        }
    }

    /**
     * Sends the platform-activity request for the given campaign (1 wash, 2 cut) with null and 0
     * as the other arguments. In this class it is called only when closing a campaign. The
     * progress dialog shows on start and is dismissed on finish or cancel. A failure reopens the
     * campaign locally and shows an error.
     */
    private void getAddDate(int type){
        // A new dialog is made for each call and captured by the handler, so every request shows
        // and dismisses its own dialog.
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        MyWorkApi.handle_platform_activity(type,null, 0, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Parsed as a plain ResultBean because only the login flag, ok flag and message
                // are read here.
                ResultBean resultBean = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean>() {
                        }.getType());

                if (resultBean != null) {
                    // When the reply asks for login, the sign-in screen opens and no toast is
                    // shown.
                    if (resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else {
                        // A reply that is neither a login request nor ok shows nothing and leaves
                        // the campaign drawn as closed.
                        if(resultBean.isOk()){
                            Toast.makeText(ActivityHomeVC.this,resultBean.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // type here is the method parameter, not the field; for example, a failed close of
                // cut (2) sets cut to 1 and redraws the 19.9 button as open.
                if (type == 1) {
                    wash = 1;
                    showWashState(1);
                } else {
                    cut = 1;
                    showCutState(1);
                }
                Toast.makeText(ActivityHomeVC.this, "关闭失败", Toast.LENGTH_SHORT).show();
            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2111 is the request code Home2Activity.show uses. The
        // returned type picks the campaign now open: 1 is wash, any other value is cut.
        if(requestCode==2111&&RESULT_OK==resultCode){
           // A missing extra reads as 0 and takes the cut branch, as does any value other than 1;
           // for example, a returned type of 2 sets cut to 1.
           if( data.getIntExtra("type",0)==1){
               wash=1;
               showWashState(1);
           }else {
               cut=1;
               showCutState(1);
           }
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
       // The status is loaded every time initWidget runs, so the buttons reflect the server state
       // whenever the screen is set up.
       getDate();

    }

    private void getDate(){
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        MyWorkApi.get_store_attend_activity_status(new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
               dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
               dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The type token carries WashCutBean, but the variable is a raw ResultBean, so
                // getResult must be cast below.
                ResultBean resultBean = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<WashCutBean>>() {
                        }.getType());

                if (resultBean != null) {
                    if (resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else {
                       if(resultBean.isOk()){
                           if(resultBean.getResult()!=null){
                               // The server statuses overwrite both fields before either button is
                               // redrawn, so the later click checks see the loaded values.
                               wash = ((WashCutBean) resultBean.getResult()).getWash().getStatus();
                               cut = ((WashCutBean) resultBean.getResult()).getCut().getStatus();

                               showWashState(wash);
                               showCutState(cut);
                           }
                       }
                    }
                }
            }

            // On failure the fields keep their values (0 before the first load) and neither button
            // is redrawn.
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            }


        });
    }

    private void showWashState(int status){//0  ： 未开启   1:已开启
        // A status of 0 shows the tv99 label and a red outlined button; any other value hides the
        // label and greys the button.
        if (status==0){
            tv99.setVisibility(View.VISIBLE);
            tv9Vc.setText("开启");
            tv9Vc.setBackgroundResource(R.drawable.shape_4_ffffff_90_1_ed4957);
            tv9Vc.setTextColor(Color.parseColor("#ED4957"));
        }else {
            tv99.setVisibility(View.GONE);
            tv9Vc.setText("已开启");
            tv9Vc.setBackgroundResource(R.drawable.shape_4_90_1_999999);
            tv9Vc.setTextColor(Color.parseColor("#999999"));
        }


    }

    /**
     * Same rule as showWashState, applied to the 19.9 button and tv199.
     */
    private void showCutState(int status){
        if(status==0){
            tv199.setVisibility(View.VISIBLE);
            tv19Vc.setText("开启");
            tv19Vc.setBackgroundResource(R.drawable.shape_4_ffffff_90_1_ed4957);
            tv19Vc.setTextColor(Color.parseColor("#ED4957"));
        }else {
            tv199.setVisibility(View.GONE);
            tv19Vc.setText("已开启");
            tv19Vc.setBackgroundResource(R.drawable.shape_4_90_1_999999);
            tv19Vc.setTextColor(Color.parseColor("#999999"));
        }
    }
}
