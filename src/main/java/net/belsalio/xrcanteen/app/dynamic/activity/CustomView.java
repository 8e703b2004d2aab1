/*
 * Lays its children out left to right and starts a new row when the next child would cross the
 * right edge, with a fixed 20-pixel gap. onMeasure measures the children and, when the height is
 * AT_MOST, runs the wrapping pass to find its own height. onLayout runs the same pass against the
 * actual width to place each child. Both passes use the same rule, so the measured height matches
 * the rows laid out.
 */
package net.belsalio.xrcanteen.app.dynamic.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CustomView extends ViewGroup {
    /**
     * Pixel gap left of each child, also kept at the right edge when deciding to wrap; mtopMargin
     * is the gap above each row and below the last row.
     */
    private int mleftMargin = 20;
    private int mtopMargin = 20;

    public CustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomView(Context context) {
        this(context, null);
    }


    //确定所有子视图的大小
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with this view's own specs, so their measured sizes are ready for
        // both passes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //获取ViewGroup上级容器为其推荐的宽
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Only an AT_MOST height is computed from the rows; for other modes the spec height is
        // used as is, and the width always takes the spec size.
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int childCount = getChildCount();

        int cutX = mleftMargin;
        int cutY = mtopMargin;

        //高为AT_MOST时按子视图换行排列自行计算高度
        if (modeHeight == MeasureSpec.AT_MOST) {
            int childHeight = 0;
            int rowHeight = 0;
            for (int i = 0; i < childCount; i++) {
                int childWidth = getChildAt(i).getMeasuredWidth();
                childHeight = getChildAt(i).getMeasuredHeight();
                //如果当前行的宽度超过了界面，就换到下一行
                if ((cutX + childWidth + mleftMargin) > sizeWidth) {
                    cutX = mleftMargin;
                    cutY = cutY + mtopMargin + rowHeight;
                    rowHeight = 0;
                }
                rowHeight = Math.max(rowHeight, childHeight);

                cutX += childWidth + mleftMargin;
            }
            // Adds the last row's height and the bottom margin, e.g. one row of 40-high children
            // gives 20+40+20=80.
            cutY = cutY + rowHeight + mtopMargin;
        }
        //设置自身大小,完成度量
        setMeasuredDimension(sizeWidth, modeHeight == MeasureSpec.AT_MOST ? cutY : MeasureSpec.getSize(heightMeasureSpec));
    }


    //确定所有子视图的位置
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the wrapping rule from onMeasure against getWidth(), so rows land where the
        // measured height expects them as long as the width is unchanged.
        int cutX = mleftMargin;
        int cutY = mtopMargin;
        int rowHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            int childWidth = getChildAt(i).getMeasuredWidth();
            int childHeight = getChildAt(i).getMeasuredHeight();

            int nextMarginX = cutX + childWidth;
            //如果当前行的宽度超过了界面，就换到下一行
            if (nextMarginX + mleftMargin > getWidth()) {
                cutX = mleftMargin;
                cutY = cutY + mtopMargin + rowHeight;
                rowHeight = 0;
                getChildAt(i).layout(cutX, cutY, cutX + childWidth, cutY + childHeight);
            } else {
                getChildAt(i).layout(cutX, cutY, nextMarginX, cutY + childHeight);
            }
            // Tracks the tallest child in the current row, which sets how far down the next row
            // starts.
            rowHeight = Math.max(rowHeight, childHeight);

            cutX += childWidth + mleftMargin;
        }
    }

}
