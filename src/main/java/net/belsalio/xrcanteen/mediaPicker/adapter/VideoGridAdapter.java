/*
 * Fills a RecyclerView grid with the videos of the directory at index in videoDirectoryList. When
 * the builder enables the camera and the first directory is shown, a camera tile sits at position
 * 0. The constructor registers the adapter with the shared VideoPickerHelper and sizes each square
 * cell to the screen width divided by the column count. Binding loads thumbnails, shows duration
 * overlays on video items and wires taps to onVideoClickListener, pickerHelper selection toggling,
 * or onClickListener for the camera tile. getCurrentVideos moves the directory selected flag on
 * every call, so counting and binding also update that state.
 */
package net.belsalio.xrcanteen.mediaPicker.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.mediaPicker.PickerBuilder;
import net.belsalio.xrcanteen.mediaPicker.entity.Photo;
import net.belsalio.xrcanteen.mediaPicker.entity.Video;
import net.belsalio.xrcanteen.mediaPicker.entity.VideoDirectory;
import net.belsalio.xrcanteen.mediaPicker.listener.OnSelectedVideoCountChangeListener;
import net.belsalio.xrcanteen.mediaPicker.listener.OnVideoClickListener;
import net.belsalio.xrcanteen.mediaPicker.utils.ImageUtils;
import net.belsalio.xrcanteen.mediaPicker.utils.ListUtils;
import net.belsalio.xrcanteen.mediaPicker.utils.PickerHelper;
import net.belsalio.xrcanteen.mediaPicker.utils.VideoPickerHelper;

/**
 * 视频网格适配器
 */
public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.VideoViewHolder> {


    private OnVideoClickListener onVideoClickListener = null;
    private View.OnClickListener onClickListener = null;
    private VideoDirectory videoDirectory;
    /**
     * Chooses the shown directory and is passed on to the click listener. It must stay a valid
     * index while the list is non-empty, because getCurrentVideos calls get(index) with no bounds
     * check.
     */
    public int index = 0;
    private Context context;

    public VideoPickerHelper pickerHelper;
    /**
     * Pixel side of each square cell, used as the thumbnail decode size.
     */
    private int columnWidth;
    private LayoutInflater layoutInflater;
    protected List<VideoDirectory> videoDirectoryList;
    private PickerBuilder pickerBuilder;
    private OnSelectedVideoCountChangeListener onSelectedVideoCountChangeListener;
    private SimpleDateFormat simpleDateFormat;

    public VideoGridAdapter(Context context, List<VideoDirectory> videoDirectoryList, PickerBuilder pickerBuilder, OnSelectedVideoCountChangeListener onSelectedVideoCountChangeListener) {

        this.context = context;
        this.videoDirectoryList = videoDirectoryList;
        this.pickerBuilder = pickerBuilder;
        this.onSelectedVideoCountChangeListener = onSelectedVideoCountChangeListener;
        pickerHelper = VideoPickerHelper.getInstance();
        pickerHelper.setVideoGridAdapter(this);
        // The camera flag is read once here, so later changes to the builder do not reach the
        // helper.
        pickerHelper.setHasCameraHeader(this.pickerBuilder.showCamera());
        this.layoutInflater = LayoutInflater.from(context);
        init(context);
        // The pattern shows minutes and seconds of a millisecond value in UTC; onBindViewHolder
        // puts any hours in front.
        this.simpleDateFormat = new SimpleDateFormat("mm:ss");
        this.simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private void init(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        // Integer division drops leftover pixels: 1080 px across 4 columns gives 270. A column
        // count of zero would throw ArithmeticException.
        columnWidth = widthPixels / pickerBuilder.getColNum();
    }

    private static final int ITEM_TYPE_CAMERA = 100;
    private static final int ITEM_TYPE_PHOTO = 101;


    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the camera tile, and only while hasCameraItem is true.
        return (hasCameraItem() && position == 0) ? ITEM_TYPE_CAMERA : ITEM_TYPE_PHOTO;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; the camera branch of onBindViewHolder hides the
        // media overlays.
        return new VideoViewHolder(layoutInflater.inflate(R.layout.picker_item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TYPE_PHOTO) {
            final List<Video> currentVideos = getCurrentVideos();
            // The camera tile shifts items by one, so adapter position 3 with a camera maps to
            // video 2.
            final Video video = hasCameraItem() ? currentVideos.get(position - 1) : currentVideos.get(position);
            // The tag records which path is loaded into the view, so rebinding a holder that
            // already shows this path skips a reload.
            if (holder.ivPhoto.getTag() == null || !video.getPath().equals(holder.ivPhoto.getTag())) {
                holder.ivPhoto.setTag(video.getPath());
                ImageUtils.getInstance(context).display(video.getPath(), holder.ivPhoto, columnWidth, columnWidth, null);
            }
            final boolean selected = video.isSelected();
            holder.vSelected.setSelected(selected);
            if (pickerBuilder.isSupportNumber()) {
                holder.vSelected.setImageResource(R.drawable.picker_checkbox_bg);
                if (selected) {
                    // Shows the 1-based place of this item in PickerHelper's selected list; the
                    // third selected item shows "3".
                    holder.tvNumber.setText(PickerHelper.getInstance().getSelectedPhotos().indexOf(video) + 1 + "");
                    holder.tvNumber.setVisibility(View.VISIBLE);
                } else {
                    holder.tvNumber.setVisibility(View.GONE);
                }
            } else {
                holder.tvNumber.setVisibility(View.GONE);
            }
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Video taps are dropped whenever PickerHelper has any selection;
                    // hasSelectedItems may show a toast first.
                    if (video.isVedio()) {
                        if (hasSelectedItems()) {
                            return;
                        }
                    }
                    if (onVideoClickListener != null) {
                        // The position is read at tap time and still includes the camera offset,
                        // so the camera flag is passed along for the listener to adjust.
                        onVideoClickListener.onClick(v, holder.getAdapterPosition(), hasCameraItem(), video.isVedio(), index);
                    }
                }
            });


            if (video.isVedio()) {
                // Durations under one second are raised to 1000 ms and show as 00:01. For 3725000
                // ms the hour prefix is "1:" and the UTC format gives "02:05", so the text is
                // "1:02:05".
                int duration = video.getVedioDuration() >= 1000 ? video.getVedioDuration() : 1000;
                holder.ivVedioDuration.setText((duration >= 3600000 ? duration / 3600000 + ":" : "") + simpleDateFormat.format(duration));
                holder.ivVedioDuration.setVisibility(View.VISIBLE);
                holder.ivVedioCover.setVisibility(View.VISIBLE);
                // Video items never show the checkbox, so they are picked only through
                // onVideoClickListener.
                holder.vSelected.setVisibility(View.GONE);
            } else {
                // Crop mode or a maximum of one hides the checkbox, which leaves tapping the
                // thumbnail as the only action.
                if (pickerBuilder.isCrop() || pickerBuilder.getMaxCount() == 1) {
                    holder.vSelected.setVisibility(View.GONE);
                } else {
                    holder.vSelected.setVisibility(View.VISIBLE);
                }
                holder.ivVedioDuration.setVisibility(View.GONE);
                holder.ivVedioCover.setVisibility(View.GONE);
            }

            holder.vSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position at click time so it stays correct after items move.
                    final int position = holder.getAdapterPosition();
                    pickerHelper.toggleVideoSelection(context, pickerBuilder.getMaxCount(),
                            video, position, pickerBuilder.isSupportNumber(), true, false);
                    if (onSelectedVideoCountChangeListener != null) {
                        // Reports the count read after the toggle, together with the clicked
                        // position.
                        onSelectedVideoCountChangeListener.selectedCount(pickerHelper.getSelectedCount(), position);
                    }
                }
            });
        } else {
            // The camera tile reuses the media layout, so every overlay is hidden.
            holder.ivVedioDuration.setVisibility(View.GONE);
            holder.ivVedioCover.setVisibility(View.GONE);
            holder.vSelected.setVisibility(View.GONE);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The limit is checked against PickerHelper's selected photos, not against
                    // pickerHelper's video count.
                    if (PickerHelper.getInstance().getSelectedPhotos().size() >= pickerBuilder.getMaxCount()) {
                        Toast.makeText(context, String.format("您最多只能添加%s张图片哦", pickerBuilder.getMaxCount()), Toast.LENGTH_SHORT).show();
                    } else {
                        if (onClickListener != null) {
                            onClickListener.onClick(v);
                        }
                    }
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when the list shifts.
        return position;
    }

    @Override
    public int getItemCount() {
        // Gives zero when there are no directories or the current list is null. Each of the two
        // getCurrentVideos calls also resets the directory selected flags.
        int count = videoDirectoryList.size() == 0 || getCurrentVideos() == null ? 0
                : getCurrentVideos().size();
        // With the camera tile, an empty directory still yields one item.
        return hasCameraItem() ? count + 1 : count;
    }

    @Override
    public void onViewRecycled(VideoViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Clears the selected flag on the previously shown directory and sets it on the one at index.
     * The returned list is the directory's own, and null comes back when ListUtils reports no
     * directories.
     */
    private List<Video> getCurrentVideos() {
        if (videoDirectory != null)
            videoDirectory.setSelected(false);
        if (ListUtils.isEmpty(videoDirectoryList)) {
            return null;
        }
        videoDirectory = videoDirectoryList.get(index);
        videoDirectory.setSelected(true);

        return videoDirectory.getVideos();
    }

    /**
     * Only the index and the helper's cached videos change here; callers must notify the adapter
     * for the grid to show the new directory.
     */
    public void selectDirectory(int index) {
        this.index = index;
        pickerHelper.setCachedVideos(getCurrentVideos());
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public boolean hasCameraItem() {
        // The camera tile appears only with the first directory.
        return pickerBuilder.showCamera() && index == 0;
    }


    /**
     * Returns true for any non-empty selection, even one holding only videos. The toast appears at
     * most once, and only when a photo is among the selected items.
     */
    private boolean hasSelectedItems() {
        List<Photo> selectedPaths = PickerHelper.getInstance().getSelectedPhotos();
        if (selectedPaths != null && selectedPaths.size() > 0) {
            for (int i = 0; i < selectedPaths.size(); i++) {
                if (!selectedPaths.get(i).isVedio()) {
                    Toast.makeText(context, "您已经选择了照片不能选择视频", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Looks up the item's child views once per inflated layout so binding avoids repeated
     * findViewById calls.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView ivPhoto;
        private ImageView vSelected;
        private ImageView ivVedioCover;
        private TextView ivVedioDuration;
        private TextView tvNumber;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (SimpleDraweeView) itemView.findViewById(R.id.iv_photo);
            vSelected = (ImageView) itemView.findViewById(R.id.v_selected);
            ivVedioCover = (ImageView) itemView.findViewById(R.id.iv_vedio_cover);
            ivVedioDuration = (TextView) itemView.findViewById(R.id.tv_vedio_duration);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_photo_number);
        }
    }
}
