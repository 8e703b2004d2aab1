/*
 * Shows a cashier tab holding a list of bills in one of three states: awaiting payment, paid or
 * voided. newInstance stores the state in the arguments, and initWidget reads it and hands it to
 * ListAdapter, which passes it to every row holder. The holder shows the status bar for that state
 * and, only for the awaiting-payment state, wires a pay button that opens CashierPayActivity. The
 * outer list always shows five rows, and each row holds its own inner list backed by a new
 * CashierTypeAdapter.
 */
package net.belsalio.xrcanteen.app.cashier.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.Random;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.cashier.SpacesItemDecoration;
import net.belsalio.xrcanteen.app.cashier.activity.CashierPayActivity;
import net.belsalio.xrcanteen.app.cashier.adapter.CashierTypeAdapter;
import net.belsalio.xrcanteen.base.fragments.XRBaseFragment;

public class CashierFragment extends XRBaseFragment {
    private static final String STATE = "SHOUYINSTATE";
    /**
     * IntDef with source retention lets lint flag any int passed to newInstance that is not one of
     * the three constants; it has no effect at runtime.
     */
    @IntDef({DAIFUKUAN, YIFUKUAN, YIZUOFEI})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShouyinState {
    }

    // 代付款
    public static final int DAIFUKUAN = 0x00;
    // 已付款
    public static final int YIFUKUAN = 0x01;
    // 已作废
    public static final int YIZUOFEI = 0x02;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static CashierFragment newInstance(@ShouyinState int state) {
        CashierFragment cashierFragment = new CashierFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STATE, state);
        cashierFragment.setArguments(bundle);
        return cashierFragment;
    }

    @Override
    protected void initWidget(View root) {
        // Relies on the arguments set by newInstance; a fragment created any other way has null
        // arguments here.
        int state = getArguments().getInt(STATE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(getActivity(), 12));
        recyclerView.setAdapter(new ListAdapter(getActivity(), state));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cashier_page_fragment;
    }

    @Override
    protected void initData() {

    }


    public static class ListAdapter extends RecyclerView.Adapter<ListAdapter.VH> {
        /**
         * A weak reference, so the adapter does not keep the Activity alive; get() returns null
         * once the Activity is gone, and that null is passed on to bindData.
         */
        private WeakReference<Context> contextWeakReference;
        private int contenntType;
        private int state;

        private ListAdapter(Context context, int state) {
            contextWeakReference = new WeakReference<>(context);
            this.state = state;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cashier_page_item, parent, false);
            return new VH(root, state);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // The state is fixed per adapter, so every row in one tab shows the same status bar.
            holder.bindData(contextWeakReference.get(), state);
        }

        @Override
        public int getItemCount() {
            // The row count is fixed at five and does not depend on any data.
            return 5;
        }

        public static class VH extends RecyclerView.ViewHolder {

            RecyclerView recyclerView;
            TextView btn_pay;

            public VH(@NonNull View itemView, int state) {
                super(itemView);
                recyclerView = itemView.findViewById(R.id.recyclerView);
                // Each row's nested list needs its own layout manager; it is set once here, while
                // the adapter is replaced on every bind.
                recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

                // btn_pay is looked up only in the awaiting-payment state and stays null
                // otherwise, so bindData touches it only under the same check.
                if (state == DAIFUKUAN) {
                    itemView.findViewById(R.id.bar_daizhifu).setVisibility(View.VISIBLE);
                    btn_pay = itemView.findViewById(R.id.btn_pay);
                } else if (state == YIFUKUAN) {
                    itemView.findViewById(R.id.bar_yifukuan).setVisibility(View.VISIBLE);
                } else if (state == YIZUOFEI) {
                    itemView.findViewById(R.id.bar_yizuofei).setVisibility(View.VISIBLE);
                }
            }

            public void bindData(Context context, int state) {
                // nextInt(4) gives 0 to 3. For example, 2 shows as "去付款-2" and the same 2 is
                // passed to CashierPayActivity.show. A new value is drawn on every bind, so a row
                // scrolled back into view can change.
                int count = new Random().nextInt(4);
                recyclerView.setAdapter(new CashierTypeAdapter());

                if (state == DAIFUKUAN) {
                    btn_pay.setText("去付款-" + count);
                    // The lambda captures this bind's context and count; rebinding replaces the
                    // listener, so only the latest values are used.
                    btn_pay.setOnClickListener((v) -> {
                        CashierPayActivity.show(context, count);
                    });
                }
            }
        }
    }
}
