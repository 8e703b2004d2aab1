/*
 * Shows the replies to a topic comment, one row per ChildlistBean. Each row has an avatar, a name,
 * the reply text with a smaller grey relative time appended, a like checkbox with its count, and
 * an author badge. A like toggle changes the bean's count, updates the shown number and posts a
 * LikeEvent on the default EventBus. Tapping the reply text posts a TagsEvent. Acting on either
 * event is left to EventBus subscribers. The list is shared with the caller and holds the like
 * count as a string.
 */
package net.belsalio.xrcanteen.app.release.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.release.bean.CommentsBean;
import net.belsalio.xrcanteen.app.release.bean.LikeEvent;
import net.belsalio.xrcanteen.app.release.bean.TagsEvent;
import net.belsalio.xrcanteen.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class TopicDetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<CommentsBean.ChildlistBean> list;
    private final Context context;
    /**
     * Never shown on screen. It is only copied into each TagsEvent posted when a row's text is
     * tapped.
     */
    private final int typosition;


    public TopicDetailsListAdapter(Context context, List<CommentsBean.ChildlistBean> list, int typosition) {
        this.context = context;
        this.list = list;
        this.typosition = typosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_message_topic_detail_list, parent, false);
        return new TopicDetailsListAdapter.HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TopicDetailsListAdapter.HeaderHolder headerHolder = (TopicDetailsListAdapter.HeaderHolder) holder;
        // The second author label is hidden on every row. Only tvTopicDetailsList2AuthorIs is
        // toggled below.
        headerHolder.tvTopicDetailsList2Author.setVisibility(View.GONE);
        headerHolder.tvTopicDetailsList2Name.setText(list.get(position).getParent_info().getName());
        String pubdate = StringUtils.formatSomeAgo(list.get(position).getCreated_at());
        // The length of the relative time string is taken before joining, so the last
        // `pubdateLength` characters can be styled.
        int pubdateLength = pubdate.length();
        headerHolder.tvTopicDetailsList2Comment.setText(list.get(position).getContents() + "   " + pubdate);
        // The text is read back from the view and trimmed. Trimming removes only leading and
        // trailing whitespace, and the spans below are counted from the end, so leading spaces in
        // the reply do not shift them.
        SpannableString spannableString = new SpannableString(headerHolder.tvTopicDetailsList2Comment.getText().toString().trim());
        // The grey colour and the 12dp size both cover the last pubdateLength characters. Example:
        // reply "Nice" with a 5-character time gives "Nice", three spaces and the time, 12
        // characters in all, so both spans run from index 7 to 12 and the reply keeps the view's
        // own style.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#969696")), spannableString.length() - pubdateLength, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //参数true，dp为单位；false，px为单位
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), spannableString.length() - pubdateLength, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        headerHolder.tvTopicDetailsList2Comment.setText(spannableString);
        headerHolder.tvTopicDetailsList2Num.setText("" + list.get(position).getReply_like_count());
        // The CheckBox has already flipped when onClick runs, so isChecked gives the new state.
        // Example: with a count of "7", a tap that checks the box stores "8" in the bean, shows 8
        // and posts LikeEvent(id, 1). Unchecking from 8 stores "7" and posts LikeEvent(id, 0). The
        // count string must parse as an int.
        headerHolder.cboxTopicDetailsList2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerHolder.cboxTopicDetailsList2.isChecked()) {
                    int likes = Integer.parseInt(list.get(position).getReply_like_count());
                    list.get(position).setReply_like_count(""+(likes+1));
                    headerHolder.tvTopicDetailsList2Num.setText("" + (likes + 1));
                    EventBus.getDefault().post(new LikeEvent(list.get(position).getId() + "", 1));

                } else {
                    int likes = Integer.parseInt(list.get(position).getReply_like_count());
                    list.get(position).setReply_like_count(""+(likes-1));
                    headerHolder.tvTopicDetailsList2Num.setText("" + (likes -1));
                    EventBus.getDefault().post(new LikeEvent(list.get(position).getId() + "", 0));
                }
            }
        });
        Glide.with(context)
                .load(list.get(position).getParent_info().getFace())
                .apply(RequestOptions.circleCropTransform())
                .into(headerHolder.ivTopicDetailsList2Name);
        if (list.get(position).getIs_author() == 1) {
            headerHolder.tvTopicDetailsList2AuthorIs.setVisibility(View.VISIBLE);
        } else {
            headerHolder.tvTopicDetailsList2AuthorIs.setVisibility(View.GONE);
        }
        // setChecked does not fire the OnClickListener set above, which reacts only to clicks.
        // Restoring the state from is_like therefore posts no LikeEvent and leaves the count
        // unchanged.
        if (list.get(position).getIs_like() == 1) {
            //设置选中
            headerHolder.cboxTopicDetailsList2.setChecked(true);
        } else {
            //设置不选中
            headerHolder.cboxTopicDetailsList2.setChecked(false);
        }
        headerHolder.tvTopicDetailsList2Comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the reply prefix with the replier's name, the reply id as a string and
                // typosition. The adapter does nothing else on this tap.
                EventBus.getDefault().post(new TagsEvent("回复：" + list.get(position).getParent_info().getName(), list.get(position).getId() + "", typosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llt_list2)
        LinearLayout lltList2;
        @BindView(R.id.iv_topic_details_list2_name)
        ImageView ivTopicDetailsList2Name;
        @BindView(R.id.tv_topic_details_list2_name)
        TextView tvTopicDetailsList2Name;
        @BindView(R.id.tv_topic_details_list2_author_is)
        TextView tvTopicDetailsList2AuthorIs;
        @BindView(R.id.tv_topic_details_list2_comment)
        TextView tvTopicDetailsList2Comment;
        @BindView(R.id.cbox_topic_details_list2)
        CheckBox cboxTopicDetailsList2;
        @BindView(R.id.tv_topic_details_list2_num)
        TextView tvTopicDetailsList2Num;
        @BindView(R.id.tv_topic_details_list2_author)
        TextView tvTopicDetailsList2Author;

        public HeaderHolder(View view) {
            super(view);
            // Fills the annotated fields through TopicDetailsListAdapter$HeaderHolder_ViewBinding,
            // which is why those fields are not private.
            ButterKnife.bind(this, view);
        }
    }


}
