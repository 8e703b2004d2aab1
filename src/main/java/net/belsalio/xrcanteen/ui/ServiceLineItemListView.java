/*
 * Read-only list of bill line items. Construction inflates a container layout and keeps its
 * ll_main. setDataSource rebuilds ll_main with one row per BillItem. Each row is made by build,
 * which fills in the service name and count, appointment type, sex, barber and assistant names,
 * and price.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.BillItem;
import net.belsalio.xrcanteen.utils.Utils;

public class ServiceLineItemListView extends LinearLayout {

    LinearLayout ll_main;

    public ServiceLineItemListView(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public ServiceLineItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public ServiceLineItemListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, 0);
    }

    private void init(AttributeSet attrs, int defStyle, int defStyleRes) {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_line_list_item, this, true);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
    }

    /**
     * Old rows are removed first, so repeated calls replace the list instead of adding to it. The
     * list must not be null.
     */
    public void setDataSource(List<BillItem> billItems) {
        ll_main.removeAllViews();
        for (int i = 0; i < billItems.size(); i++) {
            BillItem billItem = billItems.get(i);
            // The dash line separates rows, so it is shown on every row but the last; with three
            // items, rows 0 and 1 get it.
            ll_main.addView(build(billItem, i, i != billItems.size() - 1));
        }
    }

    public View build(BillItem billItem, int positon, boolean is_show_dash_line) {
        // Inflated with no parent, so the row takes its layout params from ll_main when it is
        // added.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.line_view_list_item, null, false);

        TextView tv_service = (TextView) view.findViewById(R.id.tv_service);
        // Renders as "name × count", for example "Cut × 2".
        tv_service.setText(String.format("%s × %s", billItem.getService_name(), billItem.getCount()));

        View vi_dash_line = view.findViewById(R.id.vi_dash_line);
        if (is_show_dash_line) {
            vi_dash_line.setVisibility(View.VISIBLE);
        } else {
            vi_dash_line.setVisibility(View.GONE);
        }

        TextView cb_appoint = (TextView) view.findViewById(R.id.cb_appoint);
        // Only an is_appoint value of 1 counts as 指定; every other value shows 非指定.
        if (billItem.getIs_appoint() == 1) {
            cb_appoint.setText("指定");
        } else {
            cb_appoint.setText("非指定");
        }

        TextView rb_sex = (TextView) view.findViewById(R.id.rb_sex);
        // 0 shows 女; any other value shows 男.
        rb_sex.setText(billItem.getSex() == 0 ? "女" : "男");

        TextView tv_main_recommend = (TextView) view.findViewById(R.id.tv_main_recommend);
        // When barber or assistant info is null, the TextView keeps whatever text the layout gives
        // it.
        if (billItem.getBarber_info() != null) {
            tv_main_recommend.setText(String.format("理发师：%s", billItem.getBarber_info().getNick()));
        }
        TextView tv_assist_recommend = (TextView) view.findViewById(R.id.tv_assist_recommend);
        if (billItem.getAssistant_info() != null) {
            // The " | " prefix lets the assistant text read as a continuation of the barber text
            // shown beside it.
            tv_assist_recommend.setText(String.format(" | 助理：%s", billItem.getAssistant_info().getNick()));
        }

        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        // The price passes through Utils.formatPrice before ￥ is put in front.
        tv_price.setText(String.format("￥%s", Utils.formatPrice(billItem.getPrice(), 1)));

        return view;
    }
}
