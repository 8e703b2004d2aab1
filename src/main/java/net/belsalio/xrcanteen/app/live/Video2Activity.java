/*
 * Plays a recorded video from a URL passed in the launching Intent with the Tencent VOD player,
 * mirrors its progress onto two seek bars, and offers a menu to share the recording, generate a
 * poster, or delete it. The static show method packs the extras that onCreate reads back and
 * starts the screen for a result. The player and the duration field are shared between the click
 * handlers and the progress callback; duratiotime is fixed by the first progress event with a
 * non-zero duration and then bounds both bars. Menu actions open full-screen popups anchored to
 * the detail icon. Delete and poster calls go through LiveApi and parse a BmsgStatusBean status,
 * while sharing and saving first load the image as a bitmap with Glide.
 */
package net.belsalio.xrcanteen.app.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.http.LiveApi;
import net.belsalio.xrcanteen.bean.BmsgStatusBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.widget.PortraitView;

public class Video2Activity extends Activity {
    private TXCloudVideoView mView;
    /**
     * Created in onCreate and used by every click handler and by onDestroy, so none of them may
     * run before onCreate has assigned it.
     */
    private TXVodPlayer mVodPlayer;
    /**
     * Playback address; onCreate overwrites this empty default with whatever the "url" extra
     * carries.
     */
    private String url="";
    private boolean videoPlaying=true;
    /**
     * Total duration taken from the first progress event with a non-zero EVT_PLAY_DURATION; while
     * it is 0 the bars get neither a max nor progress.
     */
    private int duratiotime=0;
    /**
     * Detail icon; tapping it opens the option bar, and every popup drops down from it as its
     * anchor.
     */
    private ImageView iv_vedio_detall;
    /**
     * Server id of the recording; -1 is the default when the extra is missing, and the delete
     * action refuses any id below zero.
     */
    private int id=-1;
    /**
     * Image address used as the thumbnail when sharing to the mini program.
     */
    private String picture;
    /**
     * Title shown on screen and used as the title of the shared message.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);// 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this); // 修改状态栏文字字体颜色
        // All extras are read before setContentView, under the same keys that show() writes them
        // with.
        url=getIntent().getStringExtra("url");
        id=getIntent().getIntExtra("id",-1);
        picture=getIntent().getStringExtra("picture");
        name=getIntent().getStringExtra("name");
        this.setContentView(R.layout.activity_video2);
        ImageView ivBack = this.findViewById(R.id.iv_back);
        TextView tv_time_video=findViewById(R.id.tv_time_video);
        SeekBar seekbar = this.findViewById(R.id.seekbar);
        RelativeLayout rlt_video_two = this.findViewById(R.id.rlt_video_two);
        RelativeLayout rlt_video=findViewById(R.id.rlt_video);
        ImageView iv_no_video=findViewById(R.id.iv_no_video);
        PortraitView pvPortrait = this.findViewById(R.id.pv_portrait_video);
        TextView tvName = this.findViewById(R.id.tv_name_video);
        TextView tvTitle = this.findViewById(R.id.tv_title_video);
        SeekBar sb_video = this.findViewById(R.id.sb_video);
        LinearLayout llt_ont=findViewById(R.id.llt_ont);
        TextView tv_ont1=findViewById(R.id.tv_ont1);
        TextView tv_ont2=findViewById(R.id.tv_ont2);
        TextView tv_ont3=findViewById(R.id.tv_ont3);


        // The option bar llt_ont closes on a tap anywhere on it. Each of its three entries also
        // closes it before acting: the first opens sharing, the second opens the delete dialog,
        // and the third does nothing else.
        llt_ont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llt_ont.setVisibility(View.GONE);
            }
        });
        tv_ont1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llt_ont.setVisibility(View.GONE);
                showSharePopupWindow();
            }
        });
        tv_ont2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llt_ont.setVisibility(View.GONE);
                showPopupWindow();
            }
        });
        tv_ont3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llt_ont.setVisibility(View.GONE);
            }
        });

        // Opening the option bar pauses playback; closing the bar does not resume it.
        iv_vedio_detall=this.findViewById(R.id.iv_vedio_detall);
        iv_vedio_detall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llt_ont.setVisibility(View.VISIBLE);
                mVodPlayer.pause();
            }
        });
        // The portrait shows the "face" extra; the other two arguments are fixed values.
        pvPortrait.setup(1L, "", getIntent().getStringExtra("face"));
        tvTitle.setText(name);
        tvName.setText(getIntent().getStringExtra("user_name"));
        tvTitle.setText(getIntent().getStringExtra("name"));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Video2Activity.this.finish();;
            }
        });



        // The view gets its render settings and is attached with setPlayerView before startPlay,
        // so the first frames render into it.
        mView = (TXCloudVideoView) findViewById(R.id.video_view);
        mView.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mView.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mVodPlayer = new TXVodPlayer(this);
        // Looping is on, but the progress callback below pauses and rewinds at the end on its own.
        mVodPlayer.setLoop(true);
        mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mVodPlayer.setPlayerView(mView);
        mVodPlayer.startPlay(url);


        // Play/pause toggle: the icon shown is the opposite of the new state, icon_run after
        // pausing and icon_pause after resuming.
        iv_no_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVodPlayer.isPlaying()) {
                    Glide.with(Video2Activity.this).load(R.mipmap.icon_run).into(iv_no_video);
                    mVodPlayer.pause();
                }else{
                    Glide.with(Video2Activity.this).load(R.mipmap.icon_pause).into(iv_no_video);
                    mVodPlayer.resume();
                }
            }
        });

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Only the release of a drag acts. The bar's progress goes straight to seek, so it
            // shares the unit of the duration the max came from, and playback resumes even if it
            // had been paused.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Glide.with(Video2Activity.this).load(R.mipmap.icon_pause).into(iv_no_video);
                mVodPlayer.seek(seekBar.getProgress());
                mVodPlayer.resume();

            }
        });

        //设置点播回调
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
                // 2005：播放进度事件
                if(event==2005){
                    // The buffered length is converted from milliseconds with integer division, so
                    // 12,800 ms becomes 12.
                    int playbale = param.getInt("EVT_PLAYABLE_DURATION_MS") / 1000;// 当前快速准备的周期
                    int evtProgress = param.getInt("EVT_PLAY_PROGRESS");//当前播放周期
                    int duration = param.getInt("EVT_PLAY_DURATION");//总周期

                    // The duration is latched once, so later events cannot change the bar maxima.
                    // If the player reports 0, the latch stays open and the next event tries
                    // again.
                    if (duratiotime == 0) {
                        duratiotime = duration;
                        seekbar.setMax(duratiotime);
                        sb_video.setMax(duratiotime);
                        tv_time_video.setText(duratiotime+"");
                    }
                    if(duratiotime!=0){
                        // The buffered amount goes to the secondary progress of both bars; once it
                        // has reached the duration, the bar is filled exactly to its max.
                        if (playbale == duratiotime) {
                            seekbar.setSecondaryProgress(duratiotime);//设置二级进度条（为缓冲）
                            sb_video.setSecondaryProgress(duratiotime);
                        } else {
                            seekbar.setSecondaryProgress(playbale);//设置二级进度条（为缓冲）
                            sb_video.setSecondaryProgress(playbale);//设置二级进度条（为缓冲）
                        }
                        // Reaching exactly the duration counts as the end. The player is paused
                        // and rewound to 0, the end overlay rlt_video is shown with the run icon,
                        // and the bars are left full instead of jumping back. With a duration of
                        // 30, a progress of 30 ends playback, while 29 only moves the bars.
                        if (evtProgress == duratiotime) {
                            Glide.with(Video2Activity.this).load(R.mipmap.icon_run).into(iv_no_video);
                            rlt_video.setVisibility(View.VISIBLE);
                            mVodPlayer.pause();//暂停播放
                            mVodPlayer.seek(0);//重新定位到初始位置
                            seekbar.setProgress(duratiotime);
                            sb_video.setProgress(duratiotime);
                        } else {
                            seekbar.setProgress(evtProgress);//设置播放进度
                            sb_video.setProgress(evtProgress);
                        }
                    }
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
            }
        });



                // The two overlays swap. Tapping rlt_video hides it and shows rlt_video_two;
                // tapping rlt_video_two first sets the icon to match whether the player is
                // running, then swaps back.
                rlt_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlt_video.setVisibility(View.INVISIBLE);
                rlt_video_two.setVisibility(View.VISIBLE);
            }
        });
        rlt_video_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVodPlayer.isPlaying()) {
                    Glide.with(Video2Activity.this).load(R.mipmap.icon_pause).into(iv_no_video);
                }else {
                    Glide.with(Video2Activity.this).load(R.mipmap.icon_run).into(iv_no_video);
                }
                rlt_video_two.setVisibility(View.INVISIBLE);

                rlt_video.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 显示界面
     *
     * @param face
     * @param userName
     * @param name
     */
    public static void show(Activity activity, String url, String face, String userName, String name,int id,String picture) {
        // The keys written here must match those read in onCreate.
        Intent intent = new Intent(activity, Video2Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("face", face);
        intent.putExtra("user_name", userName);
        intent.putExtra("name", name);
        intent.putExtra("id",id);
        intent.putExtra("picture",picture);
        // Starts with request code 7778; the caller gets RESULT_OK under that code only after a
        // successful delete.
        activity.startActivityForResult(intent,7778);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped before its view is destroyed, since it renders into that view.
        mVodPlayer.stopPlay(true); // true代表清除最后一帧画面
        mView.onDestroy();
    }
    /**
     * 弹出移除
     */
    private void showPopupWindow() {
        // Delete confirmation popup: the first button deletes, the second only closes it.
        View view = View.inflate(this, R.layout.popup_video_one, null);
        Button btn_video_one = (Button) view.findViewById(R.id.btn_video_one);
        Button btn_video_two = (Button) view.findViewById(R.id.btn_video_two);
        // 1. 弹窗宽高
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 2. 弹窗内容点击空白处时, 关闭弹窗
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The fourth constructor argument makes the popup focusable; the background drawable
        // together with setOutsideTouchable lets touches outside the content dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true); // 外部点击事件(点击弹窗外部后，影藏弹窗)
        mPopupWindow.showAsDropDown(iv_vedio_detall, 0, 0);

        btn_video_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // A negative id means no server record was passed in, so only a toast is shown and
                // nothing is sent.
                if(id<0){
                    Toast.makeText(Video2Activity.this,"该视频暂时不能删除",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The progress dialog is shown by onStart and closed by onFinish, which runs after
                // both success and failure.
                final MyProgressDialog dialog = DialogHelper.getProgressDialog(Video2Activity.this, "正在加载...");
                final TextHttpResponseHandler handler = new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();

                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }


                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // The body is parsed into BmsgStatusBean; its message is shown whatever
                        // the status, and only status 1 counts as deleted.
                        BmsgStatusBean bmsgStatusBean = AppOperator.createGson().fromJson(responseString, new TypeToken<BmsgStatusBean>() {
                        }.getType());
                        Toast.makeText(Video2Activity.this,bmsgStatusBean.getMsg(),Toast.LENGTH_SHORT).show();

                        if(bmsgStatusBean.getStatus()==1){
                            // Returning RESULT_OK with an empty Intent and finishing hands control
                            // back to the screen that called show().
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Toast.makeText(Video2Activity.this,"删除失败",Toast.LENGTH_SHORT).show();
                    }
                };
                // The request is sent asynchronously; all further work happens in the handler
                // callbacks.
                LiveApi.del_live_history(id, handler);
            }
        });
        btn_video_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void showSharePopupWindow() {
        // Share popup: llt_video1 closes it, llt_video2 generates a poster, and llt_video3 shares
        // to a mini program.
        View view = View.inflate(this, R.layout.popup_video_two, null);
        LinearLayout llt_video1=(LinearLayout)view.findViewById(R.id.llt_video1);
        LinearLayout llt_video2=(LinearLayout)view.findViewById(R.id.llt_video2);
        LinearLayout llt_video3=(LinearLayout)view.findViewById(R.id.llt_video3);
        // 1. 弹窗宽高
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 2. 弹窗内容点击空白处时, 关闭弹窗
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true); // 外部点击事件(点击弹窗外部后，影藏弹窗)
        mPopupWindow.showAsDropDown(iv_vedio_detall, 0, 0);

        llt_video2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission, the permission request (code 100) is raised and the
                // popup stays open; no poster is requested in that branch.
                if (ContextCompat.checkSelfPermission(Video2Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(Video2Activity.this,"请开启存储权限！",Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(Video2Activity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},100);
                } else {
                    mPopupWindow.dismiss();
                    final MyProgressDialog dialog = DialogHelper.getProgressDialog(Video2Activity.this, "正在生成海报...");
                    final TextHttpResponseHandler handler = new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            dialog.show();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dialog.dismiss();

                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }


                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            BmsgStatusBean bmsgStatusBean = AppOperator.createGson().fromJson(responseString, new TypeToken<BmsgStatusBean>() {
                            }.getType());
                            // On status 1 the result field is taken as the poster image address
                            // and shown in a new popup; any other status, or a transport failure,
                            // shows a failure toast.
                            if(bmsgStatusBean.getStatus()==1){
                                Toast.makeText(Video2Activity.this,"成功！",Toast.LENGTH_SHORT).show();
                                showPosterPopupWindow(bmsgStatusBean.getResult());
                            }else{
                                Toast.makeText(Video2Activity.this,"失败！",Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            Toast.makeText(Video2Activity.this,"失败！",Toast.LENGTH_SHORT).show();
                        }
                    };
                    LiveApi.share_live_history(id, handler);
                }
            }
        });

        llt_video3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // picture must not be null here, because isEmpty is called on it directly; an
                // empty string shows a toast instead of loading.
                if(picture.isEmpty()){
                    Toast.makeText(Video2Activity.this,"图片加载失败",Toast.LENGTH_SHORT).show();
                }else{
                    // Glide decodes the image asynchronously, so the share runs in onResourceReady
                    // after the popup has already been dismissed below.
                    Glide.with(Video2Activity.this)
                            .asBitmap()
                            .load(picture)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    shareToMiniWX(resource);
                                }
                            });
                }
                mPopupWindow.dismiss();
            }
        });
        llt_video1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void showPosterPopupWindow(String image) {

        // Shows the poster image from the given address in a full-screen popup with a close icon
        // and a save button.
        View view = View.inflate(this, R.layout.popup_video_image, null);
        ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
        ImageView iv_video_image = (ImageView) view.findViewById(R.id.iv_video_image);
        Button btn_save = (Button) view.findViewById(R.id.btn_save);
        // 1. 弹窗宽高
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 2. 弹窗内容点击空白处时, 关闭弹窗
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 外部点击事件(点击弹窗外部后，影藏弹窗)
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(iv_vedio_detall, 0, 0);
        Glide.with(this).load(image).into(iv_video_image);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster is fetched again as a Bitmap rather than taken from the ImageView;
                // saving runs once decoding completes, after the popup is closed.
                Glide.with(Video2Activity.this)
                        .asBitmap()
                        .load(image)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The target folder is "Test" directly under the external storage
                                // root.
                                SavaImage(resource,Environment.getExternalStorageDirectory().getPath()+"/Test");
                            }
                        });
                mPopupWindow.dismiss();
            }
        });
    }
    /**
     * Writes bmp into filepath under a name built from the current time in milliseconds, such as
     * filepath + "/<millis>.png", and reports the outcome in a toast.
     */
    public void SavaImage(Bitmap bmp, String filepath) {
        final MyProgressDialog dialog2 = DialogHelper.getProgressDialog(Video2Activity.this, "正在保存图片...");
        dialog2.show();
        File file = new File(filepath);
        // mkdir creates only the last folder, so its parent must already exist. If the folder is
        // missing, the FileOutputStream constructor throws and the catch branch runs.
        if (!file.exists()) {
            file.mkdir();
        }
        FileOutputStream fos = null;
        try {
            // 文件路径
            String imagePath = filepath + "/" + System.currentTimeMillis() + ".png";
            fos = new FileOutputStream(imagePath);
            // 采用压缩转档方法
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // 发送广播，通知刷新图库的显示
            fos.flush();
            fos.close();
            // Asks the media scanner to index the saved file so the gallery picks up the image.
            Video2Activity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imagePath))));
            // The dialog is shown and closed within the same call and is dismissed on both the
            // success and failure paths.
            dialog2.dismiss();
            Toast.makeText(Video2Activity.this, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // On any failure the stream is closed, the dialog closes and a message is shown.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
            dialog2.dismiss();
            e.printStackTrace();
            Toast.makeText(Video2Activity.this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }


    public void shareToMiniWX(Bitmap bmp){
        // The API object is created and the app registered on every share; nothing is kept between
        // calls.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(Video2Activity.this, "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        // If WeChat is not installed, only a toast is shown and no request is built.
        if(!msgApi.isWXAppInstalled()){
            Toast.makeText(Video2Activity.this,"您还没有安装微信",Toast.LENGTH_SHORT).show();
        }else{
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
            // The mini program page receives the recording id as a query parameter, so id 42 gives
            // "pages/videoPlay/videoPlay?id=42".
            miniProgramObj.path = "pages/videoPlay/videoPlay?id="+id;
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            // The thumbnail is squeezed toward 120 KB by bitmap2Bytes.
            msg.thumbData=bitmap2Bytes(bmp,120 * 1024);
            msg.title=name;                    // 小程序消息title
            msg.description="欢迎";               // 小程序消息desc
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction is the current time in milliseconds, so each request gets its own
            // identifier.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
            msgApi.sendReq(req);
        }

    }
    /**
     * 压缩图片
     *
     * @param bitmap  要压缩的图片
     * @param maxSize 压缩图片的大小上限（单位：字节）
     * @return 压缩后的图片字节数组
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxSize) {
        // Tries PNG first. If that exceeds maxSize, it re-encodes as JPEG at quality 100, 90 and
        // so on, stopping at the first result that fits. The loop ends when i reaches 10, so after
        // quality 20 the last output is returned even if it is still over maxSize. For maxSize
        // 122,880 (120 KB), a 300,000-byte PNG moves on to JPEG 100, then 90, until one result
        // fits.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        for (int i = 100; bos.toByteArray().length > maxSize && i != 10; i -= 10) {
            // reset discards the previous attempt, so the length check sees only the newest
            // encoding.
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, i, bos);
        }
        return bos.toByteArray();
    }

}
