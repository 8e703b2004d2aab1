/*
 * Keeps no item data. The dot count and the highlighted index are its only state, and addList sets
 * both together. Each bind compares its position to the index to choose one of two backgrounds.
 * addList does not notify the RecyclerView, so the caller must refresh it for the dot count or the
 * highlight to change.
 */
package net.belsalio.xrcanteen.app.release.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;

/**
 * Row of banner indicator dots: size dots, with the dot at selectedPosition drawn highlighted.
 */
public class RVBannerdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int size;
    private int selectedPosition;
    private final Context context;

    public RVBannerdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_banner_banner, parent, false);
        // Every item is created as a HeaderHolder, so the cast in onBindViewHolder always
        // succeeds.
        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
        // A selectedPosition outside 0..size-1 leaves every dot unhighlighted.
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

    /**
     * For example, addList(5, 2) gives five dots with the third one highlighted. A size of 0 shows
     * no dots.
     */
    public void addList(int size, int selectedPosition) {
        this.size = size;
        this.selectedPosition = selectedPosition;
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        private final TextView tv_banner;

        public HeaderHolder(View itemView) {
            super(itemView);
            // tv_banner is looked up once per holder and reused on every bind.
            tv_banner = itemView.findViewById(R.id.tv_banner);
        }
    }
}
