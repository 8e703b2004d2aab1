/*
 * Collects a mobile number and a weixin value. Annotation-driven Validate checks run on the mobile
 * field; on success both values are stored on the parent StepMainFragment and the shop values it
 * holds are gathered. Validation is registered when the view is built and unregistered when the
 * view is destroyed. Back moves the parent to the index one below this step.
 */
package net.belsalio.xrcanteen.activity.step;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cxy.com.validate.IValidateResult;
import cxy.com.validate.Validate;
import cxy.com.validate.annotation.Index;
import cxy.com.validate.annotation.NotNull;
import cxy.com.validate.annotation.RE;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.smart.SmartFragment;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.Utils;

public class StepFourFragment extends SmartFragment implements View.OnClickListener {
    /**
     * Checked on Next: it must be non-empty and must match Utils.MOBILE_RE, and each failure
     * carries its own message.
     */
    @Index(1)
    @BindView(R.id.et_mobile)
    @NotNull(msg = "手机号不能为空")
    @RE(msg = "请输入正确的手机号", re = Utils.MOBILE_RE)
    EditText et_mobile;
    /**
     * Not validated, so an empty field is stored as an empty string.
     */
    @BindView(R.id.et_weixin)
    EditText et_weixin;
    @BindView(R.id.btn_next)
    QMUIRoundButton btn_next;
    @BindView(R.id.btn_pre)
    QMUIRoundButton btn_pre;

    private StepMainFragment parent;

    public void setParent(StepMainFragment parent) {
        this.parent = parent;
    }

    public static StepFourFragment newInstance() {
        Bundle args = new Bundle();
        StepFourFragment fragment = new StepFourFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * 初始布局文件
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = View.inflate(getContext(), R.layout.fragment_step_four, null);
        ButterKnife.bind(this, root);

        //参数验证
        Validate.reg(this);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the Validate.reg call made right after binding in initView.
        Validate.unreg(this);
    }

    /**
     * 初始数据
     */
    @Override
    public void initList() {
        super.initList();

        // Set in initList rather than initView, so Back shows index 3.
        num = 4;
    }

    @OnClick({R.id.btn_next, R.id.btn_pre})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // save runs only from the success callback, so nothing reaches parent while the
                // mobile field fails a check.
                Validate.check(this, new IValidateResult() {
                    @Override
                    public void onValidateSuccess() {
                        save();
                    }

                    @Override
                    public void onValidateError(String message, View errView) {
                        // Only the message is shown; errView is not focused or marked.
                        AppContext.showToastShort(message);
                    }

                    @Override
                    public Animation onValidateErrorAnno() {
                        // Returning null supplies no error animation.
                        return null;
                    }
                });
                break;

            case R.id.btn_pre:
                parent.show(num - 1);
                break;
        }
    }

    private void save() {
        String mobile = et_mobile.getText().toString().trim();
        String weixin = et_weixin.getText().toString().trim();
        // This step's input is written to parent first, then read back together with the other
        // shared values.
        parent.setMobile(mobile);
        parent.setWeixin(weixin);

        String adcode = parent.getAdcode();
        String shop_longitude = parent.getLongitude();
        String shop_latitude = parent.getLatitude();
        String shop_doornum = parent.getDoornum();
        String shop_address = parent.getAddress();
        String shop_name = parent.getName();
        String shop_invite_code = parent.getInvite_code();
        String uid = parent.getUid();
        String shop_mobile = parent.getMobile();
        String shop_weixin = parent.getWeixin();
        // The door number is appended with no separator. For example, address "Main St" and
        // doornum "12" give "Main St12".
        shop_address = shop_address + shop_doornum;

        DialogHelper.getProgressDialog(getContext(), "正在处理...");

    }

}
