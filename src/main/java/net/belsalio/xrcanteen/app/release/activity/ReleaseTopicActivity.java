/*
 * Lets the user publish a new post, or edit one, made of a description, a title, tags, either
 * picked images or one video with a cover, an optional service and the city. Each picked file goes
 * to OSS first. An image address goes at once through the static handler to a server registration,
 * whose id is written into the picker. A video address waits in url and is registered only when
 * release is pressed, and then save sends the post. The static fields carry upload state between
 * OSS callbacks, the handler and save, and tags arrive by EventBus from the tag picker.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.SoftKeyBoardListener;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.api.remote.DynamicApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.dynamic.activity.CustomView;
import net.belsalio.xrcanteen.app.live.beauty.RoundProgressBar;
import net.belsalio.xrcanteen.app.release.bean.TagsBean;
import net.belsalio.xrcanteen.app.release.bean.TagsListEvent;
import net.belsalio.xrcanteen.app.service.view.SelectServiceView;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.DynamicBean;
import net.belsalio.xrcanteen.bean.DynamicResourceBean;
import net.belsalio.xrcanteen.bean.ImageItem;
import net.belsalio.xrcanteen.bean.PictureBean;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.ServiceCategory;
import net.belsalio.xrcanteen.bean.VideoBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.Operate;
import net.belsalio.xrcanteen.oss.OSSManager;
import net.belsalio.xrcanteen.oss.OSSService;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.ui.VideoImagePickerView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for publishing a post, or editing one, with a video or images, tags, an optional service
 * and the city. The static url, urlimage, video, width, height and handler fields are shared by
 * every instance of this screen. A new screen and a successful add clear the three strings.
 */
public class ReleaseTopicActivity extends BaseNoTitleActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.cv_labe2)
    CustomView cvLabe2;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.iv_add_label_two)
    ImageView ivAddLabelTwo;

    @BindView(R.id.iv_service_category)
    ImageView ivServiceCategory;
    @BindView(R.id.tv_service_category)
    TextView tvServiceCategory;
    @BindView(R.id.imagePicker)
    VideoImagePickerView imagePicker;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.progress_round)
    RoundProgressBar progress_round;
    @BindView(R.id.btn_release_works)
    Button btnReleaseWorks;
    @BindView(R.id.iv_add_label)
    ImageView ivAddLabel;
    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.llt_cv_label)
    LinearLayout lltCvLabel;
    @BindView(R.id.cb_release_care)
    CheckBox cbReleaseCare;
    @BindView(R.id.llt_care_yes)
    LinearLayout lltCareYes;
    /**
     * OSS address of the uploaded video, set when the handler gets a what=2 message; while it is
     * non-empty, the release button registers the video with the server before saving.
     */
    public static String url;
    /**
     * OSS address of the video cover, set directly by the cover upload, or the edited post's cover.
     * save() refuses to publish a video while this is empty.
     */
    public static String urlimage;
    /**
     * Server id of the registered video. It is filled after uploadOSSVideo succeeds, or with the
     * edited post's video, and save() treats an empty value as an images-only post.
     */
    public static String video;
    /**
     * Takes what=1 (image on OSS, register it), what=2 (video on OSS, keep its address) and what=0
     * (register the video, then save); each new screen replaces it in initWidget.
     */
    private static SaveVideoOrImageHandler handler;
    /**
     * Size of the picked video as the picker reports it, sent when the video is registered; only a
     * video pick sets them.
     */
    private static int width, height;
    /**
     * dialog is the progress dialog of the current upload and is replaced by each updateImage or
     * updateVideo call; dialog2 covers the add request.
     */
    private MyProgressDialog dialog, dialog2;
    /**
     * Stays ADD unless initData finds a post bean with an id; save uses it to choose between
     * addDynamic and editDynamic.
     */
    private Operate operate = Operate.ADD;
    private DynamicBean bean;
    /**
     * Id of the chosen service, empty for none; save clears it when the care box is checked.
     */
    private String current_service = "";
    List<ServiceCategory> services = new ArrayList<>();
    private SelectServiceView selectServiceView;
    /**
     * Picker slot returned by onActivityResult_2 for the last image or photo pick; the server id
     * of the next registered image or video is written to this slot.
     */
    private int position = 0;
    private LayoutInflater layoutInflater;
    /**
     * Comma-separated tag ids, rebuilt from tagslist each time release is pressed.
     */
    private String tags = null;
    /**
     * Default city sent with a new post, replaced when the location lookup returns a non-empty
     * city.
     */
    private String city = "青岛市";
    private int eventId;
    /**
     * Tags shown as chips: emptied before the tag picker opens and when the care box is clicked,
     * then filled from TagsListEvent.
     */
    private List<TagsBean> tagslist = new ArrayList<>();
    private boolean lengthCheckPending = true;
    /**
     * True from a cover pick (request 3003) until its upload ends, so updateImage stores the
     * address in urlimage instead of registering it as a post image.
     */
    private boolean uploadingCover = false;
    /**
     * Read from the extras; 1 hides the care options and the value is sent with a new post.
     */
    private int is_live = 0;
    private List<ImageItem> list;

    /**
     * Uploads a local image to OSS. In cover mode the address becomes urlimage and the local file
     * is deleted; otherwise a 200 response posts the address to the handler as what=1, which
     * registers it and writes its id to the picker slot at position. A null path does nothing and
     * shows no dialog.
     */
    private void updateImage(final String data) {
        if (data == null) {
            return;
        }
        dialog = DialogHelper.getProgressDialog(mContext, "正在上传图片...");
        dialog.show();
        OSSService.uploadImage(data, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (uploadingCover) {
                    dialog.dismiss();
                    uploadingCover = false;
                    // The cover address is the OSS service base followed by the object key and is
                    // used without a server registration.
                    urlimage = OSSManager.getServiceUrl() + request.getObjectKey();
                    if (!TextUtils.isEmpty(data)) {
                        File file = new File(data);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                } else {
                    // This local url shadows the static field, so image addresses never reach the
                    // static url.
                    String url = OSSManager.getServiceUrl() + request.getObjectKey();
                    if (result.getStatusCode() == HttpURLConnection.HTTP_OK) {
                        // The message is handled on the handler's own thread, where the
                        // registration request and UI updates run.
                        Message msg = handler.obtainMessage();
                        msg.obj = url;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常，如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // As after a cover upload, the next image counts as a normal one again.
                runOnUiThread(() -> {
                    uploadingCover = false;
                    dialog.dismiss();
                    SimplexToast.show(ReleaseTopicActivity.this, "上传失败");
                });
            }
        });
    }

    /**
     * Uploads the picked video to OSS while the round bar shows progress in 1% steps. A 200
     * response posts the address as what=2; the handler keeps it in url, closes the dialog and
     * hides the bar. Registration with the server waits for the release button.
     */
    private void updateVideo(final String data) {
        if (data == null) {
            return;
        }
        progress_round.setVisibility(View.VISIBLE);
        dialog = DialogHelper.getProgressDialog(mContext, "正在上传...");
        dialog.show();
        OSSService.uploadVideo(data, new OSSProgressCallback<PutObjectRequest>() {
            private int progressStep = 1;
            private int nextThreshold = 0;
            private int total = 0;
            private int stepSize = 0;

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // One progress step is added each time the uploaded size passes the next 1% mark.
                // For a 5,000,000 byte file, stepSize is 50,000, and steps come at 50,001, 100,001
                // and so on, one step per callback at most.
                // The total is read from the first callback only, and later callbacks reuse the
                // thresholds set here.
                if (total == 0) {
                    total = (int) totalSize;
                    // The step is truncated to int: for a file under 100 bytes it is 0, so the
                    // threshold stays 0 and every callback with a non-zero size adds a step.
                    stepSize = (int) (total * 0.01);
                    nextThreshold = stepSize;
                }
                if ((int) currentSize > nextThreshold) {
                    nextThreshold = nextThreshold + stepSize;
                    // progressStep starts at 1, so passing the first mark shows 1 on the bar.
                    progress_round.setProgress(progressStep++);
                }
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String url = OSSManager.getServiceUrl() + request.getObjectKey();
                if (result.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    Message msg = handler.obtainMessage();
                    msg.obj = url;
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常，如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                runOnUiThread(() -> {
                    dialog.dismiss();
                    progress_round.setVisibility(View.GONE);
                    SimplexToast.show(ReleaseTopicActivity.this, "上传失败");
                });
            }
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The static handler must exist before any upload finishes, because the OSS callbacks post
        // their results to it. The upload fields start empty, as the picker does.
        handler = new SaveVideoOrImageHandler(this);
        url = null;
        urlimage = null;
        video = null;
        // Registered here and unregistered in onDestroy; onTagsListEvent only receives the tag
        // picker's result while registered.
        EventBus.getDefault().register(this);
        LocationManager locationManager = (LocationManager)
                this.getSystemService(LOCATION_SERVICE);
        // GPS 已开启且已获得定位权限时才定位
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
            // Below Android 6.0 no lookup runs even with GPS on, so those devices keep the default
            // city.
            getGPS();
        }
    }

    /**
     * Configures a Baidu LocationClient for a high-accuracy fix that includes address data, which
     * getCity reads, and stops the client after its first result, so city changes at most once per
     * screen.
     */
    private void getGPS() {
        //声明LocationClient类
        LocationClient locationClient = new LocationClient(this);
        //设置定位的相关配置
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(false);
        option.setNeedDeviceDirect(false);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(false);
        option.setIsNeedLocationPoiList(false);
        option.SetIgnoreCacheException(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
        //注册监听
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The result may arrive after release was pressed; a post sent before it uses the
                // default city.
                city = bdLocation.getCity();
                if (TextUtils.isEmpty(city)) {
                    city = "青岛市";
                }
                locationClient.stop();
            }
        });
        locationClient.start();
    }

    /**
     * Opens the screen for a new post with request code 1111; the caller gets RESULT_OK after a
     * successful publish.
     */
    public static void show(Activity context, int is_live) {
        Intent intent = new Intent(context, ReleaseTopicActivity.class);
        intent.putExtra("is_live", is_live);
        context.startActivityForResult(intent, 1111);
    }

    /**
     * Opens the screen with a post to edit; it becomes an edit only if the bean has a non-empty
     * id, otherwise it is a new post.
     */
    public static void show(Activity context, DynamicBean bean) {
        Intent intent = new Intent(context, ReleaseTopicActivity.class);
        intent.putExtra("bean", bean);
        context.startActivityForResult(intent, 1111);
    }

    /**
     * Starts the service request, reads the extras, fills in an edited post, and sets up the
     * keyboard, focus and care-box listeners. The service picker is built later, when the request
     * answers.
     */
    @Override
    protected void initData() {
        super.initData();
        initService();
        tvServiceCategory.setVisibility(View.INVISIBLE);
        ivServiceCategory.setVisibility(View.INVISIBLE);

        Bundle bundle = getIntent().getExtras();
        // Reset to ADD so that missing extras or a bean without an id always mean a new post.
        operate = Operate.ADD;
        if (bundle != null) {
            is_live = bundle.getInt("is_live", 0);
            bean = (DynamicBean) bundle.getSerializable("bean");
            if (bean != null && !TextUtils.isEmpty(bean.getId())) {
                operate = Operate.EDIT;
                etContent.setText(bean.getDetail());
                etName.setText(bean.getTitle());
                if (bean.getService() != null && !TextUtils.isEmpty(bean.getService().getName())) {
                    tvServiceCategory.setText(bean.getService().getName());
                    tvServiceCategory.setVisibility(View.VISIBLE);
                    ivServiceCategory.setVisibility(View.VISIBLE);
                }

                if (bean.getResource().size() > 0) {
                    // A first resource of type 1 marks an images post and every resource becomes a
                    // picker image; any other type is a video post, and only the first resource is
                    // used.
                    if (bean.getResource().get(0).getType() == 1) {
                        List<ImageItem> imageItems = new ArrayList<>();
                        for (DynamicResourceBean k : bean.getResource()) {
                            ImageItem imageItem = new ImageItem(k.getResource_id(), k.getImg_or_video_url().getImage(), "");
                            imageItems.add(imageItem);
                        }
                        imagePicker.setImages(imageItems);
                    } else {
                        DynamicResourceBean k = bean.getResource().get(0);
                        ImageItem video = new ImageItem(k.getResource_id(), k.getImg_or_video_url().getThumb(), "");
                        imagePicker.setVideo(video);
                        // Filling the static video and urlimage lets save pass its checks without
                        // a new upload; a later cover or video upload replaces them.
                        ReleaseTopicActivity.video = k.getResource_id();
                        urlimage = k.getImg_or_video_url().getThumb();
                    }
                }
            }
        }

        if (is_live == 1) {
            lltCareYes.setVisibility(View.GONE);
            cbReleaseCare.setVisibility(View.GONE);
        }

        //软键盘显示/隐藏监听事件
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

        //输入框焦点事件
        etContent.setOnFocusChangeListener(mOnFocusChangeListener);
        etName.setOnFocusChangeListener(mOnFocusChangeListener);
        cbReleaseCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags are picked in mode 2 with the box checked and mode 3 without, so the
                // current tags are dropped whenever the box is clicked.
                cvLabe2.removeAllViews();
                tags = null;
                //清除标签集合
                tagslist.removeAll(tagslist);
                if (cbReleaseCare.isChecked()) {
                    lltCareYes.setVisibility(View.GONE);
                } else {
                    lltCareYes.setVisibility(View.VISIBLE);
                }
            }
        });

        // This runs after the is_live check, so for users with the flag set to 1 the care box is
        // shown even when is_live is 1.
        if (AccountHelper.getUser().getIs_show_seven_minute_look() == 1) {
            cbReleaseCare.setVisibility(View.VISIBLE);
        } else {
            cbReleaseCare.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a watcher that checks the description length only on its first change: a dialog appears
     * if the text is over 200 characters at that moment, and later changes are not checked.
     */
    private void getEditText() {
        etContent.addTextChangedListener(new TextWatcher() {
            /**
             *编辑框的内容发生改变之前的回调方法
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             *编辑框的内容正在发生改变时的回调方法 >>用户正在输入
             */
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                Editable editable = etContent.getText();

                // 仅检查一次，输入字符个数超过200时弹出提示
                if (lengthCheckPending) {
                    lengthCheckPending = false;
                    if (editable.length() > 200) {
                        DialogHelper.getMessageDialog(mContext, "最多输入200字！").show();
                    }
                }
            }

            /**
             *编辑框的内容改变以后,用户没有继续输入时的回调方法
             */
            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }


    /**
     * Unregisters from EventBus to match initWidget; the static handler holds the screen only
     * weakly, so it does not keep the closed screen alive.
     */
    @Override
    protected void onDestroy() {
        GlideEngine.destroy(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Appends the picked tags to tagslist and rebuilds one chip per tag in cvLabe2, each with a
     * delete icon. After the next layout pass the label container gets the width measured when the
     * event arrived and the chip area's height plus 60 pixels, e.g. an area 80 high gives 140.
     * tagslist is not cleared here, so two events with no clear between them show both sets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagsListEvent(TagsListEvent event) {
        cvLabe2.removeAllViews();
        eventId = event.getId();

        // Read before any chip is added, so the container keeps the width it had when the event
        // arrived.
        int measuredWidth = lltCvLabel.getMeasuredWidth();

        List<TagsBean> list = event.getList();

        tagslist.addAll(list);

        layoutInflater = LayoutInflater.from(this);

        for (int i = 0; i < tagslist.size(); i++) {
            final View item = layoutInflater.inflate(R.layout.sub_item, null);
            final TextView tvAttrTag = (TextView) item.findViewById(R.id.tv_attr_tag);
            final ImageView ivAttrTag = (ImageView) item.findViewById(R.id.iv_attr_tag);

            tvAttrTag.setText(tagslist.get(i).getName());

            ivAttrTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is removed from tagslist by its name, not by its position.
                    removeTagByName(tvAttrTag.getText().toString().trim());

                    cvLabe2.removeView(item);

                    cvLabe2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself, so the resize runs once per deletion.
                            cvLabe2.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                            //在这个回调中可获得宽和高
                            int height = cvLabe2.getHeight();
                            int width = cvLabe2.getWidth();
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lltCvLabel.getLayoutParams();
                            layoutParams.width = measuredWidth;
                            // With no tags left, 70 more pixels are added: an area 40 high gives
                            // 170 then, and 100 while tags remain.
                            if (tagslist.size() < 1) {
                                layoutParams.height = height + 60 + 70;
                            } else {
                                layoutParams.height = height + 60;
                            }
                            lltCvLabel.setLayoutParams(layoutParams);
                        }
                    });
                }
            });

            cvLabe2.addView(item);
        }

        cvLabe2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cvLabe2.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
                //在这个回调中可获得宽和高
                int height = cvLabe2.getHeight();
                int width = cvLabe2.getWidth();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lltCvLabel.getLayoutParams();
                layoutParams.width = measuredWidth;
                // Layout params are in pixels, so the extra 60 does not scale with screen density.
                layoutParams.height = height + 60;
                lltCvLabel.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Removes from tagslist each tag whose name equals tagName.
     */
    private void removeTagByName(String tagName) {
        for (int i = 0; i < tagslist.size(); i++) {
            String name = tagslist.get(i).getName();
            if (name.equals(tagName)) {
                tagslist.remove(i);
            }
        }
    }


    /**
     * Routes picker results: 3003 is a video cover uploaded in cover mode, 1003 a picked video,
     * 1001 a picked image, and a TakePhotoActivity result a camera photo. Each result goes to the
     * picker first so it shows the media, and only image and photo picks update position.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3003 && resultCode == RESULT_OK) {
            imagePicker.onActivityResult_2(requestCode, resultCode, data);

            // The cover path comes in the face extra; uploadingCover must be set before
            // updateImage so its success callback stores urlimage.
            String filepath = data.getStringExtra("face");
            uploadingCover = true;
            updateImage(filepath);

        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            imagePicker.onActivityResult_2(requestCode, resultCode, data);
            // Only the first selected item is used.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = result.get(0);
            String videoPath = null;
            // The compressed file comes first, then the Android Q copy path, then the original
            // path; width and height are read the same way in each case.
            if (localMedia.isCompressed()) {
                videoPath = localMedia.getCompressPath();
                width = localMedia.getWidth();
                height = localMedia.getHeight();
            } else if (localMedia.getAndroidQToPath() != null) {
                videoPath = localMedia.getAndroidQToPath();
                width = localMedia.getWidth();
                height = localMedia.getHeight();
            } else {
                videoPath = localMedia.getPath();
                width = localMedia.getWidth();
                height = localMedia.getHeight();
            }

            updateVideo(videoPath);

        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            position = imagePicker.onActivityResult_2(requestCode, resultCode, data);
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = result.get(0);
            String picturePath = null;
            if (localMedia.isCompressed()) {
                picturePath = localMedia.getCompressPath();
            } else {
                picturePath = localMedia.getPath();
            }
            updateImage(picturePath);
        } else if (resultCode == TakePhotoActivity.TAKE_PIC_RESULT_CODE) {
            position = imagePicker.onActivityResult_2(requestCode, resultCode, data);
            // The camera result carries a file Uri, and its path is uploaded.
            updateImage(data.getData().getPath());
        }
    }

    /**
     * Requests the shop's service categories. A login response opens sign-in, a successful
     * non-empty list builds the service picker, and an empty list or failed result shows a
     * message. On a network failure nothing is shown and selectServiceView stays null, so the
     * add-service button opens nothing.
     */
    private void initService() {
        //服务加载框
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getServiceGroupCategory(AccountHelper.getShopId(), AccountHelper.getUserId(), new TextHttpResponseHandler() {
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

                Gson gson = AppOperator.createGson();
                Type type = new TypeToken<ResultBean<List<ServiceCategory>>>() {
                }.getType();
                ResultBean<List<ServiceCategory>> resultBean = gson.fromJson(responseString, type);
                // isLogin is checked first, so a response flagged for login never builds the
                // picker.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    services = resultBean.getResult();
                    if (services.size() > 0) {
                        initServiceView();
                    } else {
                        DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                    }
                } else {
                    DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });

    }


    /**
     * Builds the picker from services; the listener takes the first chosen service as the current
     * one, and an empty choice clears it and hides the label and its clear icon.
     */
    private void initServiceView() {
        selectServiceView = new SelectServiceView(mContext, services);
        selectServiceView.setOnSelectServiceListener(services -> {
            if (services.size() > 0) {
                ServiceBean service = services.get(0);
                current_service = service.getId();
                tvServiceCategory.setText(service.getName());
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
        ButterKnife.bind(this);

    }


    /**
     * Handles the header, tag, service and release buttons after a click debounce. Release checks
     * the description and tags and builds the tag string. It then either registers the pending
     * video through the handler, which saves afterwards, or saves at once.
     */
    @OnClick({R.id.tv_title, R.id.iv_add_label_two, R.id.iv_back, R.id.iv_add_label, R.id.btn_release_works, R.id.iv_service_category})
    public void onViewClicked(View view) {
        //防止多次点击
        long timeMillis = Calendar.getInstance().getTimeInMillis();
        // lastTime is a field of forbidClickListener, not of this screen, so a recent click
        // anywhere that uses it also blocks this one for MIN_CLICK_TIME milliseconds.
        if (timeMillis - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = timeMillis;
        } else {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_add_label_two:
                if (services == null || services.size() < 1) {
                    DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                }
                if (selectServiceView != null) {
                    selectServiceView.show();
                }
                break;
            case R.id.tv_title:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_label:
                // Tags are cleared before picking, so the event that comes back replaces the chips
                // instead of adding to them.
                cvLabe2.removeAllViews();

                tags = null;
                //清除标签集合
                tagslist.removeAll(tagslist);

                if (cbReleaseCare.isChecked()) {
                    TagsListAppActivity.show(this, 2);
                } else {
                    TagsListAppActivity.show(this, 3);
                }

                break;
            case R.id.iv_service_category:
                current_service = "";
                tvServiceCategory.setText("");
                tvServiceCategory.setVisibility(View.INVISIBLE);
                ivServiceCategory.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_release_works:
                String title = etName.getText().toString();
                String detail = etContent.getText().toString();
                // The title may be empty; only the description is required.
                if (TextUtils.isEmpty(detail)) {
                    SimplexToast.show(ReleaseTopicActivity.this, "描述不能为空");
                    return;
                }
                if (tagslist.size() > 0) {
                    tags = null;
                    for (int i = 0; i < tagslist.size(); i++) {
                        if (TextUtils.isEmpty(tags)) {
                            // Ids are joined in list order, e.g. tags with ids 4 and 9 give 4,9.
                            tags = tagslist.get(i).getId() + "";
                        } else {
                            tags = tags + "," + tagslist.get(i).getId();
                        }
                    }
                } else {
                    SimplexToast.show(ReleaseTopicActivity.this, "标签不能为空");
                    return;
                }
                // A non-empty url marks an uploaded video that is not yet registered; what=0
                // registers it, sets video, then calls save. Only a successful add clears url, so
                // each press while it is set registers again.
                if (!TextUtils.isEmpty(url)) {
                    Message msg = handler.obtainMessage();
                    msg.obj = url;
                    msg.what = 0;
                    handler.sendMessage(msg);
                } else {
                    save(title, detail);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Builds the image id list, requires either images or a video with a cover, then sends an add
     * or an edit. A checked care box clears the service and sends is_care 1. An add sends cover,
     * service, city, is_live and is_care as well; both kinds end with RESULT_OK on success.
     */
    private void save(String title, String detail) {
        int is_care = 0;
        if (cbReleaseCare.isChecked()) {
            current_service = "";
            tvServiceCategory.setText("");
            tvServiceCategory.setVisibility(View.INVISIBLE);
            ivServiceCategory.setVisibility(View.INVISIBLE);
            is_care = 1;
        }


        String images = null;

        // Image ids are read only in picker model 1; in other models images stays null and a video
        // is needed.
        if (imagePicker.getModel() == 1) {
            list = imagePicker.getImageList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.isEmpty(images)) {
                        images = list.get(i).id;
                    } else {
                        images = images + "," + list.get(i).id;
                    }
                }
            }
        }

        // A post without a video needs at least one image id; a video post needs a cover address.
        if (TextUtils.isEmpty(video)) {
            if (TextUtils.isEmpty(images)) {
                SimplexToast.show(ReleaseTopicActivity.this, "请上传视频或者图片");
                return;
            }
        } else {
            if (TextUtils.isEmpty(urlimage)) {
                SimplexToast.show(ReleaseTopicActivity.this, "请上传视频封面");
                return;
            }
        }

        if (operate == Operate.ADD) {
            //发布进度框
            dialog2 = DialogHelper.getProgressDialog(mContext, "正在发布...");
            dialog2.show();

            DynamicApi.addDynamic(urlimage, AccountHelper.getShopId(), title, current_service, images, video, detail, tags, city, is_live, is_care, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    dialog2.dismiss();
                    super.onFinish();
                }

                @Override
                public void onCancel() {
                    super.onCancel();

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        Gson gson = AppOperator.createGson();
                        ResultBean<String> resultBean = gson.fromJson(responseString, type);

                        if (resultBean != null && resultBean.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else {
                            if (resultBean != null && resultBean.isOk()) {
                                urlimage = null;
                                video = null;
                                url = null;
                                SimplexToast.show(ReleaseTopicActivity.this, R.string.success_post);

                                Intent data = new Intent();
                                setResult(RESULT_OK, data);
                                finish();
                            } else {
                                DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A response that cannot be parsed is reported like a network failure.
                        onFailure(statusCode, headers, responseString, e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    SimplexToast.show(ReleaseTopicActivity.this, "网络错误");
                }
            });

        } else {
            // An edit sends no title, service, cover, city, is_live or is_care, and it shows no
            // progress dialog.
            DynamicApi.editDynamic(AccountHelper.getShopId(), bean.getId(), images, video, detail, tags,
                    new TextHttpResponseHandler() {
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
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                Type type = new TypeToken<ResultBean>() {
                                }.getType();
                                Gson gson = AppOperator.createGson();
                                ResultBean<String> resultBean = gson.fromJson(responseString, type);

                                if (resultBean != null && resultBean.isLogin()) {
                                    UIHelper.showSigninActivity(mContext);
                                } else {
                                    if (resultBean != null && resultBean.isOk()) {
                                        ToastView toast = new ToastView(mContext, R.string.success_post);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                        Intent data = new Intent();
                                        setResult(RESULT_OK, data);
                                        finish();
                                    } else {
                                        DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(statusCode, headers, responseString, e);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            SimplexToast.show(ReleaseTopicActivity.this, "网络错误");
                        }
                    });
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_release_topic;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    /**
     * Runs the server steps that follow an OSS upload and holds the screen weakly. what=0
     * registers the video with its size and cover, writes the new id to the picker slot and to
     * video, then saves. what=1 registers an image and writes its id to the picker slot. what=2
     * only records the video's OSS address in url.
     */
    private static class SaveVideoOrImageHandler extends Handler {
        private final WeakReference<ReleaseTopicActivity> mTarget;

        public SaveVideoOrImageHandler(ReleaseTopicActivity activity) {
            mTarget = new WeakReference<ReleaseTopicActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReleaseTopicActivity controller = mTarget.get();
            // A screen that has been closed and collected drops the message.
            if (controller == null) return;
            if (msg.what == 0) {
                // width, height and urlimage are read when the message is handled, so a cover
                // uploaded after the video is still sent.
                XRCanteenApi.uploadOSSVideo(msg.obj.toString(), width, height, urlimage,
                        new TextHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] header, String data) {
                                try {
                                    Type type = new TypeToken<ResultBean<VideoBean>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    ResultBean<VideoBean> resultBean = gson.fromJson(data, type);
                                    if (resultBean != null && resultBean.isLogin()) {
                                        UIHelper.showSigninActivity(controller);
                                    } else if (resultBean != null && resultBean.isOk()) {
                                        VideoBean videoBean = resultBean.getResult();
                                        // The id goes to the picker slot of the last image pick,
                                        // because a video pick does not change position.
                                        controller.imagePicker.setID(controller.position, videoBean.getId());

                                        String title = controller.etName.getText().toString();
                                        String detail = controller.etContent.getText().toString();
                                        // Setting the static video before save makes save take the
                                        // video branch and require urlimage.
                                        video = videoBean.getId();
                                        controller.save(title, detail);
                                    } else {
                                        Toast.makeText(controller, "作品发布失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(controller, "作品发布失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                Toast.makeText(controller, "作品发布失败", Toast.LENGTH_SHORT).show();
                            }
                        });
            } else if (msg.what == 1) {
                XRCanteenApi.uploadOSSImage(msg.obj.toString(), new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {

                            Type type = new TypeToken<ResultBean<PictureBean>>() {
                            }.getType();
                            Gson gson = new Gson();
                            ResultBean<PictureBean> resultBean = gson.fromJson(responseString, type);
                            // The image upload dialog stays open until registration answers,
                            // whether it succeeds or fails.
                            if (controller.dialog != null) controller.dialog.dismiss();
                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(controller);
                            } else if (resultBean != null && resultBean.isOk()) {
                                SimplexToast.show(controller, "上传成功");
                                PictureBean pictureBean = resultBean.getResult();
                                controller.imagePicker.setID(controller.position, pictureBean.getId());

                            } else {
                                SimplexToast.show(controller, resultBean.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            SimplexToast.show(controller, "上传失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        if (controller.dialog != null) controller.dialog.dismiss();
                        SimplexToast.show(controller, "上传失败");
                    }
                });
            } else if (msg.what == 2) {
                // Only the address is kept here; the video is registered as a post resource when
                // release is pressed.
                url = msg.obj.toString();
                if (controller.dialog != null) controller.dialog.dismiss();
                controller.progress_round.setVisibility(View.GONE);
                Toast.makeText(controller, "上传成功", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
