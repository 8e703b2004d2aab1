/*
 * Supplies the rows of a RecyclerView that lists recruit entries held as TrialerBean objects. It
 * inflates one row layout per holder and fills it from the entry at the bound position. Binding
 * first hides every optional view, then shows the release date, title, head count, cover image,
 * confirmed count and applicant avatars. A tap on one image asks for confirmation and sends a
 * cancel request through XRCanteenApi, and the entry is removed when the server reports success. A
 * tap on the row opens RecruitingDetailActivity. setListBean must be called before addAll.
 */
package net.belsalio.xrcanteen.app.trialer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.PopTextView;
import net.belsalio.xrcanteen.app.trialer.activity.RecruitingDetailActivity;
import net.belsalio.xrcanteen.app.trialer.bean.TrialerBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

public class TrialerReleaseViewHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide loads, toasts and dialogs, and cast to Activity when the detail screen is
     * opened, so it must be an Activity for that tap to work.
     */
    private final Context context;

    private OnTrialerClickListener onTrialerClickListener;

    /**
     * Entries shown by the adapter. It is null until setListBean is called, and getItemCount then
     * reports zero. It is the caller's own list, so a removal after a cancel changes the caller's
     * list too.
     */
    private List<TrialerBean> list;

    public void setOnTrialerClickListener(OnTrialerClickListener onTrialerClickListener) {
        this.onTrialerClickListener = onTrialerClickListener;
    }

    public interface OnTrialerClickListener {
        void onTrialerClick(int status, int recruit_id);
    }

    public TrialerReleaseViewHolder(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_trialer, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates HeaderHolder instances.
        final HeaderHolder holder1 = (HeaderHolder) holder;

        // Holders are recycled, so every optional view is hidden first; without this, avatars or
        // counts from an earlier entry would stay visible on this one. tvText2, tvText3 and
        // tvText10 to tvText12 are never shown again below.
        holder1.tvText2.setVisibility(View.GONE);
        holder1.tvText3.setVisibility(View.GONE);
        //已招募
        holder1.tvText6.setVisibility(View.GONE);
        holder1.tvText8.setVisibility(View.GONE);
        holder1.tvText9.setVisibility(View.GONE);
        holder1.tvText10.setVisibility(View.GONE);
        holder1.tvText11.setVisibility(View.GONE);
        holder1.tvText12.setVisibility(View.GONE);

        holder1.ivImage1.setVisibility(View.GONE);
        holder1.ivImage3.setVisibility(View.GONE);
        holder1.ivImage4.setVisibility(View.GONE);
        holder1.ivImage5.setVisibility(View.GONE);

        //发布时间
        holder1.tvText1.setText("发布时间：" + list.get(position).getCreated_at());
        //标题
        holder1.tvText4.setText(list.get(position).getTitle());
        //人数
        holder1.tvText5.setText("招募人数：" + list.get(position).getNum() + " 人");
        //图片
        Glide.with(context)
                .load(list.get(position).getImgs())
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(8))))
                .into(holder1.ivImage2);

        //申请者
        holder1.tvText7.setText("申请者：");

        // The reset above hides this image, and it is always shown again here, so every row gets
        // the cancel image.
        holder1.ivImage1.setVisibility(View.VISIBLE);

        // A confirmed count of zero keeps the line hidden. Otherwise a count of 3, for example,
        // reads 已招募：3 人.
        if (list.get(position).getConfirm_count() == 0) {
            holder1.tvText6.setVisibility(View.GONE);
        } else {
            holder1.tvText6.setVisibility(View.VISIBLE);
            holder1.tvText6.setText("已招募：" + list.get(position).getConfirm_count() + " 人");
        }

        //申请头像
        if (list.get(position).getRecruit_member().size() == 0) {
            // Reached when the member list is empty, which shows the placeholder text instead of
            // avatars. A null member list throws at the size check above.
            holder1.tvText8.setVisibility(View.VISIBLE);
            holder1.tvText8.setText("暂无");
        } else {
            holder1.tvText8.setVisibility(View.GONE);
            // One to three members get one circular avatar each, in ivImage3, ivImage4 and
            // ivImage5 in that order. Avatar views not needed stay hidden from the reset.
            if (list.get(position).getRecruit_member().size() == 1) {
                holder1.ivImage3.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(list.get(position).getRecruit_member().get(0).getFace())
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder1.ivImage3);


            } else if (list.get(position).getRecruit_member().size() == 2) {
                holder1.ivImage3.setVisibility(View.VISIBLE);
                holder1.ivImage4.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(list.get(position).getRecruit_member().get(0).getFace())
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder1.ivImage3);
                Glide.with(context)
                        .load(list.get(position).getRecruit_member().get(1).getFace())
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder1.ivImage4);

            } else if (list.get(position).getRecruit_member().size() == 3) {
                holder1.ivImage3.setVisibility(View.VISIBLE);
                holder1.ivImage4.setVisibility(View.VISIBLE);
                holder1.ivImage5.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(list.get(position).getRecruit_member().get(0).getFace())
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder1.ivImage3);
                Glide.with(context)
                        .load(list.get(position).getRecruit_member().get(1).getFace())
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder1.ivImage4);
                Glide.with(context)
                        .load(list.get(position).getRecruit_member().get(2).getFace())
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder1.ivImage5);
            } else {
                // Four or more members show only the first two avatars plus a count of the rest in
                // tvText9.
                holder1.ivImage3.setVisibility(View.VISIBLE);
                holder1.ivImage4.setVisibility(View.VISIBLE);
                holder1.tvText9.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(list.get(position).getRecruit_member().get(0).getFace())
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder1.ivImage3);
                Glide.with(context)
                        .load(list.get(position).getRecruit_member().get(1).getFace())
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder1.ivImage4);
                // Counts the members without an avatar: with 5 members the two shown leave 3, so
                // the label reads +3.
                int moreCount = list.get(position).getRecruit_member().size() - 2;
                holder1.tvText9.setText("+" + moreCount);
            }
        }


        // A new listener is set on every bind, replacing the one from the holder's previous entry.
        // position is the value captured when this bind ran.
        holder1.ivImage1.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                // Confirmation prompt; the cancel request is sent only from its onSelected
                // callback.
                PopTextView popTextView = new PopTextView(context, "确定取消此招募吗？", null);
                popTextView.show();
                popTextView.setOnPopTextListener(new PopTextView.OnPopTextListener() {
                    @Override
                    public void onSelected(String item) {
                        popTextView.dismiss();

                        final MyProgressDialog dialog = DialogHelper.getProgressDialog(context, "正在加载...");
                        // The entry is captured before the request, so the success handler removes
                        // that object rather than whatever sits at the index when the reply
                        // arrives.
                        final TrialerBean recruit = list.get(position);
                        XRCanteenApi.cancel_recruit(recruit.getId(), new TextHttpResponseHandler() {

                            @Override
                            public void onStart() {
                                super.onStart();
                                // The progress dialog appears when the request starts; onFinish
                                // and onCancel both dismiss it.
                                dialog.show();
                            }

                            @Override
                            public void onSuccess(int statsCode, Header[] headers, String resultData) {
                                // Parses the reply as a ResultBean. A login result sends the user
                                // to sign in before isOk is checked, and a null parse result does
                                // nothing.
                                ResultBean info = AppOperator.createGson().fromJson(resultData, new TypeToken<ResultBean>() {
                                }.getType());
                                if (info != null && info.isLogin()) {
                                    UIHelper.showSigninActivity(context);
                                } else if (info != null && info.isOk()) {
                                    // Removes the entry by object, then refreshes all rows so that
                                    // each rebinds with its shifted position.
                                    list.remove(recruit);
                                    notifyDataSetChanged();
                                    Toast.makeText(context, info.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (info != null) {
                                    // Any other parsed result shows the server's message in a
                                    // dialog.
                                    DialogHelper.getMessageDialog(context, info.getMessage());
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

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                // A failed request only shows a toast; the progress dialog is
                                // closed in onFinish.
                                Toast.makeText(context, "取消失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

            }
        });

        holder1.lltItemView.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                // Casts the context to Activity, so an adapter built with a non-Activity context
                // throws ClassCastException on this tap. It passes the entry id and the fixed
                // value 1.
                RecruitingDetailActivity.show(((Activity) context), list.get(position).getId(), 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An unset list counts as empty, so the adapter can be attached before any data arrives.
        if (list == null)
            return 0;
        return list.size();
    }

    public void setListBean(List<TrialerBean> list) {
        // Stores the reference without notifying, so the caller must refresh the adapter after
        // replacing the data.
        this.list = list;
    }

    public void addAll(List<TrialerBean> list) {
        // setListBean must have been called first, since this.list is read here. The parameter
        // shadows the field, so list.size() below counts only the new items. Example: 10 existing
        // and 5 new items notify 5 rows inserted at 10, positions 10 to 14.
        int start = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Holds one row's views; each annotated field takes the view with the layout id named in its
     * annotation.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_text1)
        TextView tvText1;
        @BindView(R.id.tv_text2)
        TextView tvText2;
        @BindView(R.id.tv_text3)
        TextView tvText3;
        @BindView(R.id.iv_image1)
        ImageView ivImage1;
        @BindView(R.id.iv_image2)
        ImageView ivImage2;
        @BindView(R.id.tv_text4)
        TextView tvText4;
        @BindView(R.id.tv_text5)
        TextView tvText5;
        @BindView(R.id.tv_text6)
        TextView tvText6;
        @BindView(R.id.tv_text7)
        TextView tvText7;
        @BindView(R.id.tv_text8)
        TextView tvText8;
        @BindView(R.id.tv_text10)
        TextView tvText10;
        @BindView(R.id.tv_text11)
        TextView tvText11;
        @BindView(R.id.tv_text12)
        TextView tvText12;
        @BindView(R.id.iv_image5)
        ImageView ivImage5;
        @BindView(R.id.tv_text9)
        TextView tvText9;
        @BindView(R.id.iv_image4)
        ImageView ivImage4;
        @BindView(R.id.iv_image3)
        ImageView ivImage3;
        @BindView(R.id.llt_itemView)
        LinearLayout lltItemView;

        public HeaderHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; onBindViewHolder uses every one of them
            // without a null check.
            ButterKnife.bind(this, itemView);
        }
    }
}
