/*
 * Turns pending orders into RecyclerView rows that each show a countdown and a confirm button. The
 * countdown starts at each order id's first bind: mStartTimes records that moment on the
 * SystemClock.elapsedRealtime clock. Every later bind hands the CountdownView only the time left,
 * so scrolling a row away and back does not restart it. A QueueManager singleton is held for the
 * whole adapter, and cancel() forwards to it.
 */
package net.belsalio.xrcanteen.app.order.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.OrderBean;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.countdown.CountdownView;
import net.belsalio.xrcanteen.widget.countdown.QueueManager;

public class MyWaitOrderAdapter extends BaseRecyclerAdapter<OrderBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * The instance comes from QueueManager.getInstance(), and cancel() below forwards to it.
     */
    private QueueManager manager = QueueManager.getInstance();

    // First start time of each order's countdown, keyed by the order id.
    private final Map<String, Long> mStartTimes = new HashMap<>();

    public MyWaitOrderAdapter(Context context, int mode) {
        super(context, mode);
        // Makes this adapter supply the header holder through onCreateHeaderHolder and
        // onBindHeaderHolder.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_my_wait_order_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrderBean data, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // The countdown runs 50000 from the first bind, keyed by the order id; rebinding a
        // recycled row continues with the remaining time.
        Long start = mStartTimes.get(data.getId());
        if (start == null) {
            // elapsedRealtime keeps counting across wall-clock changes, so a changed system time
            // does not shift the countdown.
            start = SystemClock.elapsedRealtime();
            mStartTimes.put(data.getId(), start);
        }
        // The remaining time is the elapsed time taken from 50000 and clamped at zero. For
        // example, a rebind 12000 after the first bind gives 38000. A rebind after 60000 gives 0,
        // not a negative value. The result lies in 0..50000, so the int cast cannot overflow.
        int remaining = (int) Math.max(0, 50000 - (SystemClock.elapsedRealtime() - start));
        // The order id travels with the time to the CountdownView.
        mHolder.my_countdown.setCountdownTime(remaining, data.getId());
        // The listener is replaced on every bind, so a recycled row's button acts for the current
        // order.
        mHolder.btn_sure.setOnClickListener(view -> {
            DialogHelper.getMessageDialog(mContext,"ddddss").show();
        });
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        // 用户
        TextView tv_user_name;
        // 状态
        TextView tv_status;
        // 理发师
        TextView tv_barber;
        // 服务名称
        TextView tv_service;
        // 预约时间
        TextView tv_appointment_time;
        // 完成时间
        TextView tv_finish_time;
        //订单编号
        TextView tv_order_no;
        // 商品价格
        TextView tv_price;
        // 用户头像
        PortraitView iv_myebuy_header;

        QMUIRoundButton btn_cancel;
        QMUIRoundButton btn_sure;
        CountdownView my_countdown;
        TextView tv_add_time;
        TextView tv_favour;
        TextView tv_pay_for;

        /**
         * Finds the row's child views by id once per inflated layout.
         */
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
            btn_cancel = view.findViewById(R.id.btn_cancel);
            btn_sure = view.findViewById(R.id.btn_sure);
            my_countdown = view.findViewById(R.id.my_countdown);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps the base adapter's mHeaderView. The parent argument is not used.
        return new HeaderViewHolder(mHeaderView);
    }

    public void cancel() {

        // Calls cancel on the shared QueueManager instance.
        manager.cancel();
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int type) {
    }
}
