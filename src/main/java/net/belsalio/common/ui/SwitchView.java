/*
 * Switch used for a two-way choice, with an option to draw its text in a font loaded from the
 * app's assets.
 */
package net.belsalio.common.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 二选一开关（如性别），点击切换；文字可用 assets 里的图标字体
 */
public class SwitchView extends Switch {

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param assetPath assets 下的字体文件，如 "iconfont.ttf"
     */
    public void setTypeface(String assetPath) {
        // The font file is read from assets on every call, and a path that is not found fails at
        // runtime.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), assetPath));
    }
}
