/*
 * Renders a list of comments, one row per comment, with a like toggle, tap-to-reply and the
 * comment's child replies. setListBean supplies three things: the comments, the id sent with reply
 * requests, and portfolioMode, which picks between MyWorkApi and DynamicApi. Each bind first
 * resets the optional views, then fills in the top-level comment, then branches on the number of
 * child replies. A single reply is shown inline; more than one shows an expand control that
 * fetches the replies over HTTP into a nested TopicDetailsListAdapter. Likes and reply taps never
 * call the server here: they change counts in the beans and post LikeEvent or TagsEvent on the
 * default EventBus.
 */
package net.belsalio.xrcanteen.app.release.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.DynamicApi;
import net.belsalio.xrcanteen.api.remote.MyWorkApi;
import net.belsalio.xrcanteen.app.release.bean.CommentsBean;
import net.belsalio.xrcanteen.app.release.bean.LikeEvent;
import net.belsalio.xrcanteen.app.release.bean.TagsEvent;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.StringUtils;
import net.belsalio.xrcanteen.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;

public class TopicDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Null until setListBean runs; getItemCount reports 0 until then, so no bind happens before it
     * is set.
     */
    private List<CommentsBean> list;
    private String id;
    /**
     * Selects the reply source when a row is expanded: 1 uses MyWorkApi.getPortfolioReplyApp, and
     * any other value uses DynamicApi.getDynamicCommentListApp.
     */
    private int portfolioMode;

    public TopicDetailsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType is, and attachToRoot is false
        // because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_message_topic_detail, parent, false);
        return new HeaderHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a HeaderHolder.
        final HeaderHolder viewHolder = (HeaderHolder) holder;
        // 隐藏所有子评论
        viewHolder.tvTopicDetailsListList.setVisibility(View.GONE);
        // Holders are recycled, so views a previous row made visible must be hidden first. The
        // code below only ever switches these views to VISIBLE.
        viewHolder.recy_topic_details_list_list.setVisibility(View.GONE);
        viewHolder.lltList2.setVisibility(View.GONE);
        viewHolder.tv_topic_details_list_author_is.setVisibility(View.GONE);
        viewHolder.tv_topic_details_list2_author_is.setVisibility(View.GONE);
        viewHolder.tvTopicDetailsListAuthor.setVisibility(View.GONE);
        viewHolder.tvTopicDetailsList2Author.setVisibility(View.GONE);

        // The badge appears only when is_author is exactly 1; any other value leaves it hidden
        // from the reset above.
        if (list.get(position).getIs_author() == 1) {
            viewHolder.tv_topic_details_list_author_is.setVisibility(View.VISIBLE);
        }
        if (list.get(position).getIs_like() == 1) {//是否喜欢机制
            // The checked state is set on every bind because a recycled CheckBox still carries the
            // previous row's state.
            viewHolder.cboxTopicDetailsList.setChecked(true);
        } else {
            viewHolder.cboxTopicDetailsList.setChecked(false);
        }
        viewHolder.tvTopicDetailsListName.setText(list.get(position).getNickname());
        viewHolder.tvTopicDetailsListNum.setText(list.get(position).getReply_like_count() + "");

        // A new listener replaces the one from the row's previous bind, and it captures the
        // position this bind received.
        viewHolder.cboxTopicDetailsList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点赞功能
                // By the time onClick runs, the CheckBox has already toggled, so isChecked is the
                // new state. For example, a count of "5" that becomes checked turns into "6" and
                // posts LikeEvent(id, 1); unchecking from "6" goes back to "5" and posts flag 0.
                // parseInt throws NumberFormatException if reply_like_count is null or not a plain
                // integer.
                if (viewHolder.cboxTopicDetailsList.isChecked()) {
                    int likes = Integer.parseInt(list.get(position).getReply_like_count()) + 1;
                    // The new count is written back to the bean as well as to the TextView, so a
                    // later rebind of this row shows the same number.
                    list.get(position).setReply_like_count(likes + "");
                    viewHolder.tvTopicDetailsListNum.setText(likes + "");
                    EventBus.getDefault().post(new LikeEvent(list.get(position).getId() + "", 1));
                } else {
                    int likes = Integer.parseInt(list.get(position).getReply_like_count()) - 1;
                    list.get(position).setReply_like_count(likes + "");
                    viewHolder.tvTopicDetailsListNum.setText(likes + "");
                    EventBus.getDefault().post(new LikeEvent(list.get(position).getId() + "", 0));
                }
            }
        });
        // The text is the content, four spaces, then the relative date. Colour and size are
        // applied to the last pubdateLength characters. For example, content of 4 characters and a
        // date of 5 characters give 13 characters, so both spans cover [8, 13). Because the start
        // is measured from the end, leading whitespace removed by trim does not shift the range.
        String pubdate = StringUtils.formatSomeAgo(list.get(position).getCreated_at());
        int pubdateLength = pubdate.length();
        viewHolder.tvTopicDetailsListComment.setText(list.get(position).getContents() + "    " + pubdate);
        //先将TextView中的内容转化成Spannable，并设置TextView的TextSpannable
        Spannable span = new SpannableString(viewHolder.tvTopicDetailsListComment.getText().toString().trim());
        //设置ForegroundColorSpan
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#969696"));
        span.setSpan(
                colorSpan,
                span.length() - pubdateLength,
                span.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        //设置字体大小
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        // The second AbsoluteSizeSpan argument true makes 12 a size in dip rather than raw pixels.
        span.setSpan(
                sizeSpan,
                span.length() - pubdateLength,
                span.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        // This replaces the plain text set above, which served only to build the string for the
        // Spannable.
        viewHolder.tvTopicDetailsListComment.setText(span);

        // The avatar is cropped to a circle; Glide.with(context) ties the request to this
        // adapter's context.
        Glide.with(context)
                .load(list.get(position).getFace())
                .apply(RequestOptions.circleCropTransform())
                .into(viewHolder.ivTopicDetailsListName);
        // getChildlist() must not be null here. With more than one reply the row gets an expand
        // control, with exactly one the reply is shown inline, and with none only the top-level
        // comment appears.
        if (list.get(position).getChildlist().size() > 1) {
            viewHolder.tvTopicDetailsListList.setVisibility(View.VISIBLE);
            viewHolder.tvTopicDetailsListList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The nested list is shown and the control hidden before the request starts;
                    // onFailure reverses both so the user can tap again.
                    viewHolder.recy_topic_details_list_list.setVisibility(View.VISIBLE);
                    viewHolder.tvTopicDetailsListList.setVisibility(View.GONE);
                    if (portfolioMode == 1) {
                        // A new progress dialog is made for each tap. onStart shows it, and
                        // onFinish or onCancel dismisses it.
                        final MyProgressDialog dialog = DialogHelper.getProgressDialog(context, "正在加载...");
                        // The request sends the adapter-wide id together with this comment's own
                        // id.
                        MyWorkApi.getPortfolioReplyApp(id, list.get(position).getId() + "", new TextHttpResponseHandler() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                dialog.show();
                            }

                            @Override
                            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                // On failure a message is shown, the reply list is hidden and the
                                // expand control is shown again.
                                viewHolder.recy_topic_details_list_list.setVisibility(View.GONE);
                                viewHolder.tvTopicDetailsListList.setVisibility(View.VISIBLE);
                                DialogHelper.getMessageDialog(context, "加载异常").show();
                            }

                            @Override
                            public void onSuccess(int i, Header[] headers, String s) {
                                // The anonymous TypeToken keeps the full generic type
                                // ResultBean<List<CommentsBean>>, which erasure would otherwise
                                // lose, so Gson builds the nested beans correctly.
                                ResultBean<List<CommentsBean>> bean = AppOperator.createGson().fromJson(s,
                                        new TypeToken<ResultBean<List<CommentsBean>>>() {
                                        }.getType());
                                // isLogin is checked before success; when it is true, the sign-in
                                // screen opens and the payload is ignored.
                                if (bean != null && bean.isLogin()) {
                                    UIHelper.showSigninActivity(context);
                                } else {
                                    if (bean != null && bean.isSuccess()) {
                                        if (bean.getResult() != null) {
                                            // Only the first element of the result is read, and
                                            // its childlist becomes the replies, so an empty
                                            // result list throws IndexOutOfBoundsException.
                                            List<CommentsBean.ChildlistBean> replies = bean.getResult().get(0).getChildlist();
                                            // Each successful load builds a fresh nested adapter
                                            // and layout manager and passes it this row's
                                            // position.
                                            TopicDetailsListAdapter headerAdapter = new TopicDetailsListAdapter(context, replies, position);
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                            viewHolder.recy_topic_details_list_list.setLayoutManager(layoutManager);
                                            viewHolder.recy_topic_details_list_list.setAdapter(headerAdapter);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // onFinish runs after either success or failure, so the dialog is
                                // dismissed in both cases.
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                super.onCancel();
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // This follows the same flow as the portfolio branch but fetches through
                        // DynamicApi; a change to response handling in one branch usually has to
                        // be repeated in the other.
                        final MyProgressDialog dialog = DialogHelper.getProgressDialog(context, "正在加载...");
                        DynamicApi.getDynamicCommentListApp(id, list.get(position).getId() + "", new TextHttpResponseHandler() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                dialog.show();
                            }

                            @Override
                            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                viewHolder.recy_topic_details_list_list.setVisibility(View.GONE);
                                viewHolder.tvTopicDetailsListList.setVisibility(View.VISIBLE);
                                DialogHelper.getMessageDialog(context, "加载异常").show();
                            }

                            @Override
                            public void onSuccess(int i, Header[] headers, String s) {
                                ResultBean<List<CommentsBean>> bean = AppOperator.createGson().fromJson(s,
                                        new TypeToken<ResultBean<List<CommentsBean>>>() {
                                        }.getType());
                                if (bean != null && bean.isLogin()) {
                                    UIHelper.showSigninActivity(context);
                                } else {
                                    if (bean != null && bean.isSuccess()) {
                                        if (bean.getResult() != null) {
                                            List<CommentsBean.ChildlistBean> replies = bean.getResult().get(0).getChildlist();
                                            TopicDetailsListAdapter headerAdapter = new TopicDetailsListAdapter(context, replies, position);
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                            viewHolder.recy_topic_details_list_list.setLayoutManager(layoutManager);
                                            viewHolder.recy_topic_details_list_list.setAdapter(headerAdapter);
                                        }
                                    }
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
                }
            });
        } else {
            // The single reply is shown inline, named from its parent_info rather than from a
            // nickname.
            if (list.get(position).getChildlist().size() == 1) {
                viewHolder.lltList2.setVisibility(View.VISIBLE);
                viewHolder.tvTopicDetailsList2Name.setText(list.get(position).getChildlist().get(0).getParent_info().getName());
                viewHolder.tvTopicDetailsList2Comment.setText(list.get(position).getChildlist().get(0).getContents());
                String pubdate2 = StringUtils.formatSomeAgo(list.get(position).getCreated_at());
                int pubdate2Length = pubdate2.length();
                //先将TextView中的内容转化成Spannable，并设置TextView的TextSpannable
                viewHolder.tvTopicDetailsList2Comment.setText(list.get(position).getChildlist().get(0).getContents() + "    " + pubdate2);
                // The same span approach as the top-level comment: the grey 12dip style covers
                // only the trailing pubdate2Length characters.
                Spannable span2 = new SpannableString(viewHolder.tvTopicDetailsList2Comment.getText().toString().trim());
                //设置ForegroundColorSpan
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#969696"));
                span2.setSpan(
                        colorSpan2,
                        span2.length() - pubdate2Length,
                        span2.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );
                //设置字体大小
                AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(12, true);
                span2.setSpan(
                        sizeSpan2,
                        span2.length() - pubdate2Length,
                        span2.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );
                viewHolder.tvTopicDetailsList2Comment.setText(span2);

                viewHolder.tvTopicDetailsList2Num.setText(list.get(position).getChildlist().get(0).getReply_like_count() + "");
                // The same like logic as the top-level toggle, but it updates the reply's bean and
                // posts LikeEvent with the reply's id.
                viewHolder.cboxTopicDetailsList2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//点赞功能
                        int likes;
                        if (viewHolder.cboxTopicDetailsList2.isChecked()) {
                            likes = Integer.parseInt(list.get(position).getChildlist().get(0).getReply_like_count()) + 1;
                            list.get(position).getChildlist().get(0).setReply_like_count(likes + "");
                            viewHolder.tvTopicDetailsList2Num.setText(likes + "");
                            EventBus.getDefault().post(new LikeEvent(list.get(position).getChildlist().get(0).getId() + "", 1));
                        } else {
                            likes = Integer.parseInt(list.get(position).getChildlist().get(0).getReply_like_count()) - 1;
                            list.get(position).getChildlist().get(0).setReply_like_count(likes + "");
                            viewHolder.tvTopicDetailsList2Num.setText(likes + "");
                            EventBus.getDefault().post(new LikeEvent(list.get(position).getChildlist().get(0).getId() + "", 0));
                        }
                    }
                });

                Glide.with(context)
                        .load(list.get(position).getChildlist().get(0).getFace())
                        .apply(RequestOptions.circleCropTransform())
                        .into(viewHolder.ivTopicDetailsList2Name);
                // The badge and checked state of the reply row follow the reply's own is_author
                // and is_like.
                if (list.get(position).getChildlist().get(0).getIs_author() == 1) {
                    viewHolder.tv_topic_details_list2_author_is.setVisibility(View.VISIBLE);
                }
                if (list.get(position).getChildlist().get(0).getIs_like() == 1) {//是否喜欢机制
                    viewHolder.cboxTopicDetailsList2.setChecked(true);
                } else {
                    viewHolder.cboxTopicDetailsList2.setChecked(false);
                }
                // Tapping the reply posts a TagsEvent built from the reply's parent name, the
                // reply's id and this row's position.
                viewHolder.tvTopicDetailsList2Comment.setOnClickListener(new View.OnClickListener() {//回复的点击事件
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new TagsEvent("回复：" + list.get(position).getChildlist().get(0).getParent_info().getName(), list.get(position).getChildlist().get(0).getId() + "", position));
                    }
                });
            }
        }
        // This is set on every row after the branches, so tapping any top-level comment posts a
        // TagsEvent for that comment.
        viewHolder.tvTopicDetailsListComment.setOnClickListener(new View.OnClickListener() {//回复的点击事件
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TagsEvent("回复：" + (list.get(position).getNickname()), list.get(position).getId() + "", position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The list is stored by reference, and the like handlers change its beans in place. No notify
     * method is called here, so the RecyclerView shows new data only after the caller notifies it.
     */
    public void setListBean(List<CommentsBean> list, String id, int portfolioMode) {
        this.list = list;
        this.id = id;
        this.portfolioMode = portfolioMode;
    }

    /**
     * The fields are package-private because TopicDetailsAdapter$HeaderHolder_ViewBinding writes
     * them directly.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_topic_details_list_name)
        ImageView ivTopicDetailsListName;
        @BindView(R.id.tv_topic_details_list_name)
        TextView tvTopicDetailsListName;
        @BindView(R.id.tv_topic_details_list_comment)
        TextView tvTopicDetailsListComment;
        @BindView(R.id.tv_topic_details_list_list)
        LinearLayout tvTopicDetailsListList;
        @BindView(R.id.tv_topic_details_list_author_is)
        TextView tv_topic_details_list_author_is;
        @BindView(R.id.tv_topic_details_list2_author_is)
        TextView tv_topic_details_list2_author_is;
        @BindView(R.id.tv_topic_details_list_author)
        TextView tvTopicDetailsListAuthor;
        @BindView(R.id.tv_topic_details_list2_author)
        TextView tvTopicDetailsList2Author;
        @BindView(R.id.iv_topic_details_list2_name)
        ImageView ivTopicDetailsList2Name;
        @BindView(R.id.tv_topic_details_list2_name)
        TextView tvTopicDetailsList2Name;
        @BindView(R.id.tv_topic_details_list2_comment)
        TextView tvTopicDetailsList2Comment;
        @BindView(R.id.cbox_topic_details_list2)
        CheckBox cboxTopicDetailsList2;
        @BindView(R.id.tv_topic_details_list2_num)
        TextView tvTopicDetailsList2Num;
        @BindView(R.id.cbox_topic_details_list)
        CheckBox cboxTopicDetailsList;
        @BindView(R.id.tv_topic_details_list_num)
        TextView tvTopicDetailsListNum;
        @BindView(R.id.llt_list2)
        LinearLayout lltList2;
        @BindView(R.id.recy_topic_details_list_list)
        RecyclerView recy_topic_details_list_list;

        public HeaderHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills every @BindView field from itemView, and it throws here if
            // any required id is missing from the layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
