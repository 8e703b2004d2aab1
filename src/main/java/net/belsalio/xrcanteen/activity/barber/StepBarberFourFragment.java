/*
 * Final wizard step. It previews the avatar chosen in step three and the nick entered in step two,
 * and on confirm sends the uploaded image token and the nick to registerInit. A progress dialog
 * spans the request. The parsed ResultBean then leads to sign-in, success or an error dialog. On
 * success the parent's clear tears down the whole wizard and its activity; back returns to the
 * step at index 2.
 */
package net.belsalio.xrcanteen.activity.barber;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.smart.SmartFragment;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 第四步：确认头像和昵称并提交
 */
public class StepBarberFourFragment extends SmartFragment {
    /**
     * Wizard container holding the shared nick, avatar Uri and token. It must be set through
     * setParent before initList, since every handler here dereferences it.
     */
    private StepBarberFragment parent;
    private SimpleDraweeView simpleDraweeView;
    private TextView tv_nick;

    public void setParent(StepBarberFragment parent) {
        this.parent = parent;
    }

    public static StepBarberFourFragment newInstance() {
        Bundle args = new Bundle();
        StepBarberFourFragment fragment = new StepBarberFourFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_barber_step_four, null);
        simpleDraweeView = view.findViewById(R.id.iv_myebuy_header);
        tv_nick = view.findViewById(R.id.tv_nick);
        return view;
    }

    @Override
    public void initList() {
        super.initList();
        // Index of this step in the parent's list. parent.show compares it with the target to pick
        // the slide direction, and btn_pre uses num - 1 to reach index 2.
        num = 3;
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String profile_token = parent.getProfile_token();
                final String nick = parent.getNick();
                final MyProgressDialog dialog = DialogHelper.getProgressDialog(getContext(), "正在处理...");
                XRCanteenApi.registerInit(profile_token, nick, new TextHttpResponseHandler() {
                    // The dialog is shown on start and dismissed in both onFinish and onCancel, so
                    // it closes whether the request completes or is cancelled.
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
                    public void onSuccess(int i, Header[] headers, String s) {
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            ResultBean resultBean = AppOperator.createGson().fromJson(s, type);
                            // A login response is checked before isOk and sends the user to
                            // sign-in without leaving the wizard.
                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(getContext());
                            } else if (resultBean != null && resultBean.isOk()) {
                                ToastView toastView = new ToastView(getContext(), "设置成功，请先择身份");
                                toastView.setGravity(Gravity.CENTER, 0, 0);
                                toastView.show();
                                // Removes all step fragments and calls the activity's dispose,
                                // which finishes it. Nothing in this fragment should be used after
                                // this call.
                                parent.clear();
                            } else {
                                DialogHelper.getMessageDialog(getContext(), resultBean.getMessage()).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse and display errors go through the same handler as network
                            // failures, so the user sees the generic save-error dialog.
                            onFailure(i, headers, s, e);
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        DialogHelper.getMessageDialog(getContext(), "保存异常").show();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        dialog.dismiss();
                    }
                });
            }
        });
        findViewById(R.id.btn_pre).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.show(num - 1);
            }
        });
    }


    @Override
    public void smartUserVisible(boolean isVisible) {
        // Runs on each visibility change, for either flag value, so the preview and nick are
        // re-read from the parent every time this step appears.
        super.smartUserVisible(isVisible);
        Uri uri = parent.getProfile();
        String nick = parent.getNick();
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            String profile = uri.getPath();
            profile = profile.startsWith("http://") || profile.startsWith("https://") ? profile : "file://" + profile;
            // Auto-rotate applies the image's EXIF orientation, so camera photos are not shown
            // sideways.
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(profile))
                    .setAutoRotateEnabled(true)
                    .build();
            // Passing the old controller lets Fresco reuse it instead of building a fresh one on
            // every refresh.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(simpleDraweeView.getController())
                    .setImageRequest(request)
                    .build();
            simpleDraweeView.setController(controller);
        } else {
            simpleDraweeView.setVisibility(View.VISIBLE);
        }
        tv_nick.setText(nick);
    }
}
