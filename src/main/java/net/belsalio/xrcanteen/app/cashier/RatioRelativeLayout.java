/*
 * A RelativeLayout that, during measurement, forces one side to a multiple of the other. The ratio
 * and the fixed-edge choice come from XML attributes. With the width fixed, the height becomes
 * width × ratio. With the height fixed, the width becomes height × ratio. The derived side is
 * handed down as an EXACTLY spec, and a ratio of zero or less leaves measurement unchanged.
 */
package net.belsalio.xrcanteen.app.cashier;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import net.belsalio.xrcanteen.R;

/**
 * 按宽或高的百分比来决定宽或高的RatioView
 * 可在布局文件中指定
 * app:aspectRatio="0.5625(小数)" 这时宽度为基准
 * app:fixedEdge="heightedge" 这时高度为基准
 */
public class RatioRelativeLayout extends RelativeLayout {
    /**
     * These values match the integers read from the rvFixedEdge attribute.
     */
    public static final int FIXEDEDGE_WIDTH = 0;
    public static final int FIXEDEDGE_HEIGHT = 1;

    //宽或高的比例。小于等于0表示不做处理
    private float aspectRatio = 0;
    /**
     * onMeasure treats any value other than FIXEDEDGE_WIDTH as height-fixed.
     */
    private int fixedEdge = FIXEDEDGE_WIDTH;

    public RatioRelativeLayout(Context context) {
        super(context);

    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioView);
        // The ratio and the fixed edge are read from the RatioView styleable.
        aspectRatio = a.getFloat(R.styleable.RatioView_rvAspectRatio, 0);
        fixedEdge = a.getInt(R.styleable.RatioView_rvFixedEdge, FIXEDEDGE_WIDTH);

        // TypedArray instances are pooled, so this one must be recycled once its values are read.
        a.recycle();
    }


    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * 按aspectRatio由固定边计算另一边的尺寸
     * aspectRatio小于等于0时不做处理
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of 0, as when no aspectRatio is given, leaves both sides as measured.
        if (aspectRatio > 0) {
            if (fixedEdge == FIXEDEDGE_WIDTH) {
                // Takes the spec's size whatever its mode. For example, a width of 1080 with ratio
                // 0.5625 gives (int) 607.5 = 607 as the exact height.
                int width = MeasureSpec.getSize(widthMeasureSpec);
                //这个地方默认宽度是固定的
                int height = (int) (width * aspectRatio);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                // The cast truncates toward zero. For example, a height of 400 with ratio 1.5
                // gives an exact width of 600.
                int width = (int) (height * aspectRatio);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }
        // Children are measured against the adjusted specs, so they see the derived side as fixed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
