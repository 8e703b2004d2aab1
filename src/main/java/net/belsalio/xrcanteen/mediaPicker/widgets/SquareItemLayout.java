/*
 * A RelativeLayout that always lays itself and its children out as a square whose side is the
 * width its parent allows. Its height is taken from the measure spec only briefly and then
 * replaced by the width.
 */
package net.belsalio.xrcanteen.mediaPicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout {
    public SquareItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set width and height to a square format so that it's proportional on both x and y.
        int width = getDefaultSize(0, widthMeasureSpec);
        // With a default of 0, getDefaultSize returns 0 for an UNSPECIFIED spec and the spec's
        // size for AT_MOST or EXACTLY.
        int height = getDefaultSize(0, heightMeasureSpec);

        // This must come before getMeasuredWidth on the next line, which reads the value stored
        // here.
        setMeasuredDimension(width, height);

        // For example, width EXACTLY 300 and height AT_MOST 1000 become 300 and 300, and the
        // children are measured in that square.
        int dimension = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(dimension, dimension);
    }
}
