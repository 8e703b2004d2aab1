// Stand-in for QMUIListPopup of QMUI 1.x, which the served QMUI 2.0.1 no longer has: a popup
// window listing an adapter's rows that reports taps on them; shown with the PopupWindow
// methods (e.g. showAsDropDown(anchor)).
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class QMUIListPopup extends PopupWindow {
    private final Context context;
    private final ListAdapter adapter;

    /** direction (where the popup opens beside its anchor in QMUI 1.x) is not used here. */
    public QMUIListPopup(Context context, int direction, ListAdapter adapter) {
        super(context);
        this.context = context;
        this.adapter = adapter;
    }

    /** Builds the list, width by at most maxHeight px, that calls listener when a row is tapped. */
    public void create(int width, int maxHeight, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(listener);
        list.setDivider(new ColorDrawable(Color.LTGRAY));
        list.setDividerHeight(1);
        setContentView(list);
        setWidth(width);
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        setHeight(Math.min(maxHeight, list.getMeasuredHeight()));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
