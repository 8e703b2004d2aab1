/*
 * Plays the video whose address comes in the "face" extra, loops it, moves a SeekBar along with
 * the player's progress events and seeks when the user drags the bar. Tapping the title takes a
 * snapshot of the current frame. SavaImage writes that frame as a JPEG under the external storage
 * directory, and the file path goes back to the caller in the "face" extra with RESULT_OK. The
 * player is created in onCreate and stopped in onDestroy. The seek listener and the progress
 * listener share duratiotime and draggedPosition to keep the bar and the player in step.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileOutputStream;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;

/**
 * Callers pass the video address in the "face" extra and read the saved image path back from the
 * same key in the result intent.
 */
public class VideoImagePlayerActivity extends Activity {
    /**
     * Assigned in onCreate and used by the title click, the seek listener, the event listener and
     * onDestroy.
     */
    TXVodPlayer mVodPlayer;
    /**
     * duratiotime is the duration taken from the first progress event and is 0 until then.
     * draggedPosition is the last position the user dragged to, and -1 means no drag yet or a drag
     * to 0 already shown.
     */
    private int duratiotime = 0, draggedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_image_player);
        IconView ivBack= (IconView) findViewById(R.id.iv_back);
        TextView tvTitle=(TextView) findViewById(R.id.tv_title);
        final SeekBar seekbar= (SeekBar) findViewById(R.id.seekbar);
        //拿到videoView
        TXCloudVideoView videoView = (TXCloudVideoView) findViewById(R.id.video_view);
        ivBack.setOnClickListener(v -> {
            finish();
        });
        tvTitle.setOnClickListener(v -> {
            // The snapshot request is posted to the UI thread. Saving, returning the result and
            // finishing all happen later, in onSnapshot.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mVodPlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                        @Override
                        public void onSnapshot(Bitmap bitmap) {
                            // An empty string from SavaImage means the save failed. A toast then
                            // reports it and the activity stays open.
                            String imgUrl=SavaImage(bitmap, Environment.getExternalStorageDirectory().getPath()+"/Test");
                            if(!TextUtils.isEmpty(imgUrl)){
                                Intent intent = new Intent();
                                intent.putExtra("face", imgUrl);
                                setResult(RESULT_OK, intent);
                                finish();
                            }else{
                                Toast.makeText(VideoImagePlayerActivity.this, "保存失败！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        });
        mVodPlayer = new TXVodPlayer(this);
        // Looping is on, so the video starts over at its end instead of stopping.
        mVodPlayer.setLoop(true);
        mVodPlayer.setPlayerView(videoView);// 设置播放视频的view
        String url = getIntent().getStringExtra("face");
        mVodPlayer.startPlay(url);// 点播地址
        // pause is called only when isPlaying reports false right after startPlay returns.
        if (!mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
        }
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A value equal to the last dragged position is ignored, so repeated callbacks at
                // one position do not seek again. Only user changes seek, because the event
                // listener's own setProgress calls arrive with fromUser false.
                if(seekBar.getProgress()!=draggedPosition){
                    if(fromUser){
                        draggedPosition=seekBar.getProgress();
                        mVodPlayer.seek(draggedPosition);
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                // 播放进度事件
                if (event == 2005) {
                    // The buffered duration is divided by 1000 with integer division, while the
                    // other two values are used as given. For example, 12500 becomes 12 here.
                    int playDuration = param.getInt("EVT_PLAYABLE_DURATION_MS") / 1000; // 缓冲总进度
                    int playProgress = param.getInt("EVT_PLAY_PROGRESS");  // 侦听进度
                    int playDura = param.getInt("EVT_PLAY_DURATION");  // 总长度，仅适用于点播
                    // Only the first event with a non-zero duration sets the bar's maximum. While
                    // the reported duration is 0, duratiotime stays 0 and the next event tries
                    // again.
                    if (duratiotime == 0) {
                        duratiotime = playDura; //时间
                        seekbar.setMax(duratiotime);//总时间
                    }
                    if(duratiotime!=0){
                        if(playDuration==duratiotime){
                            seekbar.setSecondaryProgress(duratiotime);//加载进度
                        }else{
                            seekbar.setSecondaryProgress(playDuration);//加载进度
                        }
                        // When progress reaches the duration, the player rewinds to 0 and keeps
                        // playing, while the bar stays full until the next event.
                        if(playProgress==duratiotime){
                            mVodPlayer.seek(0);
                            mVodPlayer.resume();
                            seekbar.setProgress(duratiotime);
                        }else{
                            seekbar.setProgress(playProgress);
                        }
                    }
                    // After a drag to 0, the next progress event pulls the bar back to 0 once.
                    if (draggedPosition == 0) {
                        seekbar.setProgress(0);
                        draggedPosition = -1;
                    }
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        // Stops the player before the activity's own teardown in super.onDestroy runs.
        mVodPlayer.stopPlay(true);
        super.onDestroy();
    }

    /**
     * 保存图片
     */
    final String SavaImage(Bitmap bitmap, String filePath) {
        MyProgressDialog myProgressDialog=DialogHelper.getProgressDialog(this, "正在保存封面图...");
        myProgressDialog.show();
        File file = new File(filePath);
        // mkdir creates only the last directory level. If it fails, the FileOutputStream below
        // throws, and the method returns an empty string.
        if (!file.exists()) {
            file.mkdir();
        }
        try {
            String fname = filePath + "/" + System.currentTimeMillis()+".jpg";
            FileOutputStream fos = new FileOutputStream(fname);
            try {
                // Quality 100 is the highest JPEG setting. The finally block closes the stream
                // even if compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();//输出
            } finally {
                fos.close();
            }
            // 通知媒体库扫描
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(fname))));
            myProgressDialog.dismiss();
            return fname;
        } catch (Exception e) {
            e.printStackTrace();
            myProgressDialog.dismiss();
            return "";
        }
    }
}
