/*
 * Screen for adding a goods item to a category or editing an existing one, then posting the form
 * to the shop's backend. The launch intent carries a category and, optionally, a goods item.
 * initData fills the form from the goods and chooses add or edit, and initSpecs loads the spec
 * choices into a bottom sheet. A picked or taken photo is previewed and uploaded to OSS, and its
 * URL is passed through UploadHandler to the backend, whose picture id is kept in image_token.
 * save validates the fields and sends them with image_token and the chosen specs, returning
 * RESULT_OK to the caller when the backend accepts them.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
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
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.PictureBean;
import net.belsalio.xrcanteen.bean.SpecsBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.goods.GoodsBean;
import net.belsalio.xrcanteen.bean.inventory.GoodsCategoryBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.Operate;
import net.belsalio.xrcanteen.oss.OSSManager;
import net.belsalio.xrcanteen.oss.OSSService;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;
import net.belsalio.xrcanteen.widget.ToggleButton;

/**
 * Form state lives in image_token, specs, category, goods and operate. The network callbacks below
 * read and write these fields, and save sends whatever they hold when it runs.
 */
public class GoodsEditActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_image)
    SimpleDraweeView iv_image;
    @BindView(R.id.rl_camera)
    RelativeLayout rl_camera;

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_small_title)
    EditText et_small_title;

    @BindView(R.id.ll_specs)
    LinearLayout ll_specs;


    @BindView(R.id.tb_relation)
    ToggleButton tb_relation;

    @BindView(R.id.ll_sale_block)
    LinearLayout ll_sale_block;

    @BindView(R.id.btn_sure)
    QMUIRoundButton btn_sure;


    @BindView(R.id.tv_specs)
    TextView tv_specs;
    @BindView(R.id.tv_category)
    TextView tv_category;

    @BindView(R.id.et_volume)
    EditText et_volume;
    @BindView(R.id.et_buying_price)
    EditText et_buying_price;
    @BindView(R.id.et_market_price)
    EditText et_market_price;

    @BindView(R.id.et_royalty)
    AmountEditText et_royalty;
    @BindView(R.id.et_assistant_royalty)
    AmountEditText et_assistant_royalty;



    /**
     * Filled only by a successful initSpecs response; the bottom sheet's item positions index into
     * this list.
     */
    private List<SpecsBean> specsList;

    /**
     * Upload progress dialog created by updateImage. It is dismissed by the OSS failure callback
     * or by UploadHandler's backend callbacks, and is kept as a field so the static handler can
     * reach it through the activity.
     */
    private MyProgressDialog dialog;

    /**
     * Static, so it refers to the handler made by the most recently initialized screen;
     * updateImage's OSS callback posts to it.
     */
    private static UploadHandler handler;

    /**
     * Backend picture id sent with save. It starts empty, is copied from the goods being edited,
     * and is replaced after a successful image registration.
     */
    public String image_token="";
    /**
     * Full name of the chosen spec, sent with save; it also decides which bottom sheet item is
     * checked.
     */
    public String specs="";


    private GoodsCategoryBean category;

    private GoodsBean goods;

    /**
     * ADD or EDIT, set in initData; save picks createGoods or editGoods from it and sends nothing
     * when it is neither.
     */
    private Operate operate;

    /**
     * Opens the screen in add mode for the given category; the caller gets the result under
     * request code 10011, with RESULT_OK after a successful save.
     */
    public static void show(Activity context, GoodsCategoryBean categoryBean) {
        Intent intent = new Intent(context, GoodsEditActivity.class);
        intent.putExtra("category", categoryBean);
        context.startActivityForResult(intent, 10011);
    }

    /**
     * Opens the screen with a goods item to prefill. It becomes an edit only if the goods has a
     * non-empty id; otherwise the prefilled data is posted as a new item.
     */
    public static void show(Activity context, GoodsCategoryBean categoryBean, GoodsBean goodsBean) {
        Intent intent = new Intent(context, GoodsEditActivity.class);
        intent.putExtra("category", categoryBean);
        intent.putExtra("goods", goodsBean);
        context.startActivityForResult(intent, 10011);
    }


    @Override
    protected void initWidget() {
        super.initWidget();

        // The sale block starts hidden and the toggle listener shows or hides it; initData turns
        // it on for goods already marked for sale.
        tb_relation.setToggle(false);
        tb_relation.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    ll_sale_block.setVisibility(View.VISIBLE);
                } else {
                    ll_sale_block.setVisibility(View.GONE);
                }
            }
        });
        tb_relation.setToggleOff();

        // Bound to the looper of the thread running initWidget, so upload messages are handled
        // there.
        handler = new UploadHandler(this);
    }

    /**
     * Reads the required category from the launch intent, and returns false instead of deferring
     * to the base class when a bundle is present but carries no category.
     */
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            category = (GoodsCategoryBean) getIntent().getSerializableExtra("category");
            if (category == null) {
                return false;
            }
        }
        return super.initBundle(bundle);
    }

    protected void initData() {
        super.initData();

        // Both the operate mode and the prefilled values come from the extras; with no extras,
        // operate stays unset and save sends nothing.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            goods = (GoodsBean) bundle.getSerializable("goods");
            // Defaults to ADD; only goods with a non-empty id switch to EDIT.
            operate = Operate.ADD;
            if (goods != null && !TextUtils.isEmpty(goods.getId())) {
                operate = Operate.EDIT;
            }

            // Shows the parent and category names joined by a dash; a category without a parent
            // shows as "-Name".
            tv_category.setText(String.format("%s-%s",category.getParent()!=null?category.getParent().getName():"",category!=null?category.getName():""));

            if (goods != null) {

                if (goods.getImage() != null && !TextUtils.isEmpty(goods.getImage().getImage())) {
                    setImage(goods.getImage().getImage());
                }
                et_title.setText(goods.getName());
                et_small_title.setText(goods.getSmall_name());
                et_volume.setText(goods.getVolume());
                tv_specs.setText(goods.getSpecs());
                specs = goods.getSpecs();
                // Keeping the existing picture id means an edit without a new photo resends the
                // current image.
                image_token = goods.getPicture_id();
                et_buying_price.setText(goods.getBuying_price());

                // Only an is_sell of exactly "1" opens and fills the sale block; any other value
                // leaves it hidden and the sale fields empty.
                if (!TextUtils.isEmpty(goods.getIs_sell())&&goods.getIs_sell().equals("1")){
                    tb_relation.setToggleOn();
                    ll_sale_block.setVisibility(View.VISIBLE);
                    et_market_price.setText(goods.getMarket_price());
                    // Royalty values longer than three characters lose their last three for
                    // display, e.g. "12345" shows as "12"; shorter values are shown whole. The
                    // assistant royalty below is trimmed the same way.
                    if (goods.getRoyalty().length()>3){
                        et_royalty.setText(goods.getRoyalty().substring(0,goods.getRoyalty().length()-3));
                    }else{

                        et_royalty.setText(goods.getRoyalty());
                    }
                    if (goods.getAssist_royalty().length()>3){
                        et_assistant_royalty.setText(goods.getAssist_royalty().substring(0,goods.getAssist_royalty().length()-3));
                    }else{

                        et_assistant_royalty.setText(goods.getAssist_royalty());
                    }
                }else{
                    tb_relation.setToggleOff();
                    ll_sale_block.setVisibility(View.GONE);
                }
            }



        }
        // Specs load after the prefill, so initSimpleBottomSheetList can mark the goods' current
        // spec as checked.
        initSpecs();
        // Every editable field gets the same focus listener.
        et_buying_price.setOnFocusChangeListener(mOnFocusChangeListener);
        et_market_price.setOnFocusChangeListener(mOnFocusChangeListener);
        et_small_title.setOnFocusChangeListener(mOnFocusChangeListener);
        et_title.setOnFocusChangeListener(mOnFocusChangeListener);
        et_volume.setOnFocusChangeListener(mOnFocusChangeListener);
        et_royalty.setOnFocusChangeListener(mOnFocusChangeListener);
        et_assistant_royalty.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    /**
     * Fetches the shop's spec list behind a loading dialog that onFinish or onCancel closes. A
     * login result opens sign-in, and an empty list or a failed result shows a message. Only a
     * non-empty list builds the picker sheet.
     */
    private void initSpecs() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getGoodsSpecs(new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<List<SpecsBean>> result = null;
                Gson gson = AppOperator.createGson();
                // The TypeToken keeps the generic list type so that Gson builds SpecsBean items
                // rather than untyped maps.
                Type type = new TypeToken<ResultBean<List<SpecsBean>>>() {
                }.getType();
                result = gson.fromJson(responseString, type);

                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(mContext);

                } else if (result != null && result.isSuccess() && result.getResult() != null) {
                    specsList = result.getResult();
                    if (specsList.size() > 0) {
                        GoodsEditActivity.this.initSimpleBottomSheetList();
                    } else {
                        DialogHelper.getMessageDialog(GoodsEditActivity.this.mContext,"本店未维护服务项目，请维护后再添加").show();
                    }
                } else {
                    DialogHelper.getMessageDialog(GoodsEditActivity.this.mContext,"服务加载失败，请重试").show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure only shows a toast; the sheet stays unbuilt, so tapping the spec row
                // does nothing.
                SimplexToast.show(GoodsEditActivity.this, "网络错误");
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
     * Built by initSimpleBottomSheetList and null until the specs arrive.
     */
    QMUIBottomSheet sheet;

    /**
     * Builds the picker with one item per spec, tagged with its index, and marks the item matching
     * the current specs as checked.
     */
    private void initSimpleBottomSheetList() {


        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this, true);
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                dialog.dismiss();
                // The clicked position indexes specsList, and the chosen full name becomes both
                // the field and the displayed text.
                specs = specsList.get(position).getFullname();
                tv_specs.setText(specs);
            }
        });
        // -1 leaves nothing checked unless a spec matches the current value.
        builder.setCheckedIndex(-1);
        for (int i = 0; i < specsList.size(); i++) {
            builder.addItem(specsList.get(i).getFullname(), String.valueOf(i));
            if (TextUtils.equals(specs, specsList.get(i).getFullname())){
                builder.setCheckedIndex(i);
            }

            // With no spec chosen yet, the first spec becomes the default. This runs after the
            // match test for index 0, so the default is shown but not checked: with specs empty
            // and a first spec named A, specs becomes A while the checked index stays -1.
            if (i==0 && TextUtils.isEmpty(specs)){
                specs = specsList.get(0).getFullname();
                tv_specs.setText(specs);
            }
        }

        sheet = builder.build();


    }
    /**
     * Shows the sheet only once the specs have loaded.
     */
    private void showSimpleBottomSheetList() {

        if (sheet != null) sheet.show();
    }

    protected int getLayoutId() {
        return R.layout.activity_goods_edit;
    }

    /**
     * The back arrow and the title both close the screen without a result. The camera area opens
     * TakePhotoActivity under request code 1001, which onActivityResult handles.
     */
    @OnClick({R.id.btn_sure, R.id.iv_back, R.id.tv_title, R.id.ll_specs, R.id.rl_camera})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                finish();
                break;
            case R.id.ll_specs:
                showSimpleBottomSheetList();
                break;
            case R.id.btn_sure:
                this.save();
                break;
            case R.id.rl_camera:
                startActivityForResult(new Intent(this, TakePhotoActivity.class), 1001);
                break;
        }
    }
    /**
     * Validates the form, then posts it. Checks run in the order title, short title, buying price,
     * volume, and stop at the first empty one with a toast. The progress dialog is created up
     * front but is shown only when the request starts.
     */
    private void save() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在提交...");
        String title = et_title.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(GoodsEditActivity.this, "请添加标题", Toast.LENGTH_SHORT).show();
            return;
        }
        String small_title = et_small_title.getText().toString().trim();
        if (TextUtils.isEmpty(small_title)) {
            Toast.makeText(GoodsEditActivity.this, "请添加短标题", Toast.LENGTH_SHORT).show();
            return;
        }

        String buying_price = et_buying_price.getText().toString().trim();
        if (TextUtils.isEmpty(buying_price)) {
            Toast.makeText(GoodsEditActivity.this, "请添加进货价格", Toast.LENGTH_SHORT).show();
            return;
        }
        String volume = et_volume.getText().toString().trim();
        if (TextUtils.isEmpty(volume)) {
            Toast.makeText(GoodsEditActivity.this, "请添加容量", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sent as is, so it is empty if no spec list loaded and the edited goods had none.
        String specs = this.specs;
        // "1" with the toggle on and "0" otherwise, matching the is_sell value that initData reads
        // back.
        String is_sale="";
        if (tb_relation.getToggleOn()){
            is_sale="1";
        }else{
            is_sale="0";
        }
        // Sale fields are read even when the toggle is off and are sent as typed, possibly empty;
        // they are required only when selling.
        String market_price = et_market_price.getText().toString().trim();
        String royalty = et_royalty.getText().toString().trim();
        String assistant_royalty = et_assistant_royalty.getText().toString().trim();
        if(is_sale.equals("1")){
            if (TextUtils.isEmpty(market_price)) {
                Toast.makeText(GoodsEditActivity.this, "请添加销售价格", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(royalty)) {
                Toast.makeText(GoodsEditActivity.this, "请添加主推提成", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(assistant_royalty)) {
                Toast.makeText(GoodsEditActivity.this, "请添加副推提成", Toast.LENGTH_SHORT).show();
                return;
            }
        }


        // ADD posts under the current shop and category; EDIT also sends the goods id.
        if (operate == Operate.ADD) {
            XRCanteenApi.createGoods(AccountHelper.getShopId(),category.getId(),title,small_title,buying_price,specs,volume,is_sale,royalty,assistant_royalty,market_price,image_token, new TextHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    dialog.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        ResultBean resultBean = null;
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        Gson gson = AppOperator.createGson();
                        resultBean = gson.fromJson(responseString, type);
                        // A login response opens sign-in. An ok response shows a centered success
                        // toast, returns RESULT_OK and closes the screen. Any other response shows
                        // the server's message.
                        if (resultBean != null && resultBean.isLogin()) {
                            UIHelper.showSigninActivity(GoodsEditActivity.this.mContext);

                        } else if (resultBean != null && resultBean.isOk()) {
                            ToastView toast = new ToastView(GoodsEditActivity.this.mContext, R.string.success_post);

                            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                            toast.show();
                            Intent intent = new Intent();
                            GoodsEditActivity.this.setResult(Activity.RESULT_OK, intent);
                            GoodsEditActivity.this.finish();
                        } else {

                            DialogHelper.getMessageDialog(GoodsEditActivity.this.mContext, resultBean.getMessage()).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse or handling error goes through onFailure, which shows the same
                        // network error toast as a failed request.
                        onFailure(statusCode, headers, responseString, e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    SimplexToast.show(GoodsEditActivity.this, "网络错误");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Dismissing here and in onCancel closes the dialog however the request ends.
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    dialog.dismiss();
                }
            });
        } else if (operate == Operate.EDIT) {
            // Same callbacks as the add branch; only the endpoint and the extra goods id differ.
            XRCanteenApi.editGoods(AccountHelper.getShopId(), goods.getId(), category.getId(), title, small_title, buying_price, specs, volume, is_sale, royalty, assistant_royalty, market_price, image_token, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    dialog.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        ResultBean resultBean = null;
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        Gson gson = AppOperator.createGson();
                        resultBean = gson.fromJson(responseString, type);
                        if (resultBean != null && resultBean.isLogin()) {
                            UIHelper.showSigninActivity(GoodsEditActivity.this.mContext);

                        } else if (resultBean != null && resultBean.isOk()) {
                            ToastView toast = new ToastView(GoodsEditActivity.this.mContext, R.string.success_post);

                            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                            toast.show();
                            Intent intent = new Intent();

                            GoodsEditActivity.this.setResult(Activity.RESULT_OK, intent);
                            GoodsEditActivity.this.finish();
                        } else {

                            DialogHelper.getMessageDialog(GoodsEditActivity.this.mContext, resultBean.getMessage()).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(statusCode, headers, responseString, e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    SimplexToast.show(GoodsEditActivity.this, "网络错误");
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 with RESULT_OK takes the first media item from the selector result,
        // preferring the compressed file when there is one.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {

            // 图片选择结果回调
            java.util.List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia media = selectList.get(0);
            if (media.isCompressed()) {

                updateImage(media.getCompressPath());
            } else {

                updateImage(media.getPath());
            }


        } else if (resultCode == TakePhotoActivity.TAKE_PIC_RESULT_CODE) {
            // A TakePhotoActivity result code is handled whatever the request code, using the path
            // of the returned data URI.
            updateImage(data.getData().getPath());
        }
    }

    /**
     * Previews the local file, then uploads it to OSS behind a progress dialog kept in the dialog
     * field. An upload that returns HTTP 200 posts the object's full URL to the handler with what
     * 0, and UploadHandler then registers that URL with the backend.
     */
    private void updateImage(String imagePath) {

        // A null path stops before any preview or dialog.
        if (imagePath == null) {
            return;
        }

        setImage(imagePath);

        dialog = DialogHelper.getProgressDialog(mContext, "正在上传...");
        dialog.show();

        OSSService.uploadImage(imagePath, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The full URL is the service URL followed directly by the object key, with
                // nothing inserted between them.
                String image = OSSManager.getServiceUrl() + request.getObjectKey();
                if (result.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    // Posting through the handler moves the backend registration onto the
                    // handler's thread.
                    Message msg = handler.obtainMessage();
                    msg.obj = image;
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常。
                // The upload dialog is closed and the failure shown on the UI thread.
                runOnUiThread(() -> {
                    dialog.dismiss();
                    SimplexToast.show(GoodsEditActivity.this, "上传失败");
                });
                // Both exception kinds may be present, and each is logged on its own.
                if (clientException != null) {
                    // 本地异常，如网络异常等。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click targets of this activity.
        ButterKnife.bind(this);
    }

    /**
     * Finishes the upload by registering the OSS URL with the backend. It holds the activity
     * weakly, and every later callback of that request uses the activity looked up when the
     * message arrived.
     */
    private static class UploadHandler extends Handler {
        private final WeakReference<GoodsEditActivity> mTarget;

        public UploadHandler(GoodsEditActivity activity) {
            mTarget = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final GoodsEditActivity controller = mTarget.get();
            // A screen that has been closed and collected drops the message.
            if (controller == null) return;
            // Only what 0, posted by updateImage after an OSS success, is handled.
            if (msg.what == 0) {
                XRCanteenApi.uploadOSSImage(msg.obj.toString(), new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            ResultBean<PictureBean> resultBean;
                            Gson gson = new Gson();
                            Type type = new TypeToken<ResultBean<PictureBean>>() {
                            }.getType();
                            resultBean = gson.fromJson(responseString, type);
                            // The upload dialog is dismissed as soon as the response is parsed,
                            // whether it reports login, success or an error message. A screen
                            // recreated during the upload has no dialog of its own.
                            if (controller.dialog != null) controller.dialog.dismiss();
                            // A login response opens sign-in. An ok response stores the returned
                            // picture id in image_token for the next save. Any other response
                            // toasts its message.
                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(controller);
                            } else if (resultBean != null && resultBean.isOk()) {
                                SimplexToast.show(controller, "上传成功");
                                GlideEngine.destroy(controller.mContext);
                                PictureBean picture = resultBean.getResult();
                                // Until this runs, save sends the previous image_token, so saving
                                // during an upload posts the older picture.
                                controller.image_token = picture.getId();

                            } else {
                                SimplexToast.show(controller, resultBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while parsing or applying the response ends in an
                            // upload failure toast.
                            SimplexToast.show(controller, "上传失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // A failed backend request closes the dialog as well.
                        SimplexToast.show(controller, "网络错误");
                        if (controller.dialog != null) controller.dialog.dismiss();
                    }
                });

            }
        }
    }

    /**
     * Points the image view at a remote URL or a local file through Fresco; an empty value hides
     * the view.
     */
    public void setImage(String image_url) {
        iv_image.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(image_url)) {
            Uri uri;
            if (image_url.startsWith("http://") || image_url.startsWith("https://")) {
                uri = Uri.parse(image_url);
            } else {
                uri = Uri.parse("file://" + image_url);

            }

            // Auto rotation applies the image's stored orientation, so camera photos display
            // upright.
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setAutoRotateEnabled(true);
            // Passing the old controller lets Fresco reuse it when it swaps the image.
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setOldController(iv_image.getController());
            PipelineDraweeController controller = (PipelineDraweeController) builder.setImageRequest(requestBuilder.build()).build();
            iv_image.setController(controller);
            iv_image.setVisibility(View.VISIBLE);
        } else {
            iv_image.setVisibility(View.GONE);
        }
    }
}
