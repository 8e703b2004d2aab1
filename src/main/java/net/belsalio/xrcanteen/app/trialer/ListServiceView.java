/*
 * Fills the pop_list_sheet layout's ListView with items through a one-line ArrayAdapter and
 * forwards item clicks to the listener.
 */
package net.belsalio.xrcanteen.app.trialer;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;

import net.belsalio.xrcanteen.R;

/**
 * Bottom sheet that lists strings under a title; a tap reports the value, the title and its
 * position.
 */
public class ListServiceView extends QMUIBottomSheet {

    public interface OnSelectServiceListener {
        void onSelect(String value, String title, int position);
    }

    private OnSelectServiceListener onSelectServiceListener;

    public void setOnSelectServiceListener(OnSelectServiceListener onSelectServiceListener) {
        this.onSelectServiceListener = onSelectServiceListener;
    }

    /**
     * The same items list backs the adapter and the click lookup, so a tapped position indexes it
     * directly; the sheet never dismisses itself and leaves that to the listener.
     */
    public ListServiceView(Context context, String title, ArrayList<String> items) {
        super(context);
        addContentView(R.layout.pop_list_sheet);
        TextView tv_title_pop = findViewById(R.id.tv_title_pop);
        tv_title_pop.setText(title);
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Taps before a listener is set do nothing, because the field is read at each click.
            if (onSelectServiceListener != null) {
                onSelectServiceListener.onSelect(items.get(position), title, position);
            }
        });
    }
}
