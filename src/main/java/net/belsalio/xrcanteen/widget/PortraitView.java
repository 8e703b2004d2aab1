/*
 * Shows a round avatar by stacking two full-size children in one FrameLayout: a letter on a drawn
 * oval underneath, and a CircleImageView on top. setup() either hides the image, so the letter
 * circle shows through, or makes it visible and lets Glide fill it from the address.
 */
package net.belsalio.xrcanteen.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 圆形头像：有图片地址时显示图片，否则在灰色圆上显示名字的第一个字
 */
public class PortraitView extends FrameLayout {
    private final CircleImageView mImage;
    private final TextView mName;

    public PortraitView(Context context) {
        this(context, null);
    }

    public PortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mName = new TextView(context);
        mName.setGravity(Gravity.CENTER);
        mName.setTextColor(Color.WHITE);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#B0B0B0"));
        mName.setBackground(circle);
        // The letter view is added first, so it sits below the image and is seen only while the
        // image is GONE.
        addView(mName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImage = new CircleImageView(context);
        mImage.setBorderColor(Color.parseColor("#5E51FF"));
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param id       头像所属的编号（当前不影响显示）
     * @param name     没有图片时显示其第一个字
     * @param portrait 图片地址，可为空
     */
    public void setup(long id, String name, String portrait) {
        // Only the first char of the name is kept; an empty or null name leaves the circle blank.
        mName.setText(TextUtils.isEmpty(name) ? "" : name.substring(0, 1));
        if (TextUtils.isEmpty(portrait)) {
            // Cancelling any earlier Glide request keeps a slow load for a previous address from
            // landing on a reused view after it switched to the letter.
            Glide.with(getContext()).clear(mImage);
            mImage.setVisibility(GONE);
        } else {
            mImage.setVisibility(VISIBLE);
            Glide.with(getContext()).load(portrait).dontAnimate().into(mImage);
        }
    }

    /**
     * Only the image gets the border, so the letter circle never shows one.
     */
    public void setBorderWidth(int width) {
        mImage.setBorderWidth(width);
    }
}
