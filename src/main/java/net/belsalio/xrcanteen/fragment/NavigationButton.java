/*
 * Bottom-navigation item view that inflates its icon, title and count badge into itself. It is
 * then set up through init with resources and a fragment class whose name becomes the view's tag.
 * The fragment itself is stored later through setFragment, and setSelected passes selection on to
 * the icon and title.
 */
package net.belsalio.xrcanteen.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.belsalio.xrcanteen.R;

/**
 * 底部导航的一个按钮：图标、名称、未读数；记着它的碎片类和建好的碎片，标签是碎片类名
 */
public class NavigationButton extends FrameLayout {

    private ImageView mIcon;
    private TextView mTitle;
    private TextView mDot;
    private Class<?> mClx;
    private Fragment mFragment;
    private String mTag;

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_nav_item, this, true);
        mIcon = findViewById(R.id.nav_iv_icon);
        mTitle = findViewById(R.id.nav_tv_title);
        mDot = findViewById(R.id.nav_tv_dot);
    }

    public void init(int resId, int strId, Class<?> clx) {
        mIcon.setImageResource(resId);
        mTitle.setText(strId);
        mClx = clx;
        // getTag is overridden to return this class name, so the tag can be used to look up the
        // fragment; it is null before init.
        mTag = clx.getName();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mIcon.setSelected(selected);
        mTitle.setSelected(selected);
    }

    public void showRedDot(int count) {
        mDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 read "99+"; zero or a negative count hides the badge, though its text is
        // still set.
        mDot.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public Class<?> getClx() {
        return mClx;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public String getTag() {
        return mTag;
    }
}
