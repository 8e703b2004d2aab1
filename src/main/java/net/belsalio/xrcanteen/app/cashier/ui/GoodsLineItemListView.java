/*
 * Shows a bill's goods line items as a vertical stack of rows inside an inflated container. Every
 * constructor inflates the container layout and keeps its ll_main. setDataSource then rebuilds all
 * rows, calling build once per item. Each row shows the name and count, the main and assist
 * recommender nicknames when present, the formatted price, and a dash divider on every row except
 * the last.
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

public class GoodsLineItemListView extends LinearLayout {

    public GoodsLineItemListView(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public GoodsLineItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public GoodsLineItemListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, 0);
    }

    /**
     * Set by init, which every constructor calls, so it is ready before setDataSource runs.
     */
    LinearLayout ll_main;

    private void init(AttributeSet attrs, int defStyle, int defStyleRes) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_line_list_item, this, true);
        ll_main = findViewById(R.id.ll_main);
    }

    /**
     * Clears ll_main first, so a second call replaces the rows instead of appending to them.
     * dataSource must be non-null, and an empty list leaves the container empty. The divider flag
     * is false only for the last index: with 3 items, rows 0 and 1 get a dash line and row 2 does
     * not.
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
        // The row is inflated with no parent, so it only gets layout params when setDataSource
        // adds it to ll_main.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.line_view_list_item_goods, null, false);
        TextView tv_service = view.findViewById(R.id.tv_service);
        tv_service.setText(String.format("%s × %s", item.getName(),item.getCount()));
        View vi_dash_line = view.findViewById(R.id.vi_dash_line);
        if (showDashLine) {
            vi_dash_line.setVisibility(View.VISIBLE);
        } else {
            vi_dash_line.setVisibility(View.GONE);
        }
        TextView tv_main_recommend = view.findViewById(R.id.tv_main_recommend);
        if (item.getMain_recommend() != null) {
            tv_main_recommend.setText(String.format("主推：%s",item.getMain_recommend().getNick()));
        }
        TextView tv_assist_recommend = view.findViewById(R.id.tv_assist_recommend);
        if (item.getAssist_recommend() != null) {
            tv_assist_recommend.setText(String.format(" | 副推：%s",item.getAssist_recommend().getNick()));
        }
        TextView tv_price = view.findViewById(R.id.tv_price);
        tv_price.setText(String.format("￥%s", Utils.formatPrice(item.getPrice(),1)));
        return view;
    }
}
