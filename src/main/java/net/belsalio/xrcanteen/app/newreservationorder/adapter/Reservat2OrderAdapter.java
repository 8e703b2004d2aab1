/*
 * Feeds a RecyclerView with reservation orders, one row per ReservatOrderBean, with every row
 * using the same layout and a HeaderHolder. The owner supplies the backing list through
 * setListBean, and addAll appends to that same list and announces only the inserted range.
 * onBindViewHolder fills a row from the bean at its position in several steps: completion and
 * appointment times cut from fixed-format date strings, nested service items shown through an
 * inner list adapter, an order-type label chosen from the discount info, and the barber's name and
 * round avatar. Tapping the row or any nested item opens the order detail screen for that bean.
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

public class Reservat2OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is shared, not copied: setListBean stores the reference and addAll appends
     * into it. It stays null until setListBean runs, and while null, getItemCount reports zero
     * rows.
     */
    private List<ReservatOrderBean> list;
    /**
     * Used for the inner adapter, for Glide loads, and, after a cast to Activity, for opening the
     * detail screen. It must therefore be an Activity by the time a row is clicked.
     */
    private final Context context;

    public Reservat2OrderAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same layout. Passing false leaves attaching
        // to RecyclerView while still using parent for layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list1_reservat_order, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder only ever creates HeaderHolder.
        HeaderHolder viewHolder = (HeaderHolder) holder;
        // Rows are recycled, so each visibility this method touches is set explicitly on every
        // bind instead of being inherited from the previous bean.
        viewHolder.lltTypeReservatOrder.setVisibility(View.GONE);

        viewHolder.tvTimeTypeReservatOrder.setVisibility(View.GONE);//隐藏原来的预约时间模块
        //显示完成时间模块，时间字符串截取月日时分
        viewHolder.tvTime2TypeReservatOrder.setVisibility(View.VISIBLE);
        // end_time needs at least 16 characters. substring(5,16) keeps indexes 5 to 15, so a value
        // shaped like yyyy-MM-dd HH:mm:ss yields MM-dd HH:mm.
        viewHolder.tvTime2TypeReservatOrder.setText("完成时间："+list.get(position).getEnd_time().substring(5,16));

        //订单服务项目集合
        if (list.get(position).getItems().size() > 0) {
            // A new inner adapter is built on each bind, receiving the items and the discount
            // info, which may be null.
            ReservatAdapter adapter = new ReservatAdapter(context, R.layout.listview_item_reservat_service,
                    list.get(position).getItems(), list.get(position).getDiscount_info());
            viewHolder.mylvReservatOrder.setAdapter(adapter);
        } else {
            // Clearing the adapter stops a recycled row from showing the previous order's services
            // when this order has none.
            viewHolder.mylvReservatOrder.setAdapter(null);
        }

        //订单编号
        viewHolder.tvNumberReservatOrder.setText("订单编号：" + list.get(position).getOut_trade_no());

        //预约时间
        String times = list.get(position).getAppointment_time();
        // The fixed offsets assume appointment_time begins yyyy-MM-dd HH:mm. Month sits at 5 to 6,
        // day at 8 to 9 and the clock at 11 to 15. The first ten characters form the date passed
        // to getWeek.
        String month = times.substring(5, 7);
        String day = times.substring(8, 10);
        String time = times.substring(11, 16);
        String week = NewReservationOrderActivity.getWeek(times.substring(0, 10));
        // parseInt drops leading zeros, so month "03" and day "07" display as 3 and 7. A
        // non-numeric month or day would throw here.
        viewHolder.tvTimeReservatOrder.setText(Integer.parseInt(month) + "月" + Integer.parseInt(day) + "日 " + time + "  " + week);

        //订单类型
        if (list.get(position).getDiscount_info() != null) {
            viewHolder.tvTypeTypeReservatOrder.setVisibility(View.VISIBLE);
            // type_other values 0, 1 and 2 each choose a fixed label. Any other value hides the
            // label, and missing discount info hides it too.
            switch (list.get(position).getDiscount_info().getType_other()){
                case 0:
                    viewHolder.tvTypeTypeReservatOrder.setText("集赞0元服务");
                    break;
                case 1:
                    viewHolder.tvTypeTypeReservatOrder.setText("体验免单");
                    break;
                case 2:
                    viewHolder.tvTypeTypeReservatOrder.setText("平台已收款");
                    break;
                default:
                    viewHolder.tvTypeTypeReservatOrder.setVisibility(View.GONE);
                    break;
            }
        } else {
            viewHolder.tvTypeTypeReservatOrder.setVisibility(View.GONE);
        }

        //订单服务理发师
        if (list.get(position).getBarber() != null) {
            viewHolder.lltNameTypeReservatOrder.setVisibility(View.VISIBLE);
            viewHolder.tvNameReservatOrder.setText(list.get(position).getBarber().getNick());
            //理发师头像
            String url = "https://www1.canteen.example//resources/avataruser/" + list.get(position).getBarber().getId() + "/square";
            // The avatar address is built from the barber's id, and circleCropTransform makes
            // Glide draw the image as a circle in the row's image view.
            Glide.with(context).load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .into(viewHolder.ivNameTypeReservatOrder);
        } else {
            viewHolder.lltNameTypeReservatOrder.setVisibility(View.GONE);
        }

        //进入订单详情
        viewHolder.mylvReservatOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                OrderDetailActivity.show((Activity) context, 1, list.get(position), null);
            }
        });
        viewHolder.itemView.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                OrderDetailActivity.show((Activity) context, 1, list.get(position), null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setListBean, counts as zero rows, so the RecyclerView shows nothing
        // instead of failing.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }


    /**
     * Appends to the list set by setListBean, which must already be set and accept additions, then
     * announces only the new range. For example, with 10 rows and 5 new beans, items 10 to 14 are
     * reported inserted.
     */
    public void addAll(List<ReservatOrderBean> listBean) {
        int start = list.size();
        list.addAll(listBean);
        notifyItemRangeInserted(start, listBean.size());
    }

    /**
     * Only swaps the reference and sends no change notification. After replacing a list already on
     * screen, the caller has to trigger the refresh.
     */
    public void setListBean(List<ReservatOrderBean> listBean) {
        list = listBean;
    }


    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields from the row view through
     * the matching binding class, so each id must exist in item_list1_reservat_order.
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
            ButterKnife.bind(this, view);
        }
    }
}
