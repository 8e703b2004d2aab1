/*
 * Publishes a new video work for the current shop, or edits one passed in as "bean", after the
 * user supplies a video, a cover, a service and tags. A chosen or recorded video is uploaded to
 * OSS by updateVideo. Its completion callback posts the object URL to the static SaveVideoHandler,
 * which registers the URL with the server on the main thread and stores the returned id in video.
 * A cover is cut from that video by VideoImagePlayerActivity and uploaded by updateImage into
 * image. Tags arrive through an EventBus TagsListEvent into list, and services come from
 * initService. save() checks all of these, then calls addPortfolio or editPortfolio depending on
 * operate.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.belsalio.common.net.Util;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.SoftKeyBoardListener;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.api.remote.MyWorkApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.dynamic.activity.CustomView;
import net.belsalio.xrcanteen.app.live.beauty.RoundProgressBar;
import net.belsalio.xrcanteen.app.release.bean.TagsBean;
import net.belsalio.xrcanteen.app.release.bean.TagsListEvent;
import net.belsalio.xrcanteen.app.service.view.SelectServiceView;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.ServiceCategory;
import net.belsalio.xrcanteen.bean.VideoBean;
import net.belsalio.xrcanteen.bean.WorksBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.Operate;
import net.belsalio.xrcanteen.oss.OSSManager;
import net.belsalio.xrcanteen.oss.OSSService;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布作品
 */
public class ReleaseWorksActivity extends BaseNoTitleActivity {
    /**
     * The views below are injected by ButterKnife.bind(this) in onCreate.
     */
    @BindView(R.id.iv_thumb)
    SimpleDraweeView ivThumb;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_title_works)
    TextView tvTitleWorks;
    @BindView(R.id.cv_label)
    CustomView cvLabel;
    @BindView(R.id.tv_service_category)
    TextView tvServiceCategory;
    @BindView(R.id.iv_add_works_servie)
    ImageView ivAddWorksServie;
    @BindView(R.id.iv_add_works_label)
    ImageView ivAddWorksLabel;
    @BindView(R.id.btn_release_works)
    Button btnReleaseWorks;
    @BindView(R.id.iv_add)
    IconView ivAdd;
    @BindView(R.id.tv_cover)
    TextView tvCover;
    /**
     * Square tile holding the video preview; initWidget sizes it and a tap opens the video
     * chooser.
     */
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.llt_cv_label)
    LinearLayout lltCvLabel;
    /**
     * Tapping this clears both the video id and the cover URL, so save() asks for both again.
     */
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.iv_service_category)
    ImageView ivServiceCategory;
    @BindView(R.id.et_works_price_start)
    EditText etWorksPriceStart;
    @BindView(R.id.et_works_price_end)
    EditText etWorksPriceEnd;
    /**
     * Shown whenever showVideoThumb has a preview to display, and hidden when it has none.
     */
    @BindView(R.id.onAirLayout)
    FrameLayout onAirLayout;
    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    /**
     * Upload ring for the video; the progress callback in updateVideo advances it one step per
     * reported slice.
     */
    @BindView(R.id.progress_round)
    RoundProgressBar progress_round;
    /**
     * Id of the linked service. An empty value means none is linked, and save() then refuses with
     * a toast.
     */
    private String current_service = "";
    /**
     * ADD unless initData finds an incoming bean with a non-empty id, which switches it to EDIT.
     */
    private Operate operate;
    //列表
    List<ServiceCategory> services = new ArrayList<>();
    /**
     * Built only after initService loads a non-empty list, so it stays null when loading fails or
     * returns nothing.
     */
    private SelectServiceView selectServiceView;
    /**
     * The work being edited; null in add mode, and save() reads its id only on the EDIT branch.
     */
    private WorksBean bean;
    /**
     * Progress dialog for the video upload; both updateVideo's failure path and SaveVideoHandler
     * dismiss it.
     */
    private MyProgressDialog dialog;
    /**
     * Progress dialog for the cover upload, separate from the video one so the two can run at
     * once.
     */
    private MyProgressDialog dialog_imagr;
    /**
     * Comma-joined parent id paths of the chosen tags, rebuilt from list on every save().
     */
    private String tags = null;
    /**
     * Chosen tags. onTagsListEvent appends to it, the label button empties it, and a chip's delete
     * icon removes entries by name.
     */
    private List<TagsBean> list = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Static so the anonymous OSS callback and SaveVideoHandler share it; initWidget replaces it
     * each time an instance is created, so the newest screen receives the messages.
     */
    private static SaveVideoHandler handler;
    /**
     * Set from the picker result (request 1003) and sent with the OSS URL when SaveVideoHandler
     * registers the video.
     */
    private static int width;
    private static int height;
    /**
     * Read and cleared only by the watcher that getEditText attaches.
     */
    private boolean lengthCheckPending = true;
    /**
     * Local path of the video chosen in this session; the cover button sends it to
     * VideoImagePlayerActivity.
     */
    private String compressPath;
    /**
     * Id from the latest TagsListEvent; it is sent only with addPortfolio.
     */
    private int eventId = 0;
    /**
     * Path of a recorded video (result 1004). The handler deletes this file once the server has
     * answered the upload, and the cover picker then plays the uploaded copy.
     */
    private static String recordedVideoPath;
    /**
     * Path of the cover frame returned under "face". After that cover uploads, the file is
     * deleted.
     */
    private String vidoimage = null;

    /**
     * Server id of the video. A non-empty value comes only from SaveVideoHandler or from the bean
     * in edit mode, and save() needs one.
     */
    private String video;
    /**
     * Public URL of the uploaded cover: the OSS service URL followed by the object key.
     */
    private String image;

    @Override
    protected int getContentView() {
        return R.layout.activity_release_works;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The tile is a third of the screen width less two 2 dp margins. For example, a 1080 px
        // display at density 3 gives 6 * 2 = 12 px of margin and (1080 - 12) / 3 = 356 px per
        // side.
        int win_Width = getWindowManager().getDefaultDisplay().getWidth();
        int marge = Util.dp2px(mContext, 2) * 2;
        // This local width shadows the static width field, which stays untouched here.
        int width = (win_Width - marge) / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        main.setLayoutParams(params);

        // Points the shared static handler at this instance, so upload completions reach the
        // screen now open.
        handler = new SaveVideoHandler(ReleaseWorksActivity.this);
        // Needed so onTagsListEvent receives the tag selection; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        GlideEngine.destroy(this);
        // Unregistering before super.onDestroy stops further TagsListEvents from reaching this
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Request code 3003 lets the caller pick up the RESULT_OK that save() sets after a successful
     * publish.
     */
    public static void show(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ReleaseWorksActivity.class), 3003);
    }

    /**
     * The bean travels as a Serializable extra under "bean"; initData reads it back and enters
     * edit mode only when its id is non-empty.
     */
    public static void show(Activity activity, WorksBean bean) {
        Intent intent = new Intent(activity, ReleaseWorksActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, 3003);
    }

    @Override
    protected void initData() {
        super.initData();
        // Service loading starts in both modes, so the picker is ready when editing changes the
        // service.
        initService();
        operate = Operate.ADD;
        // Progress and the service label stay hidden until an upload starts or a service is
        // linked.
        progress_round.setVisibility(View.GONE);
        tvServiceCategory.setVisibility(View.INVISIBLE);
        ivServiceCategory.setVisibility(View.INVISIBLE);
        Bundle b = getIntent().getExtras();
        // A bean that is absent or has an empty id leaves the screen in add mode and falls through
        // to the listeners below.
        if (b != null) {
            bean = (WorksBean) b.getSerializable("bean");
            if (bean != null && !TextUtils.isEmpty(bean.getId())) {
                operate = Operate.EDIT;
                tvTitleWorks.setText("修改作品");
                etName.setText(bean.getName());
                etContent.setText(bean.getDesc());
                etWorksPriceStart.setText(bean.getMin_price());
                etWorksPriceEnd.setText(bean.getMax_price());
                // Edit mode restores the video id, cover URL and service from the bean, so save()
                // passes its video and cover checks without new uploads on this screen.
                video = bean.getVideo().getId();
                image = bean.getCover_img_url();
                // A work whose service is gone comes with none, and one is then chosen again.
                if (bean.getService() != null) {
                    current_service = bean.getService().getId();
                    tvServiceCategory.setText(bean.getService().getName());
                    tvServiceCategory.setVisibility(View.VISIBLE);
                    ivServiceCategory.setVisibility(View.VISIBLE);
                }
                showVideoThumb(bean.getVideo().getThumb());
                // Returning here means the keyboard and focus listeners below are attached only in
                // add mode.
                return;
            }
        }
        // The release button is hidden while the soft keyboard is up and shown again when it
        // closes.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                btnReleaseWorks.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                btnReleaseWorks.setVisibility(View.VISIBLE);
            }
        });
        etWorksPriceEnd.setOnFocusChangeListener(mOnFocusChangeListener);
        etWorksPriceStart.setOnFocusChangeListener(mOnFocusChangeListener);
        etContent.setOnFocusChangeListener(mOnFocusChangeListener);
        etName.setOnFocusChangeListener(mOnFocusChangeListener);

    }

    /**
     * Attaches a watcher to the description that shows a message dialog when the text is longer
     * than 200 characters. It warns only and does not cut the text.
     */
    private void getEditText() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = etContent.getText();
                // lengthCheckPending is cleared on the first text change, so the 200-character
                // check runs only once for the life of the activity.
                if (lengthCheckPending) {
                    lengthCheckPending = false;
                    if (editable.length() > 200) {
                        DialogHelper.getMessageDialog(mContext,
                                "最多输入200字！"
                        ).show();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Loads the shop's service categories under the current shop and user ids. A login-required
     * reply opens sign-in, a non-empty list builds the picker, and other replies show a message
     * dialog.
     */
    private void initService() {
        // This local dialog shadows the field of the same name, so the video upload dialog is not
        // affected.
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");

        long shop_id = AccountHelper.getShopId();
        long user_id = AccountHelper.getUserId();
        XRCanteenApi.getServiceGroupCategory(shop_id, user_id, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // TypeToken keeps the generic List<ServiceCategory> type so Gson builds typed
                // elements rather than maps.
                Type type = new TypeToken<ResultBean<List<ServiceCategory>>>() {
                }.getType();
                ResultBean<List<ServiceCategory>> resultBean = AppOperator.createGson().fromJson(responseString, type);
                // The login flag is tested before success, so a session-expired reply goes to
                // sign-in and skips the rest.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }
                if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    services = resultBean.getResult();
                    // An empty list still replaces services, and selectServiceView then stays
                    // unbuilt.
                    if (services.size() > 0) {
                        initServiceView();
                    } else {
                        DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                    }
                } else {
                    DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
                }
            }

            // A failed request shows nothing; onFinish still dismisses the loading dialog.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
     * Builds the service picker over the loaded categories. Its listener links the first selected
     * service, or clears the link when the selection is empty.
     */
    private void initServiceView() {
        selectServiceView = new SelectServiceView(mContext, services);
        selectServiceView.setOnSelectServiceListener(list -> {
            if (list.size() > 0) {
                // Only the first entry is used; if two services come back, the second is ignored.
                ServiceBean bean = list.get(0);
                current_service = bean.getId();
                tvServiceCategory.setText(bean.getName());
                tvServiceCategory.setVisibility(View.VISIBLE);
                ivServiceCategory.setVisibility(View.VISIBLE);
            } else {
                current_service = "";
                tvServiceCategory.setText("");
                tvServiceCategory.setVisibility(View.INVISIBLE);
                ivServiceCategory.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity.
        ButterKnife.bind(this);
    }

    /**
     * Handles every tappable control on the screen behind one shared click debounce.
     */
    @OnClick({R.id.iv_back, R.id.tv_title_works, R.id.btn_release_works, R.id.iv_add_works_servie, R.id.iv_add_works_label, R.id.main, R.id.tv_cover, R.id.iv_service_category, R.id.ll_delete})
    public void onViewClicked(View view) {
        // forbidClickListener.lastTime is static, so any accepted click through that class
        // (including the tag delete icons) starts the window. A tap within MIN_CLICK_TIME of it is
        // dropped silently.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
            switch (view.getId()) {
                case R.id.ll_delete:
                    // compressPath is left as is, so the cover button can still use the last
                    // chosen video.
                    video = "";
                    image = "";
                    tvCover.setVisibility(View.GONE);
                    onAirLayout.setVisibility(View.GONE);
                    ivAdd.setVisibility(View.VISIBLE);
                    ivThumb.setVisibility(View.GONE);
                    break;
                case R.id.iv_service_category:
                    // Unlinks the service; save() then refuses until another one is picked.
                    current_service = "";
                    tvServiceCategory.setText("");
                    tvServiceCategory.setVisibility(View.INVISIBLE);
                    ivServiceCategory.setVisibility(View.INVISIBLE);

                    break;
                case R.id.tv_cover:
                    // A cover is chosen from the video picked or recorded in this session, whose
                    // path (or, once a recording is uploaded and deleted, its URL) is compressPath.
                    if (!TextUtils.isEmpty(compressPath)) {
                        Intent intent = new Intent(ReleaseWorksActivity.this, VideoImagePlayerActivity.class);
                        intent.putExtra("face", compressPath);
                        startActivityForResult(intent, 3003);
                    } else {
                        Toast.makeText(mContext, "视频丢失", Toast.LENGTH_SHORT).show();
                    }
                    break;
                //标签选择
                case R.id.iv_add_works_label:

                    // Existing tag chips and ids are dropped before the tag list opens; the new
                    // choice comes back through onTagsListEvent.
                    cvLabel.removeAllViews();
                    tags = null;
                    list.removeAll(list);

                    startActivity(new Intent(ReleaseWorksActivity.this, TagsListAppActivity.class));

                    break;
                //服务
                case R.id.iv_add_works_servie:
                    // The message is shown but the code goes on: the picker opens too if it was
                    // built.
                    if (services == null || services.size() < 1) {
                        DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                    }
                    if (selectServiceView != null) {
                        selectServiceView.show();
                    }
                    break;
                //返回
                case R.id.iv_back:
                // The title text also acts as a back control.
                case R.id.tv_title_works:
                    finish();
                    break;
                //选视频
                case R.id.main:
                    GlideEngine.creat_video(this);
                    break;
                //完成
                case R.id.btn_release_works:
                    // save() validates and submits; the button itself is not disabled while the
                    // request runs.
                    save();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3003 here is the code this activity used for VideoImagePlayerActivity, not the one its
        // own caller used.
        if (requestCode == 3003 && resultCode == RESULT_OK) {
            vidoimage = data.getStringExtra("face");
            if (TextUtils.isEmpty(vidoimage)) {
                Toast.makeText(mContext, "请重新选择封面！", Toast.LENGTH_SHORT).show();
                return;
            }
            updateImage(vidoimage);
        } else if (requestCode == 1004 && resultCode == RESULT_OK) {//视频
            // Stored in the static field so SaveVideoHandler can delete the recording after the
            // server replies.
            recordedVideoPath = data.getStringExtra("file");
            if (TextUtils.isEmpty(recordedVideoPath)) {
                Toast.makeText(mContext, "视频资源丢失！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The recording also becomes the cover source, until the handler swaps in the uploaded
            // URL.
            compressPath = recordedVideoPath;
            updateVideo(recordedVideoPath);
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Only the first picked item is used.
            LocalMedia media = list.get(0);
            // Path preference is the compressed file first, then the Android Q sandbox copy, then
            // the plain path; width and height come from the same media in every branch.
            if (media.isCompressed()) {//压缩过
                compressPath = media.getCompressPath();
                width = media.getWidth();
                height = media.getHeight();
            } else {
                if (media.getAndroidQToPath() != null) {
                    compressPath = media.getAndroidQToPath();//这个是获取沙盒里的视频
                    width = media.getWidth();
                    height = media.getHeight();
                } else {
                    compressPath = media.getPath();//这个是获取sd卡里的视频
                    width = media.getWidth();
                    height = media.getHeight();
                }
            }
            updateVideo(compressPath);
        } else if (resultCode == TakePhotoActivity.TAKE_PIC_RESULT_CODE) {//封面
            // The photo result carries a Uri whose path is used as a local file for the cover
            // upload.
            Uri fileUri = data.getData();
            String path = fileUri.getPath();
            updateImage(path);
        }
    }

    //获取图片地址,上传图片
    private void updateImage(String video_cover) {
        if (video_cover == null) return;
        showVideoThumb(video_cover);
        String progressMsg = "正在上传封面...";
        dialog_imagr = DialogHelper.getProgressDialog(mContext, progressMsg);
        dialog_imagr.show();
        OSSService.uploadImage(video_cover, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The cover dialog closes on the first progress report rather than at completion;
                // onSuccess dismisses it again.
                dialog_imagr.dismiss();

            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // With a service URL U and object key K, image becomes U immediately followed by
                // K, with no separator added.
                image = OSSManager.getServiceUrl() + request.getObjectKey();
                dialog_imagr.dismiss();
                // Only the frame from VideoImagePlayerActivity is deleted, and only after success,
                // so a failed upload keeps it on disk.
                if (!TextUtils.isEmpty(vidoimage)) {
                    File file = new File(vidoimage);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // OSS calls back off the UI thread, where a toast cannot be shown.
                runOnUiThread(() -> {
                    dialog_imagr.dismiss();
                    showShortToast("网络错误");
                });
            }
        });
    }

    //获取视频地址,上传视频
    private void updateVideo(String video_url) {
        if (video_url == null) return;
        // The cover button appears as soon as a video is chosen, before its upload finishes.
        tvCover.setVisibility(View.VISIBLE);
        showVideoThumb(video_url);
        progress_round.setVisibility(View.VISIBLE);
        String progressMsg = "正在上传...";
        dialog = DialogHelper.getProgressDialog(mContext, progressMsg);
        dialog.show();
        OSSService.uploadVideo(video_url, new OSSProgressCallback<PutObjectRequest>() {
            // These counters live in this one callback object, so each upload starts its progress
            // from zero.
            private int nextThreshold = 0;
            private int progressStep = 1;
            private int totalSize = 0;
            private int stepSize = 0;

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The first report fixes the total and a 1% step. For a total of 5,000,000 the
                // step is 50,000: a report at 120,000 passes 50,000, raises the threshold to
                // 100,000 and sets progress 1, and the next report at 200,000 sets progress 2.
                // Each report advances one step at most.
                if (this.totalSize == 0) {
                    this.totalSize = (int) totalSize;
                    this.stepSize = (int) (this.totalSize * 0.01);
                    nextThreshold = this.stepSize;
                }
                if ((int) currentSize > nextThreshold) {
                    nextThreshold += stepSize;
                    progress_round.setProgress(progressStep++);
                }
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String url = OSSManager.getServiceUrl() + request.getObjectKey();
                // Only an HTTP 200 from OSS goes on to register the video with the server. Any
                // other status ends the upload as a failure.
                if (result.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    // The handler moves the URL onto the main thread, where the server call and
                    // view updates happen; what 0 selects the video case.
                    Message message = handler.obtainMessage();
                    message.obj = url;
                    message.what = 0;
                    handler.sendMessage(message);
                } else {
                    // Reusing onFailure with null exceptions skips the logging and runs only the
                    // UI cleanup.
                    onFailure(request, null, null);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Request exception
                if (clientException != null) {
                    // Local exception, such as a network exception
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // Service exception
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // The ring and dialog are views, so they are changed on the UI thread.
                runOnUiThread(() -> {
                    progress_round.setVisibility(View.GONE);
                    dialog.dismiss();
                    showShortToast("上传失败");
                });
            }
        });
    }


    /**
     * Static handler that carries the finished OSS video URL back to the main thread. It holds the
     * activity only through a WeakReference, so a pending message does not keep a closed screen
     * alive. The static width, height and recordedVideoPath fields exist so this static class can
     * read them.
     */
    private static class SaveVideoHandler extends Handler {
        private final WeakReference<ReleaseWorksActivity> mTarget;

        public SaveVideoHandler(ReleaseWorksActivity activity) {
            mTarget = new WeakReference<ReleaseWorksActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // This is null once the activity has been garbage-collected, and the message is then
            // dropped.
            ReleaseWorksActivity controller = mTarget.get();
            if (controller == null) return;
            switch (msg.what) {
                //Video
                case 0: {
                    String url = msg.obj.toString();
                    // Sends the OSS URL with the static width and height last set by a picker
                    // result.
                    XRCanteenApi.uploadOSSVideo(url, width, height, null, new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            Type type = new TypeToken<ResultBean<VideoBean>>() {
                            }.getType();
                            try {
                                // Parsing sits inside the try so a malformed reply lands in the
                                // catch and shows the failure toast.
                                ResultBean<VideoBean> resultBean = new Gson().fromJson(responseString, type);
                                // Progress UI closes before the reply is inspected, so success,
                                // error and login replies all clear it.
                                controller.progress_round.setVisibility(View.GONE);
                                if (controller.dialog != null) controller.dialog.dismiss();
                                // The recording is deleted before the reply is checked, so this
                                // happens even when the server rejects the video.
                                if (!TextUtils.isEmpty(recordedVideoPath)) {
                                    File file = new File(recordedVideoPath);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    // A cover is then taken from the uploaded copy.
                                    if (recordedVideoPath.equals(controller.compressPath)) controller.compressPath = url;
                                }
                                // Login is tested first; then isOk decides between storing the id
                                // and showing the server's message.
                                if (resultBean != null && resultBean.isLogin()) {
                                    UIHelper.showSigninActivity(controller);
                                } else {
                                    if (resultBean != null && resultBean.isOk()) {
                                        SimplexToast.show(controller, "上传成功");
                                        VideoBean videoBean = resultBean.getResult();
                                        // save() reads this id; until it is set, publishing asks
                                        // for a video.
                                        controller.video = videoBean.getId();
                                    } else {
                                        SimplexToast.show(controller, resultBean.getMessage());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                SimplexToast.show(controller, "上传失败");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // On a network failure the video id stays unset and the recording
                            // stays on disk.
                            controller.progress_round.setVisibility(View.GONE);
                            if (controller.dialog != null) controller.dialog.dismiss();
                            SimplexToast.show(controller, "网络错误");
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Checks run in order: description, video id, cover URL, service, then at least one tag. The
     * first one that fails shows its toast and returns. Title and prices are sent as typed,
     * without checks.
     */
    private void save() {
        String title = etName.getText().toString().trim();
        String desc = etContent.getText().toString().trim();
        String min_price = etWorksPriceStart.getText().toString().trim();
        String max_price = etWorksPriceEnd.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            SimplexToast.show(this, "描述不能为空");
            return;
        }
        if (TextUtils.isEmpty(video)) {
            SimplexToast.show(this, "请上传视频");
            return;
        }
        if (TextUtils.isEmpty(image)) {
            SimplexToast.show(this, "请上传视频封面");
            return;
        }
        if (TextUtils.isEmpty(current_service)) {
            SimplexToast.show(this, "请关联服务");
            return;
        }
        if (list.size() > 0) {
            // Reset first so a second save() does not append to the string left by the first.
            tags = null;
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.isEmpty(tags)) {
                    // With tag paths P1 and P2, the loop gives "P1" and then "P1,P2".
                    tags = list.get(i).getParent_id_path();
                } else {
                    tags += "," + list.get(i).getParent_id_path();
                }
            }
            if (operate == Operate.ADD) {
                // The add call carries the shop, title, service, video id, description, tags, both
                // prices, eventId and cover URL.
                MyWorkApi.addPortfolio(AccountHelper.getShopId(), title, current_service, video, desc, tags, min_price, max_price, eventId, image, new TextHttpResponseHandler() {


                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        dismissLoadingDialog();
                        SimplexToast.show(ReleaseWorksActivity.this, "网络错误");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        dismissLoadingDialog();
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            ResultBean resultBean = new Gson().fromJson(responseString, type);

                            // A login-required reply opens sign-in and leaves the screen open.
                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else {
                                if (resultBean != null && resultBean.isOk()) {
                                    SimplexToast.show(ReleaseWorksActivity.this, "发布成功");
                                    Intent intent = new Intent();
                                    // RESULT_OK with an empty intent lets the caller of show()
                                    // refresh.
                                    setResult(RESULT_OK, intent);
                                    finish();

                                } else {
                                    DialogHelper.getMessageDialog(mContext,
                                            resultBean.getMessage()
                                    ).show();
                                }
                            }
                        } catch (Exception e) {
                            // A reply Gson cannot parse ends here and shows a dialog instead of
                            // closing the screen.
                            e.printStackTrace();
                            DialogHelper.getMessageDialog(mContext,
                                    "修改失败"
                            ).show();
                        }
                    }
                });
            } else if (operate == Operate.EDIT) {
                // The edit call passes the work id, title, service, video id and description.
                MyWorkApi.editPortfolio(AccountHelper.getShopId(), bean.getId(), title, current_service, video, desc, new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        dismissLoadingDialog();
                        SimplexToast.show(ReleaseWorksActivity.this, "网络错误");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        dismissLoadingDialog();
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            ResultBean resultBean = new Gson().fromJson(responseString, type);

                            // Same order of checks as the add branch: login first, then isOk.
                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else {
                                if (resultBean != null && resultBean.isOk()) {
                                    SimplexToast.show(ReleaseWorksActivity.this, "修改成功");
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    DialogHelper.getMessageDialog(mContext,
                                            resultBean.getMessage()
                                    ).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            DialogHelper.getMessageDialog(mContext,
                                    "修改失败"
                            ).show();
                        }
                    }
                });
            }
        } else {
            SimplexToast.show(this, "标签不能为空");
        }
    }

    /**
     * Previews a local file or a remote URL in ivThumb. An empty argument instead clears the video
     * id and shows the add button again.
     */
    private void showVideoThumb(String video_cover) {
        if (!TextUtils.isEmpty(video_cover)) {
            if (!video_cover.startsWith("http://") && !video_cover.startsWith("https://")) {
                video_cover = "file://" + video_cover;
            }
            ivThumb.setVisibility(View.VISIBLE);
            // Auto-rotate makes Fresco apply the image's EXIF orientation.
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(video_cover)).setAutoRotateEnabled(true);

            PipelineDraweeControllerBuilder draweeBuilder = Fresco.newDraweeControllerBuilder();
            // Passing the old controller lets the builder reuse it when the preview is replaced.
            draweeBuilder.setOldController(ivThumb.getController());
            draweeBuilder.setImageRequest(requestBuilder.build());
            PipelineDraweeController controller = (PipelineDraweeController) draweeBuilder.build();
            ivThumb.setController(controller);
            onAirLayout.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
        } else {
            // An empty source means there is no video to show, so the id is cleared and save()
            // asks for one.
            video = "";
            onAirLayout.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
            ivThumb.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread for each TagsListEvent. It appends the event's tags, redraws one
     * chip per tag in list and resizes the label box after layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagsListEvent(TagsListEvent event) {
        cvLabel.removeAllViews();//清空标签
        eventId = event.getId();
        // Width is read once here, and both layout listeners reuse it so the box keeps this width.
        final int measuredWidth = lltCvLabel.getMeasuredWidth();
        final List<TagsBean> arr_list = event.getList();
        // Tags are appended to what list already holds; the label button empties list before the
        // tag screen opens.
        list.addAll(arr_list);
        layoutInflater = LayoutInflater.from(this);
        for (int i = 0; i < list.size(); i++) {
            // Each chip holds the tag name and a delete icon bound to that chip's view.
            final View subView = layoutInflater.inflate(R.layout.sub_item, null);
            final TextView tvAttrTag = (TextView) subView.findViewById(R.id.tv_attr_tag);
            ImageView ivAttrTag;
            ivAttrTag = (ImageView) subView.findViewById(R.id.iv_attr_tag);
            tvAttrTag.setText(list.get(i).getName());
            ivAttrTag.setOnClickListener(new forbidClickListener() {
                @Override
                public void forbidClick(View view) {
                    //按钮的单击删除事件 remove
                    removeTagByName(tvAttrTag.getText().toString().trim());
                    cvLabel.removeView(subView);
                    // The new height is known only after the next layout, so it is read in a
                    // one-shot layout listener.
                    cvLabel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself first so it runs once per deletion.
                            cvLabel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int measuredHeight = cvLabel.getHeight();
                            int measuredWidth1 = cvLabel.getWidth();
                            // 动态设置元素的宽和高
                            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) lltCvLabel.getLayoutParams();
                            para.width = measuredWidth;
                            // Extra room depends on what is left: a 120 px label area gives a 250
                            // px box when no tags remain and 180 px otherwise.
                            if (list.size() < 1) {
                                para.height = measuredHeight + 130;
                            } else {
                                para.height = measuredHeight + 60;
                            }
                            lltCvLabel.setLayoutParams(para);

                        }
                    });

                }
            });
            cvLabel.addView(subView);
        }
        // Same one-shot resize after the chips are added, with 60 px of extra room.
        cvLabel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cvLabel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int measuredHeight = cvLabel.getHeight();
                int measuredWidth1 = cvLabel.getWidth();
                // 动态设置元素的宽和高
                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) lltCvLabel.getLayoutParams();
                para.width = measuredWidth;
                para.height = measuredHeight + 60;
                lltCvLabel.setLayoutParams(para);
            }
        });
    }

    /**
     * Removes entries whose name equals the given text, shifting later entries down in list.
     */
    private void removeTagByName(String name) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(name)) {
                list.remove(i);
            }
        }
    }
}
