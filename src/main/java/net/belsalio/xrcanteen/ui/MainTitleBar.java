/*
 * A title bar that inflates its own layout holding a title and optional left and right icons,
 * fills them from the TitleBar XML attributes when present, and hides both icons when built from
 * code. Its top padding and its measured height both include the status bar height, so the content
 * sits below the status bar. Setters change the title, icons and icon click listeners afterwards.
 * getExtPaddingTop is a separate static lookup of the status bar height through reflection, cached
 * after the first success.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.utils.UiUtil;

import java.lang.reflect.Field;

public class MainTitleBar extends LinearLayout {
    private TextView mTitle;
    private ImageView mLIcon;
    private ImageView mRIcon;

    public MainTitleBar(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public MainTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public MainTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, 0);
    }

    private void init(AttributeSet attrs, int defStyle, int defStyleRes) {
        final Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.lay_main_title_bar, this, true);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mLIcon = (ImageView) findViewById(R.id.iv_licon);
        mRIcon = (ImageView) findViewById(R.id.iv_ricon);
        if (attrs != null) {
            // The left text of the TitleBar styleable is the title; the right text is read but
            // unused. The array is recycled before the values are applied.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyle, defStyleRes);
            String leftText = typedArray.getString(R.styleable.TitleBar_tbTextLeft);
            typedArray.getString(R.styleable.TitleBar_tbTextRight);
            Drawable leftIcon = typedArray.getDrawable(R.styleable.TitleBar_tbIconLeft);
            Drawable rightIcon = typedArray.getDrawable(R.styleable.TitleBar_tbIconRight);
            typedArray.recycle();
            mTitle.setText(leftText);
            mLIcon.setImageDrawable(leftIcon);
            mRIcon.setImageDrawable(rightIcon);
        } else {
            // Views built from code start with both icons hidden; setLIcon or setRIcon with a
            // positive id shows them again.
            mLIcon.setVisibility(View.GONE);
            mRIcon.setVisibility(View.GONE);
        }
        // Adds the status bar height to the top padding; onMeasure adds the same amount to the
        // height so the content keeps its room.
        setPadding(getLeft(), getTop() + UiUtil.getStatusBarHeight( getContext()), getRight  (), getBottom());
    }


    public void setTitle(int titleId) {
        // Ids of zero or less are ignored, keeping the current title.
        if (titleId <= 0) {
            return;
        }
        mTitle.setText(titleId);
    }

    public void setStrTitle(String title) {
        // Only the empty string is skipped; null still reaches setText.
        if ("".equals(title)) {
            return;
        }
        mTitle.setText(title);
    }

    public void setLIcon(int resid) {
        // A non-positive id hides the icon, and a positive one both sets it and makes it visible,
        // undoing the hiding done in init.
        if (resid <= 0) {
            mLIcon.setVisibility(View.GONE);
        } else {
            mLIcon.setImageResource(resid);
            mLIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setLIconOnClickListener(OnClickListener listener) {
        mLIcon.setOnClickListener(listener);
    }

    public void setRIcon(int resid) {
        if (resid <= 0) {
            mRIcon.setVisibility(View.GONE);
        } else {
            mRIcon.setImageResource(resid);
            mRIcon.setVisibility(View.VISIBLE);
        }
    }


    public void setRIconOnClickListener(OnClickListener listener) {
        mRIcon.setOnClickListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: at density 2.0 with a 48px status bar the height is 72 + 48 = 120px; the cast
        // drops any fraction.
        int height = (int) ((36 * getResources().getDisplayMetrics().density) + UiUtil.getStatusBarHeight( getContext()));

        // EXACTLY forces this height whatever the parent offers; the width spec passes through
        // unchanged.
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    private static int EXT_PADDING_TOP;
    /**
     * @return status bar height(pixel)
     */
    public static int getExtPaddingTop(Resources resources) {
        // A positive cached value skips reflection; zero means it has not been found yet.
        if (EXT_PADDING_TOP > 0) return EXT_PADDING_TOP;

        try {
            // Reads the status_bar_height field of the platform's internal dimen class as a
            // resource id, then resolves it to pixels with the given resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(obj).toString());
            EXT_PADDING_TOP = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the fallback is returned without being cached, so the next call tries
            // reflection again.
            return TDevice.dp2px(25);
        }

        return EXT_PADDING_TOP;
    }

}
