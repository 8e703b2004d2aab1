/*
 * Runs a form for publishing a recruitment post for temporary workers: a title, an uploaded photo,
 * a head count and a time, plus optional service items, age, hair and looks requirements and
 * remarks. initWidget builds the two list adapters and loads the shop's services into services,
 * and initData loads the age and hair option lists and wires the text watchers and the row-delete
 * listeners. Every input change calls setLoginButton, which colours and enables the publish
 * button. A photo returned from TakePhotoActivity is previewed, uploaded to OSS, and its URL is
 * kept in image. save validates the form and calls XRCanteenApi.add_recruit, and on success it
 * returns RESULT_OK to the caller and finishes.
 */
package net.belsalio.xrcanteen.app.trialer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.message.bean.XversionBean;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.ListServiceView;
import net.belsalio.xrcanteen.app.trialer.PopEditTextView;
import net.belsalio.xrcanteen.app.trialer.ServiceServiceView;
import net.belsalio.xrcanteen.app.trialer.adapter.AddLooksAdapter;
import net.belsalio.xrcanteen.app.trialer.adapter.AddServiceAdapter;
import net.belsalio.xrcanteen.app.trialer.bean.AddTrialerBean;
import net.belsalio.xrcanteen.app.trialer.bean.AgeRequiredBean;
import net.belsalio.xrcanteen.app.trialer.bean.HairRequiredBean;
import net.belsalio.xrcanteen.app.trialer.bean.RecruitRequiredBean;
import net.belsalio.xrcanteen.app.trialer.bean.ServicesNameBean;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.oss.OSSManager;
import net.belsalio.xrcanteen.oss.OSSService;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

/**
 * @描述 添加临时工
 **/
public class AddTrialerActivity extends BaseActivity {
    /**
     * These views are injected when ButterKnife.bind(this) runs in onCreate, so they must not be
     * touched before that call.
     */
    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.et_title_add_traler)
    EditText etTitleAddTraler;
    @BindView(R.id.iv_add_traler)
    ImageView ivAddTraler;
    @BindView(R.id.tv_service_add_traler)
    TextView tvServiceAddTraler;
    @BindView(R.id.recy_service_add_traler)
    RecyclerView recyServiceAddTraler;
    @BindView(R.id.rlt_service_add_traler)
    RelativeLayout rltServiceAddTraler;
    @BindView(R.id.tv_age_add_traler)
    TextView tvAgeAddTraler;
    @BindView(R.id.et_num_add_traler)
    EditText etNumAddTraler;
    @BindView(R.id.tv_looks_add_traler)
    TextView tvLooksAddTraler;
    @BindView(R.id.recy_looks_add_traler)
    RecyclerView recyLooksAddTraler;
    @BindView(R.id.rlt_looks_add_traler)
    RelativeLayout rltLooksAddTraler;
    @BindView(R.id.tv_coin_add_traler)
    TextView tvCoinAddTraler;
    @BindView(R.id.et_time_add_traler)
    AmountEditText etTimeAddTraler;
    @BindView(R.id.tv_coin_num_add_traler)
    TextView tvCoinNumAddTraler;
    @BindView(R.id.et_remarks_add_traler)
    EditText etRemarksAddTraler;
    @BindView(R.id.btn_qmuir_add_traler)
    QMUIRoundButton btnQmuirAddTraler;
    @BindView(R.id.tv_hair_add_traler)
    TextView tvHairAddTraler;
    //年龄、发长选择弹出
    private ListServiceView selectServiceView;
    //选择长相要求弹出
    private PopEditTextView popEditTextView;

    /**
     * Multi-select picker over services, built anew each time the service row is tapped; its
     * result replaces services and rebuilds listService.
     */
    private ServiceServiceView serviceServiceView;

    //按钮颜色判断
    private boolean publishAllowed = true;
    //图片OSS上传后的地址
    private String image = null;
    @BindView(R.id.llt_service_add_traler)
    LinearLayout lltServiceAddTraler;
    @BindView(R.id.llt_looks_add_traler)
    LinearLayout lltLooksAddTraler;

    //长相要求集合
    private ArrayList<String> listlooks = new ArrayList<>();
    /**
     * Shows listlooks; each row's delete action comes back through the OnAddLooksListene
     * registered in initData.
     */
    private AddLooksAdapter looksAdapter;
    /**
     * Size of one service row, read from rltServiceAddTraler on the first tap of the service or
     * looks row, after layout has measured it; zero until then. getServieAdd and getLookAdd both
     * use it as the per-row height.
     */
    private int  width=0, height=0;
    /**
     * Display copy of the chosen services: only entries whose isTy is true, with the string id
     * parsed to int and the name as title.
     */
    private ArrayList<XversionBean> listService = new ArrayList<>();
    private AddServiceAdapter serviceAdapter;
    /**
     * The shop's full service list from getAllService. The isTy flag on each entry marks it as
     * chosen, and both save and the delete listener read that flag.
     */
    private List<ServiceBean> services = new ArrayList<>();


    @Override
    protected void initWindow() {
        dark = false;
        super.initWindow();
    }

    /**
     * @描述 跳转到新的Activity
     */
    public static void show(Activity mContext) {
        // Uses request code 1001, so the calling Activity gets RESULT_OK under that code when a
        // post is published.
        Intent intent = new Intent(mContext, AddTrialerActivity.class);
        mContext.startActivityForResult(intent, 1001);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Runs once with empty fields, so the button starts grey and disabled.
        setLoginButton();
        etRemarksAddTraler.setOnFocusChangeListener(mOnFocusChangeListener);

        etTitleAddTraler.setOnFocusChangeListener(mOnFocusChangeListener);

        // initData registers listeners on serviceAdapter and looksAdapter, so both adapters must
        // be created here first.
        getLayoutAdapter();

        // Until this response arrives, services is the empty list, and tapping the service row
        // shows the "no services maintained" dialog.
        XRCanteenApi.getAllService(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {

                ResultBean<List<ServiceBean>> bean = AppOperator.createGson().fromJson(s, new
                        TypeToken<ResultBean<List<ServiceBean>>>() {
                        }.getType());


                // A response marked isLogin sends the user to the sign-in screen, and the result
                // is ignored.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                    // Replaces the empty placeholder list; the picker and save work on this list
                    // object from now on.
                    services = bean.getResult();

                } else if (bean != null) {
                    DialogHelper.getMessageDialog(mContext, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Network failure only shows a toast, leaving services empty.
                Toast.makeText(AddTrialerActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Fills listage and listhair asynchronously; the age and hair pickers show whatever has
        // arrived by the time they open.
        getDate();


        // All three watchers re-check the publish button on every edit of title, head count and
        // time, so the button tracks the form live.
        etTitleAddTraler.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                setLoginButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etNumAddTraler.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                setLoginButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etTimeAddTraler.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                setLoginButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //删除      添加长相要求的监听
        looksAdapter.setOnAddLooksListener(new AddLooksAdapter.OnAddLooksListene() {
            // Despite the name, this callback deletes the look at position. It refreshes the
            // adapter, brings the placeholder text back when the list becomes empty, and shrinks
            // the container.
            @Override
            public void onAdd(int position) {
                //刷新数据集
                listlooks.remove(position);
                looksAdapter.addList(listlooks);
                looksAdapter.notifyDataSetChanged();
                if (listlooks.size() == 0) {
                    tvLooksAddTraler.setVisibility(View.VISIBLE);
                    recyLooksAddTraler.setVisibility(View.GONE);
                }

                getLookAdd();
            }
        });

        //删除     添加服务项目的监听
        serviceAdapter.setOnAddServiceListener(new AddServiceAdapter.OnAddServiceListener() {
            @Override
            public void onAdd(int position) {

                // Clears isTy on the matching service before the row is removed, so save stops
                // sending it and the picker opens with it unchecked. The ids are compared by
                // parsing the ServiceBean string id as an int.
                for (int j = 0; j < services.size(); j++) {
                    if (Integer.parseInt(services.get(j).getId()) == listService.get(position).getId()) {
                        services.get(j).setTy(false);
                    }
                }
                //刷新数据集
                listService.remove(position);
                serviceAdapter.addList(listService);
                serviceAdapter.notifyDataSetChanged();
                if (listService.size() == 0) {
                    tvServiceAddTraler.setVisibility(View.VISIBLE);
                    recyServiceAddTraler.setVisibility(View.GONE);
                }
                // Shrinks the service container to the number of rows that remain.
                getServieAdd();
            }
        });
    }

    /**
     * Hair-length option names in server order, shown by ListServiceView when the hair row is
     * tapped.
     */
    ArrayList<String> listhair = new ArrayList<>();


    /**
     * Age option names in server order, shown by ListServiceView when the age row is tapped.
     */
    ArrayList<String> listage = new ArrayList<>();
/**
 * @描述 发布临时工 获取年龄，发长要求 集合
 */

    private void getDate() {
        //发布临时工 获取年龄，发长要求
        XRCanteenApi.get_recruit_required(new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onCancel() {
                super.onCancel();

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<RecruitRequiredBean> bean = AppOperator.createGson().fromJson(s, new
                        TypeToken<ResultBean<RecruitRequiredBean>>() {
                        }.getType());

                // Same three-way handling as getAllService, except that success is tested with
                // isOk here.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isOk() && bean.getResult() != null) {

                    List<AgeRequiredBean> ageRequiredBeanList = bean.getResult().getAge();
                    for (int a = 0; a < ageRequiredBeanList.size(); a++) {
                        // add(size, x) appends, so the options keep the order the server returned.
                        listage.add(listage.size(), ageRequiredBeanList.get(a).getFullname());
                    }

                    List<HairRequiredBean> hairRequiredBeanList = bean.getResult().getHair();
                    for (int c = 0; c < hairRequiredBeanList.size(); c++) {
                        listhair.add(listhair.size(), hairRequiredBeanList.get(c).getFullname());
                    }


                } else if (bean != null) {
                    DialogHelper.getMessageDialog(mContext, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Toast.makeText(AddTrialerActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /*
     * 描述    创建适配器
     */
    private void getLayoutAdapter() {
        // Both lists use a vertical LinearLayoutManager; their containers are resized by hand in
        // getServieAdd and getLookAdd rather than letting the list grow.
        serviceAdapter = new AddServiceAdapter(this);
        LinearLayoutManager serviceLayoutManager = new LinearLayoutManager(this);
        serviceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyServiceAddTraler.setLayoutManager(serviceLayoutManager);
        recyServiceAddTraler.setAdapter(serviceAdapter);


        looksAdapter = new AddLooksAdapter(this);
        LinearLayoutManager looksLayoutManager = new LinearLayoutManager(this);
        looksLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyLooksAddTraler.setLayoutManager(looksLayoutManager);
        recyLooksAddTraler.setAdapter(looksAdapter);
    }


    /**
     * @描述 判断是否可以发布
     */
    private void setLoginButton() {
        // The button is enabled only when title, uploaded image, head count and time are all
        // non-empty and publishAllowed is set. Red marks it as enabled and grey as disabled.
        if (!TextUtils.isEmpty(etTitleAddTraler.getText().toString().trim())
                && !TextUtils.isEmpty(image)
                && !TextUtils.isEmpty(etNumAddTraler.getText().toString().trim())
                && !TextUtils.isEmpty(etTimeAddTraler.getText().toString().trim())
                && publishAllowed) {
            ((GradientDrawable) btnQmuirAddTraler.getBackground()).setColor(Color.parseColor("#ED4957"));
            // Enabling the button is what lets its click reach save; the disabled grey state
            // blocks it.
            btnQmuirAddTraler.setEnabled(true);
        } else {
            ((GradientDrawable) btnQmuirAddTraler.getBackground()).setColor(Color.parseColor("#CCCCCC"));
            btnQmuirAddTraler.setEnabled(false);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_trialer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs right after super.onCreate, so the @BindView fields are set only
        // from this point.
        super.onCreate(savedInstanceState);

        //使用ButterKnife绑定数据
        ButterKnife.bind(this);
    }


    /**
     * Debounce shared through the static forbidClickListener.lastTime: a tap is handled only if
     * more than MIN_CLICK_TIME has passed since the last accepted tap, and an accepted tap moves
     * lastTime forward. For example, with the last accepted tap at time t, a tap at t plus less
     * than MIN_CLICK_TIME is ignored.
     */
    @OnClick({R.id.iv_back, R.id.iv_add_traler, R.id.llt_service_add_traler
            , R.id.tv_age_add_traler, R.id.tv_hair_add_traler, R.id.llt_looks_add_traler, R.id.btn_qmuir_add_traler})
    public void onViewClicked(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;

            switch (view.getId()) {
                case R.id.iv_back: //返回
                    finish();
                    break;
                case R.id.iv_add_traler://添加相片
                    // The result comes back through onActivityResult, which keys on
                    // TakePhotoActivity.TAKE_PIC_RESULT_CODE, not on the request code 1001.
                    Intent intent = new Intent(this, TakePhotoActivity.class);
                    intent.putExtra("cropType", 5);
                    startActivityForResult(intent, 1001);
                    break;
                case R.id.tv_age_add_traler://添加年龄要求
                    setLoginButton();
                    // This title string also acts as the key in initServiceView's callback, which
                    // uses it to decide whether tvAgeAddTraler or tvHairAddTraler gets the value,
                    // so the two strings must match exactly.
                    initServiceView("选择年龄", listage);
                    break;
                case R.id.tv_hair_add_traler:  //选择发长要求
                    setLoginButton();
                    initServiceView("选择发长", listhair);

                    break;
                case R.id.llt_looks_add_traler:   //添加长相要求
                    setLoginButton();
                    // The looks container is also sized from the service row's measured size, so
                    // both lists use the same per-row height.
                    if (width == 0) {
                        width = rltServiceAddTraler.getWidth();
                        height = rltServiceAddTraler.getHeight();
                    }
                    initEdirTextView();
                    break;
                case R.id.btn_qmuir_add_traler: //保存
                    save();
                    break;
                case R.id.llt_service_add_traler: //添加服务项目
                    setLoginButton();
                    if (width == 0) {
                        width = rltServiceAddTraler.getWidth();
                        height = rltServiceAddTraler.getHeight();
                    }
                    if (services != null) {
                        if (services.size() > 0) {
                            for (int i = 0; i < services.size(); i++) {
                                // Seeds each entry's selected flag from isTy, so the picker opens
                                // with the current choices already checked.
                                services.get(i).setSelected(services.get(i).isTy());
                            }
                            initServiceServiceView();
                        } else {
                            // When the service load failed or returned nothing, services is empty
                            // and this dialog is shown instead of the picker.
                            DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 选择服务项目之后 , 需要动态改变    线性布局的  高度    宽  不变
     */
    private void getServieAdd() {
        // Keeps the width and sets the height to per-row height times row count, with a minimum of
        // one row. For example, with height 120 and 3 services the container becomes 360, and with
        // 0 services it stays 120.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rltServiceAddTraler.getLayoutParams();
        params.width = width;
        int listHeight = height * listService.size();
        if (listService.size() == 0) {
            params.height = height;
        } else {
            params.height = listHeight;
        }
        rltServiceAddTraler.setLayoutParams(params);

    }

    /**
     * Same sizing rule as getServieAdd, applied to the looks container with listlooks.size(). For
     * example, with height 120 and 2 looks the container becomes 240.
     */
    private void getLookAdd() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rltLooksAddTraler.getLayoutParams();
        params.width = width;
        int listHeight = height * listlooks.size();
        if (listlooks.size() == 0) {
            params.height = height;
        } else {
            params.height = listHeight;
        }
        rltLooksAddTraler.setLayoutParams(params);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branches on the result code, not the request code. The photo screen reports a
        // picked image with TAKE_PIC_RESULT_CODE, and the intent's data URI path is the local file.
        switch (resultCode) {
            case TakePhotoActivity.TAKE_PIC_RESULT_CODE:
                // The Intent's data URI path is used as a local file path for both the preview and
                // the upload.
                updateImage(data.getData().getPath());
                setLoginButton();
                break;
        }
    }

    /**
     * @描述 上传招募图片
     */
    private void updateImage(String path) {
        // Without a path, no preview, progress dialog or upload is started.
        if (path == null) {
            return;
        }
        // The preview is drawn before the upload, so it appears even if the upload later fails;
        // image stays unset in that case and publishing stays blocked.
        Glide.with(this)
                .load(path)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                .into(ivAddTraler);

        //OSS上传图片
        final MyProgressDialog dialog_imagr = DialogHelper.getProgressDialog(mContext, "正在上传图片...");
        dialog_imagr.show();

        OSSService.uploadImage(
                //本地存储路径
                path,
                new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        dialog_imagr.dismiss();
                    }
                },

                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The stored URL is the OSS service URL joined with the object key used
                        // for the upload.
                        image = OSSManager.getServiceUrl() + request.getObjectKey();
                        dialog_imagr.dismiss();

                        // The toast and the button refresh go through runOnUiThread, so they run
                        // on the main thread whichever thread delivers this callback.
                        runOnUiThread(() -> {
                            AppContext.showToastShort("上传成功");
                            setLoginButton();
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                        dialog_imagr.dismiss();

                        // On failure image keeps its previous value, so an earlier successful
                        // upload still counts for publishing.
                        runOnUiThread(() -> showShortToast("网络错误"));
                    }
                }
        );
    }

    /**
     * Id/name pairs of the chosen services, rebuilt on every save and serialised as the services
     * JSON.
     */
    private ArrayList<ServicesNameBean> servicesNameBeans = new ArrayList<>();

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast. It then
     * gathers the chosen services, age, hair, looks and remarks, and sends the post.
     */
    private void save() {
        //标题
        String title = etTitleAddTraler.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            SimplexToast.show(this, "标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(image)) {
            SimplexToast.show(this, "图片不能为空");
            return;
        }
        //人数
        String pepoleCount = etNumAddTraler.getText().toString().trim();
        if (TextUtils.isEmpty(pepoleCount)) {
            SimplexToast.show(this, "人数不能为空");
            return;
        }
        // Rejects a head count that starts with 0: "0" and "05" fail, while "10" passes.
        if (pepoleCount.indexOf("0") == 0) {
            SimplexToast.show(this, "请正确输入招募人数");
            return;
        }

        //时间
        String time = etTimeAddTraler.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            SimplexToast.show(this, "时间不能为空");
            return;
        }
        // Rejects a time that starts with a dot: ".5" fails, while "0.5" passes.
        if (time.indexOf(".") == 0) {
            SimplexToast.show(this, "请正确重新输入时间");
            return;
        }

        // Empties the list before rebuilding it, so repeated save attempts do not send duplicate
        // services.
        servicesNameBeans.removeAll(servicesNameBeans);
        for (int i=0;i<services.size();i++) {
            // Only services with isTy set are sent, matching what listService displays.
            if (services.get(i).isTy()) {
                ServicesNameBean servicesNameBean = new ServicesNameBean();
                servicesNameBean.setId(services.get(i).getId());
                servicesNameBean.setName(services.get(i).getName());
                servicesNameBeans.add(servicesNameBeans.size(), servicesNameBean);
            }
        }
        //年龄
        String age = tvAgeAddTraler.getText().toString().trim();
        //发长
        String hair = tvHairAddTraler.getText().toString().trim();
        //其他要求
        String remark = etRemarksAddTraler.getText().toString().trim();



        //处理长相要求
        looksname = null;
        // Joins the looks with "、", so ["a", "b", "c"] becomes "a、b、c"; looksname stays null when
        // no look was added.
        for (int i = 0; i < listlooks.size(); i++) {
            if (TextUtils.isEmpty(looksname)) {
                looksname = listlooks.get(i);
            } else {
                looksname = looksname + "、" + listlooks.get(i);
            }
        }

        //处理服务项目累计

        String  servicesJson = null; //Json转  String 字符串
        // servicesJson stays null when no service is chosen. Otherwise it is a JSON array of id/name
        // objects.
        if (servicesNameBeans.size() != 0) {
            // For example, one chosen service with id "3" gives a one-element JSON array holding
            // that id and its name.
            servicesJson = new Gson().toJson(servicesNameBeans);
        }

        // The dialog is shown in onStart and dismissed in both onFinish and onCancel, so every
        // request ends with it closed.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在发布招募...");

        XRCanteenApi.add_recruit(title, image, servicesJson, pepoleCount, time, age, hair, looksname, remark,
                new TextHttpResponseHandler() {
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
                    public void onSuccess(int i, Header[] headers, String s) {

                        ResultBean<AddTrialerBean> bean = AppOperator.createGson().fromJson(s, new
                                TypeToken<ResultBean<AddTrialerBean>>() {
                                }.getType());


                        // A response marked isLogin shows its message and opens the sign-in
                        // screen; the form stays open with its input.
                        if (bean != null && bean.isLogin()) {
                            Toast.makeText(AddTrialerActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            UIHelper.showSigninActivity(mContext);
                        } else if (bean != null && bean.isOk() && bean.getResult() != null) {
                            Toast.makeText(AddTrialerActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            // RESULT_OK goes back to the caller that opened this screen through
                            // show() with request code 1001.
                            setResult(RESULT_OK, intent);
                            finish();


                        } else if (bean != null) {
                            // A rejected post only shows the server message, and the form stays
                            // open for another try.
                            Toast.makeText(AddTrialerActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        Toast.makeText(AddTrialerActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //添加长相
    private String looksname = null;

    //年龄、发长
    private void initServiceView(String title, ArrayList<String> strings) {
            // A new ListServiceView is built on each tap, with the current contents of the given
            // list as its options.
            selectServiceView = new ListServiceView(mContext, title, strings);
        if (selectServiceView != null) {
            selectServiceView.show();
        }


        // The callback gets the chosen value and the title, matches the title against the two
        // strings used by onViewClicked, writes the value into the age or hair TextView, and
        // closes the dialog.
        selectServiceView.setOnSelectServiceListener((value, title1, position) -> {
            if (title1.equals("选择年龄")) {
                tvAgeAddTraler.setText(value);
            } else if (title1.equals("选择发长")) {
                tvHairAddTraler.setText(value);
            }
            selectServiceView.dismiss();
        });
    }

    //添加长相要求
    private void initEdirTextView() {
        // Each confirm in this popup appends one look, shows the list instead of the placeholder,
        // and grows the container by one row.
        popEditTextView = new PopEditTextView(mContext, "添加长相要求", "添加");
        if (popEditTextView != null) {
            popEditTextView.show();
        }
        popEditTextView.setOnSelectServiceListener((value) -> {
            recyLooksAddTraler.setVisibility(View.VISIBLE);
            tvLooksAddTraler.setVisibility(View.GONE);
            // Looks are appended without a duplicate check, so the same text can appear in the
            // list more than once.
            listlooks.add(listlooks.size(), value);
            looksAdapter.addList(listlooks);
            popEditTextView.dismiss();
            getLookAdd();
        });
    }

    //多选的服务项目
    private void initServiceServiceView() {
        // The picker gets the live services list, whose selected flags were seeded from isTy just
        // before this call.
        serviceServiceView = new ServiceServiceView(mContext, services);
        if (serviceServiceView != null) {
            serviceServiceView.show();
        }
        serviceServiceView.setOnSelectServiceListener(serviceBeans -> {
            // An empty selection returns early, so the existing services, listService and layout
            // stay as they were.
            if (serviceBeans.size() == 0) {
                return;
            } else {
                recyServiceAddTraler.setVisibility(View.VISIBLE);
                tvServiceAddTraler.setVisibility(View.GONE);
                // services is cleared and refilled in place from the picker's result, so it keeps
                // the same list object.
                services.clear();
                services.addAll(serviceBeans);
                listService.clear();
                // Rebuilds listService from scratch from the isTy flags, parsing each string id as
                // an int for XversionBean.
                for (int i = 0; i < services.size(); i++) {
                    if (services.get(i).isTy()) {
                        XversionBean service = new XversionBean();
                        service.setId(Integer.parseInt(services.get(i).getId()));
                        service.setTitle(services.get(i).getName());
                        listService.add(listService.size(), service);
                    }
                }
                serviceAdapter.addList(listService);
                serviceAdapter.notifyDataSetChanged();
                serviceServiceView.dismiss();

                getServieAdd();
            }

        });
    }

}
