/*
 * A grey box with a centred hint and a full-size ImageView stacked on top of it. setImage hides
 * the hint and hands the path to Glide, which loads it into the ImageView cropped to fill. Nothing
 * shows the hint again, so the box never returns to its empty state.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 单张图片上传框：未选图时显示“上传图片”，setImage 后显示所选图片
 */
public class SingleImageUpload extends FrameLayout {
    private final ImageView mImage;
    private final TextView mHint;

    public SingleImageUpload(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#F0F0F0"));
        mHint = new TextView(context);
        mHint.setText("上传图片");
        mHint.setTextColor(Color.GRAY);
        addView(mHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after the hint, so it draws over the hint.
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param path 本地文件路径或网址
     */
    public void setImage(String path) {
        mHint.setVisibility(GONE);
        Glide.with(getContext()).load(path).into(mImage);
    }
}
