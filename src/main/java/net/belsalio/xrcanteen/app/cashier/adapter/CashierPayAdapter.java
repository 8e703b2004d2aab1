/*
 * Lists rows for a payment screen, all using one layout chosen by the pay type given at
 * construction. The row count is drawn at random once in the constructor, and rows are inflated
 * but not filled with data.
 */
package net.belsalio.xrcanteen.app.cashier.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Random;

import net.belsalio.xrcanteen.R;

public class CashierPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int payType;
    private int count;

    public CashierPayAdapter(int payType) {
        this.payType = payType;
        // nextInt(5) gives 0 to 4, and getItemCount turns 0 into 1, so the list shows 1 to 4 rows
        // for this adapter's lifetime.
        count = new Random().nextInt(5);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored: pay type 0 inflates the takeaway layout and any other value
        // inflates the haircut layout.
        if(payType==0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cashier_pay_commodity_takeaway, parent, false);
            return new TakeawayVH(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cashier_pay_commodity_haircut, parent, false);
            return new HairCutVH(view);
        }
    }

    @Override
    public int getItemCount() {
        if(count==0){
            return 1;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    private static class TakeawayVH extends RecyclerView.ViewHolder {

        private TakeawayVH(View itemView) {
            super(itemView);

        }
    }


    private static class HairCutVH extends RecyclerView.ViewHolder {


        private HairCutVH(View itemView) {
            super(itemView);

        }
    }
}
