/*
 * Shows a short list of identical rows whose count is picked at random when the adapter is
 * created, and hides the divider line on the last row.
 */
package net.belsalio.xrcanteen.app.cashier.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Random;

import net.belsalio.xrcanteen.R;

public class CashierTypeAdapter extends RecyclerView.Adapter<CashierTypeAdapter.VH> {

    /**
     * nextInt(4) gives 0 to 3, and getItemCount shows 0 as 1, so the list has 1 to 3 rows.
     */
    int count = new Random().nextInt(4);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cashier_page_item_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Only the final row hides its line view, so no divider follows it.
        if (position == getItemCount() - 1) {
            holder.line.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if(count==0){
            return 1;
        }
        return count;
    }

    static class VH extends RecyclerView.ViewHolder {

        View line;

        public VH(View itemView) {
            super(itemView);

            line=itemView.findViewById(R.id.line);

        }
    }
}
