/*
 * Shows the device's photos, and optionally videos, in a grid grouped by directory, and lets the
 * user pick, preview, shoot a new photo or crop one. onCreate reads a PickerBuilder from the
 * intent, builds the views, the grid adapter and the directory popup, and then starts a
 * MediaStoreHelper loader. photosResultCallback fills mDirectories, the one list object handed to
 * both adapters, so it is always changed in place. When videos are supported, the first photo
 * result starts a second loader whose callback merges the video directories into the first
 * directory and sorts it. Selection state lives in the PickerHelper singleton, and other screens
 * report back through onActivityResult under request codes 5 (camera), REQUEST_PREVIEW_PHOTO and 3
 * (system crop).
 */
package net.belsalio.xrcanteen.mediaPicker.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.mediaPicker.PickerBuilder;
import net.belsalio.xrcanteen.mediaPicker.adapter.PhotoGridAdapter;
import net.belsalio.xrcanteen.mediaPicker.adapter.PopupDirectoryListAdapter;
import net.belsalio.xrcanteen.mediaPicker.base.PickerBaseActivity;
import net.belsalio.xrcanteen.mediaPicker.entity.Photo;
import net.belsalio.xrcanteen.mediaPicker.entity.PhotoDirectory;
import net.belsalio.xrcanteen.mediaPicker.listener.OnPhotoClickListener;
import net.belsalio.xrcanteen.mediaPicker.listener.OnSelectedPhotoCountChangeListener;
import net.belsalio.xrcanteen.mediaPicker.utils.BitmapUtils;
import net.belsalio.xrcanteen.mediaPicker.utils.GCropUtil;
import net.belsalio.xrcanteen.mediaPicker.utils.ImageCaptureManager;
import net.belsalio.xrcanteen.mediaPicker.utils.ListUtils;
import net.belsalio.xrcanteen.mediaPicker.utils.MediaSortComparator;
import net.belsalio.xrcanteen.mediaPicker.utils.MediaStoreHelper;
import net.belsalio.xrcanteen.mediaPicker.utils.OnPhotoPickListenerHelper;
import net.belsalio.xrcanteen.mediaPicker.utils.PhotoDirLoaderCallbacks;
import net.belsalio.xrcanteen.mediaPicker.utils.PickerHelper;
import net.belsalio.xrcanteen.mediaPicker.utils.VedioDirLoaderCallbacks;
import net.belsalio.xrcanteen.mediaPicker.widgets.SpaceItemDecoration;
import net.belsalio.xrcanteen.mediaPicker.widgets.Titlebar;

public class PhotoPickerActivity extends PickerBaseActivity implements View.OnClickListener {
    /**
     * Request code for PhotoPagerActivity, used by both the preview button and a tap on a grid
     * item; onActivityResult syncs video data, the original-image flag and single-pick selection
     * when it returns.
     */
    public static final int REQUEST_PREVIEW_PHOTO = 2;

    //滑动的距离
    private int SCROLL_THRESHOLD = 30;

    private PhotoGridAdapter mPhotoGridAdapter;
    private List<PhotoDirectory> mDirectories;
    private PopupDirectoryListAdapter listAdapter;

    private RecyclerView mRecyclerView;
    private ListPopupWindow mListPopupWindow;
    //是否第一次加载
    private boolean isFirst = true;
    private Button mBtnPreview;
    private Titlebar mTitleBar;
    private Button mBtSwitchDirectory;
    private CheckBox mRbOriginal;
    private TextView mTvOrigin;
    private View mViewMc;
    private RelativeLayout mRlBittomMain;
    private Animation mEnterAnim;
    private Animation mExitAnim;

    /** listView当前位置 */
    private int mListPos;
    /** listView第一项的顶部偏移 */
    private int mOffSetY;


    /**
     * 多媒体加载辅助工具类
     */
    private MediaStoreHelper mediaStoreHelper;
    private ImageCaptureManager captureManager;

    /**
     * 创建自定义Builder
     */
    private PickerBuilder mPickerBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order below matters: initIntent must set mPickerBuilder before initDatas reads it,
        // and initDatas must create mPhotoGridAdapter before initParams starts the loader whose
        // callback uses it.
        setContentView(R.layout.picker_activity_photo_picker);
        // 获取Intent数据
        initIntent();

        // 控件的初始化
        initViews();

        // 适配器的构建以及初始化数据
        initDatas();

        // 基本参数的初始化
        initParams();

        // 监听事件
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The selected count is read from the PickerHelper singleton and is not kept here, so the
        // title text and preview button are refreshed each time the screen comes back to the
        // front.
        setRightText(PickerHelper.getInstance().getSelectedCount());
        setmBtnPreviewState();
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        // Registers this activity with PickerHelper so that finishActivities, called after a
        // system crop, can close it.
        PickerHelper.getInstance().addActivity(this);
        if (mPickerBuilder != null) {
            if (!ListUtils.isEmpty(mPickerBuilder.getArrayList())) {
                // Paths already chosen in the builder are passed to the loader below as
                // mIsCheckedList, so those items can start out checked.
                mIsCheckedList.addAll(mPickerBuilder.getArrayList());
            }
            if (mPickerBuilder.isSupportVedio()) {
                mTitleBar.getTvTitle().setText(getResources().getString(R.string.picker_vedio_title));
            } else {
                mTitleBar.getTvTitle().setText(getResources().getString(R.string.picker_title));
            }
            if (mPickerBuilder.isCrop()) {
                // Crop mode turns video support off before the loader starts, so
                // photosResultCallback and addVedioData later take the photo-only path. The title
                // has already been set above, so it still follows the builder's original setting.
                mPickerBuilder.setIsSupportVedio(false);
            }
            mediaStoreHelper = new MediaStoreHelper(this);
            mediaStoreHelper.initLoader(this, new Bundle(), photosResultCallback, mIsCheckedList,
                    mPickerBuilder.gif());
            captureManager = new ImageCaptureManager(this);

            // 是否显示原图按钮
            if (mPickerBuilder.isShowOriginPic()){
                mRbOriginal.setVisibility(View.VISIBLE);
                mTvOrigin.setVisibility(View.VISIBLE);
            }else {
                mRbOriginal.setVisibility(View.GONE);
                mTvOrigin.setVisibility(View.GONE);
            }
            // Keeps the adapter's helper and mIsOrigin in step with the checkbox; onClick on
            // tv_origin and the preview result both go through this box.
            mRbOriginal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mPhotoGridAdapter.pickerHelper.setOriginal(isChecked);
                    mIsOrigin = isChecked;
                }
            });

            if (mPickerBuilder.isCrop()){
                // In crop mode a tap on a photo goes straight to cropping, so the done text and
                // preview button are hidden.
                mTitleBar.getTvRight().setVisibility(View.GONE);
                mBtnPreview.setVisibility(View.GONE);
            }else {
                mTitleBar.getTvRight().setVisibility(View.VISIBLE);
                mBtnPreview.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化Intent数据
     */
    private void initIntent() {
        // Can be null if the caller passed no builder; initParams checks for that, but initDatas
        // and setRightText dereference it directly.
        mPickerBuilder = (PickerBuilder) getIntent().getSerializableExtra("picker_builder");
        mDirectories = new ArrayList<>();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_photos);
        mTitleBar = (Titlebar) findViewById(R.id.t_titlebar);
        mTitleBar.init(this);
        mRlBittomMain = (RelativeLayout) findViewById(R.id.picker_bottom_bar);
        mBtnPreview = (Button) findViewById(R.id.btn_preview);
        mBtSwitchDirectory = (Button) findViewById(R.id.button_all);
        mRbOriginal = (CheckBox) findViewById(R.id.cb_original);
        mTvOrigin = (TextView) findViewById(R.id.tv_origin);
        mTvOrigin.setOnClickListener(this);
        mViewMc = findViewById(R.id.view_mc);


        initPopupWindow();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // 最右边“完成”按钮的监听
        mTitleBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing mIsBackPress makes a later onBackPressed skip its onPhotoPick(true,
                // null, ...) call to the listener.
                mIsBackPress = false;
                mPhotoGridAdapter.pickerHelper.setOriginal(false);
            }
        });

        // 最左边的返回按钮监听
        mTitleBar.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsBackPress = false;
                // Also clears mIsBackPress, but sets the original flag to true, unlike the done
                // button.
                mPhotoGridAdapter.pickerHelper.setOriginal(true);
            }
        });

        mBtnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview opens only when something is selected; resetPhotos is called first, and
                // the pager gets the builder, isPreView and, when shown, the current original
                // flag.
                if(PickerHelper.getInstance().getSelectedCount() != 0){
                    // 通过Intent启动PhotoPagerActivity
                    PickerHelper.getInstance().resetPhotos();
                    Intent intent = new Intent(PhotoPickerActivity.this, PhotoPagerActivity.class);
                    intent.putExtra("picker_builder", mPickerBuilder);
                    intent.putExtra("isPreView", true);
                    if (mPickerBuilder.isShowOriginPic()){
                        intent.putExtra("isorigin", mIsOrigin);
                    }
                    startActivityForResult(intent, REQUEST_PREVIEW_PHOTO);
                }
            }
        });

        // 相册的切换
        mBtSwitchDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the directory popup. isFinishing keeps a window from being shown on a
                // closing activity, and the mask view shown here is hidden again by the popup's
                // dismiss listener.
                if (mListPopupWindow.isShowing()) {
                    dismissPopupWindow();
                } else if (!isFinishing()) {
                    adjustHeight();
                    showPopupWindow();
                    mViewMc.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 调整listView的高度
     */
    public void adjustHeight() {
        // Both are created in initPopupWindow, so these checks only matter if this public method
        // is called before initViews.
        if (listAdapter == null){
            return;
        }
        if (mListPopupWindow == null){
            return;
        }
        // The height is 11/12 of the screen width, with integer division first: for a width of
        // 1080, 1080 / 12 = 90 and 90 * 11 = 990 pixels.
        int maxHeight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth() / 12 * 11;

        mListPopupWindow.setHeight(maxHeight);
        // A negative offset of height plus bottom bar height lifts the popup above its anchor, the
        // bottom bar, instead of dropping below it: with 990 and a 48 px bar the offset is -1038.
        mListPopupWindow.setVerticalOffset(-(maxHeight + getResources().getDimensionPixelSize(R.dimen.picker_bottom_navi_height)));


    }

    /**
     * 初始化数据
     */
    private void initDatas(){
        // The grid adapter gets the shared mDirectories list, still empty here. It is attached to
        // the RecyclerView only later, in reflushSurface, once the first load result arrives.
        mPhotoGridAdapter = new PhotoGridAdapter(this, mDirectories, mPickerBuilder, onSelectedPhotoCountChangeListener);

        // Click Camera Listener
        mPhotoGridAdapter.setOnClickListener(onClickListener);
        mPhotoGridAdapter.pickerHelper.setAllowEmpty(mPickerBuilder.isAllowEmpty());
        mPhotoGridAdapter.setOnPhotoClickListener(photoClickListener);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, mPickerBuilder.getColNum()));
        // Stable ids plus a zero change duration with change animations off keep cells from
        // flashing when notifyDataSetChanged runs after each selection or reload.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(1));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(scrollListener);

        mPhotoGridAdapter.setHasStableIds(true);

        // 关闭item变化动画
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
    }

    /**
     * 设置右上角的文字
     */
    private void setRightText(int count) {

        // With a single-pick limit the done text is hidden outright, so the 1 == max branch
        // further down is never reached.
        int max = mPickerBuilder.getMaxCount();


        if (1 == max) {
            mTitleBar.getTvRight().setVisibility(View.GONE);
        } else {

            // With nothing selected, the text is the builder's rightTitle or the default string.
            // It takes the same color as the selected state only when empty results are allowed,
            // otherwise the grey also used for the disabled preview button.
            if (count <= 0) {
                mTitleBar.getTvRight().setText(TextUtils.isEmpty(mPickerBuilder.rightTitle()) ? getResources().getString(R.string.picker_done) : mPickerBuilder.rightTitle());
                if (mPickerBuilder.isAllowEmpty()) {
                    mTitleBar.getTvRight().setTextColor(0xFFF20C59);
                } else {
                    mTitleBar.getTvRight().setTextColor(0xFFD7D8D9);
                }
            } else {
                if (1 == max) {
                    mTitleBar.getTvRight().setText(getResources().getString(R.string.picker_done));
                } else {
                    // Example: with max 9 and count 2 and no custom rightTitle,
                    // picker_done_with_count is formatted with 2 and 9.
                    mTitleBar.getTvRight().setText(TextUtils.isEmpty(mPickerBuilder.rightTitle()) ? getResources().getString(R.string.picker_done_with_count, count, max) : mPickerBuilder.rightTitle());
                }
                mTitleBar.getTvRight().setTextColor(0xFFF20C59);

            }
        }
    }

    private void setmBtnPreviewState() {
        // Same colors as the done text: 0xFF5A6066 once at least one item is selected, 0xFFD7D8D9
        // otherwise.
        if(PickerHelper.getInstance().getSelectedCount()>0){
            mBtnPreview.setTextColor(0xFF5A6066);
        }else{
            mBtnPreview.setTextColor(0xFFD7D8D9);
        }
    }

    /**
     * 初始化showPopupWindow
     */
    private void initPopupWindow() {
        // The popup adapter shares mDirectories with the grid adapter, so a row position in the
        // popup is also the directory index passed to setIndex.
        listAdapter = new PopupDirectoryListAdapter(this, mDirectories);
        mListPopupWindow = new ListPopupWindow(this);
        mListPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup spans the full screen width and is anchored to the bottom bar. Because it is
        // modal and ignores outside touches, it closes through the switch button or an item tap.
        mListPopupWindow.setWidth(((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth());
        mListPopupWindow.setAnchorView(mRlBittomMain);
        mListPopupWindow.setAdapter(listAdapter);
        mListPopupWindow.setDropDownGravity(Gravity.BOTTOM);
        mListPopupWindow.setModal(true);
        mListPopupWindow.setForceIgnoreOutsideTouch(true);
        mListPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listAdapter.setSelectedIndex(position);
                mListPopupWindow.dismiss();
                // Stops the next onScroll callback from overwriting the saved list position with
                // whatever index the list reports while it is being rebuilt.
                mIsRecord = false;
                mBtSwitchDirectory.setText(mDirectories.get(position).getName());
                mPhotoGridAdapter.setIndex(position);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        });

        // 弹窗关闭时隐藏遮罩
        mListPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mViewMc.setVisibility(View.GONE);
            }
        });
    }

    private void showPopupWindow() {
        // show must come first, because ListPopupWindow creates its ListView only then; before
        // that getListView returns null.
        mListPopupWindow.show();
        mIsRecord = false;
        if (mListPopupWindow.getListView() != null) {
            mListPopupWindow.getListView().setFadingEdgeLength(1);
            mListPopupWindow.getListView().setOverScrollMode(ListView.OVER_SCROLL_NEVER);
            mListPopupWindow.getListView().setVerticalFadingEdgeEnabled(false);
            mListPopupWindow.getListView().setCacheColorHint(Color.TRANSPARENT);
            mListPopupWindow.getListView().setBackgroundColor(Color.WHITE);
            // MATCH_PARENT lets the list fill the height set in adjustHeight.
            mListPopupWindow.getListView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // AbsListView reports a scroll as soon as a listener is set. mIsRecord was made false
            // above, so that first report is ignored and the saved mListPos survives until restore
            // uses it.
            mListPopupWindow.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && mListPopupWindow.getListView() != null) {
                        View v = (((ViewGroup) view.getChildAt(0)));
                        // Only the idle state stores the offset, so a fling records the final
                        // resting top of the first visible row.
                        mOffSetY = v.getTop();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (mIsRecord) {
                        mListPos = firstVisibleItem;
                    }
                    mIsRecord = true;

                }
            });
            restore();
        }
    }

    public void restore() {
        // Puts the popup list back at the row and pixel offset last recorded, for example row 4
        // with a top of -20 shows row 4 with 20 px scrolled off.
        mListPopupWindow.getListView().setSelectionFromTop(mListPos, mOffSetY);
    }


    private void dismissPopupWindow() {
        mListPopupWindow.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5 is the camera intent started by onClickListener; captureManager still holds
        // the path of the file it created for the shot.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            captureManager.galleryAddPic();
            String picPath = captureManager.getPhotoPath();

            if (!mPickerBuilder.isCrop()){
                // Outside crop mode the new shot is added to the selection unless an equal Photo
                // is already there, and its path is added to the loader callbacks' path list
                // before the grid is redrawn.
                Photo photo = new Photo(picPath,"1");
                if (!PickerHelper.getInstance().getSelectedPhotos().contains(photo)){
                    PickerHelper.getInstance().getSelectedPhotos().add(photo);
                }
                mediaStoreHelper.getPhotoDirLoaderCallbacks().getPathList().add(picPath);
                mPhotoGridAdapter.notifyDataSetChanged();
            }else {

                if(mPickerBuilder.isSystemCrop())
                {
                    // In crop mode the shot is cropped at once, either through the system crop
                    // intent (request 3) or through GCropUtil.
                    Intent intent = BitmapUtils.getCropIntent(Uri.fromFile(new File(picPath)), mPickerBuilder.destinationDirectoryPath());
                    startActivityForResult(intent, 3);
                } else
                {
                    GCropUtil.show(picPath, mPickerBuilder, this);
                }
            }



        } else if (requestCode == REQUEST_PREVIEW_PHOTO && resultCode == RESULT_OK) {
            if (data != null) {
                boolean isVedio = data.getExtras().getBoolean("is_vedio");
                // When the pager reports a non-video item and videos are supported, the video
                // items are merged into the first directory again; the containsAll checks in
                // addVedioData keep them from being added twice.
                if (!isVedio && mPickerBuilder.isSupportVedio()) {
                    addVedioData();
                    mPhotoGridAdapter.notifyDataSetChanged();
                }
            }
            if (data != null){
                if (mPickerBuilder.isShowOriginPic()){
                    // The pager's original-image choice overrides the local state. setChecked also
                    // fires the checkbox listener, which sets the same two values.
                    boolean isOrigin = data.getExtras().getBoolean("isorigin");
                    mRbOriginal.setChecked(isOrigin);
                    mIsOrigin = isOrigin;
                    mPhotoGridAdapter.pickerHelper.setOriginal(isOrigin);
                }
            }

            if (data != null && 1 == mPickerBuilder.getMaxCount()){
                // In single-pick mode the selection is emptied once the preview returns.
                mPhotoGridAdapter.pickerHelper.getSelectedPhotos().clear();
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // Request 3 is the system crop. Its output is read back from a fixed file name in the
            // builder's destination directory, passed to the pick listener if one is set, and then
            // every registered picker activity is finished.
            String pathname = mPickerBuilder.destinationDirectoryPath() + File.separator + "temp_crop";
            if (OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener() != null) {
                OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener().onPhotoCrop(pathname);
            }
            PickerHelper.getInstance().finishActivities();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // captureManager is created only in initParams when a builder is present, so these two
        // methods assume one was supplied.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        captureManager.onRestoreInstanceState(savedInstanceState);
    }

    //来自拍照按钮的跳转

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // createCaptureIntent can throw IOException; the error is only printed and no
                // camera is opened.
                startActivityForResult(captureManager.createCaptureIntent(), 5);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Starts true, so a plain back press reports a pick result; the title bar buttons set it false
     * and onBackPressed sets it true again.
     */
    private boolean mIsBackPress = true;
    private List<String> mIsCheckedList = new ArrayList<>();

    /**
     * 图片点击事件
     */
    private OnPhotoClickListener photoClickListener = new OnPhotoClickListener() {
        @Override
        public void onClick(View v, int position, boolean showCamera, boolean isVedio, int directoryindex) {
            // With the camera cell shown, grid position 0 is the camera, so positions shift down
            // by one: position 3 becomes index 2 in PickerHelper's photo list.
            int index = showCamera ? position - 1 : position;

            // 非裁剪模式下
            if (!mPickerBuilder.isCrop()) {
                //跳转到图片预览页面
                PickerHelper.getInstance().applyPosition(index);
                // 通过Intent启动PhotoPagerActivity
                Intent intent = new Intent(PhotoPickerActivity.this, PhotoPagerActivity.class);
                intent.putExtra("picker_builder", mPickerBuilder);
                intent.putExtra("is_vedio", isVedio);
                if (mPickerBuilder.isShowOriginPic()){
                    intent.putExtra("isorigin", mIsOrigin);
                }
                intent.putExtra("directoryindex", directoryindex);
                startActivityForResult(intent, REQUEST_PREVIEW_PHOTO);
            } else {
                if (mPickerBuilder.isSystemCrop())
                {
                    // Crop mode skips the pager and crops the tapped item straight away, reading
                    // its path from PickerHelper's cached photos at the shifted index.
                    Intent intent = BitmapUtils.getCropIntent(Uri.fromFile(new File(PickerHelper.getInstance().getCachedPhotos().get(index).getPath())), mPickerBuilder.destinationDirectoryPath());
                    startActivityForResult(intent, 3);
                } else
                {
                    GCropUtil.showWithBuilderSize(PickerHelper.getInstance().getCachedPhotos().get(index).getPath(),
                            mPickerBuilder, PhotoPickerActivity.this);
                }
            }

        }
    };

    private boolean mIsOrigin = false;

    /**
     * True while scroll reports from the directory popup should update mListPos. showPopupWindow
     * and item clicks set it false so the next report is skipped.
     */
    private boolean mIsRecord = true;

    /**
     * 当前图片被选中的数量改变
     **/
    private OnSelectedPhotoCountChangeListener onSelectedPhotoCountChangeListener = new OnSelectedPhotoCountChangeListener() {
        @Override
        public void selectedCount(final int photoNum, final int index) {
            // Called by the grid adapter with the new total whenever an item is checked or
            // unchecked, keeping the done text and preview button in step.
            setRightText(photoNum);
            setmBtnPreviewState();
        }
    };

    /**
     * 照片滑动监听，快速滑动时暂停图片加载
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Example: a dy of 45 px pauses the Fresco image pipeline. A slower scroll of 10 px
            // resumes it, as does reaching the idle state, so loading never stays paused after
            // scrolling stops.
            if (Math.abs(dy) > SCROLL_THRESHOLD) {
                // Detected fast vertical scrolling
                if (!Fresco.getImagePipeline().isPaused()) {
                    Fresco.getImagePipeline().pause();
                }
            } else {
                if (Fresco.getImagePipeline().isPaused()) {
                    Fresco.getImagePipeline().resume();
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && Fresco.getImagePipeline().isPaused()) {
                Fresco.getImagePipeline().resume();
            }
        }
    };



    private PhotoDirLoaderCallbacks.PhotosResultCallback photosResultCallback = new PhotoDirLoaderCallbacks.PhotosResultCallback() {
        @Override
        public void onResultCallback(List<PhotoDirectory> directories) {
            try {
                // An empty or null result is ignored and the grid keeps its current directories.
                if (!ListUtils.isEmpty(directories)) {


                    //重新加载时先清空目录列表
                    if (!ListUtils.isEmpty(mDirectories)) {
                        // The old directories are cleared and both adapters told before the list
                        // is refilled, because the same list object is shared with them.
                        mDirectories.clear();
                        mPhotoGridAdapter.notifyDataSetChanged();
                        listAdapter.notifyDataSetChanged();
                    }
                    if (!ListUtils.isEmpty(directories) && null != mDirectories) {
                        mDirectories.addAll(directories);
                    }
                    // Index 0 selects the first directory, which addVedioData also uses as the
                    // merged all-media directory.
                    mPhotoGridAdapter.setIndex(0);

                    // 如果不支持视频，没必要进行排序
                    if (!mPickerBuilder.isSupportVedio()) {
                        reflushSurface();
                        setRightText(mPhotoGridAdapter.pickerHelper.getSelectedCount());
                        setmBtnPreviewState();
                    } else {
                        //加载视频，第二步
                        if (isFirst) {
                            // On the first load the video loader is started with its own callback,
                            // which then finishes the merge and the first display. On later
                            // reloads the stored mVedioDirs are merged right away.
                            mediaStoreHelper.initLoader(PhotoPickerActivity.this, new Bundle(), vedioReResultCallback);
                        } else {
                            addVedioData();
                            reflushSurface();
                        }

                    }
                }
            }catch (Exception e){
                // Any exception during the update is only printed, which can leave the grid half
                // updated.
                e.printStackTrace();
            }

        }
    };

    /**
     * 刷新列表
     */
    private void reflushSurface() {
        // isFirst both attaches the adapter on the first result and decides in
        // photosResultCallback whether the video loader still has to be started; onBackPressed
        // sets it back to true.
        if (isFirst) {
            mRecyclerView.setAdapter(mPhotoGridAdapter);
            isFirst = false;
        } else {
            mPhotoGridAdapter.notifyDataSetChanged();
        }

    }





    private VedioDirLoaderCallbacks.VedioReResultCallback vedioReResultCallback = new VedioDirLoaderCallbacks.VedioReResultCallback() {
        @Override
        public void onResultCallback(List<PhotoDirectory> vedioDirs) {
            try {
                // All video items from every video directory are gathered here, sorted with
                // MediaSortComparator and stored in PickerHelper with setPhotoList.
                List<Photo> listphoto = new ArrayList<Photo>();
                //加载完视频后，接着开始排序
                mVedioDirs = vedioDirs;
                //合并 加载
                addVedioData();

                // The loader is destroyed after the video merge, so later photo results take the
                // isFirst == false branch of photosResultCallback.
                mediaStoreHelper.destroyLoader();
                reflushSurface();
                if (vedioDirs != null && vedioDirs.size() > 0) {
                    for (int i = 0; i < vedioDirs.size(); i++) {
                        listphoto.addAll(vedioDirs.get(i).getPhotos());
                    }
                }
                Collections.sort(listphoto, new MediaSortComparator());
                PickerHelper.getInstance().setPhotoList(listphoto);
                setRightText(mPhotoGridAdapter.pickerHelper.getSelectedCount());
                setmBtnPreviewState();
                setmBtnPreviewState();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private void sortAndMixMedia() {
        // Sorts only the first directory, the one into which addVedioData merges the video items.
        Collections.sort(mDirectories.get(0).getPhotos(), new MediaSortComparator());
    }

    private List<PhotoDirectory> mVedioDirs;

    private void addVedioData() {
        // The video directories are added as separate entries in the popup unless all of them are
        // present already. Then each directory's items are merged into the first directory unless
        // that directory already contains all of them, which keeps repeated calls from adding
        // items twice.
        if (mVedioDirs != null && mVedioDirs.size() > 0) {
            if (!mDirectories.containsAll(mVedioDirs)) {
                if (null != mDirectories){
                    mDirectories.addAll(mVedioDirs);
                }
            }
            if (mPickerBuilder.isSupportVedio()) {
                if (mVedioDirs != null && mVedioDirs.size() > 0) {
                    for (int i = 0; i < mVedioDirs.size(); i++) {
                        if (!mDirectories.get(0).getPhotos().containsAll(mVedioDirs.get(i).getPhotos())) {
                            mDirectories.get(0).getPhotos().addAll(mVedioDirs.get(i).getPhotos());
                        }
                    }
                    sortAndMixMedia();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The directory list is emptied and dropped before the pick result is sent to the
        // listener.
        if(null != mDirectories){
            mDirectories.clear();
            mDirectories = null;
            mPhotoGridAdapter.notifyDataSetChanged();
        }

        if (mPhotoGridAdapter.pickerHelper.isEnabled()) {
            if (mIsBackPress) {
                // The listener gets onPhotoPick(true, null, mIsOrigin) only when the helper is
                // enabled and no title bar button has cleared mIsBackPress.
                if (OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener() != null) {
                    OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener().onPhotoPick(true, null,mIsOrigin);
                }
            }
        }
        // The flags and singletons are reset so the next picker session starts clean. dispose runs
        // after this activity is registered, so it is not left registered.
        mIsBackPress = true;
        mPhotoGridAdapter.pickerHelper.setEnabled(true);
        isFirst = true;
        PickerHelper.getInstance().addActivity(this);
        PickerHelper.getInstance().dispose();
        OnPhotoPickListenerHelper.getInstance().reset();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Tapping the origin label clicks the checkbox, which runs its checked-change listener
        // just as a tap on the box itself would.
        if(R.id.tv_origin == v.getId()){
            mRbOriginal.performClick();
        }
    }
}
