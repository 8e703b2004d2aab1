/*
 * Shows a full-screen swipeable preview of the media picker's photos or videos, with all lists,
 * selection and the open-activity stack held in the shared PickerHelper singleton. onCreate reads
 * the builder and flags from the Intent, binds the views, wires the title-bar buttons and then
 * builds the pager adapter. initParams must run first because the later steps read mPickerBuilder
 * and mIsOrigin. Each page change goes through onPageSecletedData, which refreshes the tick, the
 * title and the video state. The right title button then either finishes the photo pick or hands
 * the current video to the helper, and back returns the flags to the caller.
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
import net.belsalio.xrcanteen.mediaPicker.adapter.PhotoPagerAdapter;
import net.belsalio.xrcanteen.mediaPicker.base.PickerBaseActivity;
import net.belsalio.xrcanteen.mediaPicker.entity.Photo;
import net.belsalio.xrcanteen.mediaPicker.utils.OnPhotoPickListenerHelper;
import net.belsalio.xrcanteen.mediaPicker.utils.PickerHelper;
import net.belsalio.xrcanteen.mediaPicker.widgets.Titlebar;

public class PhotoPagerActivity extends PickerBaseActivity implements View.OnClickListener {
    /**
     * Read from the Intent only when the builder shows the original-picture option; afterwards the
     * checkbox listener keeps it in step with the helper.
     */
    private boolean mIsOrigin = false;//是否是原图
    private boolean mIsVedio; //是否预览的是视频
    /**
     * Defaults to -1 when the extra is missing; only the value 0 switches initDatas and
     * onPageSecletedData to their special lists.
     */
    private int mDirectoryIndex;//当前目录的索引
    private PickerBuilder mPickerBuilder; //传递过来的数据
    public PickerHelper pickerHelper;
    private TextView mTvComplete;//完成按钮
    private TextView mTvOrigin;//原图

    private Titlebar mTitleBar;
    private TextView mTvChoose;
    private ViewPager mViewPager;
    private PhotoPagerAdapter mPagerAdapter;
    private ImageView mIvCheck;
    private ImageView mIvPlay;
    private RelativeLayout mRlCheck;
    private int mTotal; //总共有多少条数据
    /**
     * Holds the current video's path, or in single-select mode the current photo's path, and is
     * the value handed back when the right button is pressed.
     */
    private String mVedioPath;
    private long mVedioTime;
    private LinearLayout mLLVedioOverTime;//显示视频过长
    private CheckBox mRbOriginal;
    private boolean mIsPreView=false;
    /**
     * 当前页类型：0 表示图片，1 表示视频
     */
    private int mPageType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_image_pager);
        initParams();
        initViews();
        inintListener();
        initDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both calls re-read the shared helper, so the title bar matches the current selection
        // each time the activity comes to the front.
        setTvTitle(mViewPager.getCurrentItem());
        setTvRightText();
    }

    /**
     * Pink marks an active button and grey marks one that cannot act. For example, with max 9, 3
     * selected and no custom right title, the button reads the counted done text with 3 and 9.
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
                //设置右上角文字颜色
                   mTitleBar.getTvRight().setTextColor(0xFFF20C59);
                if (1 == mPickerBuilder.getMaxCount()) {
                    mTitleBar.getTvRight().setText(getResources().getString(R.string.picker_done));
                } else {
                       mTitleBar.getTvRight().setText(TextUtils.isEmpty(mPickerBuilder.rightTitle()) ? getString(R.string.picker_done_with_count, pickerHelper.getSelectedCount(), mPickerBuilder.getMaxCount()) : mPickerBuilder.rightTitle());
                }
            }
            mRlCheck.setVisibility(View.VISIBLE);
            // In single-select mode the selection tick is hidden, because the right button picks
            // the current page directly.
            if (1 == mPickerBuilder.getMaxCount()) {
                mRlCheck.setVisibility(View.GONE);
            }
            mIvPlay.setVisibility(View.GONE);
        }
        // Applied last, so for a maximum of 1 it overrides both branches above, the video branch
        // included.
        if (1 == mPickerBuilder.getMaxCount()) {
              mTitleBar.getTvRight().setText(getResources().getString(R.string.picker_done));
            mTitleBar.getTvRight().setTextColor(0xFFF20C59);
        }
    }

    private void initParams() {
        // Registers with the helper's activity list so finishActivities can close it together with
        // the others; paired with removeActivity in onDestroy.
        PickerHelper.getInstance().addActivity(this);
        // The "picker_builder" extra is required, because every later step reads mPickerBuilder.
        mPickerBuilder = (PickerBuilder) getIntent().getSerializableExtra("picker_builder");
        mIsVedio = getIntent().getBooleanExtra("is_vedio", false);
        mDirectoryIndex = getIntent().getIntExtra("directoryindex", -1);
        pickerHelper = PickerHelper.getInstance();
        mIsPreView=getIntent().getBooleanExtra("isPreView",false);
        if (mPickerBuilder.isShowOriginPic()) {
            mIsOrigin = getIntent().getBooleanExtra("isorigin", false);
        }
    }

    private void initViews() {
        mRlCheck = findViewById(R.id.check_view);
        mLLVedioOverTime = findViewById(R.id.vedio_overtime_view);

        mTitleBar = findViewById(R.id.t_titlebar);
        mViewPager = findViewById(R.id.vp_photos);
        mIvPlay = findViewById(R.id.iv_play);
        mRbOriginal = findViewById(R.id.cb_original);
        // Set before the listener below is attached, so this initial value does not call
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
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsOrigin = isChecked;
                pickerHelper.setOriginal(mIsOrigin);
            }
        });

        mIvCheck = findViewById(R.id.v_selected);
        mTvChoose = findViewById(R.id.pager_check_text);
        mTvChoose.setOnClickListener(this);
        mTvComplete = findViewById(R.id.tv_complete);
        mTvComplete.setOnClickListener(this);
        // A maximum count of 1 means single select, so the tick and its label are hidden.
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
                pickerHelper.setEnabled(false);
                if (mPageType == 0) {
                    //检查是否为单选模式
                    if (1 == mPickerBuilder.getMaxCount()) {
                        if (OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener() != null) {
                            List<String> mPhotos = new ArrayList<>();
                            mPhotos.add(mVedioPath);
                            //返回数据于调用者
                            OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener().onPhotoPick(false, mPhotos, mIsOrigin);
                        }
                        pickerHelper.finishActivities();
                        mPagerAdapter.notifyDataSetChanged();

                    } else {
                        pickerHelper.finishPick(PhotoPagerActivity.this, false);
                    }
                } else if (mPageType == 1) {
                    pickerHelper.onVideoPicked(mVedioPath, mVedioTime);
                }
            }
        });
        mIvCheck.setOnClickListener(this);
    }

    private void initDatas() {
        int curIndex;
        // Three cases choose the adapter's list and start page. In the first, a video preview of
        // directory 0 pages through getPhotoList, locating the helper's current item in it. In the
        // second, directory 0 with video support strips getPhotoList entries from the shared
        // getPhotos list in place. In the third, the list and index are used as they are.
        if (mIsVedio && mDirectoryIndex == 0) {
            mPagerAdapter = new PhotoPagerAdapter(pickerHelper.getPhotoList());

            mTotal = pickerHelper.getPhotoList().size();
            curIndex = pickerHelper.getPhotoList().indexOf(pickerHelper.getPhotos().get(pickerHelper.getCurrentIndex()));
        } else if (mPickerBuilder.isSupportVedio() && mDirectoryIndex == 0) {
            // Captured before removeAll because the removal shifts positions. For example, with
            // current index 5 and two removed entries before it, indexOf gives 3.
            Photo temp = pickerHelper.getPhotos().get(pickerHelper.getCurrentIndex());
            pickerHelper.getPhotos().removeAll(pickerHelper.getPhotoList());

            mPagerAdapter = new PhotoPagerAdapter(pickerHelper.getPhotos());

            mTotal = pickerHelper.getPhotos().size();
            curIndex = pickerHelper.getPhotos().indexOf(temp);
        } else {

            mPagerAdapter = new PhotoPagerAdapter(pickerHelper.getPhotos());

            mTotal = pickerHelper.getPhotos().size();
            curIndex = pickerHelper.getCurrentIndex();
        }

        mViewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
        // Keeps two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Refreshes page state from scroll callbacks while on item 0, so the first page
                // gets its tick and title through this path as well as through onPageSelected.
                if (mViewPager.getCurrentItem() == 0) {
                    onPageSecletedData();
                }
            }

            @Override
            public void onPageSelected(int position) {
                onPageSecletedData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(curIndex);


    }

    /**
     * Must use the same condition as initDatas to pick the list, or the pager index would point
     * into the wrong list. getPhotos already reflects any removal done there.
     */
    private void onPageSecletedData() {
        int currentItem = mViewPager.getCurrentItem();
        Photo photo;
        if (mIsVedio && mDirectoryIndex == 0) {
            photo = pickerHelper.getPhotoList().get(currentItem);
        } else {
            photo = pickerHelper.getPhotos().get(currentItem);
        }

        if (photo.isVedio()) {
            mPageType = 1;
            mVedioPath = photo.getPath();
            mVedioTime = photo.getVedioDuration();
            // Integer division by 1000: 10999 gives 10, so no warning; 11000 gives 11, which shows
            // the over-length notice and hides the send button.
            int visibility = photo.getVedioDuration() / 1000 > 10 ? View.VISIBLE : View.GONE;
            mLLVedioOverTime.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                mTitleBar.getTvRight().setVisibility(View.GONE);
            } else {
                mTitleBar.getTvRight().setVisibility(View.VISIBLE);
            }
            mTvComplete.setVisibility(View.GONE);
        } else {
            mPageType = 0;
            mTvComplete.setVisibility(View.GONE);
            // In single-select mode the photo's path is kept in mVedioPath so the right button can
            // return it.
            if (1 == mPickerBuilder.getMaxCount()) {
                mVedioPath = photo.getPath();
            }

        }
        mIvCheck.setSelected(photo.isSelected());
        setTvTitle(currentItem);

    }

    public void setTvTitle(int currentItem) {

        // Videos get a fixed title; otherwise the title shows position over total, e.g. item 0 of
        // 12 reads "1/12".
        if (mIsVedio) {
            mTitleBar.getTvTitle().setText("视频预览");
        } else {
            mTitleBar.getTvTitle().setText((currentItem + 1) + "/" + mTotal);
        }
    }

    @Override
    protected void onDestroy() {
        // Removed from the helper's list before teardown so finishActivities no longer reaches
        // this instance.
        PickerHelper.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (R.id.v_selected == i) {
            // The helper applies the toggle within the max count; the photo's selected flag is
            // then re-read to update the tick and the right button text.
            Photo photo = pickerHelper.getPhotos().get(mViewPager.getCurrentItem());
            pickerHelper.togglePhotoSelection(this, mPickerBuilder.getMaxCount(), photo, mViewPager.getCurrentItem(), mPickerBuilder.isSupportNumber(), false,mIsPreView);
            mIvCheck.setSelected(photo.isSelected());
            setTvRightText();
        }else if (R.id.tv_complete == i) {
            pickerHelper.onVideoPicked(mVedioPath, mVedioTime);
        } else if (R.id.tv_origin == i) {
            // Forwards to the checkbox so its listener updates mIsOrigin and the helper in one
            // place.
            mRbOriginal.performClick();
        } else if (R.id.pager_check_text == i) {
            // The label forwards to the tick, which runs the v_selected branch.
            mIvCheck.performClick();
        }
    }

    @Override
    public void onBackPressed() {

        // The result carries the video flag and, when the option is shown, the original-picture
        // choice, so the calling screen can restore them.
        Intent intent = new Intent();
        intent.putExtra("is_vedio", mIsVedio);
        if (mPickerBuilder.isShowOriginPic()) {
            intent.putExtra("isorigin", mIsOrigin);
        }
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

}
