/*
 * Inflates view_line_list_item into itself and fills the inner ll_main container with one gray,
 * single-line, left-aligned TextView per string given to setDataSource, replacing the rows from
 * any earlier call.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.belsalio.xrcanteen.R;

/**
 * Shows each entry of a string array as its own single-line text row.
 */
public class LineItemListTextView extends LinearLayout {

    /**
     * Inner container that receives the rows; init must set it before setDataSource runs.
     */
    LinearLayout ll_main;

    public LineItemListTextView(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public LineItemListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);

    }

    public LineItemListTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, 0);
    }

    private void init(AttributeSet attrs, int defStyle, int defStyleRes) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_line_list_item, this, true);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);

    }

    public void setDataSource(String[] mDataSource) {
        // Clearing first makes each call replace the list; the array must be non-null, while an
        // empty array leaves no rows.
        ll_main.removeAllViews();
        for (String str : mDataSource) {
            ll_main.addView(build(str));
        }
    }

    public TextView build(String str) {

        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT;
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.LEFT);
        textView.setSingleLine(true);
        textView.setTextColor(Color.parseColor("#6F6F6F"));
        // getDimension already returns pixels, so the value is truncated to int and applied with
        // COMPLEX_UNIT_PX to keep it from being scaled a second time.
        int textSize = (int) getResources().getDimension(R.dimen.font_12);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        textView.setText(str);
        return textView;
    }

}
