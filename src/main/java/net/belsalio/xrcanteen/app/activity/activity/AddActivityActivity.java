/*
 * Screen for creating or editing a shop activity made of a title, a longer text, a poster image
 * and, when creating, a display period in days. initData picks the mode from the launching
 * intent's "activity" extra, fills the fields or builds the day choices, then loads poster
 * templates into the horizontal scroller. A poster comes either from a template tap, which sets
 * image_token to the template's id, or from TakePhotoActivity, whose file is uploaded to OSS and
 * then registered with the server through UploadHandler, whose reply sets image_token. Submitting
 * validates the annotated fields, then save() sends a create or edit request.
 */
package net.belsalio.xrcanteen.app.activity.activity;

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
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cxy.com.validate.IValidateResult;
import cxy.com.validate.Validate;
import cxy.com.validate.annotation.Index;
import cxy.com.validate.annotation.MaxLength;
import cxy.com.validate.annotation.MinLength;
import cxy.com.validate.annotation.NotNull;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.adapter.ActivityDaysAdapter;
import net.belsalio.xrcanteen.adapter.HorizontalScrollViewAdapter;
import net.belsalio.xrcanteen.api.remote.ActivityApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.ActivityBean;
import net.belsalio.xrcanteen.bean.ActivityDaysBean;
import net.belsalio.xrcanteen.bean.PictureBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.oss.OSSManager;
import net.belsalio.xrcanteen.oss.OSSService;
import net.belsalio.xrcanteen.ui.ImageHorizontalScrollView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.StringUtils;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

/**
 * 添加活动窗口
 * 
 */
public class AddActivityActivity extends BaseNoTitleActivity implements
		View.OnClickListener {

	/**
	 * After Validate.reg(this), Validate reads the validation annotations on this field and on
	 * tv_content; a failed rule's message reaches onValidateError, which shows it in a toast.
	 */
	@BindView(R.id.et_title)
	@Index(value = 1)
	@NotNull(msg = "标题不能为空")
	@MinLength(length = 2, msg = "标题不能低于2个字")
	@MaxLength(length = 20, msg = "标题不能大于20个字")
	EditText et_title;
	/**
	 * Shows only an excerpt of the text, cut by StringUtils.getSubStringCN to 24; the full text is
	 * kept in the content field, and that field is what save() sends.
	 */
	@BindView(R.id.tv_content)
	@Index(value = 2)
	@NotNull(msg = "内容不能为空")
	@MaxLength(length = 200, msg = "内容不能大于200个字")
	TextView tv_content;
	@BindView(R.id.confirm_register)
	QMUIRoundButton confirm_register;
	/**
	 * Label over the poster area; setImage switches its text between the upload and replace
	 * prompts depending on whether an image is shown.
	 */
	@BindView(R.id.ll_shade)
	TextView ll_shade;
	@BindView(R.id.rl_camera)
	RelativeLayout rl_camera;
	@BindView(R.id.iv_image)
	SimpleDraweeView iv_image;
	@BindView(R.id.ll_input_content)
	LinearLayout ll_input_content;
	/**
	 * Holds the day choices, which exist only in create mode; in edit mode days stays empty and
	 * the grid shows nothing.
	 */
	@BindView(R.id.gridView)
	GridView gridView;
	@BindView(R.id.topbar)
	QMUITopBarLayout mTopBar;
	/**
	 * Shows the poster templates from initMould; tapping one makes it the poster without any
	 * upload.
	 */
	@BindView(R.id.id_horizontalScrollView)
	ImageHorizontalScrollView imageHorizontalScrollView;
	private ActivityDaysAdapter adapter;
	/**
	 * Shared by save() and updateIcon, each of which assigns a new dialog here; onDestroy and
	 * UploadHandler dismiss whichever one is current.
	 */
	private MyProgressDialog dialog;
	private HorizontalScrollViewAdapter mAdapter;

	 @Override
	    protected int getContentView() {
	        return R.layout.activity_add_activity;
	    }

	@Override
	protected int getLayoutId() {
		return R.layout.activity_base_no_title_blue;
	}

	/**
	 * Set to 1 only by initData, when the extra carries an ActivityBean with a non-empty id;
	 * save() branches on it.
	 */
	private int action = 0;//新增编辑标示，0 新增；1 编辑
	/**
	 * The default 5 matches the first choice, which initData marks as selected; a tap in the grid
	 * overwrites it with the tapped choice's count.
	 */
	private int day = 5;//新增时活动显示天数
	/**
	 * Non-null with an id only in edit mode; the edit branch of save() uses its id.
	 */
	private ActivityBean detail = null;
	/**
	 * The poster id sent by save(); it stays empty until a template is tapped or an upload is
	 * registered, and whichever of these happens last wins.
	 */
	public  String image_token = "";
	/**
	 * The full text, filled from detail in edit mode or from a result with request code 1 in
	 * onActivityResult.
	 */
	private String content = "";
	List<ActivityDaysBean> days = new ArrayList<>();
	@Override
	protected void initWidget() {
		super.initWidget();
		mTopBar.addLeftImageButton(R.mipmap.new_backbtn2, R.id.tv_id).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		mTopBar.setTitleGravity(Gravity.LEFT);
		mTopBar.setTitle(R.string.store_notice);
		// Must come before Validate.check in onClick; onDestroy unregisters it.
		Validate.reg(this);
		imageHorizontalScrollView
				.setOnItemClickListener(new ImageHorizontalScrollView.OnItemClickListener() {
					@Override
					public void onClick(View view, int position) {
						// Positions match images because the scroller's adapter is built over that
						// same list, and clicks can only happen after initView has run on a
						// non-empty list.
						PictureBean urls = images.get(position);
						image_token = urls.getId();
						setImage(urls.getImage());
					}
				});
		// handler is static, so it is reassigned each time this screen is set up, and messages
		// reach the newest instance through its weak reference.
		handler = new AddActivityActivity.UploadHandler(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// dialog stays null if nothing was ever submitted or uploaded.
		if(dialog != null) dialog.dismiss();
		Validate.unreg(this);
	}

	private long mLastClickTime;

	@Override
	@OnClick({ R.id.ll_input_content, R.id.rl_camera,
			R.id.confirm_register})
	public void onClick(View arg0) {
		// Throttles clicks: the timestamp is updated only for accepted clicks. Clicks at 0 and 600
		// ms keep only the first; a click at 1000 ms is accepted because the difference is not
		// below 1000.
		long t = System.currentTimeMillis();
		if (t - mLastClickTime < 1000) {
			return;
		}
		mLastClickTime = t;
		switch (arg0.getId()) {
			case R.id.ll_input_content:
				// onActivityResult reads the edited text back from a result with both request and
				// result code 1.
				TweetPublishActivity.show(this, null, content);
				break;
			case R.id.rl_camera:
				// Request code 1001 is matched in onActivityResult, which previews and uploads the
				// photo.
				startActivityForResult(new Intent(this, TakePhotoActivity.class), 1001);
				break;
			case R.id.confirm_register:
				// Disabled to block repeat submits; it is enabled again on a validation error, a
				// failure, a cancel or a reply that is not ok, while a successful reply finishes
				// the screen instead.
				confirm_register.setEnabled(false);
				Validate.check(this, new IValidateResult() {
					@Override
					public void onValidateSuccess() {
						save();
					}

					@Override
					public void onValidateError(String error, View errorView) {
						confirm_register.setEnabled(true);
						Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
					}

					@Override
					public Animation onValidateErrorAnno() {
						return null;
					}
				});
				break;
		}
	}

	/**
	 * Builds the request from the trimmed title, image_token and the full content. Create mode
	 * adds an until date of the current date plus day, formatted yyyy-MM-dd; with day 15 it is
	 * fifteen days ahead.
	 */
	private void save(){
		String title = et_title.getText().toString().trim();
		// Shown from onStart and dismissed in onFinish or onCancel of the request handler.
		dialog = DialogHelper.getProgressDialog(mContext,"正在提交...");
		if (action == 0){
			if (day < 1){
				Toast.makeText(mContext, "请选择天数", Toast.LENGTH_SHORT).show();
				return;
			}
			Date date = DateUtils.addDay(new Date(), day);
			String until_date = DateUtils.format(date, "yyyy-MM-dd");
			// Create mode sends the shop id from AccountHelper, while the edit branch sends
			// detail's id and no until date.
			ActivityApi.createActivity(AccountHelper.getShopId(), title, image_token, content, until_date, new TextHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
					dialog.show();
				}

				@Override
				public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
					confirm_register.setEnabled(true);
				}

				@Override
				public void onSuccess(int i, Header[] headers, String s) {
					try {
						Type type = new TypeToken<ResultBean>() {
						}.getType();
						ResultBean resultBean = AppOperator.createGson().fromJson(s, type);
						// A login reply is checked first and opens sign-in. An ok reply shows a
						// toast, sets RESULT_OK and finishes, so the caller gets the result under
						// request code 10011.
						if (resultBean != null && resultBean.isLogin()) {
							UIHelper.showSigninActivity(mContext);
						} else if (resultBean != null && resultBean.isOk()) {
							ToastView toast = new ToastView(mContext, R.string.success_post);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							Intent intent = new Intent();
							setResult(Activity.RESULT_OK, intent);
							finish();
						} else {
							confirm_register.setEnabled(true);
							DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						// A parse error is passed to onFailure, which enables the button again.
						onFailure(i, headers, s,  e);
					}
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
					confirm_register.setEnabled(true);
				}
			});
		}else {
			// Handles the reply exactly as the create branch does.
			ActivityApi.editActivity(detail.getId(), title, image_token, content,new TextHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
					dialog.show();
				}

				@Override
				public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
					confirm_register.setEnabled(true);
				}

				@Override
				public void onSuccess(int i, Header[] headers, String s) {
					try {
						Type type = new TypeToken<ResultBean>() {
						}.getType();
						ResultBean resultBean = AppOperator.createGson().fromJson(s, type);
						if (resultBean != null && resultBean.isLogin()) {
							UIHelper.showSigninActivity(mContext);
						} else if (resultBean != null && resultBean.isOk()) {
							ToastView toast = new ToastView(mContext, R.string.success_post);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							Intent intent = new Intent();
							setResult(Activity.RESULT_OK, intent);
							finish();
						} else {
							confirm_register.setEnabled(true);
							DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						onFailure(i, headers, s,  e);
					}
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
					confirm_register.setEnabled(true);
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-null data from the photo screen is previewed at once and then handed to
		// updateIcon for upload.
		if(requestCode == 1001 &&data != null){
			Uri uri = data.getData();
			iv_image.setImageURI(uri);
			ll_shade.setText("更换海报");
			updateIcon(data);
		}else if(requestCode == 1 &&1 == resultCode){
			// Stores the full text returned by the editor and shows the same 24-length excerpt
			// used in initData.
			content = data.getStringExtra("content");
			tv_content.setText(StringUtils.getSubStringCN(content,24));
		}
	}

	@Override
	protected void initData() {
		super.initData();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null){
			detail = (ActivityBean)bundle.getSerializable("activity");
			// Edit mode needs a non-empty id. A bundle whose activity has no id leaves action at 0
			// and days empty, so the screen creates without showing a day grid.
			if (detail != null && !TextUtils.isEmpty(detail.getId())){
				action = 1;
				et_title.setText(detail.getTitle());
				content = detail.getContent();
				tv_content.setText(StringUtils.getSubStringCN(content,24));
				if (detail.getPicture() != null && !TextUtils.isEmpty(detail.getPicture().getImage()))
					setImage(detail.getPicture().getImage());
				confirm_register.setText("确认修改");
			}
		}else {
			action = 0;
			// Four choices, with the first preselected to match the default day of 5.
			days.add(new ActivityDaysBean(5, "5天", true));
			days.add(new ActivityDaysBean(15, "15天", false));
			days.add(new ActivityDaysBean(30, "30天", false));
			days.add(new ActivityDaysBean(45, "45天", false));
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					// Keeps a single selection: tapping position 2 marks only the 30 entry and
					// sets day to 30, and every other entry is cleared.
					for (int i = 0; i < days.size(); i++) {
						if (position == i) {
							days.get(i).setSelect(true);
							day = days.get(i).getCount();
						} else {
							days.get(i).setSelect(false);
						}
					}
					adapter.notifyDataSetChanged();
				}
			});
		}
		// Built in both modes; in edit mode the list is empty.
		adapter = new ActivityDaysAdapter(this, days);
		gridView.setAdapter(adapter);
		// Templates load in both create and edit mode.
		initMould();
	}

	List<PictureBean> images;
	public void initMould(){
		// A local dialog, separate from the field, so that this load never dismisses a submit or
		// upload dialog.
		final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
		ActivityApi.getActivityPlaybill(new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				dialog.show();
			}

			@Override
			public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

			}

			@Override
			public void onSuccess(int i, Header[] headers, String s) {
				Type type = new TypeToken<ResultBean<List<PictureBean>>>() {
				}.getType();
				ResultBean<List<PictureBean>> resultBean = AppOperator.createGson().fromJson(s, type);
				// This reply is accepted through isSuccess, while the save and upload replies use
				// isOk.
				if (resultBean != null && resultBean.isLogin()) {
					UIHelper.showSigninActivity(mContext);
				} else if (resultBean != null && resultBean.isSuccess()) {
					if (resultBean.getResult() == null) return;
					images = resultBean.getResult();
					// The scroller is built only for a non-empty list; otherwise it stays without
					// an adapter and no taps can reach images.
					if (images != null && images.size() > 0) {
						initView();
					}
				}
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

	private void initView() {
		mAdapter = new HorizontalScrollViewAdapter(this, images);
		imageHorizontalScrollView.initDatas(mAdapter);
	}

	/**
	 * Passing a bean opens edit mode; the caller's onActivityResult gets RESULT_OK under 10011
	 * after a successful save.
	 */
	public static void show(Activity context, ActivityBean detail) {
		Intent intent = new Intent(context, AddActivityActivity.class);
		intent.putExtra("activity", detail);
		context.startActivityForResult(intent, 10011);
	}
	/**
	 * No extras means a null bundle in initData, so the screen opens in create mode.
	 */
	public static void show(Activity context) {
		Intent intent = new Intent(context, AddActivityActivity.class);
		context.startActivityForResult(intent, 10011);
	}

	public void setImage(String icon){
		ll_shade.setText("更换海报");
		iv_image.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(icon)) {
			Uri uri;
			if (icon.startsWith("http://") || icon.startsWith("https://")) {
				uri = Uri.parse(icon);
			} else {
				StringBuilder path = new StringBuilder(icon);
				path.insert(0, "file://");
				uri = Uri.parse(path.toString());
			}
			// Auto-rotate makes Fresco turn the image by its EXIF orientation, so camera photos
			// show upright.
			ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
					.newBuilderWithSource(uri).setAutoRotateEnabled(true);
			// Passing the old controller lets Fresco reuse it instead of building a fresh one for
			// each image.
			PipelineDraweeControllerBuilder controllerBuilder = Fresco
					.newDraweeControllerBuilder()
					.setOldController(iv_image.getController());
			PipelineDraweeController controller = (PipelineDraweeController) controllerBuilder
					.setImageRequest(imageRequestBuilder.build()).build();
			iv_image.setController(controller);
			ll_shade.setText("更换海报");
			iv_image.setVisibility(View.VISIBLE);
		} else {
			ll_shade.setText("上传海报");
			iv_image.setVisibility(View.GONE);
		}
	}

	private static UploadHandler handler;
	/**
	 * 图片上传方法
	 *
	 * @param data 选择图片后返回的数据
	 */
	public void updateIcon(Intent data) {
		// Previews the local file first, then uploads it with a progress dialog. OSS success with
		// status 200 posts the object's URL to handler, whose handleMessage runs on the thread
		// that created it in initWidget.
		if (data == null) {
			return;
		}
		Uri uri = data.getData();
		setImage(uri.getPath());
		dialog=DialogHelper.getProgressDialog(mContext,"正在上传...");
		dialog.show();
		OSSService.uploadImage(uri.getPath(), new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
				Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
			}
		}, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				// The public URL is the OSS service URL followed by the uploaded object's key.
				String xmlUrls = OSSManager.getServiceUrl() + request.getObjectKey();
				// Only HTTP 200 passes the URL on for registration.
				if (result.getStatusCode() == HttpURLConnection.HTTP_OK) {
					Message message = handler.obtainMessage();
					message.obj = xmlUrls;
					message.what = 0;
					handler.sendMessage(message);
				}
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
				// The upload dialog is closed and the failure shown on the UI thread, then logged.
				runOnUiThread(() -> {
					dialog.dismiss();
					SimplexToast.show(AddActivityActivity.this, "上传失败");
				});
				if (clientExcepion != null) {
					// 本地异常如网络异常等
					clientExcepion.printStackTrace();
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

	/**
	 * 将上传到 OSS 的图片地址提交到服务器并保存返回的图片 id
	 */
	private static class UploadHandler extends Handler {

		/**
		 * A weak reference lets a closed screen be collected while a message or request is still
		 * pending.
		 */
		private final WeakReference<AddActivityActivity> mTarget;

		public UploadHandler(AddActivityActivity controller) {
			mTarget = new WeakReference<AddActivityActivity>(controller);
		}

		@Override
		public void handleMessage(Message msg) {
			final AddActivityActivity controller = mTarget.get();
			// A screen that has been closed and collected drops the message.
			if (controller == null) return;
			// Only message code 0, sent by updateIcon's success callback, is handled.
			if (msg.what == 0) {
				// Registers the OSS URL with the server; the PictureBean id in the reply becomes
				// image_token, which save() later sends.
				XRCanteenApi.uploadOSSImage(msg.obj.toString(), new TextHttpResponseHandler() {
					@Override
					public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
						SimplexToast.show(controller, "网络错误");
						if (controller.dialog != null) controller.dialog.dismiss();
					}

					@Override
					public void onSuccess(int i, Header[] headers, String s) {
						try {
							Type type = new TypeToken<ResultBean<PictureBean>>() {
							}.getType();
							ResultBean<PictureBean> resultBean = new Gson().fromJson(s, type);
							// The upload dialog is closed before the reply is examined, so every
							// parsed outcome leaves it dismissed.
							if (controller.dialog != null) controller.dialog.dismiss();
							if (resultBean != null && resultBean.isLogin()) {
								UIHelper.showSigninActivity(controller);
							} else if (resultBean != null && resultBean.isOk()) {
								SimplexToast.show(controller, "上传成功");
								PictureBean responseData = resultBean.getResult();
								controller.image_token = responseData.getId();
							} else {
								SimplexToast.show(controller, resultBean.getMessage());
							}
						} catch (Exception e) {
							e.printStackTrace();
							SimplexToast.show(controller, "上传失败");
						}
					}
				});
			}
		}
	}
}
