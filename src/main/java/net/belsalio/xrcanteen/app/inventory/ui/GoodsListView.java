/*
 * Shows one category's goods as a three-column grid for buying, with each tile's square size
 * worked out from the screen width and used to decode its picture. Tapping a tile sends a small
 * red dot flying from the tile to the cart icon of the hosting GoodsBuyActivity. When that flight
 * ends, the item is added to the cart through the same activity. The adapter leans on that
 * activity for the cart position, the container the dot is drawn in, the cart icon's width and the
 * addCart call.
 */
package net.belsalio.xrcanteen.app.inventory.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import net.belsalio.common.net.Util;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.inventory.activity.GoodsBuyActivity;
import net.belsalio.xrcanteen.bean.goods.GoodsBean;
import net.belsalio.xrcanteen.bean.inventory.GoodsCategoryBean;
import net.belsalio.xrcanteen.ui.NoScrollGrid;

public class GoodsListView extends NoScrollGrid {
    private Activity context;
    private int columnNumber = 3;
    private int imageGridSize;

    public GoodsListView(Context context) {
        this(context, null);
    }

    public GoodsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity, or this cast throws; its window manager supplies the
        // display width.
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

    public class GoodsAdapter extends BaseAdapter {

        GoodsBuyActivity mContext;
        GoodsCategoryBean category;
        List<GoodsBean> goodsList;

        public GoodsAdapter(Activity context, GoodsCategoryBean category, List<GoodsBean> goodsList) {
            // The activity must be a GoodsBuyActivity or the cast throws; every tap animation
            // calls back into it for the cart location, the overlay container, the cart icon and
            // addCart.
            this.mContext = (GoodsBuyActivity) context;
            this.goodsList = goodsList;
            this.category = category;
        }

        @Override
        public int getViewTypeCount() {
            // A single layout serves every position, so recycled views never need a type check.
            return 1;
        }

        @Override
        public int getCount() {
            // At most 999 tiles are shown; any goods beyond the 999th are never bound.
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
            // Child lookups are cached in a ViewHolder kept as the view's tag, so a recycled view
            // skips findViewById but must have its content and listener set again below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.goods_list_buy_grid_item, null);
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
            // Every bean here loads a picture: web addresses are used as they are and other
            // strings as local file paths, decoded at the tile size and rotated to their stored
            // orientation, with the old controller reused on recycled views.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image.startsWith("http://") || image.startsWith("https://") ? image : "file://" + image)).
                    setResizeOptions(new ResizeOptions(imageGridSize, imageGridSize)).
                    setAutoRotateEnabled(true).
                    build();
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setOldController(viewHolder.ivPic.getController())
                    .setImageRequest(imageRequest)
                    .build();
            viewHolder.ivPic.setController(draweeController);
            // Visibilities are reset on each bind because the view may have been recycled from
            // another tile.
            viewHolder.iv_add.setVisibility(View.GONE);
            viewHolder.ivPic.setVisibility(View.VISIBLE);
            viewHolder.item_title.setText(bean.getName());
            // Each tap, including quick repeats, builds its own dot and animation, so each tap
            // adds the bean once, when its own animation ends.
            viewHolder.add_image.setOnClickListener(v -> {
                int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                v.getLocationInWindow(start_location);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
                int[] end_location = mContext.getCartLocation();// 这是获取购物车图标的在屏幕的X、Y坐标（这也是动画结束的坐标）
                // 这里是动画内容
                ImageView imageView = new ImageView(v.getContext());
                imageView.setBackgroundResource(R.mipmap.red_dot);
                RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(25, 25);
                // The 25 by 25 px dot starts at the tapped view's top edge, shifted right by half
                // its width, using the window coordinates from getLocationInWindow.
                ll.leftMargin = start_location[0] + v.getWidth() / 2;
                ll.topMargin = start_location[1];
                // 将该布局加入到根布局当中
                mContext.getContainer().addView(imageView, ll);
                // 开始执行动画
                ObjectAnimator mAnimatorX = ObjectAnimator.ofFloat(imageView, "translationX", end_location[0] - start_location[0] - mContext.iv_cart.getWidth() / 2);
                ObjectAnimator mAnimatorY = ObjectAnimator.ofFloat(imageView, "translationY", end_location[1] - start_location[1]);
                // Steady horizontal motion paired with speeding-up vertical motion makes the dot
                // drop along a curve instead of a straight line.
                mAnimatorX.setInterpolator(new LinearInterpolator());
                mAnimatorY.setInterpolator(new AccelerateInterpolator());
                AnimatorSet animatorSet = new AnimatorSet();
                // Both axes run together over 500 ms.
                animatorSet.play(mAnimatorX).with(mAnimatorY);
                animatorSet.setDuration(500).start();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The dot is taken out of the container before the cart changes, and the
                        // cart is updated only here after the flight, not at the moment of the
                        // tap.
                        mContext.getContainer().removeView(imageView);
                        mContext.addCart(category, bean);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            });
            return convertView;
        }
    }

    class ViewHolder {
        SimpleDraweeView ivPic;
        TextView item_title;
        TextView txtOnAir;
        ImageView iv_add;
        LinearLayout add_image;
    }
}
