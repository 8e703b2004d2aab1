/*
 * Shows a bill's service line items as rows in an inflated container. setDataSource clears ll_main
 * and appends one row from build for each item, the same way the goods list does, but it uses a
 * row layout with more fields. Each row shows the name and count, an appointed or not-appointed
 * label, the customer's sex, the barber and assistant nicknames when present, the price, and a
 * dash divider on every row except the last.
 */
package net.belsalio.xrcanteen.app.cashier.ui;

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

public class LineItemListView extends LinearLayout {

    public LineItemListView(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public LineItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public LineItemListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, 0);
    }

    /**
     * Found in init during construction; setDataSource and its rows depend on it.
     */
    LinearLayout ll_main;

    private void init(AttributeSet attrs, int defStyle, int defStyleRes) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_line_list_item, this, true);
        ll_main = findViewById(R.id.ll_main);
    }

    /**
     * Replaces all existing rows, and dataSource must be non-null. With 2 items only row 0 shows
     * the divider, and with 1 item no row does.
     */
    public void setDataSource(List<BillItem> dataSource) {
        ll_main.removeAllViews();
        for (int i = 0; i < dataSource.size(); i++) {
            final BillItem item = dataSource.get(i);
            View view = build(item, i, i != (dataSource.size() - 1));
            ll_main.addView(view);
        }
    }

    public View build(BillItem item, int postion, boolean showDashLine) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.line_view_list_item, null, false);
        TextView tv_service = view.findViewById(R.id.tv_service);
        tv_service.setText(String.format("%s × %s", item.getName(),item.getCount()));
        View vi_dash_line = view.findViewById(R.id.vi_dash_line);
        if (showDashLine) {
            vi_dash_line.setVisibility(View.VISIBLE);
        } else {
            vi_dash_line.setVisibility(View.GONE);
        }
        TextView cb_appoint = view.findViewById(R.id.cb_appoint);
        // Only is_appoint == 1 counts as appointed; any other value, including 0, shows the
        // non-appointed label.
        if (item.getIs_appoint() == 1) {
            cb_appoint.setText("指定");
        } else {
            cb_appoint.setText("非指定");
        }
        TextView rb_sex = view.findViewById(R.id.rb_sex);
        // Sex 0 maps to the female label, and every other value, not only 1, shows the male label.
        rb_sex.setText(item.getSex() == 0 ? "女" : "男");
        TextView tv_main_recommend = view.findViewById(R.id.tv_main_recommend);
        // The barber and assistant labels are written only when their objects exist, so a missing
        // assistant leaves that text as the layout or an earlier binding set it.
        if (item.getMain_recommend() != null) {
            tv_main_recommend.setText(String.format("理发师：%s",item.getMain_recommend().getNick()));
        }
        TextView tv_assist_recommend = view.findViewById(R.id.tv_assist_recommend);
        if (item.getAssist_recommend() != null) {
            tv_assist_recommend.setText(String.format(" | 助理：%s",item.getAssist_recommend().getNick()));
        }
        TextView tv_price = view.findViewById(R.id.tv_price);
        tv_price.setText(String.format("￥%s", Utils.formatPrice(item.getPrice(),1)));
        return view;
    }
}
