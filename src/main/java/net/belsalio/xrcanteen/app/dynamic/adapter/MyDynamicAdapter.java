/*
 * Binds each post into a row that shows its text, its month and day, and a grid of image or video
 * thumbnails sized from the screen width. The number of resources picks one of four prepared
 * blocks, and reset hides all of them first because rows are reused. The date labels are hidden
 * when the post's prev_date, filled in by the list screen before binding, equals the post's own
 * day, so only the first post of each day shows a date. Tapping a row opens ReleaseTopicActivity
 * with the post, and a long press hands the post to the registered listener.
 */
package net.belsalio.xrcanteen.app.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import net.belsalio.common.net.Util;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.release.activity.ReleaseTopicActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.DynamicBean;
import net.belsalio.xrcanteen.bean.DynamicResourceBean;
import net.belsalio.xrcanteen.utils.DateUtils;

public class MyDynamicAdapter extends BaseRecyclerAdapter<DynamicBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Set by the owning screen through setListener; while it is null, long presses are still
     * consumed but do nothing.
     */
    private OnItemLongClickListener listener;

    public interface OnItemLongClickListener {
        void onLongClick(DynamicBean bean);
    }

    /**
     * mode goes straight to the base adapter; the adapter then registers itself as its own header
     * callback.
     */
    public MyDynamicAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder h, final DynamicBean bean, int position) {
        // The cast holds because onCreateDefaultViewHolder only ever creates OneViewHolder.
        OneViewHolder holder = (OneViewHolder)h;
        // 默认为边宽
        int width = getImageWidth();
        // Width and height both start at the same base size, so a single thumbnail is square.
        int height = getImageWidth();
        // getResource must not return null here; an empty list leaves every block hidden after
        // reset, so the row shows only its text and date.
        List<DynamicResourceBean> resourceList = bean.getResource();
        reset(holder);
        // Example: on a 1080 px wide screen with Util.dp2px(mContext, 2) returning 6, the base is
        // (1080 - 12) / 4 = 267. One image is then 267 by 267 and two are 133 by 267 each. Three
        // are one 133 by 267 beside two 133 by 133, and four or more are 133 by 133 each.
        if (resourceList.size() == 1) {
            holder.ll_block_one.setVisibility(View.VISIBLE);
            String url = getItemUrl(resourceList.get(0));
            showImage(holder.iv_thumb, url, width, height);
            holder.tv_count.setVisibility(View.GONE);
        } else if (resourceList.size() == 2) {
            holder.ll_block_two.setVisibility(View.VISIBLE);
            width /= 2;
            for (int i = 0; i < resourceList.size(); i++) {
                if (i == 0) {
                    String url = getItemUrl(resourceList.get(i));
                    showImage(holder.iv_thumb_t_1, url, width, height);
                } else if (i == 1) {
                    String url = getItemUrl(resourceList.get(i));
                    showImage(holder.iv_thumb_t_2, url, width, height);
                }
            }
            holder.tv_count.setVisibility(View.GONE);
        } else if (resourceList.size() == 3) {
            holder.ll_block_three.setVisibility(View.VISIBLE);
            width /= 2;
            // The second and third thumbnails take half the height, so they stack beside the
            // full-height first one.
            int height_2 = height / 2;
            for (int i = 0; i < resourceList.size(); i++) {
                if (i == 0) {
                    String url = getItemUrl(resourceList.get(i));
                    showImage(holder.iv_thumb_e_1, url, width, height);
                } else if (i == 1) {
                    String url = getItemUrl(resourceList.get(i));
                    showImage(holder.iv_thumb_e_2, url, width, height_2);
                } else if (i == 2) {
                    String url = getItemUrl(resourceList.get(i));
                    showImage(holder.iv_thumb_e_3, url, width, height_2);
                }
            }
            holder.tv_count.setVisibility(View.GONE);
        } else if (resourceList.size() > 3) {
            holder.ll_block_more.setVisibility(View.VISIBLE);
            width /= 2;
            height /= 2;
            // Only the first four resources are drawn and tv_count states the full number, so
            // seven resources show four tiles and a count of 7.
            for (int i = 0; i < 4; i++) {
                if (i == 0) {
                    String url = getItemUrl(resourceList.get(i));
                    showImage(holder.iv_thumb_m_1, url, width, height);
                } else if (i == 1) {
                    String url = getItemUrl(resourceList.get(i));
                    showImage(holder.iv_thumb_m_2, url, width, height);
                } else if (i == 2) {
                    String url = getItemUrl(resourceList.get(i));
                    showImage(holder.iv_thumb_m_3, url, width, height);
                } else if (i == 3) {
                    String url = getItemUrl(resourceList.get(i));
                    showImage(holder.iv_thumb_m_4, url, width, height);
                }
            }
            holder.tv_count.setVisibility(View.VISIBLE);
            holder.tv_count.setText(String.format("共%s张图片", resourceList.size()));
        }

        // Both listeners are set again on every bind so a reused row acts on the post it now
        // shows; mContext must be an Activity for this cast.
        holder.main.setOnClickListener(v -> {
            ReleaseTopicActivity.show((Activity)mContext, bean);
        });

        holder.main.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onLongClick(bean);
            }
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        });

        holder.tv_detail.setText(bean.getDetail());
        holder.tv_month.setText(DateUtils.format(bean.getCreated_at(), "MM月"));
        holder.tv_day.setText(DateUtils.format(bean.getCreated_at(), "dd"));
        // prev_date must be non-null here. INVISIBLE rather than GONE keeps the labels' space, so
        // text and thumbnails stay aligned in rows that hide their date.
        if (bean.getPrev_date().equals(DateUtils.format(bean.getCreated_at(), "yyyy-MM-dd"))) {
            holder.tv_month.setVisibility(View.INVISIBLE);
            holder.tv_day.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_month.setVisibility(View.VISIBLE);
            holder.tv_day.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows are recycled, so a block made visible for an earlier post must be hidden before the
     * block for the current count is shown.
     */
    private void reset(OneViewHolder holder) {
        holder.tv_count.setVisibility(View.GONE);
        holder.ll_block_one.setVisibility(View.GONE);
        holder.ll_block_two.setVisibility(View.GONE);
        holder.ll_block_three.setVisibility(View.GONE);
        holder.ll_block_more.setVisibility(View.GONE);
    }

    /**
     * Type 1 uses the full image and any other type is treated as video, which uses its thumbnail;
     * a missing resource or url yields an empty string, which showImage skips.
     */
    private String getItemUrl(DynamicResourceBean bean) {
        if (bean != null && bean.getImg_or_video_url() != null) {
            if (bean.getType() == 1) {
                // 图片
                return bean.getImg_or_video_url().getImage();
            } else {
                // 视频
                return bean.getImg_or_video_url().getThumb();
            }
        }
        return "";
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps mHeaderView from the base adapter; onBindHeaderHolder has nothing to fill in.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(mInflater.inflate(R.layout.item_my_dynamic, parent, false));
    }

    public void setListener(OnItemLongClickListener listener) {
        this.listener = listener;
    }

    private static class OneViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout main;
        TextView tv_month, tv_day, tv_detail, tv_count;
        SimpleDraweeView iv_thumb, iv_thumb_t_1, iv_thumb_t_2, iv_thumb_e_1, iv_thumb_e_2, iv_thumb_e_3, iv_thumb_m_1, iv_thumb_m_2, iv_thumb_m_3, iv_thumb_m_4;
        LinearLayout ll_block_one, ll_block_two, ll_block_three, ll_block_more;

        OneViewHolder(View itemView) {
            super(itemView);
            tv_month = itemView.findViewById(R.id.tv_month);
            tv_day = itemView.findViewById(R.id.tv_day);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            tv_count = itemView.findViewById(R.id.tv_count);
            main = itemView.findViewById(R.id.main);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            iv_thumb_t_1 = itemView.findViewById(R.id.iv_thumb_t_1);
            iv_thumb_t_2 = itemView.findViewById(R.id.iv_thumb_t_2);
            iv_thumb_e_1 = itemView.findViewById(R.id.iv_thumb_e_1);
            iv_thumb_e_2 = itemView.findViewById(R.id.iv_thumb_e_2);
            iv_thumb_e_3 = itemView.findViewById(R.id.iv_thumb_e_3);
            iv_thumb_m_1 = itemView.findViewById(R.id.iv_thumb_m_1);
            iv_thumb_m_2 = itemView.findViewById(R.id.iv_thumb_m_2);
            iv_thumb_m_3 = itemView.findViewById(R.id.iv_thumb_m_3);
            iv_thumb_m_4 = itemView.findViewById(R.id.iv_thumb_m_4);
            ll_block_one = itemView.findViewById(R.id.ll_block_one);
            ll_block_two = itemView.findViewById(R.id.ll_block_two);
            ll_block_three = itemView.findViewById(R.id.ll_block_three);
            ll_block_more = itemView.findViewById(R.id.ll_block_more);
        }
    }

    private void showImage(SimpleDraweeView imageView, String imgUrl, int width, int height) {
        // An empty url returns before anything is changed, leaving the view's size and image as
        // they were.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
            imgUrl = "file://" + imgUrl;
        }

        // The view gets the same width and height passed to ResizeOptions, so Fresco decodes the
        // image at about display size instead of full resolution.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
        // 使用Fresco加载
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgUrl))
                .setResizeOptions(new ResizeOptions(width, height))
                .setAutoRotateEnabled(true);

        // Passing the old controller lets Fresco reuse it when a recycled row is bound to a new
        // image.
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController())
                .setImageRequest(imageRequestBuilder.build());
        imageView.setController(controller.build());
    }

    private int getImageWidth() {
        // A quarter of the display width after subtracting two dp2px(2) gaps, read from the
        // default display on every bind.
        return (((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - Util.dp2px(mContext, 2) * 2) / 4;
    }
}
