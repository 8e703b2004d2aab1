/*
 * Renders each WorksBean as a row. A row shows a video thumbnail sized from the screen width, the
 * title, the like and order counts, the description and the creation month and day, plus the
 * linked service's price and name when there is one. Tapping a row opens the release screen for
 * that work. A long press is handed to the listener given through setListener, which
 * MyWorksActivity uses for deletion. The adapter is its own header callback and binds the header
 * to mHeaderView without changing it.
 */
package net.belsalio.xrcanteen.app.works.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import net.belsalio.common.net.Util;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.release.activity.ReleaseWorksActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.WorksBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.Utils;

public class MyWorksAdapter extends BaseRecyclerAdapter<WorksBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * This stays null until setListener is called, and long presses are still consumed while it is
     * null.
     */
    private  MyWorksAdapter.OnItemLongClickListener listener;

    public void setListener(MyWorksAdapter.OnItemLongClickListener listener) {
        this.listener = listener;
    }

    public MyWorksAdapter(Activity activity, int mode) {
        super(activity, mode);
        // Registering itself as the callback makes the base class ask this adapter for header
        // holders.
        this.setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MyWorksAdapter.ViewHolder(mInflater.inflate(R.layout.item_my_works, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final WorksBean bean, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String uri = bean.getVideo().getThumb();
        // An empty thumbnail path clears the thumbnail, so a recycled row does not keep its
        // previous image.
        if (!TextUtils.isEmpty(uri)) {
            if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
                uri = "file://" + uri;
            }
            int size = getImageWidth();
            ViewGroup.LayoutParams lp = viewHolder.iv_thumb.getLayoutParams();
            // The view is 80% of size wide and size tall. For example, a size of 356 px gives 284
            // by 356.
            lp.width = (int)(size * 0.8);
            lp.height = size;
            viewHolder.iv_thumb.setLayoutParams(lp);
            // Decoding is scaled down to size by size, and auto-rotation follows the image's
            // orientation data.
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                    .setResizeOptions(new ResizeOptions(size, size))
                    .setAutoRotateEnabled(true);
            // Passing the old controller lets Fresco reuse it when a recycled holder is bound
            // again.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(viewHolder.iv_thumb.getController())
                    .setImageRequest(builder.build())
                    .build();
            viewHolder.iv_thumb.setController(controller);
        } else {
            viewHolder.iv_thumb.setController(null);
        }

        viewHolder.tv_title.setText(bean.getName());
        viewHolder.tv_count.setText(bean.getLike_count());
        viewHolder.tv_order.setText(String.format("交易：%s笔", bean.getOrder_count()));
        viewHolder.tv_desc.setText(bean.getDesc());
        // The month and the day come from the same created_at value through two separate format
        // calls.
        viewHolder.tv_month.setText(DateUtils.format(bean.getCreated_at(), "MM"));
        viewHolder.tv_day.setText(DateUtils.format(bean.getCreated_at(), "dd"));
        // With no service, both the price and the name are hidden, so a recycled row never shows
        // another work's service.
        if (null != bean.getService()) {
            viewHolder.tv_price.setText(String.format("￥%s", Utils.formatPrice(bean.getService().getPrice(), 1)));
            viewHolder.tv_price.setVisibility(View.VISIBLE);
            viewHolder.tv_service.setText(bean.getService().getName());
            viewHolder.tv_service.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_price.setVisibility(View.GONE);
            viewHolder.tv_service.setVisibility(View.GONE);
        }
        // 监听作品的点击
        viewHolder.main.setOnClickListener(view ->
            ReleaseWorksActivity.show((Activity) mContext, bean));
        // 监听作品的长按
        viewHolder.main.setOnLongClickListener(view -> {
            if (listener != null) {
                listener.onLongClick(bean);
            }
            // Returning true consumes the long press even when there is no listener, so the tap
            // listener does not fire as well.
            return true;
        });
    }



    /**
     * Returns one third of the display width after subtracting twice 2 dp. For example, a 1080 px
     * display at density 3 gives (1080 - 6 * 2) / 3 = 356 px.
     */
    private int getImageWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        return (disp.getWidth() - Util.dp2px(mContext, 2) * 2) / 3;

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup viewGroup) {
        // The holder wraps mHeaderView from the base adapter, and onBindHeaderHolder leaves it
        // unchanged.
        return new BaseRecyclerAdapter.HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int model) {

    }

    /**
     * 作品长按接口
     */
    public interface OnItemLongClickListener{
        // 作品长按回调
        void onLongClick(WorksBean bean);
    }

    /**
     * Each child view is looked up once when the row is created, so binding only has to set
     * values.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv_thumb;
        TextView tv_title;
        RelativeLayout main;
        TextView tv_count, tv_desc, tv_service, tv_price, tv_order, tv_month, tv_day;

        public ViewHolder(View view) {
            super(view);
            iv_thumb = (SimpleDraweeView) view.findViewById(R.id.iv_thumb);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_desc = (TextView) view.findViewById(R.id.tv_desc);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            main = (RelativeLayout) view.findViewById(R.id.main);
            tv_service = (TextView) view.findViewById(R.id.tv_service);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_order = (TextView) view.findViewById(R.id.tv_order);
            tv_month = (TextView) view.findViewById(R.id.tv_month);
            tv_day = (TextView) view.findViewById(R.id.tv_day);

        }
    }
}
