/*
 * Plain TextView subclass for review text, usable from XML through its two-argument constructor.
 */
package net.belsalio.xrcanteen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 评论正文
 */
public class TweetTextView extends TextView {

    public TweetTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
