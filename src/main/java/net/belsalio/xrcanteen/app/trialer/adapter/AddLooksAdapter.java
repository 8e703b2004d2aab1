/*
 * Shows a list of strings as rows of layout_add_list, each row's text set from the string at its
 * position, and reports taps on the row's icon to an OnAddLooksListene. The caller hands in the
 * list with addList and the listener with setOnAddLooksListener. Neither call refreshes the view,
 * and the listener has to be set before any icon is tapped.
 */
package net.belsalio.xrcanteen.app.trialer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.text.forbidClickListener;

public class AddLooksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private OnAddLooksListene onAddLooksListener;

    /**
     * Null until addList is called, and getItemCount then reports zero rows.
     */
    private ArrayList<String> list;

    /**
     * Keeps the given list itself, so later changes to it show up on the next bind; the caller
     * still has to notify the adapter.
     */
    public void addList(ArrayList<String> list) {
        this.list = list;
    }

    public void setOnAddLooksListener(OnAddLooksListene onAddLooksListener) {
        this.onAddLooksListener = onAddLooksListener;
    }

    public interface OnAddLooksListene {
        void onAdd(int position);
    }

    public AddLooksAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_add_list, parent, false);
        return new AddLooksAdapter.HeaderHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddLooksAdapter.HeaderHolder headHolder = (AddLooksAdapter.HeaderHolder) holder;
        headHolder.tv_add_title.setText(list.get(position));
        headHolder.iv_add_no.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {

                // Passes the position captured when this row was bound, not one looked up at tap
                // time.
                onAddLooksListener.onAdd(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        private final TextView tv_add_title;
        private final ImageView iv_add_no;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            tv_add_title = itemView.findViewById(R.id.tv_add_title);
            iv_add_no = itemView.findViewById(R.id.iv_add_no);
        }
    }
}
