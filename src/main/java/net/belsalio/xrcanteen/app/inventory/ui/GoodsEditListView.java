/*
 * Shows one category's goods as a three-column grid of editable tiles whose square size is worked
 * out once from the screen width and then used to decode every picture. The inner adapter binds
 * each GoodsBean either as a picture tile or, when its id is "-1", as an add tile. A long press on
 * a picture tile passes the category and bean to the listener set through setOnItemLongClick. A
 * tap on the add tile opens GoodsEditActivity for that category, with rapid repeat taps ignored.
 */
package net.belsalio.xrcanteen.app.inventory.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.Calendar;
import java.util.List;

import net.belsalio.common.net.Util;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.inventory.activity.GoodsEditActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.goods.GoodsBean;
import net.belsalio.xrcanteen.bean.inventory.GoodsCategoryBean;
import net.belsalio.xrcanteen.ui.NoScrollGrid;

public class GoodsEditListView extends NoScrollGrid {
    private Activity context;
    private int columnNumber = 3;
    /**
     * Pixel edge of one square tile, set once in the constructor and used as the decode size for
     * every image request, so later binds keep the width measured at construction.
     */
    private int imageGridSize;
    /**
     * Read when a long press happens, not when a tile is bound, so it may be set or replaced after
     * the adapter is attached; while it is null, long presses are consumed and do nothing.
     */
    private OnItemLongClick onItemLongClick;

    public GoodsEditListView(Context context) {
        this(context, null);
    }

    public GoodsEditListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsEditListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity: the cast throws ClassCastException otherwise, and the
        // Activity's window manager supplies the display width used below.
        this.context = (Activity) context;
        setVerticalSpacing(15);
        setHorizontalSpacing(15);
        setNumColumns(columnNumber);
        // 获取屏幕的宽度
        Display display = this.context.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        //每张图片的尺寸等于（屏幕的宽度-左右边距）/GirdView的列数
        imageGridSize = (screenWidth - Util.dp2px(context, 2) * 2) / columnNumber;
    }

    public void setOnItemLongClick(OnItemLongClick onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

    public interface OnItemLongClick {
        void onItemLongClick(GoodsCategoryBean category, GoodsBean goodsBean);
    }

    /**
     * Binds one category's goods; the list is held by reference, so changes made to it appear
     * after the grid is told its data changed.
     */
    public class GoodsAdapter extends BaseAdapter {
        private Context mContext;
        private GoodsCategoryBean category;
        List<GoodsBean> goodsList;

        public GoodsAdapter(Context mContext, GoodsCategoryBean category, List<GoodsBean> goodsList) {
            this.mContext = mContext;
            this.goodsList = goodsList;
            this.category = category;
        }

        @Override
        public int getViewTypeCount() {
            // Every position uses the same layout, so any recycled convertView can be rebound
            // without a type check.
            return 1;
        }

        @Override
        public int getCount() {
            // Caps the grid at 999 tiles: with 1200 goods only positions 0 to 998 are ever bound.
            if (goodsList.size() >= 999) {
                return 999;
            } else {
                return goodsList.size();
            }
        }

        @Override
        public GoodsBean getItem(int position) {
            return goodsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new view caches its child lookups in a ViewHolder stored as its tag, and recycled
            // views reuse that holder, so every visibility, text and listener below must be set
            // again on each bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.goods_list_grid_item, null);
                viewHolder = new ViewHolder();
                viewHolder.ivPic = convertView.findViewById(R.id.iv_thumb);
                viewHolder.item_title = convertView.findViewById(R.id.item_title);
                viewHolder.txtOnAir = convertView.findViewById(R.id.txtOnAir);
                viewHolder.iv_add = convertView.findViewById(R.id.iv_add);
                viewHolder.add_image = convertView.findViewById(R.id.add_image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final GoodsBean bean = goodsList.get(position);
            String image;
            if (bean.getImage() != null) {
                image = bean.getImage().getImage();
            } else {
                image = "-1";
            }
            // Any bean whose id is "-1" becomes the add tile; every other bean shows its picture
            // and name.
            if (!"-1".equals(bean.getId())) {
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image.startsWith("http://") || image.startsWith("https://") ? image : "file://" + image)).
                        setResizeOptions(new ResizeOptions(imageGridSize, imageGridSize)).
                        setAutoRotateEnabled(true).
                        build();
                // Passing the view's current controller lets Fresco reuse it on a recycled view
                // instead of starting from nothing.
                DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setOldController(viewHolder.ivPic.getController())
                        .setImageRequest(imageRequest)
                        .build();
                viewHolder.ivPic.setController(draweeController);
                viewHolder.iv_add.setVisibility(View.GONE);
                viewHolder.ivPic.setVisibility(View.VISIBLE);
                viewHolder.item_title.setText(bean.getName());
                viewHolder.item_title.setTextColor(Color.parseColor("#737373"));
                // The listener captures this position's bean and category, and returning true
                // consumes the press so no click follows it.
                viewHolder.add_image.setOnLongClickListener(v -> {
                    if (onItemLongClick != null) {
                        onItemLongClick.onItemLongClick(category, bean);
                    }
                    return true;
                });
            } else {
                viewHolder.iv_add.setVisibility(View.VISIBLE);
                viewHolder.ivPic.setVisibility(View.GONE);
                viewHolder.item_title.setText("发布新品");
                // Clears a long-press handler left on this recycled view by a picture tile bound
                // to it earlier.
                viewHolder.add_image.setOnLongClickListener(null);
                viewHolder.item_title.setTextColor(Color.parseColor("#bebebe"));
                viewHolder.iv_add.setOnClickListener(v -> {
                    long curTime = Calendar.getInstance().getTimeInMillis();
                    // The editor opens only if more than MIN_CLICK_TIME has passed since the last
                    // accepted click recorded in the shared forbidClickListener.lastTime, and the
                    // new time is stored before launching, so a double tap opens a single editor.
                    if (curTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                        forbidClickListener.lastTime = curTime;
                        GoodsEditActivity.show(context, category);
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Child views of one tile, found once and attached to the tile as its tag.
     */
    class ViewHolder {
        SimpleDraweeView ivPic;
        TextView item_title;
        TextView txtOnAir;
        ImageView iv_add;
        LinearLayout add_image;
    }
}
