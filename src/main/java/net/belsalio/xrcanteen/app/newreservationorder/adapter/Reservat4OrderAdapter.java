/*
 * Shows reservation orders in a RecyclerView, one card per ReservatOrderBean, with a single row
 * layout and holder type. The caller supplies the list through setListBean and may append more
 * with addAll. For each position, onBindViewHolder fills in the customer, the masked phone, the
 * order time, the appointment time, the discount label and the barber. It also gives the card an
 * inner list of the order's items through ReservatAdapter. Tapping the card or one of its items
 * opens OrderDetailActivity for that bean.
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

public class Reservat4OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used by Glide, by the inner item adapter and to launch details. The click handlers cast it
     * to Activity, so it must be an Activity.
     */
    private final Context context;
    private List<ReservatOrderBean> list;

    public Reservat4OrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView1 = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list1_reservat_order, parent, false);
        return new HeaderHolder(itemView1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderHolder hold = (HeaderHolder) holder;
        // Recycled holders keep whatever visibility the last bind set, so the fixed parts are
        // reset on every bind.
        hold.tvTimeTypeReservatOrder.setVisibility(View.GONE);
        hold.lltTypeReservatOrder.setVisibility(View.VISIBLE);
        hold.tvTime2TypeReservatOrder.setVisibility(View.GONE);
        hold.tvNickReservatOrder.setText("顾客：" + list.get(position).getNick());
        // Keeps the first three and last four characters of the mobile and masks the middle. For
        // example, 13812345678 becomes 138****5678. The value needs at least 11 characters for
        // substring(7, 11).
        hold.tvPhoneReservatOrder.setText("TEL：" + list.get(position).getMobile().substring(0, 3) + "****" + list.get(position).getMobile().substring(7, 11));
        // Takes characters 5 to 15 of created_at, which for a yyyy-MM-dd HH:mm:ss string is the
        // MM-dd HH:mm part.
        hold.tvTime2ReservatOrder.setText("下单时间：" + list.get(position).getCreated_at().substring(5, 16));
        hold.tvPhone2ReservatOrder.setVisibility(View.GONE);
        hold.tvNoReservatOrder.setVisibility(View.GONE);
        hold.tvTime3ReservatOrder.setVisibility(View.GONE);
        // 根据订单数据刷新列表
        if (list.get(position).getItems().size() > 0) {
            ReservatAdapter adapter = new ReservatAdapter(context, R.layout.listview_item_reservat_service, list.get(position).getItems(), list.get(position).getDiscount_info());
            hold.mylvReservatOrder.setAdapter(adapter);
        } else {
            // Clearing the adapter stops a recycled holder from still showing the items of the
            // order it displayed before.
            hold.mylvReservatOrder.setAdapter(null);
        }
        hold.tvNumberReservatOrder.setText("订单编号：" + list.get(position).getOut_trade_no());

        // The positions assume a yyyy-MM-dd HH:mm string: month at 5–6, day at 8–9, time at 11–15,
        // and the first ten characters go to getWeek.
        String appointmentTime = list.get(position).getAppointment_time();
        String monthText = appointmentTime.substring(5, 7);
        String dayText = appointmentTime.substring(8, 10);
        String time = appointmentTime.substring(11, 16);
        String date = appointmentTime.substring(0, 10);
        String week = NewReservationOrderActivity.getWeek(date);

        // Parsing drops leading zeros, so month text 07 and day text 03 print as 7月3日.
        int month = Integer.parseInt(monthText);
        int day = Integer.parseInt(dayText);

        hold.tvTimeReservatOrder.setText(month + "月" + day + "日" + " " + time + "  " + week);
        if (list.get(position).getDiscount_info() != null) {
            hold.tvTypeTypeReservatOrder.setVisibility(View.VISIBLE);
            // type_other values 0, 1 and 2 each pick a fixed label. Any other value hides the
            // label, as a null discount_info does.
            switch (list.get(position).getDiscount_info().getType_other()) {
                case 0:
                    hold.tvTypeTypeReservatOrder.setText(("集赞0元服务"));
                    break;
                case 1:
                    hold.tvTypeTypeReservatOrder.setText(("体验免单"));
                    break;
                case 2:
                    hold.tvTypeTypeReservatOrder.setText(("平台已收款"));
                    break;
                default:
                    hold.tvTypeTypeReservatOrder.setVisibility(View.GONE);
                    break;
            }
        } else {
            hold.tvTypeTypeReservatOrder.setVisibility(View.GONE);
        }
        // 根据预约的理发师刷新
        if (list.get(position).getBarber() != null) {
            // Set to VISIBLE explicitly, because a recycled holder may have hidden it for an order
            // with no barber.
            hold.lltNameTypeReservatOrder.setVisibility(View.VISIBLE);
            hold.tvNameReservatOrder.setText(list.get(position).getBarber().getNick());
            // The avatar address is built from the barber id. Glide crops the image to a circle
            // and loads it into the holder's image view.
            String avatar = "https://www1.images.example//resources/avataruser/" + list.get(position).getBarber().getId() + "/square";
            Glide.with(context).load(avatar).apply(RequestOptions.circleCropTransform()).into(hold.ivNameTypeReservatOrder);
        } else {
            hold.lltNameTypeReservatOrder.setVisibility(View.GONE);
        }

        // This listener and the card listener below both use the position from this bind and pass
        // the same bean to the detail screen.
        hold.mylvReservatOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                OrderDetailActivity.show((Activity) context, 3, list.get(position), null);
            }
        });

        hold.itemView.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View view) {
                OrderDetailActivity.show((Activity) context, 3, list.get(position), null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero until setListBean has supplied a list.
        return list == null ? 0 : list.size();
    }

    /**
     * Appends to the list object given to setListBean, so that caller's list grows too, then
     * announces only the new range. With 10 rows and 5 new beans, rows 10 to 14 are inserted.
     */
    public void addAll(List<ReservatOrderBean> listBean) {
        int start = list.size();
        list.addAll(listBean);
        notifyItemRangeInserted(start, listBean.size());
    }

    public void setListBean(List<ReservatOrderBean> list) {
        // Stores the reference only and does not notify the RecyclerView.
        this.list = list;
    }

    /**
     * ButterKnife fills these fields from the row layout through the generated binding class.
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

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
