/*
 * Keeps only a row count and a selected index, with no data items. It paints each row's tv_banner
 * background by comparing the row's position with that index.
 */
package net.belsalio.xrcanteen.app.release.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;

/**
 * Draws `size` rows of tv_banner. Only the row at selectedPosition gets the first background, and
 * every other row gets the second.
 */
public class ViewBy extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    public ViewBy(Context context) {
        this.context = context;
    }

    /**
     * size and selectedPosition both start at 0, so the list is empty until addList is called.
     */
    private int size;

    private int selectedPosition;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_banner_banner, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
        // Example: after addList(3, 1), rows 0 and 2 get sghape_4_90_d0d1 and row 1 gets
        // shape_4_90_fcc. A selectedPosition outside 0 to size-1 gives every row the second
        // background.
        if (position == selectedPosition) {
            headerHolder.tv_banner.setBackgroundResource(R.drawable.shape_4_90_fcc);
        } else {
            headerHolder.tv_banner.setBackgroundResource(R.drawable.sghape_4_90_d0d1);
        }

    }

    @Override
    public int getItemCount() {
        return size;
    }


    private class HeaderHolder extends RecyclerView.ViewHolder {

        private final TextView tv_banner;

        public HeaderHolder(View view) {
            super(view);
            tv_banner = (TextView) view.findViewById(R.id.tv_banner);
        }
    }

    /**
     * Only stores the two values and calls no notify method, so the caller must notify the adapter
     * afterwards for the change to appear.
     */
    public void addList(int size, int selectedPosition) {
        this.size = size;
        this.selectedPosition = selectedPosition;
    }
}
