/*
 * Despite its name, this is an adapter that lists TrialerBean recruitment items as rows of
 * item_list_trialer. Each bind hides every optional view, then fills in the creation time, title,
 * head count and cover image. It then shows up to three applicant avatars, or two avatars plus a
 * count of the rest. Tapping a row opens RecruitingDetailActivity for that item, so the context
 * passed in must be an Activity. The list comes in through setListBean and grows through addAll,
 * which needs setListBean to have been called first.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.activity.RecruitingDetailActivity;
import net.belsalio.xrcanteen.app.trialer.bean.TrialerBean;

public class TrialerBaseViewHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setListBean is called; getItemCount treats that as empty, but addAll needs it set
     * and mutable.
     */
    private List<TrialerBean> list;
    /**
     * Used for every Glide load and cast to Activity when a row is tapped.
     */
    private final Context context;
    private OnTrialerClickListener onTrialerClickListener;

    public void setOnTrialerClickListener(OnTrialerClickListener onTrialerClickListener) {
        this.onTrialerClickListener = onTrialerClickListener;
    }

    public TrialerBaseViewHolder(Context context) {
        this.context = context;


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_trialer, parent, false);
        return new TrialerBaseViewHolder.HeaderHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TrialerBaseViewHolder.HeaderHolder headHolder = (HeaderHolder) holder;
        // Holders are recycled, so every view that only some items show is hidden first; without
        // this, a row that once showed three avatars or a "+n" count would keep them for an item
        // with fewer applicants.
        headHolder.tvText2.setVisibility(View.GONE);
        headHolder.tvText3.setVisibility(View.GONE);
        headHolder.tvText6.setVisibility(View.GONE);
        headHolder.tvText8.setVisibility(View.GONE);
        headHolder.tvText9.setVisibility(View.GONE);
        headHolder.tvText10.setVisibility(View.GONE);
        headHolder.tvText11.setVisibility(View.GONE);
        headHolder.tvText12.setVisibility(View.GONE);
        headHolder.ivImage1.setVisibility(View.GONE);
        headHolder.ivImage3.setVisibility(View.GONE);
        headHolder.ivImage4.setVisibility(View.GONE);
        headHolder.ivImage5.setVisibility(View.GONE);


        // Created time, title and head count are taken from the item as they are and joined to
        // fixed labels.
        headHolder.tvText1.setText("发布时间：" + list.get(position).getCreated_at());
        headHolder.tvText4.setText(list.get(position).getTitle());
        headHolder.tvText5.setText("招募人数：" + list.get(position).getNum() + " 人");
        // Center crop runs before the 8 pixel rounded corners, so the corners are cut on the
        // cropped image rather than on the source.
        Glide.with(context)
                .load(list.get(position).getImgs())
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(8))))
                .into(headHolder.ivImage2);

        headHolder.tvText7.setText("申请者：");

        // The applicant count picks the layout: 0 shows placeholder text in tvText8, 1 to 3 show
        // that many round avatars in ivImage3 to ivImage5, and more show two avatars plus a count
        // in tvText9. getRecruit_member must not return null.
        if (list.get(position).getRecruit_member().size() == 0) {
            headHolder.tvText8.setVisibility(View.VISIBLE);
            headHolder.tvText8.setText("暂无");
        } else {
            headHolder.tvText8.setVisibility(View.GONE);
            if (list.get(position).getRecruit_member().size() == 1) {
                headHolder.ivImage3.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(list.get(position).getRecruit_member().get(0).getFace())
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(headHolder.ivImage3);
            } else if (list.get(position).getRecruit_member().size() == 2) {
                headHolder.ivImage3.setVisibility(View.VISIBLE);
                headHolder.ivImage4.setVisibility(View.VISIBLE);

                Glide.with(context)
                        .load(list.get(position).getRecruit_member().get(0).getFace())
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(headHolder.ivImage3);

                Glide.with(context)
                        .load(list.get(position).getRecruit_member().get(1).getFace())
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(headHolder.ivImage4);
            } else if (list.get(position).getRecruit_member().size() == 3) {
                headHolder.ivImage3.setVisibility(View.VISIBLE);
                headHolder.ivImage4.setVisibility(View.VISIBLE);
                headHolder.ivImage5.setVisibility(View.VISIBLE);

                Glide.with(context)
                        .load(list.get(position).getRecruit_member().get(0).getFace())
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(headHolder.ivImage3);

                Glide.with(context)
                        .load(list.get(position).getRecruit_member().get(1).getFace())
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(headHolder.ivImage4);

                Glide.with(context)
                        .load(list.get(position).getRecruit_member().get(2).getFace())
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(headHolder.ivImage5);
            } else {
                // ivImage5 stays hidden here, and tvText9 takes its place for the overflow count.
                headHolder.ivImage3.setVisibility(View.VISIBLE);
                headHolder.ivImage4.setVisibility(View.VISIBLE);
                headHolder.tvText9.setVisibility(View.VISIBLE);


                Glide.with(context)
                        .load(list.get(position).getRecruit_member().get(0).getFace())
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(headHolder.ivImage3);

                Glide.with(context)
                        .load(list.get(position).getRecruit_member().get(1).getFace())
                        .centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(headHolder.ivImage4);
                // two avatars are shown, the rest is counted
                int i = list.get(position).getRecruit_member().size() - 2;
                // For 5 applicants this shows avatars 0 and 1 and the text "+3".
                headHolder.tvText9.setText("+" + i);
            }

        }

        // Set on every bind so that a recycled row's listener opens the item now bound, not the
        // one it showed before.
        headHolder.lltItemView.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                // Sends the item's id and the fixed type 1 to the detail screen; the cast fails if
                // context is not an Activity.
                RecruitingDetailActivity.show((Activity) context, list.get(position).getId(), 1);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so the adapter can be attached before data arrives.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Keeps the given list itself without notifying; addAll later appends into this same list, so
     * the caller's list changes too.
     */
    public void setListBean(List<TrialerBean> list) {
        this.list = list;
    }


    public void addAll(List<TrialerBean> list) {
        // The old size is where the new rows start: with 10 items and 5 added, rows 10 to 14 are
        // reported as inserted and earlier rows are left alone.
        int start = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Fields are left package-private so the generated binding class in this package can assign
     * them directly.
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

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);

            // Runs the generated binding for this holder; the returned Unbinder is dropped, so the
            // fields stay set for the holder's lifetime.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTrialerClickListener {
        void onTrialerClick(int position, int type);
    }

}
