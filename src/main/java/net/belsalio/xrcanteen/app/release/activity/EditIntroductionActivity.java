/*
 * Screen for editing an introduction text, either a shop's or the user's, chosen by the type
 * extra. show starts it with the current text and type; initBundle stores them, initData fills the
 * title and edit field, and the confirm click calls save. save checks the trimmed text, posts it
 * to one of two API calls and, on a reply, either sends the user to sign-in, closes on success, or
 * shows the server message. Validate registration in initWidget is paired with unregistration in
 * onDestroy.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cxy.com.validate.Validate;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class EditIntroductionActivity extends BaseNoTitleActivity {

    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.tv_title_edit)
    TextView tvTitleEdit;
    @BindView(R.id.confirm_register)
    TextView confirmRegister;
    @BindView(R.id.et_mobile)
    EditText etMobile;

    /**
     * Current text passed in by show; used only to prefill the edit field.
     */
    private String introduction;
    /**
     * Any value other than 0 takes the personal branch in save; a missing extra leaves 0.
     */
    private int type;//0 店铺简介  1 个人简介

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        Validate.reg(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Validate.unreg(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both branches set the same title; type only affects which API save calls.
        if (type == 0) {
            tvTitleEdit.setText("修改简介");
        } else {
            tvTitleEdit.setText("修改简介");
        }
        // Null or empty text leaves the field untouched.
        if (!TextUtils.isEmpty(introduction)) {
            etMobile.setText(introduction);
        }
        etMobile.setOnFocusChangeListener(mOnFocusChangeListener);

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle keeps the defaults, a null introduction and type 0, which save treats as
        // the shop case.
        if (bundle != null) {
            introduction = bundle.getString("introduction");
            type = bundle.getInt("type");
        }
        return super.initBundle(bundle);
    }

    public static void show(Activity activity, String introduction, int type) {
        // Extra keys here must match those read in initBundle.
        Intent intent = new Intent(activity, EditIntroductionActivity.class);
        intent.putExtra("introduction", introduction);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    private void save() {
        // Trimming means text of only spaces counts as empty and is rejected with a prompt, with
        // no request sent.
        String content = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            SimplexToast.show(this, "请输入简介内容");
        } else {
            // The dialog is shown before the request and dismissed in each callback unless the
            // activity was destroyed first.
            showLoadingDialog("正在修改简介...");
            if (type == 0) {
                XRCanteenApi.storeIntroduction(AccountHelper.getShopId(), content, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        // Callbacks may arrive after the activity is gone; returning early avoids
                        // touching its dialog or showing toasts.
                        if (isDestroy()) return;
                        dismissLoadingDialog();
                        SimplexToast.show(EditIntroductionActivity.this, "网络错误");
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        if (isDestroy()) return;
                        dismissLoadingDialog();
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            ResultBean resultBean = new Gson().fromJson(s, type);
                            // isLogin is checked first, so a reply that needs sign-in opens the
                            // sign-in screen even if it also reports success.
                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else {
                                if (resultBean != null && resultBean.isOk()) {
                                    SimplexToast.show(EditIntroductionActivity.this, resultBean.getMessage());
                                    // Closing only on success keeps the typed text on screen when
                                    // the server rejects it.
                                    finish();
                                } else {
                                    SimplexToast.show(EditIntroductionActivity.this, resultBean.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            // Any parse or display error lands here and shows a generic failure
                            // toast.
                            e.printStackTrace();
                            if (isDestroy()) return;
                            SimplexToast.show(EditIntroductionActivity.this, "修改失败");
                        }
                    }
                });
            } else {
                // Personal branch: same reply handling as the shop branch, but no shop id is sent.
                XRCanteenApi.myIntroduction(content, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        if (isDestroy()) return;
                        dismissLoadingDialog();
                        SimplexToast.show(EditIntroductionActivity.this, "网络错误");
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        if (isDestroy()) return;
                        dismissLoadingDialog();
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            ResultBean resultBean = new Gson().fromJson(s, type);
                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else {
                                if (resultBean != null && resultBean.isOk()) {
                                    SimplexToast.show(EditIntroductionActivity.this, resultBean.getMessage());
                                    finish();
                                } else {
                                    SimplexToast.show(EditIntroductionActivity.this, resultBean.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (isDestroy()) return;
                            SimplexToast.show(EditIntroductionActivity.this, "修改失败");
                        }
                    }
                });
            }
        }
    }

    /**
     * Title text and back icon both close the screen without saving.
     */
    @OnClick({R.id.iv_back, R.id.tv_title_edit, R.id.confirm_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_edit:
                finish();
                break;
            case R.id.confirm_register:
                save();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_introduction;
    }

}
