/*
 * A ViewPager with both standard constructors and no added behaviour, so swiping and paging work
 * exactly as in ViewPager.
 */
package net.belsalio.xrcanteen.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面切换的 ViewPager
 */
public class ControlScrollViewPager extends ViewPager {

    public ControlScrollViewPager(Context context) {
        super(context);
    }

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
