/*
 * Makes a Dialog whose window spans the full width, hugs the top of the screen and is as tall as
 * the content given through setContentView.
 */
package net.belsalio.xrcanteen.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从屏幕顶部展开、占满宽度的面板，内容用 setContentView 给出
 */
public class QMUITopSheet extends Dialog {

    public QMUITopSheet(Context context) {
        super(context);
        // Runs in the constructor, before any content is set, because a window feature cannot be
        // requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.TOP);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
