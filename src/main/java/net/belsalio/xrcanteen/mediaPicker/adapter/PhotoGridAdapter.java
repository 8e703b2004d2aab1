/*
 * Binds a grid of photo and video thumbnails for the directory picked by index, with an optional
 * camera tile in front on the first directory. Selection state lives in the shared PickerHelper
 * singleton: the adapter registers itself there and reads from it to draw checkboxes and order
 * numbers. A thumbnail click goes to the OnPhotoClickListener. A checkbox click toggles selection
 * in PickerHelper and reports the new count. A camera-tile click goes to the plain click listener
 * unless the selection is already full. setIndex switches directory and refreshes the helper's
 * cached photo list.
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
import net.belsalio.xrcanteen.mediaPicker.entity.PhotoDirectory;
import net.belsalio.xrcanteen.mediaPicker.listener.OnPhotoClickListener;
import net.belsalio.xrcanteen.mediaPicker.listener.OnSelectedPhotoCountChangeListener;
import net.belsalio.xrcanteen.mediaPicker.utils.ImageUtils;
import net.belsalio.xrcanteen.mediaPicker.utils.ListUtils;
import net.belsalio.xrcanteen.mediaPicker.utils.PickerHelper;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {
    
    private Context context;
    /**
     * Position of the shown directory in photoDirectoryList; it also decides whether the camera
     * tile appears, since that tile shows only at index 0.
     */
    public int index = 0;
    protected List<PhotoDirectory> photoDirectoryList;
    /**
     * The directory currently marked selected, kept so getCurrentPhotos can unmark it before
     * marking the next one.
     */
    private PhotoDirectory photoDirectory;
    private OnPhotoClickListener onPhotoClickListener = null;
    private View.OnClickListener onClickListener = null;
    private SimpleDateFormat simpleDateFormat;
    private PickerBuilder pickerBuilder;
    private OnSelectedPhotoCountChangeListener onSelectedPhotoCountChangeListener;
    public PickerHelper pickerHelper;
    /**
     * Square thumbnail edge in pixels, computed once from the screen width in init.
     */
    private int itemWidth;
    private LayoutInflater layoutInflater;
    
    public PhotoGridAdapter(Context context, List<PhotoDirectory> photoDirectories, PickerBuilder pickerBuilder,
                            OnSelectedPhotoCountChangeListener onSelectedPhotoCountChangeListener) {
        this.context = context;
        this.photoDirectoryList = photoDirectories;
        this.pickerBuilder = pickerBuilder;
        this.onSelectedPhotoCountChangeListener = onSelectedPhotoCountChangeListener;
        // PickerHelper is a shared singleton, so the selection and the registered adapter are seen
        // by every other user of getInstance.
        pickerHelper = PickerHelper.getInstance();
        pickerHelper.setPhotoGridAdapter(this);
        pickerHelper.setHasCameraHeader(pickerBuilder.showCamera());
        layoutInflater = LayoutInflater.from(context);
        // pickerBuilder must already be assigned, because init divides by its column count.
        init(context);
        simpleDateFormat = new SimpleDateFormat("mm:ss");
        // Formatting in UTC makes a millisecond duration read as elapsed time; a local zone with a
        // non-whole-hour offset would shift the minutes.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    
    private void init(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a 1080-pixel-wide screen with 4 columns gives 270-pixel thumbnails.
        itemWidth = displayMetrics.widthPixels / pickerBuilder.getColNum();
    }
    
    @Override
    public int getItemViewType(int position) {
        // 100 marks the camera tile, which exists only at position 0 when hasCameraItem is true;
        // every other position is 101, a media item.
        return (hasCameraItem() && position == 0) ? 100 : 101;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new PhotoViewHolder(layoutInflater.inflate(R.layout.picker_item_photo, viewGroup, false));
    }
    
    @Override
    public void onBindViewHolder(final PhotoViewHolder photoViewHolder, int position) {
        
        if (getItemViewType(position) == 101) {
            List<Photo> currentPhotos = getCurrentPhotos();
            Photo photo;
            
            if (hasCameraItem()) {
                // The camera tile takes position 0, so grid position 1 maps to photo 0.
                photo = currentPhotos.get(position - 1);
            } else {
                photo = currentPhotos.get(position);
            }
            
            // The tag holds the path last loaded into this view, so a recycled holder showing the
            // same path skips reloading the image.
            if (photoViewHolder.ivPhoto.getTag() == null || !photo.getPath().equals(photoViewHolder.ivPhoto.getTag())) {
                photoViewHolder.ivPhoto.setTag(photo.getPath());
                ImageUtils.getInstance(context)
                          .display(photo.getPath(), photoViewHolder.ivPhoto, itemWidth, itemWidth, null);
            }
            
            boolean isSelected = photo.isSelected();
            photoViewHolder.vSelected.setSelected(isSelected);
            
            if (pickerBuilder.isSupportNumber()) {
                photoViewHolder.vSelected.setImageResource(R.drawable.picker_checkbox_bg);
                if (isSelected) {
                    // Shows the photo's 1-based order in the selection list; the first selected
                    // photo reads "1".
                    photoViewHolder.tvNumber.setText("" +
                                                     (PickerHelper.getInstance().getSelectedPhotos().indexOf(photo) + 1));
                    photoViewHolder.tvNumber.setVisibility(View.VISIBLE);
                } else {
                    photoViewHolder.tvNumber.setVisibility(View.GONE);
                }
                
            } else {
                photoViewHolder.tvNumber.setVisibility(View.GONE);
            }
            
            photoViewHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (photo.isVedio() && hasVideoConflict()) {
                        return;
                    }
                    
                    if (onPhotoClickListener != null) {
                        // Reads the position at click time rather than the bound one, which can be
                        // stale after items move.
                        int position = photoViewHolder.getAdapterPosition();
                        // In single-pick mode the tapped photo is selected directly, before the
                        // listener is told, because the checkbox is hidden in that mode.
                        if (1 == pickerBuilder.getMaxCount()) {
                            pickerHelper.updatePhotoSelection(photo, position, 1);
                        }
                        
                        onPhotoClickListener.onClick(view, position, hasCameraItem(), photo.isVedio(), index);
                    }
                }
            });
            if (photo.isVedio()) {
                // Durations under one second are raised to 1000 ms, so they show as 00:01 instead
                // of 00:00.
                int duration = photo.getVedioDuration() >= 1000 ? photo.getVedioDuration() : 1000;
                photoViewHolder.ivVedioDuration
                        .setText((duration >= 3600000 ? duration / 3600000 + ":" : "") + simpleDateFormat.format(duration));
                photoViewHolder.ivVedioDuration.setVisibility(View.VISIBLE);
                photoViewHolder.ivVedioCover.setVisibility(View.VISIBLE);
                photoViewHolder.vSelected.setVisibility(View.GONE);
            } else {
                
                // Cropping and single-pick both hide the checkbox, so selection then happens only
                // through the thumbnail click.
                if (pickerBuilder.isCrop() || 1 == pickerBuilder.getMaxCount()) {
                    photoViewHolder.vSelected.setVisibility(View.GONE);
                } else {
                    photoViewHolder.vSelected.setVisibility(View.VISIBLE);
                }
                photoViewHolder.ivVedioDuration.setVisibility(View.GONE);
                photoViewHolder.ivVedioCover.setVisibility(View.GONE);
                
            }
            
            photoViewHolder.vSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int position = photoViewHolder.getAdapterPosition();
                    // Toggles the photo in the shared selection with the configured maximum, then
                    // reports the helper's updated count with the clicked position.
                    pickerHelper.togglePhotoSelection(context, pickerBuilder.getMaxCount(), photo, position,
                            pickerBuilder.isSupportNumber(), true, false);
                    if (onSelectedPhotoCountChangeListener != null) {
                        onSelectedPhotoCountChangeListener.selectedCount(pickerHelper.getSelectedCount(), position);
                    }
                }
            });
        } else {
            //显示拍照按钮
            photoViewHolder.ivVedioDuration.setVisibility(View.GONE);
            photoViewHolder.ivVedioCover.setVisibility(View.GONE);
            photoViewHolder.vSelected.setVisibility(View.GONE);
            photoViewHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taking a new picture is refused once the selection has reached the maximum
                    // count, and a short toast shows that limit.
                    if (PickerHelper.getInstance().getSelectedPhotos().size() >= pickerBuilder.getMaxCount()) {
                        Toast.makeText(context, String.format("您最多只能添加%s张图片哦", pickerBuilder.getMaxCount()),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
    
                    if (onClickListener != null)
                        onClickListener.onClick(v);
                }
            });
            
        }
        
    }
    
    @Override
    public int getItemCount() {
        // Zero when there are no directories or the current directory has no photo list. Otherwise
        // it is that list's size, plus one for the camera tile: 20 photos on directory 0 with the
        // camera gives 21.
        int itemCount =
                photoDirectoryList.size() == 0 || getCurrentPhotos() == null ? 0 : getCurrentPhotos().size();
        return hasCameraItem() ? ++itemCount : itemCount;
    }
    
    @Override
    public void onViewRecycled(PhotoViewHolder holder) {
        super.onViewRecycled(holder);
    }
    
    /**
     * This getter has a side effect: it unmarks the previously shown directory and marks the one
     * at index. It returns null when the directory list is empty.
     */
    private List<Photo> getCurrentPhotos() {
        
        if (photoDirectory != null) {
            photoDirectory.setSelected(false);
        }
        
        if (ListUtils.isEmpty(photoDirectoryList)) {
            return null;
        }
        photoDirectory = photoDirectoryList.get(index);
        photoDirectory.setSelected(true);
        return photoDirectory.getPhotos();
    }
    
    /**
     * Switches the shown directory and hands its photos to PickerHelper as the cached list; the
     * grid itself is not refreshed here.
     */
    public void setIndex(int index) {
        this.index = index;
        pickerHelper.setCachedPhotos(getCurrentPhotos());
    }
    
    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }
    
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    
    public boolean hasCameraItem() {
        return pickerBuilder.showCamera() && index == 0;
    }
    
    /**
     * A video cannot be picked while anything is already selected; warns when a photo is among the selection.
     */
    private boolean hasVideoConflict() {
        // Any existing selection blocks picking a video, and that includes a selection made only
        // of videos.
        List<Photo> selectedPhotos = PickerHelper.getInstance().getSelectedPhotos();
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            for (int i = 0; i < selectedPhotos.size(); i++) {
                if (!selectedPhotos.get(i).isVedio()) {
                    Toast.makeText(context, "您已经选择了照片不能选择视频", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            return true;
        }
        
        return false;
    }
    
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        
        private SimpleDraweeView ivPhoto;
        private ImageView vSelected, ivVedioCover;
        private TextView ivVedioDuration, tvNumber;
        
        public PhotoViewHolder(View view) {
            super(view);
            ivPhoto = (SimpleDraweeView) view.findViewById(R.id.iv_photo);
            vSelected = (ImageView) view.findViewById(R.id.v_selected);
            ivVedioCover = (ImageView) view.findViewById(R.id.iv_vedio_cover);
            ivVedioDuration = (TextView) view.findViewById(R.id.tv_vedio_duration);
            tvNumber = (TextView) view.findViewById(R.id.tv_photo_number);
            
        }
    }
    
}
