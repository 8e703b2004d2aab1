/*
 * Shows reservation orders in a RecyclerView, one row layout per order, each held in a
 * HeaderHolder whose views ButterKnife fills. The list comes from setListBean and must be set
 * before addAll or any bind; getItemCount treats a missing list as empty. onBindViewHolder resets
 * the row's visibility and fills in the customer, masked phone, order number, appointment and
 * barber fields. It also puts the order's items into a nested list and groups rows under a day
 * heading taken from created_at. Taps open the order detail screen, offer a phone call guarded by
 * the CALL_PHONE permission, or pass the row's position, id and remark to the
 * OnTrialerClickListener.
 */
package net.belsalio.xrcanteen.app.newreservationorder.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import net.belsalio.xrcanteen.utils.DialogHelper;

public class Reservat1OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be an Activity, because binding casts it for the permission request and for opening the
     * detail screen.
     */
    private final Context context;
    /**
     * setListBean stores the caller's list itself, so removeItem and addAll change that same list.
     */
    private List<ReservatOrderBean> list;
    /**
     * Day ("yyyy-MM-dd") of the row bound most recently. Headings compare against the previous
     * list row instead, so they follow list order rather than bind order.
     */
    private String created_at = "";
    /**
     * Places the call at once when CALL_PHONE is granted or the device is below API level 23 (M),
     * where permissions are granted at install. Otherwise it only asks for the permission; the
     * answer goes to the Activity's onRequestPermissionsResult with request code 10111, and no
     * call is made here.
     */
    private void checkReadPermission(String mobile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {//手机没有权限

                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 10111);

            } else {//手机有权限

                //创建方法打打电话
                callPhone(mobile);

            }
        } else {
            //版本小于23

            //创建方法打电话
            callPhone(mobile);
        }
    }

    /**
     * ACTION_CALL dials without showing the dialer, so it depends on the CALL_PHONE permission
     * checked by checkReadPermission.
     */
    private void callPhone(String mobile) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        context.startActivity(intent);
    }

    public Reservat1OrderAdapter(Context context) {
        this.context = context;
    }
    private Reservat1OrderAdapter.OnTrialerClickListener onTrialerClickListener;

    public void setOnTrialerClickListener(Reservat1OrderAdapter.OnTrialerClickListener onTrialerClickListener) {
        this.onTrialerClickListener = onTrialerClickListener;
    }

    public interface OnTrialerClickListener {
        void onTrialerClick(int pos,int id,String remark);
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }
    /**
     * Redraws every row rather than one, so day headings and the positions captured by click
     * handlers are recomputed for the rows that remain.
     */
    public void removeItem(int i){
        list.remove(i);
        notifyDataSetChanged();
    }
    /**
     * start is the old size, so with 10 rows and 5 new ones RecyclerView is told rows 10 to 14
     * were inserted.
     */
    public void addAll(List<ReservatOrderBean> addItems) {
        int start = list.size();
        list.addAll(addItems);
        //InsertItem
        notifyItemRangeInserted(start, addItems.size());
    }

    /**
     * Swaps the list reference without notifying RecyclerView; the caller has to trigger a
     * refresh.
     */
    public void setListBean(List<ReservatOrderBean> mData) {
        this.list = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list1_reservat_order, parent, false);
        return new Reservat1OrderAdapter.HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Reservat1OrderAdapter.HeaderHolder headerHolder = (Reservat1OrderAdapter.HeaderHolder) holder;
        // Holders are reused for other orders, so visibility left by an earlier bind is reset
        // before this row's values are applied.
        headerHolder.tvTime3ReservatOrder.setVisibility(View.GONE);
        headerHolder.lltTypeReservatOrder.setVisibility(View.VISIBLE);
        headerHolder.tvTime2TypeReservatOrder.setVisibility(View.GONE);
        headerHolder.tvTime3ReservatOrder.setVisibility(View.GONE);
        headerHolder.tvPhone2ReservatOrder.setVisibility(View.VISIBLE);
        // The free-call button is hidden only for discount type_other 1; it shows for every other
        // type and for orders without discount info.
        if (list.get(position).getDiscount_info() != null) {
            if (list.get(position).getDiscount_info().getType_other()==1){
                headerHolder.tvNoReservatOrder.setVisibility(View.GONE);
            }else {
                headerHolder.tvNoReservatOrder.setVisibility(View.VISIBLE);
            }
        }else {
            headerHolder.tvNoReservatOrder.setVisibility(View.VISIBLE);
        }
        headerHolder.tvPhone2ReservatOrder.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                // The permission check and call run only after the user confirms, using this row's
                // mobile number.
                DialogHelper.getConfirmDialog(context, "是否拨打电话?", dialog -> checkReadPermission(list.get(position).getMobile())).show();
            }
        });
        headerHolder.tvNoReservatOrder.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                // Passes the bound position with the order's id and remark; the listener decides
                // what the button does.
                onTrialerClickListener.onTrialerClick(position, list.get(position).getId(), list.get(position).getRemark());

            }
        });
        // The heading shows only when the day differs from the row just above in the list.
        if (position > 0 && list.get(position).getCreated_at().substring(0, 10).equals(list.get(position - 1).getCreated_at().substring(0, 10))) {
            // Both sides compare the first ten characters of created_at, so two orders on the same
            // day at different times share one heading.
            headerHolder.tvTimeTypeReservatOrder.setVisibility(View.GONE);
        } else {
            created_at = list.get(position).getCreated_at().substring(0, 10);
            headerHolder.tvTimeTypeReservatOrder.setVisibility(View.VISIBLE);
            headerHolder.tvTimeTypeReservatOrder.setText(list.get(position).getCreated_at().substring(0, 10));
        }
        if (position == 0) {
            headerHolder.tvTimeTypeReservatOrder.setVisibility(View.VISIBLE);
            headerHolder.tvTimeTypeReservatOrder.setText(list.get(position).getCreated_at().substring(0, 10));
        }
        headerHolder.tvNickReservatOrder.setText("顾客：" + list.get(position).getNick());
        // Keeps characters 0–2 and 7–10 of the mobile number, so abcdefghijk shows as abc****hijk;
        // the number needs at least 11 characters or substring throws.
        headerHolder.tvPhoneReservatOrder.setText("TEL：" + list.get(position).getMobile().substring(0,3) + "****" + list.get(position).getMobile().substring(7,11));
        // With created_at shaped like yyyy-MM-dd HH:mm:ss, characters 5 to 15 leave MM-dd HH:mm,
        // dropping the year and seconds.
        headerHolder.tvTime2ReservatOrder.setText("下单时间：" + list.get(position).getCreated_at().substring(5, 16));
        // A new nested adapter is built on every bind; an empty item list sets null so a reused
        // holder does not show the previous order's items.
        if (list.get(position).getItems().size() > 0) {
            ReservatAdapter adapter = new ReservatAdapter(context, R.layout.listview_item_reservat_service, list.get(position).getItems(), list.get(position).getDiscount_info());
            headerHolder.mylvReservatOrder.setAdapter(adapter);
        } else {
            headerHolder.mylvReservatOrder.setAdapter(null);
        }
        headerHolder.tvNumberReservatOrder.setText("订单编号：" + list.get(position).getOut_trade_no());
        // appointment_time is read by fixed offsets: month at 5–6, day at 8–9, time at 11–15, and
        // the first ten characters for the weekday.
        String date = list.get(position).getAppointment_time();
        String monthText = date.substring(5, 7);
        String dayText = date.substring(8, 10);
        String timeText = date.substring(11, 16);
        String week = NewReservationOrderActivity.getWeek(date.substring(0, 10));
        // parseInt drops the leading zero, so a month of "05" shows as 5.
        int month = Integer.parseInt(monthText);
        int day = Integer.parseInt(dayText);
        headerHolder.tvTimeReservatOrder.setText(month + "月" + day + "日 " + timeText + "  " + week);
        // type_other 0, 1 and 2 each get a label; any other value, or missing discount info, hides
        // the label.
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
        // Without a barber the name-and-avatar block is hidden; with one, the avatar URL is built
        // from the barber's id and Glide loads it cropped to a circle.
        if (list.get(position).getBarber() != null) {
            headerHolder.lltNameTypeReservatOrder.setVisibility(View.VISIBLE);
            headerHolder.tvNameReservatOrder.setText(list.get(position).getBarber().getNick());
            String url = "https://www1.avatar-host.example//resources/avataruser/" + list.get(position).getBarber().getId() +
                    "/square";
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .into(headerHolder.ivNameTypeReservatOrder);
        } else {
            headerHolder.lltNameTypeReservatOrder.setVisibility(View.GONE);
        }


        // Tapping any item of the nested list opens the same order detail as tapping the row; the
        // item index mposition is not used.
        headerHolder.mylvReservatOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int mposition, long id) {
                OrderDetailActivity.show((Activity) context, 0, list.get(position), null);

            }
        });
        headerHolder.itemView.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                OrderDetailActivity.show((Activity) context, 0, list.get(position), null);
            }
        });
    }

    /**
     * An inner class, so each holder also references the adapter; its fields are package-private
     * so the generated binding can assign them.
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

        public HeaderHolder(View view) {
            super(view);
            // Fills every @BindView field once when the holder is created, so onBindViewHolder
            // uses them without further lookups.
            ButterKnife.bind(this, view);
        }
    }


}
