/*
 * Binds sellable goods into rows of a RecyclerView hosted by GoodsTakeOutActivity, showing name,
 * price, stock, sales count, parent category and a thumbnail loaded through Fresco. Tapping a row
 * adds a small dot to the activity's container at the tapped view's window position. The dot is
 * animated toward the cart location the activity reports over 500 ms, and when the animation ends
 * the dot is removed and the bean is passed to the activity's addCart. The context is cast to
 * GoodsTakeOutActivity in several places, so the adapter only works when created with that
 * activity.
 */
package net.belsalio.xrcanteen.app.inventory.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.inventory.activity.GoodsTakeOutActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.goods.SellGoodsBean;

public class GoodsTakeOutAdapter extends BaseRecyclerAdapter<SellGoodsBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public GoodsTakeOutAdapter(Context context, int mode) {
        super(context, mode);
        // Registers this adapter as its own header callback, so the header holder methods below
        // supply the header row.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    public int getItemViewType(int position) {
        // Side effect on every lookup: the activity's empty-list label is hidden while the list has
        // goods and shown when it has none.
        if (getCount() > 0) {
            ((GoodsTakeOutActivity) mContext).tv_no_commodity.setVisibility(View.GONE);
        } else {
            ((GoodsTakeOutActivity) mContext).tv_no_commodity.setVisibility(View.VISIBLE);
        }
        return super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_list_goods_take_out, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, SellGoodsBean bean, int position) {
        ViewHolder vholder = (ViewHolder) holder;
        vholder.tv_goods_name.setText(bean.getName());
        vholder.tv_price.setText(String.format("¥%s", bean.getMarket_price()));
        vholder.tv_coment.setText("库存：" + bean.getCount());

        String img_url = "-1";
        if (bean.getImage() != null) {
            img_url = bean.getImage().getImage();
        }
        if (!img_url.startsWith("http://") && !img_url.startsWith("https://")) {
            img_url = "file://" + img_url;
        }
        ImageRequestBuilder builder =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(img_url))
                        .setAutoRotateEnabled(true);
        // Passing the row's current controller lets Fresco reuse it when the view is recycled,
        // instead of allocating a fresh one per bind.
        PipelineDraweeController newController = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setOldController(vholder.iv_thumb.getController())
                        .setImageRequest(builder.build())
                        .build();
        vholder.iv_thumb.setController(newController);

        // The listener is set again on every bind so that the lambda captures the bean now shown
        // in this recycled row.
        vholder.main.setOnClickListener(v -> {
            int[] start_location = new int[2];//一个整型数组，用来存储按钮的在屏幕的X、Y坐标
            v.getLocationInWindow(start_location);
            int[] end_location = ((GoodsTakeOutActivity) mContext).getCartLocation();
            final ImageView buyImg = new ImageView(v.getContext());//buyImg是飞向购物车的小红点
            buyImg.setBackgroundResource(R.mipmap.red_dot);// 设置buyImg的图片
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(25, 25);
            // The margins are raw pixels, as is the 25x25 size. The dot starts at the horizontal
            // middle of the tapped view and at its top edge.
            params.leftMargin = start_location[0] + v.getWidth() / 2;
            params.topMargin = start_location[1];
            ((GoodsTakeOutActivity) mContext).getContainer().addView(buyImg, params);
            // The X travel is the cart's x minus the start x, minus two and a half cart widths.
            // For example, cart x 900, start x 0 and cart width 40 give 900 - 0 - 80 - 20 = 800
            // px.
            ObjectAnimator mAnimatorX = ObjectAnimator.ofFloat(buyImg, "translationX", end_location[0] - start_location[0] - (2 * ((GoodsTakeOutActivity) mContext).iv_cart.getWidth()) - (((GoodsTakeOutActivity) mContext).iv_cart.getWidth() / 2));
            ObjectAnimator mAnimatorY = ObjectAnimator.ofFloat(buyImg, "translationY", end_location[1] - start_location[1]);
            mAnimatorX.setInterpolator(new LinearInterpolator());
            // Steady horizontal motion combined with accelerating vertical motion bends the path
            // into a curve that drops faster near the cart.
            mAnimatorY.setInterpolator(new AccelerateInterpolator());
            AnimatorSet mAnimatorSet = new AnimatorSet();
            mAnimatorSet.play(mAnimatorX).with(mAnimatorY);
            mAnimatorSet.setDuration(500).start();
            mAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                // The cart is updated only after the flight finishes, and the temporary dot is
                // detached first so that it does not stay in the container.
                @Override
                public void onAnimationEnd(Animator animation) {
                    ((GoodsTakeOutActivity) mContext).getContainer().removeView(buyImg);
                    ((GoodsTakeOutActivity) mContext).addCart(bean);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        });
        // Shows the order count followed by the "people paid" suffix.
        vholder.tv_sell_num.setText(String.format("%s人付款", bean.getGoods_order_count()));
        // When the category or its parent is missing, the text is cleared.
        if (bean.getGoods_category() != null && bean.getGoods_category().getParent() != null) {
            vholder.tv_category.setText(bean.getGoods_category().getParent().getName());
        } else {
            vholder.tv_category.setText("");
        }
    }

    /**
     * The parent is ignored; the holder wraps the base adapter's single shared header view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(final ViewGroup parent) {
        return new BaseRecyclerAdapter.HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(final RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Looks up the row's child views once per inflated layout so that binding does not repeat
     * findViewById.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_goods_name;
        TextView tv_price;
        SimpleDraweeView iv_thumb;
        RelativeLayout main;
        TextView tv_sell_num;
        TextView tv_category;
        TextView tv_coment;

        ViewHolder(View itemView) {
            super(itemView);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            main = itemView.findViewById(R.id.main);
            tv_sell_num = itemView.findViewById(R.id.tv_sell_num);
            tv_category = itemView.findViewById(R.id.tv_category);
            tv_coment = itemView.findViewById(R.id.tv_coment);
        }
    }

}
