/*
 * Shows the details of one person, whose id arrives as an Intent extra, and lets the viewer
 * contact or recruit them. initWidget builds the report list adapter and fetches the profile
 * through getDate, which fills the header views. initData fetches the first page of reports
 * through getDateComment and wires the adapter's clicks, so the adapter drives both paging and the
 * comment popups. A launch with type 1 reveals the recruit and reject buttons: reject cancels
 * through the API using recruit_member_id, and recruit opens ConfirmRecruitmentActivity.
 * onActivityResult then reloads the profile or hides those buttons. The phone and wx rows either
 * place a call after a CALL_PHONE check or copy the wx number to the clipboard.
 */
package net.belsalio.xrcanteen.app.trialer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.dynamic.activity.CustomView;
import net.belsalio.xrcanteen.app.message.activity.DialogueActivity;
import net.belsalio.xrcanteen.app.trialer.Detailsr2CommentsView;
import net.belsalio.xrcanteen.app.trialer.DetailsrCommentsView;
import net.belsalio.xrcanteen.app.trialer.PopTextView;
import net.belsalio.xrcanteen.app.trialer.adapter.ExperienceDetailsAdapter;
import net.belsalio.xrcanteen.app.trialer.bean.CommentBean;
import net.belsalio.xrcanteen.app.trialer.bean.ExperienceDetailsrBean;
import net.belsalio.xrcanteen.app.trialer.bean.ExperiencetwoBean;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 *  体验官详情
 */
public class ExperienceDetailsrActivity extends BaseActivity {
    /**
     * The view fields below are bound by ButterKnife from the layout that getLayoutId returns.
     */
    @BindView(R.id.iv_name_experience_detailsr)
    ImageView ivNameExperienceDetailsr;
    @BindView(R.id.iv_sex_experience_detailsr)
    ImageView ivSexExperienceDetailsr;
    @BindView(R.id.tv_name_experience_detailsr)
    TextView tvNameExperienceDetailsr;
    @BindView(R.id.tv_age_experience_detailsr)
    TextView tvAgeExperienceDetailsr;
    @BindView(R.id.tv_like_experience_detailsr)
    TextView tvLikeExperienceDetailsr;
    @BindView(R.id.tv_release_experience_detailsr)
    TextView tvReleaseExperienceDetailsr;
    @BindView(R.id.tv_praise_experience_detailsr)
    TextView tvPraiseExperienceDetailsr;
    @BindView(R.id.tv_collection_experience_detailsr)
    TextView tvCollectionExperienceDetailsr;
    @BindView(R.id.recy_experience_detailsr)
    RecyclerView recyExperienceDetailsr;
    @BindView(R.id.tv_back)
    IconView tvBack;
    @BindView(R.id.tv_features_experience_detailsr)
    TextView tvFeaturesExperienceDetailsr;
    @BindView(R.id.simple_experience_detailsr)
    SimpleDraweeView simpleExperienceDetailsr;
    @BindView(R.id.tv_hair_experience_detailsr)
    TextView tvHairExperienceDetailsr;
    @BindView(R.id.llt_list_offcer)
    LinearLayout lltListOffcer;
    @BindView(R.id.tv_btn_experience_detailsr)
    TextView tvBtnExperienceDetailsr;
    @BindView(R.id.cv_experience_detailsr)
    CustomView cvExperienceDetailsr;
    @BindView(R.id.llt_cv_experience_detailsr)
    LinearLayout lltCvExperienceDetailsr;
    /**
     * Both dialogue buttons start out in their layout state and become visible only when type is
     * 1. They are hidden again after a successful cancel or after a RESULT_OK return for request
     * 1111.
     */
    @BindView(R.id.tv_btn_no_recruiting_dialogue)
    TextView tvBtnNoRecruitingDialogue;// 不合适
    @BindView(R.id.tv_btn_recruiting_dialogue)
    TextView tvBtnRecruitingDialogue;// 招募
    /**
     * Holds the number that callPhone later reads back, so the call dials whatever text this view
     * shows.
     */
    @BindView(R.id.tv_phone_experience_detailsr)
    TextView tvPhoneExperienceDetailsr;
    /**
     * The call button, made visible only when the profile has a non-empty contact mobile.
     */
    @BindView(R.id.tv_phone2_experience_detailsr)
    TextView tvPhone2ExperienceDetailsr;
    @BindView(R.id.tv_wx_experience_detailsr)
    TextView tvWxExperienceDetailsr;
    /**
     * The copy button, made visible only when the profile has a non-empty wx number.
     */
    @BindView(R.id.tv_wx2_experience_detailsr)
    TextView tvWx2ExperienceDetailsr;
    /**
     * Shown in place of the photo view when the profile has no image_photo.
     */
    @BindView(R.id.tv_simple_no_experience_detailsr)
    TextView tvSimpleNoExperienceDetailsr;
    /**
     * Person id, sent to both the profile request and the report list request. It is 0 when the
     * extra is absent.
     */
    private int id;
    private int type=0;//详情类型 1 招募邀约

    private ExperienceDetailsAdapter adapter;
    /**
     * Last page received from the list request. Its next_page is the cursor for the following
     * page, and a null next_page stops further paging.
     */
    private PageBean<ExperiencetwoBean> mBean;// 模特心得评论列表
    /**
     * Assigned only on a refresh load. Later pages go straight to adapter.addAll.
     */
    private List<ExperiencetwoBean> reportBeanList;
    /**
     * recruit_member_id identifies the invitation that the cancel request and
     * ConfirmRecruitmentActivity act on.
     */
    private int recruit_id,recruit_member_id;
    /**
     * When true, getDateComment starts from a null cursor and replaces the list. When false, it
     * continues from mBean's next_page and appends. onFinish resets it to true after every list
     * request, so only the single load-more call runs in append mode.
     */
    private boolean isRefreshing = true;
    /**
     * Stays null until getDate succeeds. It is then passed to ConfirmRecruitmentActivity and
     * DialogueActivity.
     */
    private ExperienceDetailsrBean result;// 模特详情
/**
 * Packs the four ints under the keys that initBundle reads back. It starts this screen for a
 * result with request code 1011, so the caller sees 1011 in its own onActivityResult.
 */
public static void show(Activity activity, int id,int type,int recruit_id,int recruit_member_id) {
        Intent intent = new Intent(activity, ExperienceDetailsrActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("recruit_id", recruit_id);
    intent.putExtra("recruit_member_id", recruit_member_id);
    activity.startActivityForResult(intent,1011);
}
    @Override
    protected boolean initBundle(Bundle bundle) {
        // Bundle.getInt returns 0 for a missing key, so any absent extra leaves its field at 0.
        // For example, a missing type keeps the recruit buttons hidden.
        if (bundle != null) {
            id = bundle.getInt("id");
            type = bundle.getInt("type");
            recruit_id = bundle.getInt("recruit_id");
            recruit_member_id = bundle.getInt("recruit_member_id");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWindow() {
        // Set before super.initWindow so that the base window setup reads false.
        dark = false;
        super.initWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience_detailsr;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Stops the RecyclerView from dispatching nested scroll events to its parents.
        recyExperienceDetailsr.setNestedScrollingEnabled(false);
        if (type==1){
            tvBtnNoRecruitingDialogue.setVisibility(View.VISIBLE);
            tvBtnRecruitingDialogue.setVisibility(View.VISIBLE);
        }
        // The adapter is created here because initData dereferences it when it attaches the click
        // listener and when list responses arrive.
        getLayoutAdapter();
        getDate();// 加载头部
    }
    private void getLayoutAdapter() {
        // The adapter receives 1.3 times the display width in pixels. For example, a 1080 px
        // display gives 1404.0, which is cast to 1404.
        double width = getWindowManager().getDefaultDisplay().getWidth() * 1.3;
        adapter = new ExperienceDetailsAdapter(this, (int) width);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recyExperienceDetailsr.setLayoutManager(layout);
        recyExperienceDetailsr.setAdapter(adapter);
    }
    @Override
    protected void initData() {
        super.initData();
        // First load: isRefreshing is still true, so the cursor is null and the first page of 10
        // items replaces the list.
        getDateComment();
        adapter.setOnExperClickListener(new ExperienceDetailsAdapter.OnExperClickListener() {
            @Override
            public void onExperClick(int count, int type, int id) {
                if (type == 1) {
                    // Loads more only when a previous page exists and has a next cursor. Switching
                    // isRefreshing to false makes getDateComment append rather than replace.
                    if (mBean != null && mBean.getNext_page() != null) {
                        isRefreshing = false;
                        getDateComment();
                    }
                }else if (type==2){
                    // Picking a comment in this popup opens a second popup for replies, built from
                    // the report id, the parent comment id and the comment itself.
                    DetailsrCommentsView comments = new DetailsrCommentsView(mContext,id,count);
                    comments.show();
                    comments.setOnSelectServiceListener(new DetailsrCommentsView.OnDetailsrCommentsListener() {
                        @Override
                        public void onComments(int reportId, int parentId, CommentBean comment) {
                            new Detailsr2CommentsView(mContext,reportId,parentId,comment).show();
                        }

                        @Override
                        public void onComment2Bean() {
                         // Reloads from the first page, because onFinish of the last list request
                         // left isRefreshing true.
                         getDateComment();
                        }
                    });

                }
            }
        });
    }
    /**
     *  获取评论列表
     */
    private void getDateComment() {
        // The progress dialog is created per request, shown in onStart, and dismissed in onFinish
        // or onCancel.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // 获取数据
        String cursor;
        if (isRefreshing) {
            cursor = null;
        } else {
            // Reached only through the load-more path, which has already checked that mBean and
            // its next_page are non-null.
            cursor = mBean.getNext_page();
        }
        // The page size is sent as the string "10". The cursor is either null for the first page
        // or the server's next_page token.
        XRCanteenApi.get_model_report_list_app(id, cursor, "10", new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<PageBean<ExperiencetwoBean>> bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<PageBean<ExperiencetwoBean>>>() {
                }.getType());
                // A login-required response takes precedence over everything else. The sign-in
                // screen opens and neither the list nor mBean changes.
                if (bean != null && bean.isLogin()) { // 如果需要登录
                    UIHelper.showSigninActivity(mContext);
                } else {
                    if (bean != null && bean.isOk() && bean.getResult() != null) {
                        // mBean is replaced on every successful response, so the cursor always
                        // advances to the newest page's next_page.
                        mBean = bean.getResult();
                        // Refresh mode swaps in a new list and redraws it. Append mode hands only
                        // the new items to adapter.addAll.
                        if (isRefreshing) {
                            reportBeanList = bean.getResult().getItems();
                            adapter.setListBean(reportBeanList);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (bean !=null){
                                PageBean<ExperiencetwoBean> beanResult = bean.getResult();
                                if (beanResult != null) {
                                    List<ExperiencetwoBean> items = beanResult.getItems();
                                    adapter.addAll(items);
                                }
                            }
                        }
                    } else {
                        // Uses the server's message when a body was parsed, and "加载失败" when
                        // parsing returned null.
                        DialogHelper.getMessageDialog(mContext, bean != null ? bean.getMessage() : "加载失败");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                // This runs after success and after failure. A failed load-more therefore also
                // returns the screen to refresh mode.
                isRefreshing = true;
            }
            @Override
            public void onCancel() {
                super.onCancel();
                // Cancellation does not always pass through onFinish, so the dialog is dismissed
                // here as well.
                dialog.dismiss();
            }
        });
    }
    /**
     * 体验官详情
     */
    private void getDate() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // Profile request: on success it fills the header, tags, photo and contact rows from one
        // ExperienceDetailsrBean.
        XRCanteenApi.get_model_info_app(id, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<ExperienceDetailsrBean> bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<ExperienceDetailsrBean>>() {
                }.getType());
                if (bean != null && bean.isLogin()) { // 如果需要登录
                    UIHelper.showSigninActivity(mContext);
                } else {
                    if (bean != null && bean.isOk() && bean.getResult() != null) {
                        // Kept in a field so that the recruit and chat buttons can pass the loaded
                        // profile on.
                        result = bean.getResult();
                        Glide.with(ExperienceDetailsrActivity.this)
                                .load(result.getFace())
                                .apply(RequestOptions.circleCropTransform())
                                .into(ivNameExperienceDetailsr);
                        tvNameExperienceDetailsr.setText(result.getName());
                        tvLikeExperienceDetailsr.setText("粉丝 "+result.getFans_count());
                        // A gender of exactly "1" shows icon_man. Any other string shows
                        // icon_women.
                        if (result.getGender().equals("1")){
                            Glide.with(ExperienceDetailsrActivity.this).
                                    load(R.mipmap.icon_man).
                                    into(ivSexExperienceDetailsr);
                        }else {
                            Glide.with(ExperienceDetailsrActivity.this).
                                    load(R.mipmap.icon_women).
                                    into(ivSexExperienceDetailsr);
                        }
                        // Each count is concatenated with an empty string so that setText gets
                        // text. A plain int would be treated as a string resource id.
                        tvReleaseExperienceDetailsr.setText(result.getReport_count()+"");
                        tvPraiseExperienceDetailsr.setText(result.getReport_like_count()+"");
                        tvCollectionExperienceDetailsr.setText(""+result.getReport_collection_count());
                        // Age is written only when it is positive. Otherwise the layout's own text
                        // remains.
                        if (result.getAge() >0) {
                            tvAgeExperienceDetailsr.setText(result.getAge() + "");
                        }
                        if (!TextUtils.isEmpty(result.getHair())){
                            tvHairExperienceDetailsr.setText(result.getHair());
                        }
                        // The container's measured width is captured now, when the response
                        // arrives, and reused after the tags are laid out.
                        final int width = lltCvExperienceDetailsr.getMeasuredWidth();
                        if (result.getFeatures().size() != 0){
                            // Existing tags are removed first, so reloading the profile through
                            // request 1101 does not duplicate them.
                            cvExperienceDetailsr.removeAllViews();
                            LayoutInflater inflater = LayoutInflater.from(ExperienceDetailsrActivity.this);
                            for (int i = 0; i < result.getFeatures().size(); i++) {
                                View inflate = inflater.inflate(R.layout.sub_item_list, null);
                                TextView title = inflate.findViewById(R.id.tv_title);
                                title.setText(result.getFeatures().get(i));
                                cvExperienceDetailsr.addView(inflate);
                            }
                            // Height is known only after layout, so resizing waits for a global
                            // layout pass. The listener removes itself and so runs once. The
                            // container gets the captured width and the tag view's height plus 60
                            // px; for example, a height of 200 becomes 260.
                            cvExperienceDetailsr.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    cvExperienceDetailsr.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    int h = cvExperienceDetailsr.getHeight();
                                    cvExperienceDetailsr.getWidth();
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lltCvExperienceDetailsr.getLayoutParams();
                                    params.width = width;
                                    params.height = h+60;
                                    lltCvExperienceDetailsr.setLayoutParams(params);
                                }
                            });
                        }else {
                            // With no tags, a placeholder text view is shown instead.
                            tvFeaturesExperienceDetailsr.setVisibility(View.VISIBLE);
                        }
                        String image_photo = result.getImage_photo();
                        // An empty or null image_photo hides the image view and shows the
                        // placeholder. Otherwise Fresco loads the URI, and animated images play
                        // automatically.
                        if (TextUtils.isEmpty(image_photo)){
                        simpleExperienceDetailsr.setVisibility(View.GONE);
                        tvSimpleNoExperienceDetailsr.setVisibility(View.VISIBLE);
                        }else {
                            tvSimpleNoExperienceDetailsr.setVisibility(View.GONE);
                        simpleExperienceDetailsr.setVisibility(View.VISIBLE);
                            AbstractDraweeController controller =Fresco.newDraweeControllerBuilder()
                                    .setUri(image_photo)
                                    .setAutoPlayAnimations(true) //  自动播放gif动画
                                    .build();
                            simpleExperienceDetailsr.setController(controller);
                        }
                        String contact_mobile = result.getContact_mobile();
                        // The number is written into the view that callPhone reads. The call
                        // button appears only when a number is present.
                        if (!TextUtils.isEmpty(contact_mobile)){
                            tvPhoneExperienceDetailsr.setText(contact_mobile);
                            tvPhone2ExperienceDetailsr.setVisibility(View.VISIBLE);
                        }
                        String wxnumber = result.getWxnumber();
                        // The copy button reads the text back from this view, so it appears only
                        // after a real number is set.
                        if (!TextUtils.isEmpty(wxnumber)){
                            tvWxExperienceDetailsr.setText(wxnumber);
                            tvWx2ExperienceDetailsr.setVisibility(View.VISIBLE);
                        }
                    } else {
                        DialogHelper.getMessageDialog(mContext, bean != null ? bean.getMessage() : "加载失败");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1101 reloads the profile whatever the result code is. Request 1111 hides the
        // dialogue buttons only on RESULT_OK, the same state a successful cancel leaves.
        if (requestCode == 1101) {
            getDate();// 加载数据，更新状态
        }else  if(requestCode==1111 && resultCode==RESULT_OK){
            tvBtnNoRecruitingDialogue.setVisibility(View.GONE);
            tvBtnRecruitingDialogue.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_btn_recruiting_dialogue, R.id.tv_btn_no_recruiting_dialogue,R.id.tv_btn_experience_detailsr,
            R.id.tv_phone2_experience_detailsr,R.id.tv_wx2_experience_detailsr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_btn_no_recruiting_dialogue:  // 聊天不合适
                // The cancel request is sent only after the user confirms in this popup. The popup
                // is dismissed first.
                PopTextView popTextView = new PopTextView(this, "确认对方不合适吗？", "确认后，将删除此条聊天信息");
                popTextView.show();
                popTextView.setOnPopTextListener(new PopTextView.OnPopTextListener() {
                    @Override
                    public void onSelected(String text) {
                        popTextView.dismiss();
                        final MyProgressDialog dialog1 = DialogHelper.getProgressDialog(ExperienceDetailsrActivity.this, "正在加载...");
                        // 取消邀约聊天
                        XRCanteenApi.cancel_recruit_member_app(recruit_member_id, new TextHttpResponseHandler() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                dialog1.show();
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                // Only the status, login flag and message are read, so the body is
                                // parsed as a raw ResultBean.
                                ResultBean bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                                }.getType());
                                if (bean != null && bean.isLogin()) { // 如果需要登录
                                    UIHelper.showSigninActivity(ExperienceDetailsrActivity.this);
                                } else {
                                    if (bean != null && bean.isOk()) {
                                        // On success both dialogue buttons are hidden, and the
                                        // server's message is shown as a toast.
                                        tvBtnNoRecruitingDialogue.setVisibility(View.GONE);
                                        tvBtnRecruitingDialogue.setVisibility(View.GONE);
                                        Toast.makeText(ExperienceDetailsrActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        DialogHelper.getMessageDialog(ExperienceDetailsrActivity.this, bean != null ? bean.getMessage() : "操作失败");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                Toast.makeText(ExperienceDetailsrActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                dialog1.dismiss();
                            }
                            @Override
                            public void onCancel() {
                                super.onCancel();
                                dialog1.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.tv_btn_recruiting_dialogue: // 招募
                // Passes the loaded profile, which is null until getDate has succeeded, along with
                // the invitation id.
                ConfirmRecruitmentActivity.show(this,result,recruit_member_id);
                break;
            case R.id.tv_btn_experience_detailsr: // 发起私信聊天
                // Opens a private chat with the loaded profile, using the fixed arguments 0 and 1.
                DialogueActivity.show(this, result,0,1);
                break;
            case R.id.tv_phone2_experience_detailsr:
                // Asks for confirmation before the permission check and the call.
                DialogHelper.getConfirmDialog(mContext, "是否拨打电话?", dialog -> checkReadPermission()).show();
                break;
            case R.id.tv_wx2_experience_detailsr:
                // Copies the displayed wx number. The button is visible only after getDate has set
                // that text.
                String wxnumber = tvWxExperienceDetailsr.getText().toString().trim();
                // 获取系统剪贴板
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                ClipData clipData = ClipData.newPlainText("Label", wxnumber);
                // 把剪贴数据集设置（复制）到剪贴板
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(mContext, "已添加到粘贴板", Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     *  判断是否授权
     * 这里需要权限，打电话无权限，需要动态授权
     */
    private void checkReadPermission() {
        // From API 23 on, CALL_PHONE must be granted at runtime. When it is missing, only the
        // permission request with code 10111 is made, and the call is not placed on this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.CALL_PHONE}, 10111);
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }
    /**
     *  打电话
     */
    private void callPhone() {
        // ACTION_CALL dials directly without an extra confirmation step, which is why the
        // CALL_PHONE permission is checked first. The number is whatever text the phone view
        // holds.
        String phone = tvPhoneExperienceDetailsr.getText().toString().trim();
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }
}
