/*
 * A RecyclerView adapter over a list of works that fills each row by requesting that work's
 * details from the server. It sets the description, like and comment counts, and up to three tags.
 * It also wires the like, comment and manage buttons to post DYWorksEvent messages on EventBus.
 * When the row's thumbnail arrives, its width-to-height ratio picks the image scale type and a
 * player render mode. Rows share state through DYWorksDetailsActivity's static player and its
 * startPlay list. Only the row at position_id starts the player, and every row registers its video
 * in startPlay once.
 */
package net.belsalio.xrcanteen.app.release.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MyWorkApi;
import net.belsalio.xrcanteen.app.message.bean.WorksBeanBean;
import net.belsalio.xrcanteen.app.release.activity.DYWorksDetailsActivity;
import net.belsalio.xrcanteen.app.release.bean.DYWorksEvent;
import net.belsalio.xrcanteen.app.release.bean.VideoSwitchBean;
import net.belsalio.xrcanteen.bean.WorksBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;

public class MydyAdapter extends RecyclerView.Adapter<MydyAdapter.ViewHolder> {
    private final Context context;
    /**
     * The list is kept by reference. setListBean and addAll both replace it, and a null list
     * yields zero items.
     */
    private List<WorksBean> list;
    /**
     * With topWorkId, operation chooses the event type sent when the manage button of the work
     * with that id is tapped: 0 sends type 4, anything else sends type 5.
     */
    private int operation = 0;
    /**
     * Id of the single work whose manage-button event follows operation rather than that work's
     * is_top. It stays null until addTop runs.
     */
    private String topWorkId;
    /**
     * A scratch flag shared by all rows. The thumbnail callback clears it when startPlay already
     * has an entry for the position, then sets it back to true, so it reads true between
     * callbacks.
     */
    private boolean videoSwitch = true;
    /**
     * Adapter position whose row hands its video view to the shared player and starts playback
     * once its thumbnail loads.
     */
    private final int position_id;

    public MydyAdapter(Context context, int position_id) {
        this.context = context;
        this.position_id = position_id;
    }

    @Override
    public MydyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_douyin_view_pager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MydyAdapter.ViewHolder holder, final int position) {
        // Both taps act on the activity's single static player, not on a per-row one. A row tap
        // pauses whatever is playing and fades the overlay in. An overlay tap resumes playback and
        // fades the overlay out. mDYWVodPlayer must already be set when either tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DYWorksDetailsActivity.mDYWVodPlayer.pause();
                holder.ivNoVideo.animate().alpha(1f).start();
            }
        });
        holder.ivNoVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DYWorksDetailsActivity.mDYWVodPlayer.resume();
                holder.ivNoVideo.animate().alpha(0f).start();
            }
        });


        //视频id
        String id = list.get(position).getId();
        // This is the paging trigger. With more than 9 works, binding the second-to-last row posts
        // a type 1 event carrying that position. For example, with 10 works, binding position 8
        // posts. A list of 9 or fewer never posts.
        if (list.size() > 9) {
            if (list.size() - 2 == position) {
                EventBus.getDefault().post(new DYWorksEvent("","",1,position));
            }
        }

        //作品详情
        MyProgressDialog dialog = DialogHelper.getProgressDialog(context, "正在加载...");
        // Details are fetched on every bind, so a row that is scrolled back into view or recycled
        // makes a fresh request.
        MyWorkApi.getPortfolioDetailApp(id, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The holder may have been recycled for another position while the request ran.
                // This stale response is dropped so it cannot overwrite the newer row. onFinish
                // still dismisses the dialog.
                if (holder.getAdapterPosition() != position) {
                    return;
                }
                try {
                    ResultBean<WorksBeanBean> bean = AppOperator.createGson()
                            .fromJson(responseString, new TypeToken<ResultBean<WorksBeanBean>>() {
                            }.getType());
                    // When isLogin is true, the sign-in screen opens and the row is left unfilled.
                    if (bean != null && bean.isLogin()) {
                        UIHelper.showSigninActivity(context);
                    } else {
                        if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                            final WorksBeanBean work = bean.getResult();
                            // The portrait comes from the signed-in account, not from the work, so
                            // every row shows the same image.
                            Glide.with(context).load(AccountHelper.getUser().getPortrait()).apply(RequestOptions.circleCropTransform()).into(holder.ivNameWorksDetails);
                            holder.tvCommentWorksDetails.setText(work.getDesc());

                            // like_count is already a string and is shown as is. comment_count is
                            // concatenated with an empty string below to turn it into text.
                            holder.tvEditorWorksDetailsLikeNum.setText(work.getLike_count());

                            // Only is_like equal to 1 checks the box. Any other value leaves it
                            // unchecked.
                            if (work.getIs_like() == 1) {
                                holder.ivEditorWorksDetailsLikeNum.setChecked(true);
                            } else {
                                holder.ivEditorWorksDetailsLikeNum.setChecked(false);
                            }

                            holder.tvEditorWorksDetailsCommentsNum.setText(work.getComment_count() + "");


                            //标签管理
                            List<String> tags = work.getTags();
                            if (tags.size() > 0) {
                                holder.tv1LabelWorksDetails.setVisibility(View.VISIBLE);
                                holder.tv1LabelWorksDetails.setText(tags.get(0));
                                holder.tv2LabelWorksDetails.setVisibility(View.GONE);
                                holder.tv3LabelWorksDetails.setVisibility(View.GONE);
                                if (tags.size() > 1) {
                                    holder.tv2LabelWorksDetails.setVisibility(View.VISIBLE);
                                    holder.tv2LabelWorksDetails.setText(tags.get(1));
                                    holder.tv3LabelWorksDetails.setVisibility(View.GONE);
                                    if (tags.size() > 2) {
                                        holder.tv3LabelWorksDetails.setVisibility(View.VISIBLE);
                                        holder.tv3LabelWorksDetails.setText(tags.get(2));
                                    }
                                }
                            } else {
                                holder.tv1LabelWorksDetails.setVisibility(View.GONE);
                                holder.tv2LabelWorksDetails.setVisibility(View.GONE);
                                holder.tv3LabelWorksDetails.setVisibility(View.GONE);
                            }
                            //作品点赞
                            holder.ivEditorWorksDetailsLikeNum.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The like is toggled locally before anything answers: the
                                    // count and the flag on work change first, then a type 2
                                    // event carries the id and 1 for like or 0 for unlike.
                                    // like_count is held as a string and must parse as an int, or
                                    // this click throws outside the try.
                                    if (work.getIs_like() == 0) {
                                        int like_count = Integer.parseInt(work.getLike_count()) + 1;
                                        work.setLike_count(like_count + "");
                                        work.setIs_like(1);
                                        EventBus.getDefault().post(new DYWorksEvent(work.getId(), "", 2, 1));
                                        holder.tvEditorWorksDetailsLikeNum.setText(like_count + "");
                                        holder.ivEditorWorksDetailsLikeNum.setChecked(true);
                                    } else {
                                        int like_count = Integer.parseInt(work.getLike_count()) - 1;
                                        work.setLike_count(like_count + "");
                                        work.setIs_like(0);
                                        EventBus.getDefault().post(new DYWorksEvent(work.getId(), "", 2, 0));
                                        holder.tvEditorWorksDetailsLikeNum.setText(like_count + "");
                                        holder.ivEditorWorksDetailsLikeNum.setChecked(false);
                                    }
                                }
                            });
                            //作品评论弹窗
                            holder.ivEditorWorksDetailsCommentsNum.setOnClickListener(new View.OnClickListener() {
                                // This posts a type 3 event with the work id and the row position,
                                // and does nothing else here.
                                @Override
                                public void onClick(View v) {
                                    EventBus.getDefault().post(new DYWorksEvent(work.getId(), "", 3, position));
                                }
                            });
                            //管理作品
                            holder.ivEditorWorksDetails.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // For the work whose id was passed to addTop, the type depends
                                    // on operation; for any other work it depends on is_top. In
                                    // both cases 0 sends type 4 and anything else sends type 5,
                                    // with the list size as text. A null topWorkId never matches.
                                    if (work.getId().equals(topWorkId)) {
                                        if (operation == 0) {
                                            EventBus.getDefault().post(new DYWorksEvent(work.getId(), list.size() + "", 4, position));
                                        } else {
                                            EventBus.getDefault().post(new DYWorksEvent(work.getId(), list.size() + "", 5, position));
                                        }
                                    } else {
                                        if (work.getIs_top() == 0) {
                                            EventBus.getDefault().post(new DYWorksEvent(work.getId(), list.size() + "", 4, position));
                                        } else {
                                            EventBus.getDefault().post(new DYWorksEvent(work.getId(), list.size() + "", 5, position));
                                        }
                                    }
                                }
                            });

                            //缩略图
                            Glide.with(context).asBitmap()
                                    .load(work.getVideo().getThumb())
                                    .into(new SimpleTarget<Bitmap>() {
                                        // The thumbnail is first loaded as a bitmap only to read
                                        // its size. The same URL is then loaded again into
                                        // ivVideo.
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            // This is the same stale-row check as above, because
                                            // this load also finishes asynchronously.
                                            if (holder.getAdapterPosition() != position) {
                                                return;
                                            }
                                            // In integer arithmetic, this tests width × 1.5 >
                                            // height. For 720×1280, 1080 > 1280 is false, so the
                                            // else branch uses CENTER and full-fill. For 1280×720,
                                            // 1920 > 720 is true, so this branch restores the
                                            // layout's scale type and uses adjust-resolution.
                                            if ((resource.getWidth() * 15) / 10 > resource.getHeight()) {
                                                // The scale type captured at construction is
                                                // restored because a recycled holder may still have
                                                // CENTER from an earlier taller thumbnail.
                                                holder.ivVideo.setScaleType(holder.ivVideoScaleType);
                                                Glide.with(context).load(work.getVideo().getThumb())
                                                        .into(holder.ivVideo);
                                                // setPlayerView moves the shared player's output
                                                // onto this row's videoView before startPlay, so the
                                                // previously shown row stops receiving frames.
                                                if (position == position_id) {
                                                    DYWorksDetailsActivity.mDYWVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                                                    DYWorksDetailsActivity.mDYWVodPlayer.setPlayerView(holder.videoView);
                                                    DYWorksDetailsActivity.mDYWVodPlayer.startPlay(work.getVideo().getUrl());
                                                    holder.ivNoVideo.animate().alpha(0f).start();
                                                }
                                                // startPlay keeps at most one entry per position.
                                                // The loop clears videoSwitch if any entry already
                                                // has this position, and a new entry is appended
                                                // only when none does. Otherwise the flag is reset
                                                // for the next callback. A null startPlay skips
                                                // registration entirely.
                                                if (DYWorksDetailsActivity.startPlay != null) {
                                                    for (int i = 0; i < DYWorksDetailsActivity.startPlay.size(); i++) {
                                                        if (DYWorksDetailsActivity.startPlay.get(i).getId() == position) {
                                                            videoSwitch = false;
                                                        }
                                                    }
                                                    if (videoSwitch) {
                                                        DYWorksDetailsActivity.startPlay.add(DYWorksDetailsActivity.startPlay.size(),
                                                                new VideoSwitchBean(position, work.getVideo().getUrl(), TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION));
                                                    } else {
                                                        videoSwitch = true;
                                                    }
                                                }
                                            } else {
                                                // Tall frames get a centred thumbnail and full-fill
                                                // rendering. Otherwise this mirrors the branch
                                                // above, with full-fill recorded in startPlay.
                                                holder.ivVideo.setScaleType(ImageView.ScaleType.CENTER);
                                                Glide.with(context).load(work.getVideo().getThumb())
                                                        .into(holder.ivVideo);
                                                if (position == position_id) {
                                                    DYWorksDetailsActivity.mDYWVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                                                    DYWorksDetailsActivity.mDYWVodPlayer.setPlayerView(holder.videoView);
                                                    DYWorksDetailsActivity.mDYWVodPlayer.startPlay(work.getVideo().getUrl());
                                                    holder.ivNoVideo.animate().alpha(0f).start();
                                                }
                                                if (DYWorksDetailsActivity.startPlay != null) {
                                                    for (int i = 0; i < DYWorksDetailsActivity.startPlay.size(); i++) {
                                                        if (DYWorksDetailsActivity.startPlay.get(i).getId() == position) {
                                                            videoSwitch = false;
                                                        }
                                                    }
                                                    if (videoSwitch) {
                                                        DYWorksDetailsActivity.startPlay.add(DYWorksDetailsActivity.startPlay.size(),
                                                                new VideoSwitchBean(position, work.getVideo().getUrl(), TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN));
                                                    } else {
                                                        videoSwitch = true;
                                                    }
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                } catch (Exception e) {
                    // Parse or binding errors are only printed, so the row keeps whatever it
                    // already showed.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setListBean or addAll supplies
        // one.
        return list == null ? 0 : list.size();
    }

    public void setListBean(List<WorksBean> list) {
        this.list = list;
    }

    /**
     * This replaces the list rather than appending to it, exactly as setListBean does. Neither
     * method notifies the adapter, so the RecyclerView shows the change only after the caller
     * notifies it.
     */
    public void addAll(List<WorksBean> list) {
        this.list = list;

    }

    /**
     * Only one work is overridden at a time, and a later call replaces both values. Rows already
     * bound pick up the new values on their next manage tap, because the listener reads the fields
     * when clicked.
     */
    public void addTop(int operation, String topWorkId) {
        this.operation = operation;
        this.topWorkId = topWorkId;
    }

    /**
     * All view fields are filled by ButterKnife in the constructor. ivVideoScaleType keeps
     * ivVideo's starting scale type so the adapter can restore it after switching to CENTER.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.video_view)
        TXCloudVideoView videoView;
        @BindView(R.id.video_view2)
        VideoView videoView2;
        @BindView(R.id.iv_no_video)
        ImageView ivNoVideo;
        @BindView(R.id.rlt_video)
        RelativeLayout rltVideo;
        @BindView(R.id.tv_title_works_details)
        TextView tvTitleWorksDetails;
        @BindView(R.id.tv_price_works_details)
        TextView tvPriceWorksDetails;
        @BindView(R.id.tv1_label_works_details)
        TextView tv1LabelWorksDetails;
        @BindView(R.id.tv2_label_works_details)
        TextView tv2LabelWorksDetails;
        @BindView(R.id.tv3_label_works_details)
        TextView tv3LabelWorksDetails;
        @BindView(R.id.tv_comment_works_details)
        TextView tvCommentWorksDetails;
        @BindView(R.id.iv_name_works_details)
        ImageView ivNameWorksDetails;
        @BindView(R.id.iv_editor_works_details_like_num)
        CheckBox ivEditorWorksDetailsLikeNum;
        @BindView(R.id.tv_editor_works_details_like_num)
        TextView tvEditorWorksDetailsLikeNum;
        @BindView(R.id.iv_editor_works_details_comments_num)
        ImageView ivEditorWorksDetailsCommentsNum;
        @BindView(R.id.tv_editor_works_details_comments_num)
        TextView tvEditorWorksDetailsCommentsNum;
        @BindView(R.id.iv_editor_works_details)
        ImageView ivEditorWorksDetails;


        /**
         * Read and flipped only by the overlay listener in showVideoThumb. It starts true because
         * that method begins playback.
         */
        private boolean videoPlaying = true;

        private final ImageView.ScaleType ivVideoScaleType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding, before the adapter changes anything, so it holds the scale
            // type set in the layout.
            ivVideoScaleType = ivVideo.getScaleType();
        }

        /**
         * Plays the video on a new looping TXVodPlayer owned by this call instead of the
         * activity's shared player. A null video does nothing. The overlay listener it sets
         * replaces the one from onBindViewHolder. Each tap toggles between pausing with the
         * overlay visible and resuming with it hidden, then flips videoPlaying. Each call creates
         * another player.
         */
        public void showVideoThumb(final ViewHolder holder, int type, final Context context, String video) {
            if (video != null) {
                holder.videoView.setRenderMode(type);
                holder.videoView.setRenderRotation(0);
                final TXVodPlayer mVodPlayer = new TXVodPlayer(context);
                mVodPlayer.setLoop(true);
                mVodPlayer.setRenderMode(type);
                mVodPlayer.setPlayerView(holder.videoView);
                mVodPlayer.startPlay(video);
                holder.ivNoVideo.setVisibility(View.GONE);
                holder.ivNoVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoPlaying) {
                            holder.ivNoVideo.setVisibility(View.VISIBLE);
                            mVodPlayer.pause();
                        } else {
                            holder.ivNoVideo.setVisibility(View.GONE);
                            mVodPlayer.resume();
                        }
                        videoPlaying = !videoPlaying;
                    }
                });


            }
        }
    }

}
