/*
 * Binds each open-order record into one row of a recycler list, with a header row built from the
 * base adapter's mHeaderView. The constructor registers the adapter as its own header callback,
 * which is what onCreateHeaderHolder and the empty onBindHeaderHolder implement. For data rows,
 * onCreateDefaultViewHolder inflates the row layout and the private ViewHolder caches its child
 * views once. onBindDefaultViewHolder then writes the bean's creator, submit time, price, service
 * items, payment kind, customer details and pay-button state into those cached views.
 */
package net.belsalio.xrcanteen.app.appointment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.AppointmentCashierBean;
import net.belsalio.xrcanteen.ui.ServiceLineItemListView;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class OpenOrderAdapter extends BaseRecyclerAdapter<AppointmentCashierBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    public OpenOrderAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_open_order_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, AppointmentCashierBean bean, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null bean returns before any view in the row is written.
        if (bean == null) {
            return;
        }

        // Every branch sets both the portrait and the title line. A user without a picture gets an
        // empty portrait (id 0, blank nick and blank image) but still shows the nick in the title.
        // A missing user blanks both.
        if (bean.getUser() != null) {
            if (bean.getUser().getPicture() != null) {
                viewHolder.iv_tweet_face.setup(
                        bean.getUser().getId(),
                        bean.getUser().getNick(),
                        bean.getUser().getPicture().getImage());
            } else {
                viewHolder.iv_tweet_face.setup(0L, "", "");
            }
            viewHolder.tv_title.setText(String.format("开单人:%s", bean.getUser().getNick()));
        } else {
            viewHolder.iv_tweet_face.setup(0L, "", "");
            viewHolder.tv_title.setText("");
        }

        // The creation time is shown as year.month.day hour:minute after the submit-time label.
        viewHolder.tv_created_at.setText(String.format("提交时间：%s", DateUtils.format(bean.getCreated_at(), "yyyy.MM.dd HH:mm")));
        viewHolder.tv_price.setText("￥ " + bean.getPrice());
        // The service list view receives the bean's item list as it is, and renders the line items
        // itself.
        viewHolder.lv_service_list.setDataSource(bean.getItems());
        // Only payment code 3 gets the card-consumption label; every other code, including 0, gets
        // the walk-in label.
        if (bean.getPayment() == 3) {
            viewHolder.tv_category.setText("卡消");
        } else {
            viewHolder.tv_category.setText("散客");
        }

        // The customer name and phone are each written only when non-null. Neither has an else
        // branch that clears the text.
        if (bean.getAppointment() != null) {
            if (bean.getAppointment().getNick() != null) {
                viewHolder.tv_appoint_user_name.setText("顾客姓名：" + bean.getAppointment().getNick());
            }
            if (bean.getAppointment().getMobile() != null) {
                viewHolder.tv_appoint_user_phone.setText("联系电话：" + bean.getAppointment().getMobile());
            }
        }

        // Only is_pay 0 shows the pay button. Any other value uses GONE, so the button also stops
        // taking space in the row.
        if (bean.getIs_pay() == 0) {
            viewHolder.btn_pay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btn_pay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mHeaderView);
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated so that later binds
     * skip findViewById.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private PortraitView iv_tweet_face;
        private TextView tv_title;
        private TextView tv_created_at;
        private ServiceLineItemListView lv_service_list;
        private TextView tv_category;
        private QMUIRoundButton btn_pay;
        private TextView tv_price;
        private TextView tv_appoint_user_name;
        private TextView tv_appoint_user_phone;

        ViewHolder(View itemView) {
            super(itemView);
            iv_tweet_face = (PortraitView) itemView.findViewById(R.id.iv_tweet_face);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_created_at = (TextView) itemView.findViewById(R.id.tv_created_at);
            lv_service_list = (ServiceLineItemListView) itemView.findViewById(R.id.lv_service_list);
            tv_category = (TextView) itemView.findViewById(R.id.tv_category);
            btn_pay = (QMUIRoundButton) itemView.findViewById(R.id.btn_pay);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_appoint_user_name = (TextView) itemView.findViewById(R.id.tv_appoint_user_name);
            tv_appoint_user_phone = (TextView) itemView.findViewById(R.id.tv_appoint_user_phone);
        }
    }
}
