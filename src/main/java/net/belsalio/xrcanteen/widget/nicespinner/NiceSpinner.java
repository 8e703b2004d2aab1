/*
 * Makes a TextView act as a drop-down: it shows the string at selectedIndex with a drawn triangle
 * on its right, and a click opens a new modal ListPopupWindow over the same items. Picking a row
 * stores the index, updates the text, closes the popup and then calls the one stored listener.
 * attachDataSource and setSelectedIndex both go through showSelected(), which changes the text
 * only for an index inside the list.
 */
package net.belsalio.xrcanteen.widget.nicespinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框：显示选中项，点击弹出列表，选中后更新文字并通知监听（position 为选中序号）
 */
public class NiceSpinner extends TextView {
    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    private AdapterView.OnItemClickListener onItemClickListener;
    private final ShapeDrawable arrow;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The arrow box is 10dp square in pixels.
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(size, 0);
        // Joins the top edge to a point at 60% height in the middle, giving a downward triangle.
        path.lineTo(size / 2f, size * 0.6f);
        path.close();
        arrow = new ShapeDrawable(new PathShape(path, size, size));
        arrow.getPaint().setColor(Color.GRAY);
        // Bounds are required because setCompoundDrawables draws at the bounds given, not at an
        // intrinsic size.
        arrow.setBounds(0, 0, size, size);
        setCompoundDrawablePadding(size / 2);
        showArrow();
        setOnClickListener(v -> showDropDown());
    }

    public void attachDataSource(List<String> dataSource) {
        items.clear();
        items.addAll(dataSource);
        // An index past the new list falls back to 0: index 5 with three new items becomes 0.
        if (selectedIndex >= items.size()) {
            selectedIndex = 0;
        }
        showSelected();
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        showSelected();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void showArrow() {
        setCompoundDrawables(null, null, arrow, null);
    }

    public void hideArrow() {
        setCompoundDrawables(null, null, null, null);
    }

    private void showSelected() {
        // An out-of-range index, including any index on an empty list, leaves the previous text
        // shown.
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            setText(items.get(selectedIndex));
        }
    }

    private void showDropDown() {
        if (items.isEmpty()) {
            return;
        }
        // A fresh popup on each click, so it always reflects the current items.
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            // Stored before the listener runs, so getSelectedIndex() inside it already returns the
            // new position.
            setSelectedIndex(position);
            popup.dismiss();
            // Only one listener is kept; adding another replaces it.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, view, position, id);
            }
        });
        popup.show();
    }
}
