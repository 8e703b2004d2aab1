/*
 * Inflates every adapter view at once into one horizontal LinearLayout inside the scroll view;
 * nothing is recycled, and getView always receives a null convertView. initDatas clears and
 * rebuilds the whole row, so it must be called again after the data changes. Each click reports
 * the index the item had when the row was built.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.belsalio.xrcanteen.adapter.HorizontalScrollViewAdapter;

/**
 * 横向滚动的一排图片，条目视图由 HorizontalScrollViewAdapter 给出，点击报告序号
 */
public class ImageHorizontalScrollView extends HorizontalScrollView {
    private final LinearLayout mContainer;
    /**
     * Can be set before or after initDatas, because each click reads this field at the moment of
     * the click.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public ImageHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void initDatas(HorizontalScrollViewAdapter adapter) {
        mContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, mContainer);
            item.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
            });
            mContainer.addView(item);
        }
    }
}
