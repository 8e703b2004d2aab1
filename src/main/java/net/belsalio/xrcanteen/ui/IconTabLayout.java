/*
 * Wraps a fixed-mode Material TabLayout whose tabs are custom vertical views, each an IconView
 * above a title. Both texts share one ColorStateList, so when TabLayout marks a tab selected, icon
 * and title switch to the accent colour together and return to grey together.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * 图标在上、文字在下的标签栏，选中的标签变蓝
 */
public class IconTabLayout extends FrameLayout {
    private final TabLayout mTabLayout;
    /**
     * The state_selected row must come first, because the empty state set matches every view and
     * would otherwise win.
     */
    private final ColorStateList mColors = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}},
            new int[]{Color.parseColor("#5E51FF"), Color.GRAY});

    public IconTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabLayout = new TabLayout(context);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#5E51FF"));
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param icon  图标字符的字符串资源（R.string.icon_*），或图片资源（R.mipmap.*），图片显示在文字上方
     * @param title 标签文字
     */
    public void addTab(int icon, String title) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        IconView iconView = new IconView(getContext());
        // The resource type decides the mode: a string resource becomes icon-font text, and
        // anything else is loaded as a drawable. An id that Resources does not know throws here.
        if ("string".equals(getResources().getResourceTypeName(icon))) {
            iconView.setText(icon);
        } else {
            Drawable picture = getResources().getDrawable(icon);
            // 24dp in pixels, for example 72px at density 3.
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            // setCompoundDrawables uses these bounds as given, so they must be set first or the
            // picture draws at zero size.
            picture.setBounds(0, 0, size, size);
            iconView.setCompoundDrawables(null, picture, null, null);
        }
        iconView.setTextColor(mColors);
        tab.addView(iconView);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(mColors);
        tab.addView(titleView);
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(tab));
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    /**
     * 点标签翻到对应页（翻页时的标签同步由调用方加 TabLayoutOnPageChangeListener）
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // Each call adds one more listener, so calling this twice sets the pager item twice for
        // each selection.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
