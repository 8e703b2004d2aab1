/*
 * Title bar for title pages: reuses MainTitleBar and puts extra text under the title by appending
 * it to the tv_title view.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import net.belsalio.xrcanteen.R;

/**
 * 标题页的标题栏：MainTitleBar 加一行副标题（setSubtitle，接在标题下面）
 */
public class TitleBar extends MainTitleBar {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 资源号不大于 0 时不加
     */
    public void setSubtitle(int titleId) {
        // A resource id of 0 means no subtitle. Each call appends another line rather than
        // replacing the last one.
        if (titleId > 0) {
            ((TextView) findViewById(R.id.tv_title)).append("\n" + getResources().getString(titleId));
        }
    }
}
