/*
 * Holds the shared state of one photo-picking flow in a singleton: the preview list, the cached
 * list, the ordered selection, the grid adapter and every activity opened during the flow. Grid
 * and preview taps go through togglePhotoSelection, which checks the limit, numbers the selection
 * and refreshes the adapter. applyPosition and resetPhotos choose what the preview pages through.
 * finishPick and onVideoPicked pass the result to the listener held by OnPhotoPickListenerHelper
 * and then back out of all tracked activities. dispose drops the singleton, so the next
 * getInstance starts from default field values.
 */
package net.belsalio.xrcanteen.mediaPicker.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.mediaPicker.adapter.PhotoGridAdapter;
import net.belsalio.xrcanteen.mediaPicker.entity.Photo;
import net.belsalio.xrcanteen.mediaPicker.listener.OnSelectedPhotoCountChangeListener;
import net.belsalio.xrcanteen.mediaPicker.listener.OnSelectedStateChangeListener;

public class PickerHelper implements Serializable {
    /**
     * Created by the first getInstance call and set back to null by dispose; every screen in one
     * flow shares it.
     */
    private static PickerHelper instance = null;
    private List<Photo> photos;                                //预览图片数据源 // photos shown in preview
    private List<Photo> photoList;
    private List<Photo> cachedPhotos;                        //缓存图片 // cached photos
    /**
     * Must be set before togglePhotoSelection runs, since each accepted toggle calls a notify
     * method on this adapter.
     */
    private PhotoGridAdapter photoGridAdapter;
    private List<Activity> activities;                           //记录所有选择流程中的activity，用于关闭
    private OnSelectedPhotoCountChangeListener onSelectedPhotoCountChangeListener;
    private OnSelectedStateChangeListener onSelectedStateChangeListener;
    /**
     * resetPhotos sets this to 0; applyPosition sets it to the given position.
     */
    private int currentIndex;                                //当前小图页位置
    /**
     * Passed unchanged as the last argument of every onPhotoPick call in finishPick.
     */
    private boolean original;
    /**
     * When true, grid positions are shifted by one before notifyItemChanged; see
     * togglePhotoSelection.
     */
    private boolean hasCameraHeader;
    /**
     * Lets finishPick deliver a null list and close the flow when nothing is selected.
     */
    private boolean allowEmpty;
    private boolean enabled = true;


    /**
     * Later calls return the same object with whatever state earlier screens left in it.
     */
    public static PickerHelper getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new PickerHelper();
        return instance;
    }

    public void setPhotoGridAdapter(PhotoGridAdapter photoGridAdapter) {
        this.photoGridAdapter = photoGridAdapter;
    }

    //切换页面时，设置位置和缓存的图片数据源 //apply the position and caches photos
    public void applyPosition(int mPosition) {
        setCurrentIndex(mPosition);
        // The preview gets the cached list object itself, not a copy, so later edits to the cache
        // also show in the preview.
        setPhotos(getCachedPhotos());
    }

    /**
     * 跟踪activity  方便最后结束  // track the activity for finishing it
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        // The contains check keeps a doubly registered activity from getting two onBackPressed
        // calls in finishActivities.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        // Creating the list here turns a removal before any add into a no-op instead of a
        // NullPointerException.
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.remove(activity);
    }

    public List<Photo> getPhotos() {
        // Never returns null; the new empty list becomes the stored preview source.
        if (photos == null) {
            photos = new ArrayList<>();
        }
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }


    public List<Photo> getPhotoList() {
        return photoList;
    }

    /**
     * Toggles one photo and refreshes the adapter. A photo is accepted when it is already selected
     * or fewer than selectMax are selected: with selectMax 9 and 9 chosen, a selected photo can
     * still be removed, but an unselected one only shows the over-limit toast.
     */
    public void togglePhotoSelection(Context context, int selectMax, Photo photo, int position, boolean isPreview, boolean isAdapterPreview, boolean isNotifyDataChanged) {
        if (selectedPhotos == null)
            selectedPhotos = new ArrayList<>();
        if (photo.isSelected() || selectedPhotos.size() < selectMax) {
            if (selectedPhotos.contains(photo)) {
                removeSelectedPhoto(photo, position); //更新选中状态
                // Survivors are renumbered in list order: with A=1, B=2, C=3 and B removed, A
                // stays 1 and C becomes 2.
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    selectedPhotos.get(i).setNumber(i + 1);
                }
                // Renumbering can change photos other than the tapped one; only this branch
                // redraws every cell.
                if (isPreview || isNotifyDataChanged) {   //刷新整个适配器
                    photoGridAdapter.notifyDataSetChanged();
                } else {
                    if (isAdapterPreview) {
                        photoGridAdapter.notifyItemChanged(position);
                    } else {
                        // With hasCameraHeader, data position 4 is refreshed as adapter position
                        // 5.
                        int adapterPosition = hasCameraHeader ? position + 1 : position;
                        photoGridAdapter.notifyItemChanged(adapterPosition);
                    }
                }
            } else {
                // The number is taken before the add, so with 2 photos already selected the new
                // one gets 3.
                photo.setNumber(selectedPhotos.size() + 1);
                addSelectedPhoto(photo, position);  //更新选中状态
                if (isAdapterPreview) {
                    photoGridAdapter.notifyItemChanged(position);
                } else {
                    int adapterPosition = hasCameraHeader ? position + 1 : position;
                    photoGridAdapter.notifyItemChanged(adapterPosition);
                }
            }
        } else {
            // Reached only when the photo is unselected and the limit is full; selectMax is the
            // format argument of the message.
            Toast.makeText(context, context.getString(R.string.picker_over_max_count_tips, selectMax), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same limit check as togglePhotoSelection, but with no renumbering, refresh or toast, so a
     * tap over the limit is dropped silently.
     */
    public void updatePhotoSelection(Photo photo, int position, int selectMax) {
        if (selectedPhotos == null)
            selectedPhotos = new ArrayList<>();
        if (photo.isSelected() || selectedPhotos.size() < selectMax) {
            if (selectedPhotos.contains(photo)) {
                removeSelectedPhoto(photo, position); //更新选中状态
            } else {
                addSelectedPhoto(photo, position);  //更新选中状态
            }
        }
    }

    //添加到选中图片里 // add to selected photos
    public void addSelectedPhoto(Photo photo, int selectedPosition) {
        // Requires selectedPhotos to exist already; the toggle and update methods create it first.
        if (!selectedPhotos.contains(photo)) {
            selectedPhotos.add(photo);
        }
    }

    //从已选移除 //remove from selected photos
    public void removeSelectedPhoto(Photo photo, int selectedPosition) {
        // A photo not in the list leaves the list unchanged.
        selectedPhotos.remove(photo);
    }

    /**
     * 获取已选择图片的总张数
     */
    public int getSelectedCount() {
        // Returns 0 without creating the list.
        if (selectedPhotos == null) {
            return 0;
        }
        return selectedPhotos.size();
    }

    //已选图片数据源 // selected photos
    private List<Photo> selectedPhotos;

    /**
     * List order is selection order; it drives the numbers in togglePhotoSelection and the path
     * order in finishPick. The live list is returned, so callers' edits change the selection.
     */
    public List<Photo> getSelectedPhotos() {
        if (selectedPhotos != null) {
            return selectedPhotos;
        }
        selectedPhotos = new ArrayList<>();
        return selectedPhotos;
    }

    public List<Photo> getCachedPhotos() {
        if (cachedPhotos == null) {
            cachedPhotos = new ArrayList<>();
        }
        return cachedPhotos;
    }

    public void setCachedPhotos(List<Photo> cachedPhotos) {
        this.cachedPhotos = cachedPhotos;
    }

    public void resetPhotos() {
        setCurrentIndex(0);
        List<Photo> selectedImages = getSelectedPhotos();
        List<Photo> photos = new ArrayList<>();  //新建一个list，不与已选列表共用同一对象
        // The copy holds the same Photo objects, so a change to one photo shows in both lists;
        // only adds and removals are kept apart.
        for (int i = 0; i < selectedImages.size(); i++) {
            photos.add(selectedImages.get(i));
        }
        setPhotos(photos);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * With empty true, an empty path list is sent. Otherwise a non-empty selection sends its paths
     * in selection order, and an empty one sends null only if allowEmpty is set. With no selection
     * and allowEmpty false, nothing is sent and the activities stay open. The listener call is
     * skipped when none is registered, but the activities are still closed.
     */
    public void finishPick(Context context, boolean empty) {
        List<String> images = new ArrayList<>();
        if (empty) {
            if (OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener() != null) {
                OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener().onPhotoPick(empty, images, original);
            }
            finishActivities();
        } else {
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                for (Photo photo : selectedPhotos) {
                    images.add(photo.getPath());
                }
                if (OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener() != null) {
                    OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener().onPhotoPick(empty, images, original);
                }
                finishActivities();
            } else if (allowEmpty) {
                if (OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener() != null) {
                    OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener().onPhotoPick(empty, null, original);
                }
                finishActivities();
            }
        }

    }

    /**
     * Sends one video's path and time to the listener's video callback, then closes the flow and
     * leaves the selection as it is.
     */
    public void onVideoPicked(String vediopath, long time) {
        if (OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener() != null) {
            OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener().onPhotoVedio(vediopath, time);
        }
        finishActivities();
    }

    public void finishActivities() {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        // Each tracked activity runs its own back handling; clearing afterwards makes a second
        // call do nothing.
        for (Activity activity : activities) {
            activity.onBackPressed();
        }
        activities.clear();
    }


    //清空已选和缓存数据，释放监听和单例
    public void dispose() {
        // Clearing before nulling also empties the list for any caller still holding it from
        // getSelectedPhotos.
        if (selectedPhotos != null) {
            selectedPhotos.clear();
            selectedPhotos = null;
        }
        if (cachedPhotos != null) {
            cachedPhotos.clear();
            cachedPhotos = null;
        }
        if (onSelectedPhotoCountChangeListener != null) {
            onSelectedPhotoCountChangeListener = null;
        }
        if (onSelectedStateChangeListener != null) {
            onSelectedStateChangeListener = null;
        }
        // Only the static reference is dropped; a caller still holding this object keeps its other
        // fields, such as activities and the adapter.
        instance = null;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public void setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }

    public void setHasCameraHeader(boolean hasCameraHeader) {
        this.hasCameraHeader = hasCameraHeader;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
