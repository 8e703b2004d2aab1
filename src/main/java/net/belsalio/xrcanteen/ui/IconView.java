/*
 * A TextView that draws in the app's icon font, loaded from the asset path XRApplication reports.
 * The Typeface is created once, by the first IconView constructed, and cached in a static field
 * that every later instance reuses.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import net.belsalio.xrcanteen.XRApplication;

/**
 * 图标文字：用应用的图标字体显示 R.string.icon_* 等字符
 */
public class IconView extends TextView {
    private static Typeface sIconFont;

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (sIconFont == null) {
            sIconFont = Typeface.createFromAsset(context.getAssets(), XRApplication.getInstance().getIconTypeFace());
        }
        setTypeface(sIconFont);
    }
}
