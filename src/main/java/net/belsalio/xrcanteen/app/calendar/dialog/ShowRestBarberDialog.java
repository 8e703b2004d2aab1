/*
 * Shows a full-screen, untitled, read-only dialog with a title built from a date and a list of
 * names. It closes through its confirm button or by tapping the onAirLayout image. The constructor
 * inflates and wires the layout, init fills the title and list, and onCreate stretches the window
 * to the full screen. Unlike the week selection dialog, it reports nothing back to the caller.
 */
package net.belsalio.xrcanteen.app.calendar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.ui.WeekView;

public class ShowRestBarberDialog extends Dialog implements View.OnClickListener {
    private WeekView weekView;
    private QMUIRoundButton btn_sure;
    private ImageView onAirLayout;
    /**
     * Replaced on each init call. The raw type holds an adapter over the String array passed to
     * init.
     */
    private ArrayAdapter adapter;
    private MyListView myListView;
    private TextView tv_title;

    /**
     * Always uses the App_Theme_Tweet_Main style, like the week selection dialog.
     */
    public ShowRestBarberDialog(Context context) {
        this(context, R.style.App_Theme_Tweet_Main);
    }

    private ShowRestBarberDialog(Context context, int theme) {
        super(context, theme);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_show_barber_rest, null);
        onAirLayout = inflate.findViewById(R.id.txtOnAir);
        btn_sure = inflate.findViewById(R.id.btn_sure);
        tv_title = inflate.findViewById(R.id.tv_title);
        btn_sure.setOnClickListener(this);

        weekView = inflate.findViewById(R.id.wv_week);
        myListView = inflate.findViewById(R.id.myListView);
        // Must come before the setContentView call below, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onAirLayout.setOnClickListener(v -> dismiss());
        super.setContentView(inflate);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Call before showing to fill the title and list. Each call replaces the adapter. names must
     * be non-null, because ArrayAdapter wraps the array as a list.
     */
    public void init(String date, String[] names) {
        // The date string is inserted as-is in front of a fixed suffix, so the caller decides how
        // the date is formatted.
        tv_title.setText(String.format("%s休息员工：", date));
        // simple_list_item_1 shows each name as a single text row, in array order.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names);
        myListView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);

        getWindow().getWindowManager();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Filling both dimensions makes the window cover the whole screen; the CENTER gravity set
        // above positions it.
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        p.height = LinearLayout.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        // btn_sure is the only view registered with this listener, so every other id falls through
        // the switch.
        switch (v.getId()) {
            case R.id.btn_sure:
                dismiss();
                break;
        }

    }
}
