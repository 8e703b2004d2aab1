/*
 * Throttles clicks so that a subclass's forbidClick runs at most once per second. Separately, it
 * offers a helper that pulls a frame from a video URL.
 */
package net.belsalio.xrcanteen.app.text;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 防止多次重复点击
 */
public abstract class forbidClickListener implements View.OnClickListener {

    //设置只能1秒钟能点击一次
    public static final int MIN_CLICK_TIME = 1000;
    /**
     * Static, so every instance shares one timestamp: an accepted click on any of these listeners
     * blocks all the others for the window.
     */
    public static long lastTime;

    protected abstract void forbidClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Strictly greater than: after an accepted click at 5000 ms, a click at 6000 is dropped
        // and leaves lastTime unchanged, while one at 6001 passes.
        if(currentTime -lastTime >MIN_CLICK_TIME){
            lastTime = currentTime;
            forbidClick(v);
        }
        
    }

    /**
     * Convert a networked URI to a Bitmap
     *
     * @param videoUrl The URI of thumbnail
     * @return A Bitmap, or null if the URI could not be opened.
     */
    public static Bitmap getBitmapFormNetUrl(String videoUrl) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoUrl, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoUrl);
            // With no argument, the retriever chooses the frame. Any RuntimeException yields null,
            // and release runs in every case.
            return mediaMetadataRetriever.getFrameAtTime();
        } catch (RuntimeException ex) {
            return null;
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
    }

}
