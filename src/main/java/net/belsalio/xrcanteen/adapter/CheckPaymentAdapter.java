/*
 * Shows payment-method reconciliation rows: row 0 is a fixed header of column titles, and every
 * other row shows a method's icon, name, completed count and formatted amount. Tapping a data row
 * rebuilds the resource list from all data rows with buildResource. It then opens
 * CashierIncomeActivity with that list, the tapped row's payment code as a string, the title 收款对账
 * and the time type from setType.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.datacenter.cashier.CashierIncomeActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.center.CashierTodayItemBean;
import net.belsalio.xrcanteen.bean.center.CheckPaymentItemBean;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

/**
 * 收款对账
 */
public class CheckPaymentAdapter extends ArrayAdapter {
    private int contentView = 0;
    private int date_type = 0;
    /**
     * Detail list handed to CashierIncomeActivity, rebuilt from the data rows when a row is
     * tapped. Row 0, the header, is left out.
     */
    private List<CashierTodayItemBean> resource = new ArrayList<>();
    private int post = 0;

    public CheckPaymentAdapter(Context context, int resource, List<CheckPaymentItemBean> entities) {
        super(context, resource, entities);
        this.contentView = resource;

    }

    /**
     * 设置时间类型
     */
    public void setType(int type) {
        date_type = type;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {

        final CheckPaymentItemBean myBean = (CheckPaymentItemBean) getItem(pos);
        // A new view is inflated on every call and convertView is ignored, so visibility changes
        // made below never leak into another row.
        final View view = LayoutInflater.from(getContext()).inflate(this.contentView, null);
        TextView tveName = (TextView) view.findViewById(R.id.tv_name);
        TextView tveTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tveCount = (TextView) view.findViewById(R.id.tv_count);
        TextView tveAmount = (TextView) view.findViewById(R.id.tv_amount);
        PortraitView imgIcon = (PortraitView) view.findViewById(R.id.iv_tweet_face);

        // The header ignores the bean at row 0 and writes constant titles. It shows the empty name
        // field while the icon is GONE, and data rows swap the two.
        if (pos == 0) {
            tveName.setVisibility(View.VISIBLE);
            imgIcon.setVisibility(View.GONE);
            tveName.setText("");
            tveTitle.setText("支付方式");
            tveCount.setText("完成（笔）");
            tveAmount.setText("金额（元）");

        } else {
            tveName.setVisibility(View.GONE);
            imgIcon.setVisibility(View.VISIBLE);
            // A null bean leaves the layout's default texts, but the row still gets the listener.
            if (myBean != null) {
                imgIcon.setup(0, "", myBean.getImage());
                tveTitle.setText(myBean.getName());
                tveCount.setText(String.format("%s", myBean.getCount()));
                tveAmount.setText(Utils.formatPrice(myBean.getAmount(), 0));
            }
            view.findViewById(R.id.ll_show).setOnClickListener(new forbidClickListener() {
                @Override
                public void forbidClick(View view) {//对账界面 收费明细  type 对应支付方式，detail_type，date_type
                    buildResource();
                    // Concatenating an empty string turns the payment code into its string form,
                    // the same form buildResource stores as each entry's type.
                    CashierIncomeActivity.show(getContext(), resource, myBean.getPayment() + "", "收款对账", date_type);

                }
            });
        }

        return view;
    }

    /**
     * Rebuilds resource in place. With a header and two payment rows (getCount 3), it clears the
     * list and adds two entries, each titled with the method name, typed with the payment code as
     * text, valued with the amount and given the unit 元. Null items are skipped, so list positions
     * can differ from row positions.
     */
    private void buildResource() {
        resource.clear();
        // Start at 1 to skip the header row.
        for (int i = 1; i < getCount(); i++) {
            CheckPaymentItemBean item = (CheckPaymentItemBean) getItem(i);
            if (item != null) {
                CashierTodayItemBean bean = new CashierTodayItemBean();
                bean.setTitle(item.getName());
                bean.setType(item.getPayment() + "");
                bean.setValue(item.getAmount());
                bean.setUnit("元");
                resource.add(bean);
            }
        }
    }

    public void setPost(int post) {
        this.post = post;
    }

}
