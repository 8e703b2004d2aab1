/*
 * Lets the shop edit one barber's base salary and per-service royalty settings. show() starts this
 * screen for a result, with the barber in the "barber" extra, and initBundle stores that barber.
 * initData fetches the current settings for this shop and barber and fills the wage field and the
 * adapter-backed list; the save button posts the edited values back. A successful save returns
 * result code 1 and closes the screen, so the caller can react. barber must be set before initData
 * runs, and saving does nothing until a load has succeeded and created the adapter.
 */
package net.belsalio.xrcanteen.app.barber.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.BarberSettingAdapter;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.BarberBean;
import net.belsalio.xrcanteen.bean.BarberSettingBean;
import net.belsalio.xrcanteen.bean.BarberSettingItemBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 发型师提成设置页面
 */
public class BarberSettingActivity extends BaseNoTitleActivity implements View.OnClickListener {
    @BindView(R.id.et_wage)
    EditText et_wage;
    @BindView(R.id.list_view)
    MyListView listView;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_save)
    TextView btn_save;
    @BindView(R.id.tv_explain)
    TextView tv_explain;
    private BarberBean barber;
    private BarberSettingAdapter adapter;
    /**
     * The last settings loaded from the server; its items list is what the adapter is built on.
     */
    private BarberSettingBean serverSettings;

    @Override
    protected void initWidget() {
        super.initWidget();
        initExplain();
    }

    private void initExplain() {
        // Worked example from the explanation: a profit of 200 with a 50% barber royalty gives
        // 100, and a 90% member-card or group-buy royalty then applies to that 100, giving 90.
        String exStr="<font color=\"#EE7070\">说明：</font>假设美发服务的利润（原价-成本）为200元，美发师提成设置50%，则美发师可获得提成100元；若再设置会员卡（或团购）提成为90%，则使用会员卡（或团购）支付时，美发师完成该服务最终获得提成90元。";
        // The text is parsed as HTML so the leading label can show in its own colour.
        tv_explain.setText(Html.fromHtml(exStr));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();

        // Needs barber to be set, because its id selects whose settings are loaded.
        XRCanteenApi.getBarberRoyalty(AccountHelper.getShopId(), barber.getId(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean<BarberSettingBean>>() {
                    }.getType();
                    ResultBean<BarberSettingBean> result = AppOperator.createGson().fromJson(responseString, type);
                    // There are three outcomes. A login flag means the session is no longer valid,
                    // and the user is sent to sign in. A missing result, a not-ok status or an
                    // empty payload shows the server message or a generic load failure. Otherwise
                    // the form is filled.
                    if (result != null && result.isLogin()) {
                        //被踢出
                        UIHelper.showSigninActivity(mContext);
                    } else if (result == null || !result.isOk() || result.getResult() == null) {
                        //errors
                        DialogHelper.getMessageDialog(mContext, result != null ? result.getMessage() : "加载失败").show();
                    } else {
                        serverSettings = result.getResult();
                        et_wage.setText(serverSettings.getBase_salary());
                        // The adapter is created only here, so a failed load leaves adapter null,
                        // and the save button checks for that before doing anything.
                        adapter = new BarberSettingAdapter(BarberSettingActivity.this, serverSettings.getItems());
                        listView.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse or binding errors go to onFailure, so they end in the same
                    // load-failure dialog as network errors.
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "加载失败").show();
            }

        });

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            if (bundle == null)
                return false;
            // The extra is read as a Serializable and cast, so it must be the BarberBean that
            // show() put in.
            barber = (BarberBean) bundle.getSerializable("barber");
        }
        return super.initBundle(bundle);
    }

    /**
     * 點擊理發師進入編輯提成頁面
     *
     * @param context context
     * @param barber  理發師的信息
     */
    public static void show(Context context, BarberBean barber) {
        // context must be an Activity, because the cast before startActivityForResult fails
        // otherwise. Request code 256 is the one the caller receives back.
        Intent intent = new Intent(context, BarberSettingActivity.class);
        intent.putExtra("barber", barber);
        ((Activity) context).startActivityForResult(intent, 256);
    }


    @Override
    @OnClick({R.id.tv_title, R.id.iv_back, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_title:
                finish();
                break;
            case R.id.btn_save:
                // No adapter means the settings never loaded, so there is nothing to save.
                if (adapter == null)
                    break;
                // The wage is sent exactly as typed, with no parsing here.
                final String barberSalary = et_wage.getText().toString();
                List<BarberSettingItemBean> items = adapter.getServerSettings();
                // Blank royalty and assistant royalty values become "0", so every item is sent
                // with a value. For example, an item with royalty "" and assistant royalty "30" is
                // sent as "0" and "30".
                for (BarberSettingItemBean item : items) {
                    if (TextUtils.isEmpty(item.getRoyalty())) {
                        item.setRoyalty("0");
                    }
                    if (TextUtils.isEmpty(item.getAssistant_royalty())) {
                        item.setAssistant_royalty("0");
                    }
                }
                XRCanteenApi.setBarberRoyalty(AccountHelper.getShopId(), barber.getId(), barberSalary, items, new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            ResultBean result = AppOperator.createGson().fromJson(responseString, type);


                            // On success the caller receives result code 1 with an empty Intent.
                            // Any other status shows the server message or a retry prompt and
                            // keeps the screen open with the edits intact.
                            if (result != null && result.isLogin()) {
                                //被踢出
                                UIHelper.showSigninActivity(mContext);
                            } else if (result != null && result.isOk()) {
                                ToastView toastView = new ToastView(mContext, R.string.success_post);
                                toastView.setGravity(Gravity.CENTER, 0, 0);
                                toastView.show();
                                Intent data = new Intent();
                                setResult(1, data);
                                finish();
                            } else {
                                //errors
                                DialogHelper.getMessageDialog(mContext, result != null ? result.getMessage() : "保存失败，请重试").show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // As with loading, parse errors end in the generic save-failure
                            // dialog.
                            onFailure(statusCode, headers, responseString, e);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        DialogHelper.getMessageDialog(mContext, "保存失败，请重试").show();
                    }
                });
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the three click targets through
        // BarberSettingActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setting_barber;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }
}
