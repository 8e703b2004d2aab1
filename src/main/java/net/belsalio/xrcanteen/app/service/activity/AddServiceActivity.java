/*
 * Lets the user create a new service item or edit an existing one, posting the form to the server
 * through XRCanteenApi. Service categories are fetched first; only after a non-empty list arrives
 * does initView fill the form from the launching intent, build the category sheet and enable the
 * submit button. A photo taken in TakePhotoActivity is shown at once and uploaded to OSS, and the
 * resulting URL is kept in url. Submitting runs the annotation checks, then save() checks the
 * remaining fields and calls addService or editService depending on action. On success the chosen
 * category is returned with RESULT_OK.
 */
package net.belsalio.xrcanteen.app.service.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cxy.com.validate.IValidateResult;
import cxy.com.validate.Validate;
import cxy.com.validate.annotation.Index;
import cxy.com.validate.annotation.MaxLength;
import cxy.com.validate.annotation.MinLength;
import cxy.com.validate.annotation.NotNull;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.ServiceCategory;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.oss.OSSManager;
import net.belsalio.xrcanteen.oss.OSSService;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 添加或编辑服务
 */
public class AddServiceActivity extends BaseNoTitleActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.tv_service_category)
    protected TextView tv_service_category;
    @BindView(R.id.bt_sure_push)
    protected QMUIRoundButton bt_sure_push;
    @Index(1)
    @NotNull(msg = "服务名称不能为空")
    @MaxLength(length = 20, msg = "服务名称不能大于8个字")
    @MinLength(length = 2, msg = "服务名称不能低于2个字")
    @BindView(R.id.ev_service_name)
    protected EditText ev_service_name;
    /**
     * Checked second by Validate.check; the other amount fields carry no annotations and are
     * checked, if at all, only in save().
     */
    @Index(2)
    @NotNull(msg = "服务金额不能为空")
    @BindView(R.id.ev_service_price)
    protected AmountEditText ev_service_price;
    @BindView(R.id.ev_cost)
    protected AmountEditText ev_cost;
    @BindView(R.id.ev_royalty)
    protected AmountEditText ev_royalty;
    @BindView(R.id.ev_assistant)
    protected AmountEditText ev_assistant;
    @BindView(R.id.ev_service_time)
    protected AmountEditText ev_service_time;
    /**
     * Stays null until categories load and initView builds it, so tapping the category row before
     * then does nothing.
     */
    QMUIBottomSheet sheet;
    /**
     * 0 means add and 1 means edit; only initView switches it to 1, when the intent's bean has a
     * non-empty id.
     */
    private int action = 0;
    /**
     * Set by initView from the "bean" extra; editService reads its id only when action is 1.
     */
    ServiceBean detail = null;
    List<ServiceCategory> categories = new ArrayList<>();
    /**
     * 0 means no category chosen, and save() refuses to submit while it is 0. In edit mode it
     * comes from the bean's type, in add mode from the intent index, and otherwise from a pick in
     * the bottom sheet.
     */
    private int current_category = 0;
    @BindView(R.id.rb_number_one)
    RadioButton rbNumberOne;
    @BindView(R.id.rb_number_two)
    RadioButton rbNumberTwo;
    @BindView(R.id.rb_number_three)
    RadioButton rbNumberThree;
    @BindView(R.id.rg_service_number)
    RadioGroup rgServiceNumber;
    /**
     * Mirrors the checked people-count button (1 to 3) and is sent as-is to the add or edit call.
     */
    private int number = 1;

    @BindView(R.id.rb_difficulty_one)
    RadioButton rbDifficultyOne;
    @BindView(R.id.rb_difficulty_two)
    RadioButton rbDifficultyTwo;
    @BindView(R.id.rb_difficulty_three)
    RadioButton rbDifficultyThree;
    @BindView(R.id.rg_service_difficulty)
    RadioGroup rgServiceDifficulty;
    /**
     * Mirrors the checked difficulty button (1 to 3) and is sent with the request.
     */
    private int difficulty = 1;
    @BindView(R.id.iv_service_image)
    ImageView ivServiceImage;
    /**
     * Image address for the service. It is filled by a successful OSS upload or, in edit mode, by
     * the existing cover, and save() refuses to submit while it is empty.
     */
    private String url = null;
    /**
     * Progress dialog for the image upload only; initCategories uses its own local dialog.
     */
    private MyProgressDialog dialog;

    @Override
    protected void initWidget() {
        super.initWidget();
        // Registers this activity's annotated fields with the validator; onDestroy unregisters
        // them.
        Validate.reg(this);
        // The listener reads the group's checked id rather than the checkedId argument, and any id
        // outside the three buttons leaves number unchanged.
        rgServiceNumber.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_number_one:
                        number = 1;
                        break;
                    case R.id.rb_number_two:
                        number = 2;
                        break;
                    case R.id.rb_number_three:
                        number = 3;
                        break;
                }
            }
        });

        rgServiceDifficulty.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_difficulty_one:
                        difficulty = 1;
                        break;
                    case R.id.rb_difficulty_two:
                        difficulty = 2;
                        break;
                    case R.id.rb_difficulty_three:
                        difficulty = 3;
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Validate.unreg(this);
    }

    /**
     * Opens the category sheet built by initSimpleBottomSheetList, or does nothing if the sheet
     * does not exist yet.
     */
    private void showSimpleBottomSheetList() {
        if (sheet != null) {
            sheet.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only TakePhotoActivity's result code is handled, the code the photo screen finishes
        // with. The request code 1001 sent from onClick is not what is matched here.
        switch (resultCode) {
            case TakePhotoActivity.TAKE_PIC_RESULT_CODE:
                // The returned Uri's path is treated as a local file path for both Glide and the
                // upload.
                Uri uri = data.getData();
                getOSSpath(uri.getPath());
                break;
        }
    }

    /**
     * Shows the picked image at once, then uploads it. url changes only when the upload succeeds;
     * until then save() sees the previous value, which is null in add mode.
     */
    private void getOSSpath(String path) {
        if (path == null) {
            return;
        }
        // Loads the local file with 5-pixel rounded corners, so the preview appears before the
        // upload finishes.
        Glide.with(this).load(path).apply(RequestOptions.bitmapTransform(new RoundedCorners(5))).into(ivServiceImage);
        dialog = DialogHelper.getProgressDialog(mContext, "正在上传图片...");
        dialog.show();
        OSSService.uploadImage(path, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The public address is the OSS base URL joined with the object key of the request
                // that was uploaded.
                url = OSSManager.getServiceUrl() + request.getObjectKey();
                dialog.dismiss();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                dialog.dismiss();
                // The toast is posted through runOnUiThread because this callback is not
                // guaranteed to run on the main thread.
                runOnUiThread(() -> AppContext.showToastShort("上传失败"));
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    @OnClick({R.id.tv_service_category, R.id.bt_sure_push, R.id.iv_back, R.id.iv_service_image, R.id.tv_title, R.id.prompt_question_mark1, R.id.prompt_question_mark2})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            // Tapping the title also closes the screen, just like the back icon.
            case R.id.tv_title://返回键
                finish();
                break;
            case R.id.tv_service_category://类别选择
                showSimpleBottomSheetList();
                break;
            case R.id.bt_sure_push:
                // Runs the annotated rules for name and price in @Index order. save() runs only if
                // all of them pass; otherwise the first failing message is shown as a toast.
                Validate.check(this, new IValidateResult() {
                    @Override
                    public void onValidateSuccess() {
                        save();
                    }

                    @Override
                    public void onValidateError(String msg, View v) {
                        AppContext.showToastShort(msg);
                    }

                    @Override
                    public Animation onValidateErrorAnno() {
                        // Returns null instead of supplying an error animation.
                        return null;
                    }
                });
                break;
            case R.id.prompt_question_mark1:
                DialogHelper.getMessageDialog(this, "理发师提成是指该服务完成后，理发师所得占（收入-成本）的百分比。").show();
                break;
            case R.id.prompt_question_mark2:
                DialogHelper.getMessageDialog(this, "助理提成是指该服务完成后，助理所得占（收入-成本）的百分比。").show();
                break;
            case R.id.iv_service_image:
                // Request code 1001 is sent, but onActivityResult dispatches on
                // TakePhotoActivity's result code.
                startActivityForResult(new Intent(this, TakePhotoActivity.class), 1001);
                break;
        }
    }

    /**
     * 服务项目增加或修改
     */
    public void save() {
        // All values are trimmed strings. Name and price are checked again here because save() is
        // public and can be called without passing through Validate.check.
        String name = ev_service_name.getText().toString().trim();
        String price = ev_service_price.getText().toString().trim();
        String cost = ev_cost.getText().toString().trim();
        String royalty = ev_royalty.getText().toString().trim();
        String assistant = ev_assistant.getText().toString().trim();
        String time = ev_service_time.getText().toString().trim();
        // Checks run in this order: category, name, image, price, time. The first failure shows
        // its toast and stops. Cost, royalty and assistant are optional.
        if (current_category == 0) {
            AppContext.showToastShort("请选择服务类别");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            AppContext.showToastShort("请填写服务名称");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            AppContext.showToastShort("请填加服务图片");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            AppContext.showToastShort("请填写服务金额");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            AppContext.showToastShort("请填写服务时长");
            return;
        }
        if (action == 0) {
            // Blank optional amounts are sent as "0". For example, an empty cost with royalty "30"
            // sends cost "0" and royalty "30". New services are tied to the current shop id.
            XRCanteenApi.addService(AccountHelper.getShopId(), name, current_category, price, TextUtils.isEmpty(royalty) ? "0" : royalty, TextUtils.isEmpty(cost) ? "0" : cost, TextUtils.isEmpty(assistant) ? "0" : assistant, time, number, difficulty, url, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // Parses with the raw ResultBean type, so the result payload is not
                        // converted to ServiceBean; only the status flags and message are used.
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        ResultBean<ServiceBean> bean = AppOperator.createGson().fromJson(responseString, type);
                        // An expired login sends the user to sign-in before any result is checked.
                        if (bean != null && bean.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else if (bean != null && bean.isOk()) {
                            ToastView toastView = new ToastView(mContext, R.string.success_post);
                            toastView.setGravity(Gravity.CENTER, 0, 0);
                            toastView.show();
                            Intent intent = new Intent();
                            // Returns the category of the saved service under "type" so the caller
                            // can tell which category changed.
                            intent.putExtra("type", current_category);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // A null bean also reaches this branch. The getMessage call then
                            // throws, and the catch below turns that into the network-error toast.
                            DialogHelper.getMessageDialog(mContext, bean.getMessage()).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while parsing or handling the response is passed on to
                        // onFailure, so the user sees the same toast as for a failed request.
                        onFailure(statusCode, headers, responseString, e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    AppContext.showToastShort("网络错误");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
        } else {
            // Same request as addService, plus the id of the service being edited; the response is
            // handled the same way as in the add branch.
            XRCanteenApi.editService(AccountHelper.getShopId(), detail.getId(), name, current_category, price, TextUtils.isEmpty(royalty) ? "0" : royalty, TextUtils.isEmpty(cost) ? "0" : cost, TextUtils.isEmpty(assistant) ? "0" : assistant, time, number, difficulty, url, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        ResultBean<ServiceBean> bean = AppOperator.createGson().fromJson(responseString, type);
                        if (bean != null && bean.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else if (bean != null && bean.isOk()) {
                            ToastView toastView = new ToastView(mContext, R.string.success_post);
                            toastView.setGravity(Gravity.CENTER, 0, 0);
                            toastView.show();
                            Intent intent = new Intent();
                            intent.putExtra("type", current_category);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            DialogHelper.getMessageDialog(mContext, bean.getMessage()).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(statusCode, headers, responseString, e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    AppContext.showToastShort("网络错误");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_service;
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults are one person and difficulty one, matching the initial values of number and
        // difficulty. initView may change them later in edit mode.
        rbNumberOne.setChecked(true);//默认为一个
        rbDifficultyOne.setChecked(true);//默认为难度一
        initCategories();//初始化服务类别
        // All six input fields share the same focus listener.
        ev_service_time.setOnFocusChangeListener(mOnFocusChangeListener);
        ev_assistant.setOnFocusChangeListener(mOnFocusChangeListener);
        ev_cost.setOnFocusChangeListener(mOnFocusChangeListener);
        ev_royalty.setOnFocusChangeListener(mOnFocusChangeListener);
        ev_service_name.setOnFocusChangeListener(mOnFocusChangeListener);
        ev_service_price.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    //初始化服务类别
    private void initCategories() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getServiceCategory(new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<List<ServiceCategory>> bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<ServiceCategory>>>() {
                }.getType());
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess() && (bean.getResult() != null)) {
                    // Replaces the empty list the field started with; initView and the bottom
                    // sheet both index into this list.
                    categories = bean.getResult();
                    if (categories.size() > 0) {
                        initView();
                    } else {
                        DialogHelper.getMessageDialog(mContext, "服务类别加载失败，请联系管理员").show();
                    }
                } else {
                    DialogHelper.getMessageDialog(mContext, "服务类别加载失败，请联系管理员").show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AppContext.showToastShort("网络错误");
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
        });
    }

    /**
     * 显示编辑界面
     */
    private void initView() {
        // Without extras it returns early, so the category sheet is never built and bt_sure_push
        // is not enabled here.
        Bundle data = getIntent().getExtras();
        if (data == null) {
            return;
        }
        detail = (ServiceBean) data.getSerializable("bean");
        if (detail != null && !TextUtils.isEmpty(detail.getId())) {
            action = 1;
            ev_service_name.setText(detail.getName());
            ev_royalty.setText(detail.getRoyalty());
            if (detail.getCover_img() != null) {
                // Keeping the existing cover lets an edit pass the image check in save() without a
                // new upload.
                url = detail.getCover_img();
                Glide.with(this).load(detail.getCover_img()).apply(RequestOptions.bitmapTransform(new RoundedCorners(5))).into(ivServiceImage);
            }
            ev_assistant.setText(detail.getAssistant_royalty());
            ev_cost.setText(detail.getCost());
            // The bean's type string is parsed as the category id. The label is set only if a
            // loaded category has that id; otherwise the category text is left unchanged.
            current_category = Integer.valueOf(detail.getType());
            if (current_category > 0) {
                for (int i = 0; i < categories.size(); i++) {
                    if (categories.get(i).getId() == current_category) {
                        tv_service_category.setText(categories.get(i).getFullname());
                    }
                }
            }
            ev_service_price.setText(detail.getPrice());
            ev_service_time.setText(detail.getWait_time() + "");
            // Degree or people count outside 1 to 3 checks no button, so the defaults from
            // initData stay in place.
            switch (detail.getDegree()) {
                case 1:
                    rbDifficultyOne.setChecked(true);
                    break;
                case 2:
                    rbDifficultyTwo.setChecked(true);
                    break;
                case 3:
                    rbDifficultyThree.setChecked(true);
                    break;
            }
            switch (detail.getPeople_number()) {
                case 1:
                    rbNumberOne.setChecked(true);
                    break;
                case 2:
                    rbNumberTwo.setChecked(true);
                    break;
                case 3:
                    rbNumberThree.setChecked(true);
                    break;
            }
            tv_title.setText(R.string.title_edit_service);
            bt_sure_push.setText("确认修改");
        } else {
            tv_title.setText(R.string.title_add_service);
            bt_sure_push.setText("确认发布");
            // In add mode the category id is the passed index plus 7; for example, index 2 gives
            // category 9. The label text is taken directly from the intent.
            current_category = data.getInt("current_category") + 7;
            tv_service_category.setText(data.getString("tv_service_category"));
        }
        initSimpleBottomSheetList();
        bt_sure_push.setEnabled(true);
    }

    /**
     * 显示分类选择
     */
    private void initSimpleBottomSheetList() {
        // Each item is tagged with its list position. A tap stores that category's id and name, so
        // this sheet must be built from the same categories list that the click reads.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this, true).setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                dialog.dismiss();
                current_category = categories.get(position).getId();
                tv_service_category.setText(categories.get(position).getFullname());
            }
        });
        // Starts with nothing checked. The loop then checks the item whose id equals
        // current_category; if several match, the last one wins.
        builder.setCheckedIndex(-1);
        for (int i = 0; i < categories.size(); i++) {
            builder.addItem(categories.get(i).getFullname(), String.valueOf(i));
            if (current_category == categories.get(i).getId()) {
                builder.setCheckedIndex(i);
            }
        }
        sheet = builder.build();
    }


    /**
     * 显示编辑服务界面
     *
     * @param context 上下文
     */
    public static void show(Context context, ServiceBean service) {
        // Opens the screen in edit mode with the bean as its "bean" extra, using request code
        // 0x100 (256). The context must be an Activity because of the cast below.
        Intent intent = new Intent(context, AddServiceActivity.class);
        intent.putExtra("bean", service);
        ((Activity) context).startActivityForResult(intent, 0x100);
    }

    /**
     * Opens the screen in add mode with a preset category label and index. initView adds 7 to the
     * index to get current_category.
     */
    public static void show(Context context, String name, int index) {
        Intent intent = new Intent(context, AddServiceActivity.class);
        intent.putExtra("tv_service_category", name);
        intent.putExtra("current_category", index);
        ((Activity) context).startActivityForResult(intent, 0x100);
    }
}
