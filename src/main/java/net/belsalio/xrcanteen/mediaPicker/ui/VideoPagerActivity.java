/*
 * Shows the picker's video list full-screen in a ViewPager, one item per page, starting at the
 * helper's current index. onCreate reads the launch extras, binds views, wires listeners and then
 * fills the pager, in that order, because each later step reads the builder and views set by the
 * earlier ones. Each page change rewrites the page type, the chosen path and duration, the check
 * icon and the title. The title bar's right button then either finishes the pick or hands the
 * video to the shared VideoPickerHelper singleton, which also receives selection toggles and the
 * original-quality flag. Back returns the video and original flags to the caller as RESULT_OK.
 */
package net.belsalio.xrcanteen.mediaPicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.mediaPicker.PickerBuilder;
import net.belsalio.xrcanteen.mediaPicker.adapter.VideoPagerAdapter;
import net.belsalio.xrcanteen.mediaPicker.base.PickerBaseActivity;
import net.belsalio.xrcanteen.mediaPicker.entity.Video;
import net.belsalio.xrcanteen.mediaPicker.utils.OnPhotoPickListenerHelper;
import net.belsalio.xrcanteen.mediaPicker.utils.VideoPickerHelper;
import net.belsalio.xrcanteen.mediaPicker.widgets.Titlebar;

/**
 * 视频放大查看
 */

public class VideoPagerActivity extends PickerBaseActivity implements View.OnClickListener {
    /**
     * Options passed by the launching activity; initParams, initViews, setTvRightText and the
     * click handlers all read it, so the launching intent has to carry it.
     */
    private PickerBuilder mPickerBuilder;
    private RelativeLayout mRlCheck;
    private LinearLayout mLLVedioOverTime;
    private Titlebar mTitleBar;

    /**
     * Singleton from VideoPickerHelper.getInstance(); the pager's pages, its start index and the
     * selection toggles all go through it.
     */
    public VideoPickerHelper pickerHelper;
    /**
     * Size of the helper's video list at setup time, used as the denominator in the page title.
     */
    private int mTotal;

    private ViewPager mViewPager;
    private VideoPagerAdapter mPagerAdapter;

    private ImageView mIvPlay;
    private ImageView mIvCheck;
    private CheckBox mRbOriginal;
    private TextView mTvOrigin;
    private TextView mTvChoose;
    private TextView mTvComplete;

    /**
     * Mirrors the original checkbox; seeded from the isorigin extra only when the builder shows
     * that option, and pushed to the helper on every change.
     */
    private boolean mIsOrigin = false;
    /**
     * Read from the isPreView extra and forwarded to toggleVideoSelection.
     */
    private boolean mIsPreView = false;


    /**
     * Set by onPageSecletedData: the path on video pages and, when max count is 1, on other pages
     * too; the duration only on video pages. The right button and tv_complete hand these to the
     * helper.
     */
    private String mVedioPath;
    private long mVedioTime;
    /**
     * From the is_vedio extra; switches the title to the fixed preview text and the right button
     * to send.
     */
    private boolean mIsVedio;
    /**
     * From the directoryindex extra, -1 when absent; only 0 can select the first two branches in
     * initDatas.
     */
    private int mDirectoryIndex;

    /**
     * 类型
     * 0表示图片，1表示视频
     */
    private int mPageType = 0;
    /**
     * Extra keys shared with VideoPickerActivity, which builds the launch intent with them;
     * KEY_IS_VEDIO is also written back into the result.
     */
    static final String KEY_PICKER_BUILDER = "picker_builder";
    static final String KEY_IS_VEDIO = "is_vedio";
    static final String KEY_DIRECTORY_INDEX = "directoryindex";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_video_pager);
        //初始化参数
        initParams();
        // initParams must come first: initViews reads mPickerBuilder and mIsOrigin, and initDatas
        // needs pickerHelper and the bound views.
        initViews();
        inintListener();
        initDatas();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume, so the selected count in the right button reflects the
        // helper's state at that moment.
        setTvTitle(mViewPager.getCurrentItem());
        setTvRightText();
    }

    /**
     * Sets the right button from the selection state. Example: not a video, 2 selected, max 9, no
     * custom title gives picker_done_with_count formatted with 2 and 9 in pink; 0 selected without
     * allowEmpty gives the done text in grey.
     */
    private void setTvRightText() {
        if (mIsVedio) {
            mTitleBar.getTvRight().setTextColor(0xFFF20C59);
            mTitleBar.getTvRight().setText(R.string.picker_send);
            mRlCheck.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.VISIBLE);
        } else {
            if (pickerHelper.getSelectedCount() < 1) {
                if (mPickerBuilder.isAllowEmpty()) {
                    mTitleBar.getTvRight().setTextColor(0xFFF20C59);
                } else {
                    mTitleBar.getTvRight().setTextColor(0xFFD7D8D9);
                }
                mTitleBar.getTvRight().setText(TextUtils.isEmpty(mPickerBuilder.rightTitle()) ? getResources().getString(R.string.picker_done) : mPickerBuilder.rightTitle());
            } else {
                mTitleBar.getTvRight().setTextColor(0xFFF20C59);
                if (1 == mPickerBuilder.getMaxCount()) {
                    mTitleBar.getTvRight().setText(getResources().getString(R.string.picker_done));
                } else {
                    mTitleBar.getTvRight().setText(TextUtils.isEmpty(mPickerBuilder.rightTitle()) ? getString(R.string.picker_done_with_count, pickerHelper.getSelectedCount(), mPickerBuilder.getMaxCount())
                            : mPickerBuilder.rightTitle());
                }
            }
            mRlCheck.setVisibility(View.VISIBLE);
            if (1 == mPickerBuilder.getMaxCount()) {
                mRlCheck.setVisibility(View.GONE);
            }
            mIvPlay.setVisibility(View.GONE);
        }
        // Runs after both branches, so with max count 1 the button reads done in pink, overriding
        // the send text and the count text alike.
        if (1 == mPickerBuilder.getMaxCount()) {
            mTitleBar.getTvRight().setText(getResources().getString(R.string.picker_done));
            mTitleBar.getTvRight().setTextColor(0xFFF20C59);
        }
    }


    private void initParams() {
        // Registered here and unregistered in onDestroy.
        VideoPickerHelper.getInstance().addActivity(this);
        //获取参数
        mPickerBuilder = (PickerBuilder) getIntent().getSerializableExtra(KEY_PICKER_BUILDER);

        mIsVedio = getIntent().getBooleanExtra(KEY_IS_VEDIO, false);

        mDirectoryIndex = getIntent().getIntExtra(KEY_DIRECTORY_INDEX, -1);

        pickerHelper = VideoPickerHelper.getInstance();

        //是否是预览图片
        mIsPreView =
                getIntent().getBooleanExtra("isPreView",
                        false);
        // isorigin is read only when the builder shows the original option; otherwise mIsOrigin
        // stays false.
        if (mPickerBuilder.isShowOriginPic()) {
            mIsOrigin = getIntent().getBooleanExtra("isorigin",
                    false);
        }
    }

    private void initViews() {
        mRlCheck = findViewById(R.id.check_view);

        mLLVedioOverTime = findViewById(R.id.vedio_overtime_view);

        mTitleBar = findViewById(R.id.t_titlebar);

        mViewPager = findViewById(R.id.vp_photos);

        mIvPlay = findViewById(R.id.iv_play);

        mRbOriginal = findViewById(R.id.cb_original);
        // The restored flag is set before the listener is attached, so this call does not reach
        // setOriginal.
        mRbOriginal.setChecked(mIsOrigin);
        mTvOrigin = findViewById(R.id.tv_origin);
        mTvOrigin.setOnClickListener(this);
        if (mPickerBuilder.isShowOriginPic()) {
            mRbOriginal.setVisibility(View.VISIBLE);
            mTvOrigin.setVisibility(View.VISIBLE);
        } else {
            mRbOriginal.setVisibility(View.GONE);
            mTvOrigin.setVisibility(View.GONE);
        }
        mRbOriginal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                mIsOrigin = isChecked;
                pickerHelper.setOriginal(mIsOrigin);
            }
        });
        mIvCheck = findViewById(R.id.v_selected);

        mTvChoose = findViewById(R.id.pager_check_text);
        mTvChoose.setOnClickListener(this);
        mTvComplete = findViewById(R.id.tv_complete);
        mTvComplete.setOnClickListener(this);
        // With max count 1 the check icon and its label are hidden, so v_selected cannot be
        // tapped.
        if (1 == mPickerBuilder.getMaxCount()) {
            mIvCheck.setVisibility(View.GONE);
            mTvChoose.setVisibility(View.GONE);
        }

    }

    private void inintListener() {
        mTitleBar.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTitleBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setEnabled(false) is called on the helper before branching on page type.
                pickerHelper.setEnabled(false);
                if (mPageType == 0) {// 点击 完成
                    // Single pick: a registered listener gets a one-element list holding
                    // mVedioPath plus the original flag, then finishActivities runs; with larger
                    // max counts finishPick is used instead.
                    if (1 == mPickerBuilder.getMaxCount()) {
                        if (OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener() != null) {
                            List<String> pathList = new ArrayList<>();
                            pathList.add(mVedioPath);
                            OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener().onPhotoPick(false, pathList, mIsOrigin);
                        }
                        pickerHelper.finishActivities();
                        mPagerAdapter.notifyDataSetChanged();
                    } else {
                        pickerHelper.finishPick(VideoPagerActivity.this, false);
                    }

                } else if (mPageType == 1) {//点击 continue
                    // Video page: the path and duration stored by the last onPageSecletedData go
                    // to onVideoPicked.
                    pickerHelper.onVideoPicked(mVedioPath, mVedioTime);
                }
            }
        });
        //添加选中事件
        mIvCheck.setOnClickListener(this);

    }


    /**
     * Every branch pages over the helper's full video list and differs only in how the start index
     * is found. The first two look the current item up again with indexOf, which returns the first
     * equal element, so without an earlier equal item the result equals getCurrentIndex(). The
     * grid calls applyPosition with the tapped index before starting this screen.
     */
    private void initDatas() {
        int tempIndex;

        //判断当前页面类型
        if (mIsVedio && mDirectoryIndex == 0) {
            mPagerAdapter = new VideoPagerAdapter(pickerHelper.getVideos());
            mTotal = pickerHelper.getVideos().size();
            tempIndex = pickerHelper.getVideos().indexOf(pickerHelper.getVideos().get(pickerHelper.getCurrentIndex()));//获取当前的位置
        } else if (mPickerBuilder.isSupportVedio() && mDirectoryIndex == 0) {
            Video currentVideo = pickerHelper.getVideos().get(pickerHelper.getCurrentIndex());//获取当前的选中数据
            mPagerAdapter = new VideoPagerAdapter(pickerHelper.getVideos());
            mTotal = pickerHelper.getVideos().size();
            tempIndex = pickerHelper.getVideos().indexOf(currentVideo);
         //预览
        } else {
            mPagerAdapter = new VideoPagerAdapter(pickerHelper.getVideos());
            mTotal = pickerHelper.getVideos().size();
            tempIndex = pickerHelper.getCurrentIndex();
        }
        mViewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
        // Keeps two pages on each side of the current one alive in the pager.
        mViewPager.setOffscreenPageLimit(2);//设置预加载页面数
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // setCurrentItem(0) on a fresh pager does not change the page, so onPageSelected
                // is not delivered for the first page; updating from here while on page 0 fills in
                // its state.
                if (mViewPager.getCurrentItem() == 0) {
                    onPageSecletedData();
                }
            }

            @Override
            public void onPageSelected(int i) {
                onPageSecletedData();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Called after the listener is added, so moving to a non-zero start index triggers
        // onPageSelected and fills the page state.
        mViewPager.setCurrentItem(tempIndex);
    }

    /**
     * Derives the page state from the current item: video pages get type 1 and a stored path and
     * duration, other pages type 0; then the check icon and title follow.
     */
    private void onPageSecletedData() {
        int currentPoistion = mViewPager.getCurrentItem();
        Video currentVideo;
        if (mIsVedio && mDirectoryIndex == 0) {
            currentVideo = pickerHelper.getVideos().get(currentPoistion);
        } else {
            currentVideo = pickerHelper.getVideos().get(currentPoistion);
        }
        if (currentVideo.isVedio()) {
            mPageType = 1;
            mVedioPath = currentVideo.getPath();
            mVedioTime = currentVideo.getVedioDuration();
            // The duration is divided by 1000 and compared with 60: 61000 gives 61, so the
            // over-time bar shows and the right button hides; 60000 gives 60, so the bar stays
            // hidden.
            int visibilityView = currentVideo.getVedioDuration() / 1000 > 60 ? View.VISIBLE : View.GONE;
            mLLVedioOverTime.setVisibility(visibilityView);
            if (visibilityView == View.VISIBLE) {
                mTitleBar.getTvRight().setVisibility(View.GONE);
            } else {
                mTitleBar.getTvRight().setVisibility(View.VISIBLE);
            }
            mTvComplete.setVisibility(View.GONE);
        } else {
            mPageType = 0;
            mTvComplete.setVisibility(View.GONE);
            // Single pick needs a path on non-video pages too, because the right button passes
            // mVedioPath to the pick listener.
            if (1 == mPickerBuilder.getMaxCount()) {
                mVedioPath = currentVideo.getPath();
            }
        }
        mIvCheck.setSelected(currentVideo.isSelected());
        setTvTitle(currentPoistion);
    }

    /**
     * Example: position 2 with mTotal 10 shows 3/10.
     */
    public void setTvTitle(int position) {
        if (mIsVedio) {
            mTitleBar.getTvTitle().setText("视频预览");
        } else {
            mTitleBar.getTvTitle().setText((position + 1) + "/" + mTotal);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the addActivity call from initParams.
        VideoPickerHelper.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Selection goes through the helper with the max count, page position, number-support flag
        // and preview flag; afterwards the icon and right button are re-read from the item and the
        // helper.
        if (viewId == R.id.v_selected) { // 单击选中照片，并标记
            Video currentVideo = pickerHelper.getVideos().get(mViewPager.getCurrentItem());
            pickerHelper.toggleVideoSelection(VideoPagerActivity.this, mPickerBuilder.getMaxCount(), currentVideo,
                    mViewPager.getCurrentItem(), mPickerBuilder.isSupportNumber(), false, mIsPreView);
            mIvCheck.setSelected(currentVideo.isSelected());
            setTvRightText();
        } else if (viewId == R.id.tv_complete) {
            pickerHelper.onVideoPicked(mVedioPath, mVedioTime);
        } else if (viewId == R.id.tv_origin) {
            // The text labels forward to their controls via performClick, so each action keeps a
            // single handler.
            mRbOriginal.performClick();
        } else if (viewId == R.id.pager_check_text) {
            mIvCheck.performClick();
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to the caller with the same is_vedio flag and, when the option is shown, the
        // current original flag; the result code is RESULT_OK in both cases.
        Intent intent = new Intent();
        intent.putExtra(KEY_IS_VEDIO, mIsVedio);
        if (mPickerBuilder.isShowOriginPic()) {
            intent.putExtra("isorigin", mIsOrigin);
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
