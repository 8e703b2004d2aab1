/*
 * Shows XversionBean items as rows of layout_add_list, each row's text taken from the item's
 * title, and reports taps on the row's icon to an OnAddServiceListener with the row's position.
 * addList stores the list and setOnAddServiceListener stores the callback. Neither refreshes the
 * view, so the caller notifies the adapter, and the callback must be set before an icon is tapped.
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
import net.belsalio.xrcanteen.app.message.bean.XversionBean;
import net.belsalio.xrcanteen.app.text.forbidClickListener;

public class AddServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Null until addList is called, which getItemCount reads as an empty list.
     */
    private ArrayList<XversionBean> list;

    private OnAddServiceListener onAddServiceListener;


    public void addList(ArrayList<XversionBean> list) {
        this.list = list;
    }

    public void setOnAddServiceListener(OnAddServiceListener onAddServiceListener) {
        this.onAddServiceListener = onAddServiceListener;
    }

    public interface OnAddServiceListener {
        void onAdd(int position);
    }

    public AddServiceAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_add_list, parent, false);
        return new AddServiceAdapter.HeaderHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddServiceAdapter.HeaderHolder headHolder = (AddServiceAdapter.HeaderHolder) holder;
        headHolder.tv_add_title.setText(list.get(position).getTitle());
        headHolder.iv_add_no.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                // The position is the one captured at bind time, so a row moved without rebinding
                // would report its old index.
                onAddServiceListener.onAdd(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returning zero for a null list lets the view be shown before any data arrives.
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
