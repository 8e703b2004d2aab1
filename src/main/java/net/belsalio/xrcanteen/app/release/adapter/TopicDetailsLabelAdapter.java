/*
 * Shows a list of tag strings, one TextView row per entry, inflated from layout_label. The adapter
 * keeps the caller's list and reads it on each bind, so the list's current contents and size
 * decide what is drawn. The holder looks up its TextView once per inflated row, so binding only
 * sets the text.
 */
package net.belsalio.xrcanteen.app.release.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.belsalio.xrcanteen.R;

public class TopicDetailsLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final Context context;
    /**
     * Must not be null, because getItemCount calls size on it.
     */
    private final List<String> tags;

    public TopicDetailsLabelAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_label, parent, false);
        return new TopicDetailsLabelAdapter.HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TopicDetailsLabelAdapter.HeaderHolder headerHolder = (TopicDetailsLabelAdapter.HeaderHolder) holder;
        // Each row shows the tag at the same index. For example, tags [a, b] give two rows that
        // read a and b.
        headerHolder.tv_name_label.setText(tags.get(position));

    }


    @Override
    public int getItemCount() {
        return tags.size();
    }


    public class HeaderHolder extends RecyclerView.ViewHolder {


        private final TextView tv_name_label;

        public HeaderHolder(View view) {
            super(view);
            tv_name_label = (TextView) view.findViewById(R.id.tv_name_label);
        }
    }


}
