/*
 * Shows pending orders in a RecyclerView list built on the shared base adapter, with one row
 * layout per OrderBean item and an optional header row. The adapter registers itself as the base
 * adapter's header callback, so the base class calls back into this class to create and bind the
 * header. The base adapter supplies the inflater and the header view. Each row's views are looked
 * up once in the ViewHolder when the row is created.
 */
package net.belsalio.xrcanteen.app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.OrderBean;
import net.belsalio.xrcanteen.widget.PortraitView;

public class WaitOrderAdapter extends BaseRecyclerAdapter<OrderBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public WaitOrderAdapter(Context mContext, int mode) {
        super(mContext, mode);

        // Registering here means the base adapter calls onCreateHeaderHolder and
        // onBindHeaderHolder below whenever it needs a header row.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row takes its layout params from the XML, and attachToRoot
        // is false because RecyclerView attaches the row itself.
        return new ViewHolder(mInflater.inflate(R.layout.item_wait_order_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrderBean item, final int position) {
        final ViewHolder vh = (ViewHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // mHeaderView comes from the base adapter, so the header row always reuses that single
        // view.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Holds the row's views, found by id once per created row so that rebinding does not search
     * the view tree again.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_user_name;
        TextView tv_status;
        TextView tv_barber;
        TextView tv_service;
        TextView tv_appointment_time;
        TextView tv_finish_time;
        TextView tv_order_no;
        TextView tv_price;
        TextView tv_add_time;
        TextView tv_favour;
        TextView tv_pay_for;

        PortraitView iv_myebuy_header;

        ViewHolder(View view) {
            super(view);

            tv_user_name = view.findViewById(R.id.tv_user_name);

            tv_status = view.findViewById(R.id.tv_status);
            tv_barber = view.findViewById(R.id.tv_barber);
            tv_service = view.findViewById(R.id.tv_service);

            tv_appointment_time = view.findViewById(R.id.tv_appointment_time);
            tv_finish_time = view.findViewById(R.id.tv_finish_time);
            tv_order_no = view.findViewById(R.id.tv_order_no);
            tv_price = view.findViewById(R.id.tv_price);

            iv_myebuy_header = view.findViewById(R.id.iv_myebuy_header);
        }
    }
}
