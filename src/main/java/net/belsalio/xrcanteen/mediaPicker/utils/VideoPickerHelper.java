/*
 * Keeps the state of one video-picking flow in a singleton: the preview list, the cached list, the
 * ordered selection, the grid adapter and the activities opened along the way.
 * toggleVideoSelection enforces selectMax, numbers newly added videos and refreshes
 * VideoGridAdapter. applyPosition and resetVideos set what the preview pages through. finishPick
 * reports the chosen videos' paths through the onPhotoPick listener from OnPhotoPickListenerHelper
 * and backs out of every tracked activity. dispose drops the singleton for the next flow.
 */
package net.belsalio.xrcanteen.mediaPicker.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.mediaPicker.adapter.VideoGridAdapter;
import net.belsalio.xrcanteen.mediaPicker.entity.Video;
import net.belsalio.xrcanteen.mediaPicker.listener.OnSelectedPhotoCountChangeListener;
import net.belsalio.xrcanteen.mediaPicker.listener.OnSelectedStateChangeListener;

public class VideoPickerHelper implements Serializable {
    /**
     * Built on the first getInstance call and cleared by dispose; every screen of a flow shares
     * this object.
     */
    private static VideoPickerHelper instance = null;
    private List<Video> videos;                                //预览视频数据源
    private List<Video> videoList;
    private List<Video> cachedVideos;                        //缓存视频
    /**
     * Needed before toggleVideoSelection, which calls notify methods on it after every accepted
     * toggle.
     */
    private VideoGridAdapter videoGridAdapter;
    private List<Activity> activities;                           //记录所有选择流程中的activity，用于关闭
    private OnSelectedPhotoCountChangeListener onSelectedPhotoCountChangeListener;
    private OnSelectedStateChangeListener onSelectedStateChangeListener;
    /**
     * Zeroed by resetVideos; applyPosition sets it to the opened position.
     */
    private int currentIndex;                                //当前小图页位置
    /**
     * Forwarded as the last argument of each onPhotoPick call in finishPick.
     */
    private boolean original;
    /**
     * Adds one to grid positions before a single-item refresh in toggleVideoSelection.
     */
    private boolean hasCameraHeader;
    /**
     * Allows finishPick to report a null list and close the flow with nothing selected.
     */
    private boolean allowEmpty;
    /**
     * Only stored and returned here; true on every new instance.
     */
    private boolean enabled = true;


    /**
     * A caller gets the same object until dispose runs, carrying whatever state earlier screens
     * left in it.
     */
    public static VideoPickerHelper getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new VideoPickerHelper();
        return instance;
    }

    public void setVideoGridAdapter(VideoGridAdapter videoGridAdapter) {
        this.videoGridAdapter = videoGridAdapter;
    }

    //切换页面时，设置位置和缓存的数据源
    public void applyPosition(int mPosition) {
        setCurrentIndex(mPosition);
        // The cached list object itself becomes the preview source, so later changes to the cache
        // also appear in the preview.
        setVideos(getCachedVideos());
    }

    /**
     * 跟踪activity  方便最后结束
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        // Skipping duplicates keeps finishActivities from calling onBackPressed twice on one
        // activity.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activities == null) {
            // Creating the list here turns an early removal into a no-op rather than a
            // NullPointerException.
            activities = new ArrayList<>();
        }
        activities.remove(activity);
    }

    public List<Video> getVideos() {
        // Always returns a list; an empty one is stored as the preview source when none was set.
        if (videos == null) {
            videos = new ArrayList<>();
        }
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public void setVideoList(List<Video> videoList) {
        this.videoList = videoList;
    }


    public List<Video> getVideoList() {
        return videoList;
    }

    /**
     * Toggles one video. The toggle proceeds when the video is already selected or the selection
     * is below selectMax; with selectMax 3 and 3 chosen, only a selected video can be toggled, and
     * any other tap shows the over-limit toast.
     */
    public void toggleVideoSelection(Context context, int selectMax, Video video, int position, boolean isPreview, boolean isAdapterPreview, boolean isNotifyDataChanged) {
        if (selectedVideos == null)
            selectedVideos = new ArrayList<>();
        if (video.isSelected() || selectedVideos.size() < selectMax) {
            if (selectedVideos.contains(video)) {
                removeSelectedVideo(video, position); //更新选中状态
                // This is the only branch that redraws the whole grid; the others refresh a single
                // cell.
                if (isPreview || isNotifyDataChanged) {   //刷新整个适配器
                    videoGridAdapter.notifyDataSetChanged();
                } else {
                    if (isAdapterPreview) {
                        videoGridAdapter.notifyItemChanged(position);
                    } else {
                        // With hasCameraHeader, data position 2 is refreshed as adapter position
                        // 3.
                        int adapterPosition = hasCameraHeader ? position + 1 : position;
                        videoGridAdapter.notifyItemChanged(adapterPosition);
                    }
                }
            } else {
                // The number is computed before the add: with 1 video already selected, the new
                // one becomes 2.
                video.setNumber(selectedVideos.size() + 1);
                addSelectedVideo(video, position);  //更新选中状态
                if (isAdapterPreview) {
                    videoGridAdapter.notifyItemChanged(position);
                } else {
                    int adapterPosition = hasCameraHeader ? position + 1 : position;
                    videoGridAdapter.notifyItemChanged(adapterPosition);
                }
            }
        } else {
            // Shown only for an unselected video when the limit is reached; selectMax fills the
            // message's format argument.
            Toast.makeText(context, context.getString(R.string.picker_over_max_count_tips, selectMax), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same gate as toggleVideoSelection, but with no numbering, refresh or toast, so an
     * over-limit tap has no effect.
     */
    public void updateVideoSelection(Video video, int position, int selectMax) {
        if (selectedVideos == null)
            selectedVideos = new ArrayList<>();
        if (video.isSelected() || selectedVideos.size() < selectMax) {
            if (selectedVideos.contains(video)) {
                removeSelectedVideo(video, position); //更新选中状态
            } else {
                addSelectedVideo(video, position);  //更新选中状态
            }
        }
    }

    //添加到选中视频里
    public void addSelectedVideo(Video video, int selectedPosition) {
        // Assumes selectedVideos is non-null, which both toggle methods ensure; contains stops a
        // video from being listed twice.
        if (!selectedVideos.contains(video)) {
            selectedVideos.add(video);
        }
    }

    //从已选移除
    public void removeSelectedVideo(Video video, int selectedPosition) {
        // Removing a video that is not in the list leaves the list as it is.
        selectedVideos.remove(video);
    }

    /**
     * 获取已选择视频的总数
     */
    public int getSelectedCount() {
        // Reports 0 without allocating when nothing has been selected yet.
        if (selectedVideos == null) {
            return 0;
        }
        return selectedVideos.size();
    }

    //已选视频数据源
    private List<Video> selectedVideos;

    /**
     * Selection order is list order, which sets the numbers and the path order in finishPick. The
     * live list is returned, so edits by callers change the selection.
     */
    public List<Video> getSelectedVideos() {
        if (selectedVideos != null) {
            return selectedVideos;
        }
        selectedVideos = new ArrayList<>();
        return selectedVideos;
    }

    public List<Video> getCachedVideos() {
        if (cachedVideos == null) {
            cachedVideos = new ArrayList<>();
        }
        return cachedVideos;
    }

    public void setCachedVideos(List<Video> cachedVideos) {
        this.cachedVideos = cachedVideos;
    }

    public void resetVideos() {
        setCurrentIndex(0);
        List<Video> selectVideos = getSelectedVideos();
        List<Video> videos = new ArrayList<>();  //新建一个list，不与已选列表共用同一对象
        // The new list shares the Video objects, so only adding and removing stay separate from
        // the selection.
        for (int i = 0; i < selectVideos.size(); i++) {
            videos.add(selectVideos.get(i));
        }
        setVideos(videos);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * With empty true, an empty path list is reported. Otherwise selected videos' paths go out in
     * selection order, or null does if nothing is selected and allowEmpty is set. With no
     * selection and allowEmpty false, nothing happens and the activities stay open. A missing
     * listener skips only the report, not the closing.
     */
    public void finishPick(Context context, boolean empty) {
        List<String> images = new ArrayList<>();
        if (empty) {
            if (OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener() != null) {
                OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener().onPhotoPick(empty, images, original);
            }
            finishActivities();
        } else {
            if (selectedVideos != null && selectedVideos.size() > 0) {
                for (Video video : selectedVideos) {
                    images.add(video.getPath());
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
     * Passes one video's path and time to the listener's video callback and then closes every
     * tracked activity, leaving the selection untouched.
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
        // Every tracked activity gets onBackPressed; the clear afterwards makes a repeat call do
        // nothing.
        for (Activity activity : activities) {
            activity.onBackPressed();
        }
        activities.clear();
    }


    //清空已选和缓存数据，释放监听和单例
    public void dispose() {
        // Clearing first also empties the list for anyone still holding it from getSelectedVideos.
        if (selectedVideos != null) {
            selectedVideos.clear();
            selectedVideos = null;
        }
        if (cachedVideos != null) {
            cachedVideos.clear();
            cachedVideos = null;
        }
        if (onSelectedPhotoCountChangeListener != null) {
            onSelectedPhotoCountChangeListener = null;
        }
        if (onSelectedStateChangeListener != null) {
            onSelectedStateChangeListener = null;
        }
        // Only the static reference goes; holders of this object keep fields such as activities
        // and the adapter.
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
