/*
 * Sets the whole text, then posts a pass that reads the resulting Layout and, past maxShowLines
 * lines, rebuilds the text as a prefix plus ELLIPSIS and a SHOW_ALL span. pendingCollapse links
 * the two steps, and span clicks go to whatever listener is set when the click happens.
 */
package net.belsalio.xrcanteen.app.text;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 超过 maxShowLines 行时只显示前几行，末尾接"...全文"，点"全文"交给 OnAllSpanClickListener
 */
public class ShowAllTextView extends TextView {

    private static final String ELLIPSIS = "...";
    private static final String SHOW_ALL = "全文";

    private int maxShowLines = Integer.MAX_VALUE;
    private ShowAllSpan.OnAllSpanClickListener onAllSpanClickListener;
    /**
     * The latest posted pass; each pass compares itself with this and does nothing once it has
     * been replaced.
     */
    private Runnable pendingCollapse;

    public ShowAllTextView(Context context) {
        super(context);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxShowLines(int maxShowLines) {
        this.maxShowLines = maxShowLines;
    }

    public void setOnAllSpanClickListener(ShowAllSpan.OnAllSpanClickListener listener) {
        onAllSpanClickListener = listener;
    }

    /**
     * 先完整显示，排版后若超过行数再截断
     */
    public void setMyText(final String text) {
        setText(text);
        pendingCollapse = new Runnable() {
            @Override
            public void run() {
                // 行复用时可能连续设置了两次，旧文字的截断已作废
                if (pendingCollapse == this) {
                    collapse(text == null ? "" : text);
                }
            }
        };
        post(pendingCollapse);
    }

    private void collapse(String text) {
        Layout layout = getLayout();
        // With no layout yet, or with few enough lines, the full text stays as set.
        if (layout == null || layout.getLineCount() <= maxShowLines) {
            return;
        }
        // Bounds of the last kept line, index maxShowLines - 1: with maxShowLines 3 and a
        // five-line layout, this is the third line.
        int lineStart = layout.getLineStart(maxShowLines - 1);
        int end = layout.getLineEnd(maxShowLines - 1);
        int available = layout.getWidth() - PaintUtils.getTheTextNeedWidth(getPaint(), ELLIPSIS + SHOW_ALL);
        // Trims that line from its end while it ends in a line break or getTheTextNeedWidth of it
        // exceeds available, stopping at lineStart so the suffix can still follow an empty line.
        while (end > lineStart && (text.charAt(end - 1) == '\n'
                || PaintUtils.getTheTextNeedWidth(getPaint(), text.substring(lineStart, end)) > available)) {
            end--;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(text.substring(0, end)).append(ELLIPSIS);
        int spanStart = ssb.length();
        ssb.append(SHOW_ALL);
        // The wrapper reads the field at click time, so a later setOnAllSpanClickListener still
        // applies.
        ssb.setSpan(new ShowAllSpan(getContext(), new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View widget) {
                if (onAllSpanClickListener != null) {
                    onAllSpanClickListener.onClick(widget);
                }
            }
        }), spanStart, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(ssb);
    }
}
