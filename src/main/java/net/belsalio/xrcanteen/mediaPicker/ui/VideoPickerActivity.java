/*
 * Lists the device's videos in a grid and opens VideoPagerActivity when one is tapped. onCreate
 * runs initIntent, initViews, initDatas and initParams in that order: first the builder and the
 * empty directory list, then the views, then the adapter built around that list, and last the
 * MediaStore loader whose callback needs the adapter. The loader callback refills the same
 * directory list, selects directory 0 and only then attaches the adapter to the RecyclerView, so
 * the grid is empty until the first load. Scrolling pauses or resumes Fresco image loading
 * depending on speed.
 */
package net.belsalio.xrcanteen.mediaPicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.mediaPicker.PickerBuilder;
import net.belsalio.xrcanteen.mediaPicker.adapter.VideoGridAdapter;
import net.belsalio.xrcanteen.mediaPicker.base.PickerBaseActivity;
import net.belsalio.xrcanteen.mediaPicker.entity.VideoDirectory;
import net.belsalio.xrcanteen.mediaPicker.listener.OnSelectedVideoCountChangeListener;
import net.belsalio.xrcanteen.mediaPicker.listener.OnVideoClickListener;
import net.belsalio.xrcanteen.mediaPicker.utils.ListUtils;
import net.belsalio.xrcanteen.mediaPicker.utils.VideoDirLoaderCallbacks;
import net.belsalio.xrcanteen.mediaPicker.utils.VideoMediaStoreHelper;
import net.belsalio.xrcanteen.mediaPicker.utils.VideoPickerHelper;
import net.belsalio.xrcanteen.mediaPicker.widgets.SpaceItemDecoration;
import net.belsalio.xrcanteen.mediaPicker.widgets.Titlebar;

/**
 * 视频选择页面Activity
 */

public class VideoPickerActivity extends PickerBaseActivity implements View.OnClickListener {
    private Button mBtSwitchDirectory;
    private Button mBtnPreview;
    private PickerBuilder mPickerBuilder;
    private Titlebar mTitleBar;

    private RecyclerView mRecyclerView;

    private RelativeLayout mRlBittomMain;

    private View mViewMc;

    /**
     * Created empty in initIntent and handed to the adapter's constructor; the load callback
     * clears and refills this same list object rather than replacing it.
     */
    private List<VideoDirectory> mDirectories;

    private VideoMediaStoreHelper mediaStoreHelper;

    private VideoGridAdapter mVideoGridAdapter;

    private CheckBox mRbOriginal;
    private TextView mTvOrigin;

    /**
     * Vertical scroll distance per onScrolled call, in pixels, above which Fresco loading is
     * paused.
     */
    private int SCROLL_THRESHOLD = 30;

    /**
     * Filled in initParams with the builder's preselected entries, if there are any.
     */
    private List<String> mIsCheckedList = new ArrayList<>();


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };


    private OnSelectedVideoCountChangeListener onSelectedVideoCountChangeListener = new OnSelectedVideoCountChangeListener() {
        @Override
        public void selectedCount(int count, int position) {
        }
    };

    private OnVideoClickListener videoClickListener = new OnVideoClickListener() {
        @Override
        public void onClick(View view, int position, boolean showCamera, boolean isVideo, int directdoryIndex) {
            // The adapter's position counts the camera cell when it is shown, so it is shifted
            // back: position 3 with camera gives list index 2.
            int index = showCamera ? position - 1 : position;
            // The pager picks its first page from the helper's getCurrentIndex(), so the index is
            // applied before the launch.
            VideoPickerHelper.getInstance().applyPosition(index);
            Intent intent = new Intent(VideoPickerActivity.this, VideoPagerActivity.class);
            intent.putExtra(VideoPagerActivity.KEY_PICKER_BUILDER, mPickerBuilder);
            intent.putExtra(VideoPagerActivity.KEY_IS_VEDIO, isVideo);
            intent.putExtra(VideoPagerActivity.KEY_DIRECTORY_INDEX, directdoryIndex);
            // Request code 2; the pager finishes with RESULT_OK carrying is_vedio and, when the
            // option is shown, isorigin.
            startActivityForResult(intent, 2);
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Example: a dy of 45 pauses the pipeline, a dy of 10 resumes it; the isPaused checks
            // skip calls when it is already in that state.
            if (Math.abs(dy) > SCROLL_THRESHOLD) {//判断滚动的速度，是否为快速滚动
                if (!Fresco.getImagePipeline().isPaused()) {
                    Fresco.getImagePipeline().pause();//暂停加载图片
                }
            } else {//判断滚动的速度，是否为慢速滚动
                if (Fresco.getImagePipeline().isPaused()) {
                    Fresco.getImagePipeline().resume();//恢复加载图片
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The last onScrolled of a fling can still exceed the threshold, so loading is also
            // resumed when scrolling stops.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (Fresco.getImagePipeline().isPaused()) {
                    Fresco.getImagePipeline().resume();//恢复 加载图片
                }
            }
        }
    };

    private VideoDirLoaderCallbacks.VideoResultCallback videosResultCallback = new VideoDirLoaderCallbacks.VideoResultCallback() {
        @Override
        public void onResultCallback(List<VideoDirectory> videoDirectories) {
            // Exceptions from the refill are printed and not rethrown.
            try {
                //判断是否为空

                if (!ListUtils.isEmpty(videoDirectories)) {
                    if (!ListUtils.isEmpty(mDirectories)) {
                        // The adapter is notified right after clearing so it does not keep the old
                        // item count before the refill.
                        mDirectories.clear();
                        mVideoGridAdapter.notifyDataSetChanged();
                    }
                    if (!ListUtils.isEmpty(videoDirectories)) {
                        if (mDirectories != null) {
                            mDirectories.addAll(videoDirectories);
                        }
                    }
                    //默认选择第一个
                    mVideoGridAdapter.selectDirectory(0);
                    // Attaches the adapter on the first load; later loads set it again and notify.
                    reflushSurface();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_video_picker);

        initIntent(); //接受传递值

        initViews();

        initDatas();
        //初始化参数
        initParams();


    }

    private void initParams() {
        VideoPickerHelper.getInstance().addActivity(this);

        // The loader only starts when a builder was passed.
        if (null != mPickerBuilder) {
            if (!ListUtils.isEmpty(mPickerBuilder.getArrayList())) {
                mIsCheckedList.addAll(mPickerBuilder.getArrayList());
            }
            if (mPickerBuilder.isSupportVedio()) {
                mTitleBar.getTvTitle().setText(getResources().getString(R.string.picker_vedio_title));
            } else {
                mTitleBar.getTvTitle().setText(getResources().getString(R.string.picker_title));
            }
            mediaStoreHelper = new VideoMediaStoreHelper(VideoPickerActivity.this);

            // Results arrive in videosResultCallback, which uses the adapter built in initDatas.
            mediaStoreHelper.initLoader(VideoPickerActivity.this, new Bundle(), videosResultCallback);
        }
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.rv_photos);

        mTitleBar = findViewById(R.id.t_titlebar);

        mTitleBar.init(this);

        mRlBittomMain = findViewById(R.id.picker_bottom_bar);

        mBtnPreview = findViewById(R.id.btn_preview);

        mBtSwitchDirectory = findViewById(R.id.button_all);

        mRbOriginal = findViewById(R.id.cb_original);
        mTvOrigin = findViewById(R.id.tv_origin);
        mTvOrigin.setOnClickListener(this);

        mViewMc = findViewById(R.id.view_mc);

    }

    /**
     * Must run first: initDatas reads mPickerBuilder and passes mDirectories to the adapter.
     */
    private void initIntent() {
        //获取 intent 数据
        mPickerBuilder = (PickerBuilder) getIntent().getSerializableExtra(VideoPagerActivity.KEY_PICKER_BUILDER);

        mDirectories = new ArrayList<>();
    }


    private void initDatas() {

        mVideoGridAdapter = new VideoGridAdapter(this, mDirectories, mPickerBuilder, onSelectedVideoCountChangeListener);
        mVideoGridAdapter.setOnClickListener(onClickListener);
        // Copies the builder's allow-empty option into the adapter's helper.
        mVideoGridAdapter.pickerHelper.setAllowEmpty(mPickerBuilder.isAllowEmpty());
        mVideoGridAdapter.setOnVideoClickListener(videoClickListener);


        // The column count comes from the builder.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, mPickerBuilder.getColNum()));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(1));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.addOnScrollListener(scrollListener);// 增加滚动监听

        // Set while the adapter is not yet attached; RecyclerView rejects a stable-id change once
        // the adapter has observers, and attachment happens only in reflushSurface.
        mVideoGridAdapter.setHasStableIds(true);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
    }

    /**
     * 方便重用方法设置列表
     */
    private void reflushSurface() {
        // Setting the adapter again on later loads rebinds the whole grid.
        mRecyclerView.setAdapter(mVideoGridAdapter);
        mVideoGridAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {

    }
}
