/*
 * Lays out any number of thumbnails in rows of three equal squares that fill the width, with a
 * density-scaled gap between them. setImage() replaces every child with a new ImageView that Glide
 * loads. onMeasure and onLayout share cellSize(), so the cells are measured and placed at the same
 * size.
 */
package net.belsalio.xrcanteen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.belsalio.xrcanteen.bean.Review;

/**
 * 评论图片九宫格：每行三张正方形图片
 */
public class TweetPicturesLayout extends ViewGroup {
    private static final int COLUMNS = 3;
    /**
     * 4dp in pixels, used both between columns and between rows.
     */
    private final int gap;

    public TweetPicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setImage(Review.Image[] images) {
        // Only each image's thumbnail address is shown.
        String[] urls = new String[images.length];
        for (int i = 0; i < images.length; i++) {
            urls[i] = images[i].getThumb();
        }
        setImage(urls);
    }

    public void setImage(String[] urls) {
        // Old images are dropped first, so the grid always shows exactly the given list; an empty
        // array leaves no children.
        removeAllViews();
        for (String url : urls) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image);
            Glide.with(getContext()).load(url).into(image);
        }
    }

    private int cellSize(int width) {
        // Width minus the two gaps, split three ways; 300px wide with an 8px gap gives (300 - 16)
        // / 3 = 94.
        return (width - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up: 4 images give (4 + 2) / 3 = 2 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Two rows of 94px with one 8px gap make 196px; no images make height 0, not a lone gap.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Index 4 sits in column 1, row 1, so both its left and top are 94 + 8 = 102.
            int left = (i % COLUMNS) * (cell + gap);
            int top = (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
