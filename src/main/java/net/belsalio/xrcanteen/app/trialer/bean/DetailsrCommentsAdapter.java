/*
 * Shows a list of comments in a RecyclerView, with one row per CommentBean from the shared list.
 * Each bind fills the avatar, name, author badge, time, text and like state, then builds a nested
 * DetailsrComments2Adapter for that comment's replies. Like taps call the server through getLike
 * and update the row at once without waiting for the reply. Row, reply and expand taps go to the
 * registered OnExperClickListener, so that listener must be set before any row is tapped. The list
 * is filled through setListBean or addAll.
 */
package net.belsalio.xrcanteen.app.trialer.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.DetailsrComments2Adapter;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

public class DetailsrCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Starts empty. setListBean can replace it with any list, including null, which getItemCount
     * treats as zero rows.
     */
    List<CommentBean> list = new ArrayList<>();
    private DetailsrComments2Adapter adapter;

    /**
     * The constructor's id is passed unchanged to every nested replies adapter.
     */
    private final int id;

    public DetailsrCommentsAdapter(Context context, int id) {
        this.context = context;
        this.id = id;
    }

    /**
     * The click handlers call this listener without a null check.
     */
    private OnExperClickListener onExperClickListener;

    public void setOnExperClickListener(OnExperClickListener onExperClickListener) {
        this.onExperClickListener = onExperClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type; viewType is ignored and every row inflates the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_detail_comment, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HeaderHolder holder1 = (HeaderHolder) holder;
        // A comment with a member uses the member's id for the avatar path and the member's name.
        // Otherwise it uses the user's id and nick, which assumes getUser() is non-null whenever
        // getMember() is null.
        if (list.get(position).getMember() != null) {
            String headerIcon = "https://www1.host.example//resources/avatar/" + list.get(position).getMember().getId() + "/square";
            Glide.with(context).load(headerIcon)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder1.ivNameViewDetailsComment);
            holder1.tvNameViewDetailsComment.setText(list.get(position).getMember().getName());
        } else {
            String headerIcon = "https://www1.host.example//resources/avataruser/" + list.get(position).getUser().getId() + "/square";
            Glide.with(context).load(headerIcon)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder1.ivNameViewDetailsComment);
            holder1.tvNameViewDetailsComment.setText(list.get(position).getUser().getNick());
        }

        // Only the value 1 shows the author badge; any other value hides it.
        if (list.get(position).getIs_author() == 1) {
            holder1.tvAuthorViewDetailsComment.setVisibility(View.VISIBLE);
        } else {
            holder1.tvAuthorViewDetailsComment.setVisibility(View.GONE);
        }
        holder1.tvTimeViewDetailsComment.setText(list.get(position).getCreated_at());
        holder1.tvTitleViewDetailsComment.setText(list.get(position).getContent());
        holder1.cboxNumViewDetailsComment.setText(list.get(position).getLike_count() + "");
        // An is_like of 0 means not liked; any other value shows the box as checked.
        if (list.get(position).getIs_like() == 0) {
            holder1.cboxLikeViewDetailsComment.setChecked(false);
        } else {
            holder1.cboxLikeViewDetailsComment.setChecked(true);
        }


        // A fresh replies adapter is created on every bind. This field therefore always points at
        // the adapter of the row bound most recently.
        adapter = new DetailsrComments2Adapter(context, id);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        holder1.recyViewDetailsComment.setLayoutManager(manager);
        holder1.recyViewDetailsComment.setAdapter(adapter);
        // If the reply count is below 3, the sub-comments are shown and the expand button is
        // hidden. Otherwise the button shows count minus 2. For example, a count of 5 gives the
        // label 展开全部回复(3).
        if (list.get(position).getCount() < 3) {
            adapter.setListBean(list.get(position).getSub_comment());
            holder1.lltBtnViewDetailsComment.setVisibility(View.GONE);
        } else {
            adapter.addAll(list.get(position).getSub_comment());
            holder1.lltBtnViewDetailsComment.setVisibility(View.VISIBLE);
            int i = list.get(position).getCount() - 2;
            holder1.tvBtnViewDetailsComment.setText("展开全部回复(" + i + ")");
        }

        adapter.setOnExperClickListener(new DetailsrComments2Adapter.OnExperClickListener() {


            // The nested type argument is not used. Every sub-comment click is reported as type 2,
            // with the parent comment id, the member id and the user id.
            @Override
            public void onExperClick(int memberId, int type, int userId) {
                onExperClickListener.onExperClick(position, 2, list.get(position).getId(), memberId, userId);
            }


        });


        holder1.itemView.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                // A tap on the row itself reports type 2 with 0 for both the member id and the
                // user id.
                onExperClickListener.onExperClick(position, 2, list.get(position).getId(), 0, 0);
            }
        });


        // The like state is flipped locally right after the request is sent. For example, is_like
        // 0 with like_count 4 sends state 1, stores 1 and 5, and checks the box. A failed request
        // does not undo this change.
        holder1.cboxLikeViewDetailsComment.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                if (list.get(position).getIs_like() == 0) {
                    getLike(1, position);
                    list.get(position).setIs_like(1);
                    list.get(position).setLike_count(list.get(position).getLike_count() + 1);
                    holder1.cboxLikeViewDetailsComment.setChecked(true);
                } else {
                    getLike(0, position);

                    list.get(position).setIs_like(0);
                    list.get(position).setLike_count(list.get(position).getLike_count() - 1);
                    holder1.cboxLikeViewDetailsComment.setChecked(false);

                }
                holder1.cboxNumViewDetailsComment.setText(list.get(position).getLike_count() + "");
            }
        });

        // The container around the checkbox runs the same toggle as the checkbox, so a tap on
        // either one flips the like state once.
        holder1.lltCboxLikeViewDetailsComment.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                if (list.get(position).getIs_like() == 0) {
                    getLike(1, position);
                    list.get(position).setIs_like(1);
                    list.get(position).setLike_count(list.get(position).getLike_count() + 1);
                    holder1.cboxLikeViewDetailsComment.setChecked(true);
                } else {
                    getLike(0, position);
                    list.get(position).setIs_like(0);
                    list.get(position).setLike_count(list.get(position).getLike_count() - 1);
                    holder1.cboxLikeViewDetailsComment.setChecked(false);

                }
                holder1.cboxNumViewDetailsComment.setText(list.get(position).getLike_count() + "");
            }
        });


        // The expand button passes the whole CommentBean, so the receiver gets all of its replies,
        // not just the ones shown.
        holder1.lltBtnViewDetailsComment.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                onExperClickListener.onQreClick(position, list.get(position).getId(), list.get(position));
            }
        });


    }

    /**
     * state is 1 to like and 0 to unlike, as the toggles pass it; i indexes list to find the
     * comment id.
     */
    private void getLike(int state, int i) {
        XRCanteenApi.like_report_comment_app(state, list.get(i).getId(), new TextHttpResponseHandler() {


            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                // The body is parsed into a ResultBean. A login result opens the sign-in screen,
                // an ok result shows its message as a toast, and any other result shows it in a
                // dialog. A null bean or a failed request shows nothing.
                ResultBean bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                }.getType());
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(context);
                } else if (bean != null && bean.isOk()) {
                    Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (bean != null) {
                    DialogHelper.getMessageDialog(context, bean.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });

    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must refresh the view or
     * set the list before the adapter is attached.
     */
    public void setListBean(List<CommentBean> list) {
        this.list = list;
    }

    /**
     * Appends and notifies only the new range. For example, with 10 existing rows, adding 5
     * inserts positions 10 to 14.
     */
    public void addAll(List<CommentBean> list) {
        int start = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }


    /**
     * The id equals the position, so a row's id changes whenever rows before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * onExperClick reports the row position, a type, the comment id and the member and user ids,
     * with 0 for both ids on a plain row tap. onQreClick reports an expand request together with
     * the comment bean.
     */
    public interface OnExperClickListener {
        void onExperClick(int position, int type, int commentId, int memberId, int userId);

        void onQreClick(int position, int commentId, CommentBean bean);

    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, which assigns every
     * field listed in the binding class at the top of the file.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_btn_view_details_comment)
        TextView tvBtnViewDetailsComment;
        @BindView(R.id.cbox_like_view_details_comment)
        CheckBox cboxLikeViewDetailsComment;
        @BindView(R.id.llt_cbox_like_view_details_comment)
        LinearLayout lltCboxLikeViewDetailsComment;
        @BindView(R.id.cbox_num_view_details_comment)
        TextView cboxNumViewDetailsComment;
        @BindView(R.id.llt_btn_view_details_comment)
        LinearLayout lltBtnViewDetailsComment;
        @BindView(R.id.iv_name_view_details_comment)
        ImageView ivNameViewDetailsComment;
        @BindView(R.id.tv_name_view_details_comment)
        TextView tvNameViewDetailsComment;
        @BindView(R.id.tv_author_view_details_comment)
        TextView tvAuthorViewDetailsComment;
        @BindView(R.id.tv_time_view_details_comment)
        TextView tvTimeViewDetailsComment;
        @BindView(R.id.tv_title_view_details_comment)
        TextView tvTitleViewDetailsComment;
        @BindView(R.id.recy_view_details_comment)
        RecyclerView recyViewDetailsComment;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
