/*
 * Builds a centred vertical column in code: a spinner, an 80dp grey circle standing in for an
 * image, and a text line. setErrorType chooses which of them show. The no-data text and the image
 * switch are read only when setErrorType runs, so setNoDataContent and setShowImage take effect on
 * the next setErrorType call.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表的空白页：setErrorType 1 加载失败，2 加载中，3 无数据，4 隐藏
 */
public class EmptyLayout extends FrameLayout {
    private final ProgressBar mLoading;
    private final ImageView mImage;
    private final TextView mText;
    private String mNoDataContent = "暂无数据";
    private boolean mShowImage = true;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        // 80dp in pixels: at density 3 this is 240px, and a quarter of it, 60px, separates the
        // text from the image.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        mLoading = new ProgressBar(context);
        box.addView(mLoading);
        mImage = new ImageView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#DDDDDD"));
        mImage.setImageDrawable(circle);
        box.addView(mImage, new LinearLayout.LayoutParams(size, size));
        mText = new TextView(context);
        mText.setTextColor(Color.GRAY);
        mText.setPadding(0, size / 4, 0, 0);
        box.addView(mText);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setErrorType(int type) {
        // Any type outside 1 to 4 leaves the layout visible, with no spinner, no image and the
        // no-data text.
        setVisibility(type == 4 ? GONE : VISIBLE);
        mLoading.setVisibility(type == 2 ? VISIBLE : GONE);
        mImage.setVisibility((type == 1 || type == 3) && mShowImage ? VISIBLE : GONE);
        mText.setText(type == 1 ? "加载失败" : type == 2 ? "加载中…" : mNoDataContent);
    }

    public void setNoDataContent(int resId) {
        // The string is resolved immediately, so resId must name a string resource or Resources
        // throws.
        mNoDataContent = getResources().getString(resId);
    }

    public void setShowImage(boolean showImage) {
        mShowImage = showImage;
    }

    /**
     * 背景颜色
     */
    public void setBackground(int color) {
        setBackgroundColor(color);
    }
}
