/*
 * Shows order records as RecyclerView rows built from a single row layout. Each row shows the
 * customer name, masked phone, remark, cancel time, order number, formatted appointment time, an
 * optional discount label, an optional barber name and avatar, and a nested list of the order's
 * items. Data comes in through setListBean, which must run before addAll. Before that,
 * getItemCount reports no rows. onBindViewHolder sets visibility explicitly on every bind because
 * holders are reused across positions. Tapping the row or any nested item opens the detail screen
 * for that record.
 */
package net.belsalio.xrcanteen.app.newreservationorder.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.newreservationorder.activity.NewReservationOrderActivity;
import net.belsalio.xrcanteen.app.newreservationorder.activity.OrderDetailActivity;
import net.belsalio.xrcanteen.app.newreservationorder.bean.ReservatOrderBean;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.ui.MyListView;

public class Reservat3OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * This is the same list object the caller passed to setListBean. addAll appends to it in
     * place, so the list must be mutable and the caller sees the added records.
     */
    private List<ReservatOrderBean> list;

    public Reservat3OrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // There is only one row type here, so viewType is ignored.
        view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_list1_reservat_order, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
        // These five views get the same visibility on every row of this adapter, whatever the
        // record holds.
        headerHolder.tvTimeTypeReservatOrder.setVisibility(View.GONE);
        headerHolder.lltTypeReservatOrder.setVisibility(View.VISIBLE);
        headerHolder.tvTime2TypeReservatOrder.setVisibility(View.GONE);
        headerHolder.tvPhone2ReservatOrder.setVisibility(View.GONE);
        headerHolder.tvNoReservatOrder.setVisibility(View.GONE);
        headerHolder.tvNickReservatOrder.setText("顾客：" + list.get(position).getNick());
        // The mobile string needs at least 11 characters or substring throws. The code keeps the
        // first three characters and characters 7 to 10, so 12345678901 shows as TEL：123****8901.
        headerHolder.tvPhoneReservatOrder.setText("TEL：" + list.get(position).getMobile().substring(0, 3) + "****" + list.get(position).getMobile().substring(7, 11));
        headerHolder.tvTime2ReservatOrder.setText(list.get(position).getRemark());
        // Characters 5 to 15 are taken on the assumption that the string is laid out as
        // year-month-day hour:minute. That leaves only month-day and hour:minute.
        headerHolder.tvTime3ReservatOrder.setText("取消时间：" + list.get(position).getEnd_time().substring(5, 16));
        // An empty item list sets a null adapter, so a reused row does not keep showing another
        // record's items.
        if (list.get(position).getItems().size() > 0) {
            ReservatAdapter adapter = new ReservatAdapter(context, R.layout.listview_item_reservat_service, list.get(position).getItems(),
                    list.get(position).getDiscount_info());
            headerHolder.mylvReservatOrder.setAdapter(adapter);
        } else {
            headerHolder.mylvReservatOrder.setAdapter(null);
        }
        headerHolder.tvNumberReservatOrder.setText("订单编号：" + list.get(position).getOut_trade_no());
        String appointment_time = list.get(position).getAppointment_time();
        // Fixed offsets into appointment_time pick out the month (5-6), the day (8-9), the time
        // (11-15) and the date part (0-9) that is passed to getWeek. parseInt drops leading zeros,
        // so a month of 03, a day of 07 and a time of 09:30 give 3月7日 09:30, followed by two
        // spaces and the weekday text.
        String month = appointment_time.substring(5, 7);
        String day = appointment_time.substring(8, 10);
        String time = appointment_time.substring(11, 16);
        String week = NewReservationOrderActivity.getWeek(appointment_time.substring(0, 10));
        headerHolder.tvTimeReservatOrder.setText(Integer.parseInt(month) + "月" + Integer.parseInt(day) + "日 " + time + "  " + week);
        // Only type_other values 0, 1 and 2 show a label. Missing discount info or any other value
        // hides it.
        if (list.get(position).getDiscount_info() != null) {
            headerHolder.tvTypeTypeReservatOrder.setVisibility(View.VISIBLE);
            switch (list.get(position).getDiscount_info().getType_other()) {
                case 0:
                    headerHolder.tvTypeTypeReservatOrder.setText("集赞0元服务");
                    break;
                case 1:
                    headerHolder.tvTypeTypeReservatOrder.setText("体验免单");
                    break;
                case 2:
                    headerHolder.tvTypeTypeReservatOrder.setText("平台已收款");
                    break;
                default:
                    headerHolder.tvTypeTypeReservatOrder.setVisibility(View.GONE);
                    break;
            }
        } else {
            headerHolder.tvTypeTypeReservatOrder.setVisibility(View.GONE);
        }
        // With no barber, the whole name-and-avatar block is hidden. Otherwise the avatar address
        // is built from the barber id and Glide loads it into the image view with a circular crop.
        if (list.get(position).getBarber() != null) {
            headerHolder.lltNameTypeReservatOrder.setVisibility(View.VISIBLE);
            headerHolder.tvNameReservatOrder.setText(list.get(position).getBarber().getNick());
            //显示理发师图片
            String url = "https://www1.canteen-app.example//resources/avataruser/" + list.get(position).getBarber().getId() + "/square";
            Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(headerHolder.ivNameTypeReservatOrder);
        } else {
            headerHolder.lltNameTypeReservatOrder.setVisibility(View.GONE);
        }
        // Both click handlers capture the position given to this bind call and cast context to
        // Activity, so the adapter must be built with an Activity. Both open the detail screen
        // with mode 2 and the record at that position.
        headerHolder.mylvReservatOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                OrderDetailActivity.show((Activity) context, 2, list.get(position), null);
            }
        });
        // Row taps arrive through forbidClickListener's forbidClick hook rather than onClick, and
        // lead to the same detail screen as item taps.
        headerHolder.itemView.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                OrderDetailActivity.show((Activity) context, 2, list.get(position), null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as zero rows, so the adapter can be attached before any data
        // arrives.
        return list == null ? 0 : list.size();
    }

    public void addAll(List<ReservatOrderBean> beans) {
        // The start index is read before appending, so the reported range begins at the old size.
        // With 10 rows and 5 new beans, the call is notifyItemRangeInserted(10, 5). A list not yet
        // set throws here.
        int start = list.size();
        list.addAll(beans);
        notifyItemRangeInserted(start, beans.size());
    }

    /**
     * The fields stay package-visible because ButterKnife fills them through the companion binding
     * class, not through reflection on private members.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time_type_reservat_order)
        TextView tvTimeTypeReservatOrder;
        @BindView(R.id.tv_number_reservat_order)
        TextView tvNumberReservatOrder;
        @BindView(R.id.tv_type_type_reservat_order)
        TextView tvTypeTypeReservatOrder;
        @BindView(R.id.iv_name_type_reservat_order)
        ImageView ivNameTypeReservatOrder;
        @BindView(R.id.tv_name_reservat_order)
        TextView tvNameReservatOrder;
        @BindView(R.id.tv_title_reservat_order)
        TextView tvTitleReservatOrder;
        @BindView(R.id.llt_name_type_reservat_order)
        LinearLayout lltNameTypeReservatOrder;
        @BindView(R.id.mylv_reservat_order)
        MyListView mylvReservatOrder;
        @BindView(R.id.tv_time_reservat_order)
        TextView tvTimeReservatOrder;

        @BindView(R.id.tv_time2_type_reservat_order)
        TextView tvTime2TypeReservatOrder;
        @BindView(R.id.tv_nick_reservat_order)
        TextView tvNickReservatOrder;
        @BindView(R.id.tv_phone_reservat_order)
        TextView tvPhoneReservatOrder;
        @BindView(R.id.tv_phone2_reservat_order)
        TextView tvPhone2ReservatOrder;
        @BindView(R.id.tv_time2_reservat_order)
        TextView tvTime2ReservatOrder;
        @BindView(R.id.tv_time3_reservat_order)
        TextView tvTime3ReservatOrder;
        @BindView(R.id.tv_no_reservat_order)
        TextView tvNoReservatOrder;
        @BindView(R.id.llt_type_reservat_order)
        LinearLayout lltTypeReservatOrder;


        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            // The returned Unbinder is discarded, so these holders' fields are never cleared
            // through it.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This only swaps the reference and sends no change notification, so the RecyclerView shows
     * the new data only after a notify call or a fresh layout.
     */
    public void setListBean(List<ReservatOrderBean> list) {
        this.list = list;
    }
}
