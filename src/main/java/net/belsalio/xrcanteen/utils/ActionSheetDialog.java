/*
 * Bottom sheet that lists text options above a separate cancel row. The setters only store values,
 * and show() builds the whole view from them on each call, so they must be set before showing.
 * Picking an option dismisses the dialog and then reports onItemSelected. The cancel row and the
 * back key go through cancel(), whose listener reports onCancel, so selections and cancels arrive
 * through different callbacks.
 */
package net.belsalio.xrcanteen.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 从底部弹出的选项列表，末尾是"取消"。选中一项或取消（含返回键）后关闭
 */
public class ActionSheetDialog extends Dialog {

    public interface MenuListener {

        void onItemSelected(int position, String item);

        void onCancel();
    }

    private String[] mMenuItems = new String[0];
    private int mSelectedItem = -1;
    private MenuListener mMenuListener;

    public ActionSheetDialog(Context context) {
        super(context);
        // Must run before setContentView, which show() calls later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both the cancel row and the back key end here through cancel(); a plain dismiss() does
        // not.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mMenuListener != null) {
                    mMenuListener.onCancel();
                }
            }
        });
    }

    public void setMenuItems(String[] menuItems) {
        mMenuItems = menuItems;
    }

    /**
     * 高亮显示的一项，-1 表示没有
     */
    public void setSelectedItem(int selectedItem) {
        mSelectedItem = selectedItem;
    }

    public void setMenuListener(MenuListener menuListener) {
        mMenuListener = menuListener;
    }

    @Override
    public void show() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFEEEEEE);
        for (int i = 0; i < mMenuItems.length; i++) {
            final int position = i;
            // The entry at mSelectedItem is drawn in the highlight colour. With -1, or an index
            // outside the list, nothing is highlighted.
            TextView item = createItem(mMenuItems[i], i == mSelectedItem ? 0xFFF20C59 : Color.BLACK);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses dismiss() rather than cancel(), so the cancel listener stays silent for
                    // a selection.
                    dismiss();
                    if (mMenuListener != null) {
                        mMenuListener.onItemSelected(position, mMenuItems[position]);
                    }
                }
            });
            layout.addView(item);
        }
        // createItem always sets LinearLayout.LayoutParams, which the cast below relies on. The 8
        // dp top margin sets the cancel row apart from the list.
        TextView cancel = createItem("取消", Color.GRAY);
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = dp(8);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        layout.addView(cancel);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the layout sit
            // flush along the bottom edge of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    private TextView createItem(String text, int color) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextColor(color);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        // The 1 px gap lets the grey layout background show through as a divider between the white
        // rows.
        params.bottomMargin = 1;
        item.setLayoutParams(params);
        return item;
    }

    private int dp(int dp) {
        // Truncates rather than rounds: at density 2.75, 8 dp gives 22 px and 50 dp gives 137 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }
}
