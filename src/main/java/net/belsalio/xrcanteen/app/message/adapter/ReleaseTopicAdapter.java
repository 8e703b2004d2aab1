/*
 * Shows a list of posts as rows. Each row has the author's avatar, name, time and city, up to
 * three hashtag labels, a collapsible text body, a three-column media grid through
 * ReleaseTopicImgAdapter and four counters, and it opens the post's detail screen on click. The
 * owner calls setListBean before rows are bound and addAll to append more; addAll refreshes the
 * whole list, while setListBean does not notify. When the list holds more than nine posts,
 * dragging over one of the last rows posts a DYWorksEvent with code 8 and the row position on the
 * default EventBus.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.release.activity.TopicDetailsActivity;
import net.belsalio.xrcanteen.app.release.bean.DYWorksEvent;
import net.belsalio.xrcanteen.app.release.bean.TagsBean;
import net.belsalio.xrcanteen.app.text.ShowAllSpan;
import net.belsalio.xrcanteen.app.text.ShowAllTextView;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.DynamicBean;
import net.belsalio.xrcanteen.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

public class ReleaseTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loads, for the inner grid adapter and as the Activity that opens the detail
     * screen, so it must be an Activity.
     */
    private final Context context;
    /**
     * Null until setListBean is called. getItemCount treats null as empty, but addAll and
     * onBindViewHolder need it set.
     */
    private List<DynamicBean> list;

    private OnTrialerClickListener onTrialerClickListener;

    public void setOnTrialerClickListener(OnTrialerClickListener onTrialerClickListener) {
        this.onTrialerClickListener = onTrialerClickListener;
    }

    public ReleaseTopicAdapter(Context mActivity) {
        context = mActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself. There is
        // only one view type, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_message_topic, parent, false);
        return new HeaderHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final HeaderHolder headerHolder = (HeaderHolder) holder;
        // Cleared first because holders are reused. Without this, a holder that once sat near the
        // end would keep posting the event at its new position.
        headerHolder.itemView.setOnTouchListener(null);
        // Example: with 12 posts, position > 8 matches positions 9, 10 and 11, the last three
        // rows. Lists of 9 or fewer posts never get the listener.
        if (list.size() > 9) {
            if (position > list.size() - 4) {
                headerHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            // Posted on every move event rather than once, so one drag can post
                            // many events. Returning false leaves the touch to normal handling.
                            EventBus.getDefault().post(new DYWorksEvent("", "", 8, position));
                        }
                        return false;
                    }
                });
            }
        }
        // circleCropTransform crops the avatar into a circle.
        Glide.with(context).load(list.get(position).getFace()).apply(RequestOptions.circleCropTransform()).into(headerHolder.ivTopic);
        headerHolder.tvName.setText(list.get(position).getNickname());
        // The VIP badge is hidden for every row, whatever the data holds.
        headerHolder.ivVip.setVisibility(View.GONE);
        // DateUtils.format renders created_at in the given pattern. The %s wrapper only converts
        // the result to a string.
        headerHolder.tvTime.setText(String.format("%s", DateUtils.format(list.get(position).getCreated_at(), "yyyy-MM-dd HH:mm:ss")));
        headerHolder.tvAddress.setText(list.get(position).getCity());
        List<TagsBean> tags = list.get(position).getTags();
        // Labels 2 and 3 are hidden before they are conditionally shown, so a reused holder drops
        // labels from its previous post. Example: tags a and b show "#a" and "#b" with the third
        // label hidden; four or more tags still show only the first three. getTags must not return
        // null.
        if (tags.size() > 0) {
            headerHolder.tv1Label.setVisibility(View.VISIBLE);
            headerHolder.tv1Label.setText("#" + tags.get(0).getName());
            headerHolder.tv2Label.setVisibility(View.GONE);
            headerHolder.tv3Label.setVisibility(View.GONE);
            if (tags.size() > 1) {
                headerHolder.tv2Label.setVisibility(View.VISIBLE);
                headerHolder.tv2Label.setText("#" + tags.get(1).getName());
                headerHolder.tv3Label.setVisibility(View.GONE);
                if (tags.size() > 2) {
                    headerHolder.tv3Label.setVisibility(View.VISIBLE);
                    headerHolder.tv3Label.setText("#" + tags.get(2).getName());
                }
            }
        } else {
            headerHolder.tv1Label.setVisibility(View.GONE);
            headerHolder.tv2Label.setVisibility(View.GONE);
            headerHolder.tv3Label.setVisibility(View.GONE);
        }

        // Every bind starts at five lines, even if the previous post in this holder had been
        // expanded.
        headerHolder.tvComment.setMaxShowLines(5);
        headerHolder.tvComment.setMyText(list.get(position).getDetail());
        // Tapping the show-all span raises the limit to 10 lines and sets the text again so it is
        // laid out with the new limit.
        headerHolder.tvComment.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View view) {
                headerHolder.tvComment.setMaxShowLines(10);
                headerHolder.tvComment.setMyText(list.get(position).getDetail());
            }
        });
        // A new grid adapter and layout manager are built on every bind, with three columns
        // filling downward, because the media list differs per post.
        ReleaseTopicImgAdapter releaseTopicImgAdapter = new ReleaseTopicImgAdapter(context, list.get(position).getResource());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        headerHolder.recyTopic.setLayoutManager(gridLayoutManager);
        headerHolder.recyTopic.setAdapter(releaseTopicImgAdapter);
        // On finger-up, a tap on the media grid is forwarded as a click on the row's root view.
        // Returning false still lets the grid handle the event.
        headerHolder.recyTopic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    headerHolder.getItemView().performClick();
                }
                return false;
            }
        });
        // The counters are, in order, the collection, like, reply and appointment counts. Each
        // goes through String.valueOf so that setText receives text rather than a resource id.
        headerHolder.tvLike1.setText(String.valueOf(list.get(position).getDynamic_collection_count()));
        headerHolder.tvLike2.setText(String.valueOf(list.get(position).getDynamic_like_count()));
        headerHolder.tvLike3.setText(String.valueOf(list.get(position).getDynamic_reply_count()));
        headerHolder.tvLike4.setText(String.valueOf(list.get(position).getAppointment_count()));

        headerHolder.llt_itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // forbidClickListener.lastTime is state shared with every user, including
                // ReleaseWorksAdapter. A click within MIN_CLICK_TIME milliseconds of the last
                // accepted click is dropped. Example: with a 1000 ms limit and the last click at
                // t=5000, a click at 5600 is ignored and one at 6200 opens the post.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = currentTime;
                    // Uses the position captured at bind time. The cast fails if the adapter was
                    // built with a Context that is not an Activity.
                    TopicDetailsActivity.show((Activity) context, list.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached to its RecyclerView before
        // setListBean is called.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Stores the caller's list itself, not a copy, and does not notify the RecyclerView.
     */
    public void setListBean(List<DynamicBean> list) {
        this.list = list;
    }

    /**
     * Appends to the stored list, so setListBean must first have supplied a list that supports
     * addAll. notifyDataSetChanged then rebinds every row.
     */
    public void addAll(List<DynamicBean> beans) {
        this.list.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Callback taking a row position and a user id, registered through setOnTrialerClickListener.
     */
    public interface OnTrialerClickListener {
        void onTrialerClick(int position, String userId);
    }

    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills the annotated fields, whose
     * ids must exist in layout_message_topic.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_topic)
        ImageView ivTopic;
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv1_label)
        TextView tv1Label;
        @BindView(R.id.tv2_label)
        TextView tv2Label;
        @BindView(R.id.tv3_label)
        TextView tv3Label;
        @BindView(R.id.tv_comment)
        ShowAllTextView tvComment;
        @BindView(R.id.recy_topic)
        RecyclerView recyTopic;
        @BindView(R.id.iv_like1)
        ImageView ivLike1;
        @BindView(R.id.tv_like1)
        TextView tvLike1;
        @BindView(R.id.llt_topic1)
        LinearLayout lltTopic1;

        @BindView(R.id.iv_like2)
        ImageView ivLike2;
        @BindView(R.id.tv_like2)
        TextView tvLike2;
        @BindView(R.id.llt_topic2)
        LinearLayout lltTopic2;

        @BindView(R.id.iv_like3)
        ImageView ivLike3;
        @BindView(R.id.tv_like3)
        TextView tvLike3;
        @BindView(R.id.llt_topic3)
        LinearLayout lltTopic3;

        @BindView(R.id.iv_like4)
        ImageView ivLike4;
        @BindView(R.id.tv_like4)
        TextView tvLike4;
        @BindView(R.id.llt_topic4)
        LinearLayout lltTopic4;
        @BindView(R.id.llt_itemView)
        LinearLayout llt_itemView;


        /**
         * Gives the grid's touch listener access to the row's root view so it can forward taps.
         */
        public View getItemView() {
            return itemView;
        }

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
