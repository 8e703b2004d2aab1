/*
 * Despite its name this is a RecyclerView.Adapter. Its rows and those of the cancel and complete
 * subclasses share item_list_trialer, hide the views they don't use on each bind, and differ only
 * in timeText. The list is handed in by setListBean and grown by addAll.
 */
package net.belsalio.xrcanteen.app.trialer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.activity.RecruitingDetailActivity;
import net.belsalio.xrcanteen.app.trialer.bean.Trialer2Bean;

/**
 * Binds each recruited applicant (Trialer2Bean) to an item_list_trialer row: the recruitment's
 * title and image, the applicant and the time of this state. A tap opens the applicant's
 * recruitment detail (type 2).
 */
public class TrialerRecruitingViewHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Null until setListBean; getItemCount counts that as empty, but addAll needs a list set
     * first.
     */
    private List<Trialer2Bean> list;
    private OnTrialerClickListener onTrialerClickListener;

    public interface OnTrialerClickListener {
        void onTrialerClick(int position, int trialerId);
    }

    public TrialerRecruitingViewHolder(Context context) {
        this.context = context;
    }

    public void setOnTrialerClickListener(OnTrialerClickListener onTrialerClickListener) {
        this.onTrialerClickListener = onTrialerClickListener;
    }

    /**
     * The time line of the row, by the applicant's state.
     */
    protected String timeText(Trialer2Bean bean) {
        return "确认时间：" + bean.getConfirm_time();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_trialer, parent, false);
        // An empty anonymous subclass, as RecyclerView.ViewHolder is abstract; views are looked up
        // by id on every bind rather than cached.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        Trialer2Bean bean = list.get(position);
        // Views of the shared layout that this row doesn't use; they are set GONE on every bind
        // and nothing here shows them again.
        int[] hidden = {R.id.tv_text2, R.id.tv_text3, R.id.tv_text6, R.id.tv_text8, R.id.tv_text9, R.id.tv_text10,
                R.id.tv_text11, R.id.tv_text12, R.id.iv_image1, R.id.iv_image4, R.id.iv_image5};
        for (int id : hidden) {
            row.findViewById(id).setVisibility(View.GONE);
        }
        ((TextView) row.findViewById(R.id.tv_text1)).setText(timeText(bean));
        // With a null recruit, tv_text4 and iv_image2 are left untouched on this bind.
        if (bean.getRecruit() != null) {
            ((TextView) row.findViewById(R.id.tv_text4)).setText(bean.getRecruit().getTitle());
            Glide.with(context).load(bean.getRecruit().getImgs()).centerCrop()
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(8))))
                    .into((ImageView) row.findViewById(R.id.iv_image2));
        }
        ((TextView) row.findViewById(R.id.tv_text5)).setText("服务项目：" + bean.getServices());
        ImageView face = row.findViewById(R.id.iv_image3);
        // A missing member clears the name and hides the face, which is made visible again
        // whenever a member is present.
        if (bean.getMember() != null) {
            ((TextView) row.findViewById(R.id.tv_text7)).setText("体验官：" + bean.getMember().getName());
            face.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getMember().getFace()).centerCrop()
                    .apply(RequestOptions.circleCropTransform()).into(face);
        } else {
            ((TextView) row.findViewById(R.id.tv_text7)).setText("");
            face.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, capturing this bind's position and bean.
        row.findViewById(R.id.llt_itemView).setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                if (onTrialerClickListener != null) {
                    onTrialerClickListener.onTrialerClick(position, bean.getId());
                }
                // The detail opens after the callback on every tap, with 2 as the type; context
                // must be an Activity for this cast.
                RecruitingDetailActivity.show((Activity) context, bean.getId(), 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces the list by reference without notifying; the caller refreshes the view.
     */
    public void setListBean(List<Trialer2Bean> list) {
        this.list = list;
    }

    public void addAll(List<Trialer2Bean> list) {
        // Appends in place, so the list must already be set and mutable, and notifies only the new
        // range: 10 rows plus 5 new inserts positions 10 to 14.
        int start = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
