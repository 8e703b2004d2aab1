/*
 * Shared entry point that opens the picker screens. build launches PhotoPickerActivity and
 * buildVideo launches VideoPickerActivity. Both register the listener with the shared
 * OnPhotoPickListenerHelper before starting the activity, and pass the PickerBuilder as a
 * Serializable extra under "picker_builder".
 */
package net.belsalio.xrcanteen.mediaPicker;

import android.content.Context;
import android.content.Intent;

import net.belsalio.xrcanteen.mediaPicker.listener.OnPhotoPickListener;
import net.belsalio.xrcanteen.mediaPicker.ui.PhotoPickerActivity;
import net.belsalio.xrcanteen.mediaPicker.ui.VideoPickerActivity;
import net.belsalio.xrcanteen.mediaPicker.utils.OnPhotoPickListenerHelper;

/**
 *
 * 图片选择器的入口
 */
public class PickerManager {

    private static final PickerManager instance = new PickerManager();

    public static final PickerManager getInstance(){
        return instance;
    }

    public void build(Context context, final PickerBuilder builder, OnPhotoPickListener onPhotoPickListener){
        OnPhotoPickListenerHelper.getInstance().setOnPhotoPickListener(onPhotoPickListener);
        Intent intent = new Intent(context, PhotoPickerActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this run from a non-Activity context, such as the
        // application context, which otherwise throws when starting an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("picker_builder",builder);
        context.startActivity(intent);
    }

    public void buildVideo(Context context, final PickerBuilder builder, OnPhotoPickListener onPhotoPickListener){
        OnPhotoPickListenerHelper.getInstance().setOnPhotoPickListener(onPhotoPickListener);
        Intent intent = new Intent(context, VideoPickerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("picker_builder",builder);
        context.startActivity(intent);
    }

}
