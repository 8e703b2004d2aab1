/*
 * Plays the video named by the "url" extra in a VideoView with the standard playback controls.
 * show() is the entry point and puts the url into the intent. initBundle reads the url back, so
 * initData can parse and start it. Playback pauses whenever the page goes to the background and is
 * stopped before the page is destroyed.
 */
package net.belsalio.xrcanteen.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseActivity;

/**
 * Plays one video full screen from its url.
 */
public class VideoPlayerActivity extends BaseActivity {
    VideoView videoView;

    private String url;

    public static void show(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle leaves url null. The method then returns false for a null or empty url,
        // and otherwise returns whatever the base class returns.
        url = bundle == null ? null : bundle.getString("url");
        return !TextUtils.isEmpty(url) && super.initBundle(bundle);
    }

    @Override
    protected void initWindow() {
        // Cleared before super.initWindow() so that the base window setup reads the new value.
        dark = false;
        super.initWindow();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        videoView = findViewById(R.id.video_view);
        findViewById(R.id.tv_back).setOnClickListener(v -> back());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initData() {
        super.initData();
        // The MediaController attaches pause and seek controls to this view.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    void back() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses on each pause so the sound does not go on after the page is covered or left.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Stops the player before the base teardown runs.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
