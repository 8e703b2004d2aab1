/*
 * Shows a list of business-analysis rows in which row 0 is a header and every other row shows an
 * icon, name, count and price-formatted amount. Tapping a data row first refills the shared
 * resource list through AnalysisAdapter.buildResource. It then opens CashierIncomeActivity with
 * that list, the row's type, the title 经营分析 and the time type last set through setType.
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
import net.belsalio.xrcanteen.bean.center.AnalysisItemBean;
import net.belsalio.xrcanteen.bean.center.CashierTodayItemBean;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

/**
 * 店铺经营分析
 */
public class CashierAnalysisAdapter extends ArrayAdapter {

    /**
     * Layout resource inflated for every row, taken from the constructor's resource argument.
     */
    private int contentView = 0;
    /**
     * Detail list handed to CashierIncomeActivity, rebuilt from the data rows when a row is
     * tapped. It holds them in row order; row 0, the header, is left out.
     */
    private List<CashierTodayItemBean> resource = new ArrayList<>();
    /**
     * Time-range type from setType. It is read when a row is tapped, so a later setType also
     * changes what rows already on screen send.
     */
    private int date_type = 0;
    private RoleState role;

    public CashierAnalysisAdapter(Context context, int resource, List<AnalysisItemBean> entities, RoleState role) {
        super(context, resource, entities);
        this.contentView = resource;
        this.role = role;
    }

    /**
     * 设置时间类型
     */
    public void setType(int type) {
        date_type = type;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        final AnalysisItemBean myBean = (AnalysisItemBean) getItem(pos);
        // A fresh view is inflated on every call and convertView is ignored, so nothing set on
        // another row carries over.
        final View view = LayoutInflater.from(getContext()).inflate(this.contentView, null);
        TextView tveName = (TextView) view.findViewById(R.id.tv_name);
        TextView tveCounts = (TextView) view.findViewById(R.id.tv_nums);
        TextView tveAmount = (TextView) view.findViewById(R.id.tv_amount);

        PortraitView portraitView = (PortraitView) view.findViewById(R.id.iv_bill_item_image);
        // Header row: INVISIBLE, unlike GONE, keeps the portrait's space in the layout, and this
        // row gets no click listener.
        if (pos == 0) {
            portraitView.setVisibility(View.INVISIBLE);
            tveName.setText(String.format("%s", myBean.getName()));
            tveCounts.setText(String.format("%s", myBean.getNums()));
            tveAmount.setText(String.format("%s", myBean.getAmount()));
        } else {
            // A null bean, or one named 项目, keeps the layout's default texts but still gets the
            // click listener below.
            if (myBean != null && !myBean.getName().equals("项目")) {
                portraitView.setup(0, "", myBean.getIcon());
                tveName.setText(myBean.getName());
                tveCounts.setText(String.format("%s", myBean.getNums()));
                tveAmount.setText(Utils.formatPrice(myBean.getAmount(), 0));
            }
            view.findViewById(R.id.ll_show).setOnClickListener(new forbidClickListener() {
                @Override
                protected void forbidClick(View view) {
                    if (myBean != null) {//传递type ,时间 ，经营分析
                        // The list is rebuilt on every tap, so it matches the adapter's items at
                        // that moment.
                        AnalysisAdapter.buildResource(CashierAnalysisAdapter.this, resource);
                        CashierIncomeActivity.show(getContext(), resource, myBean.getType(), "经营分析", date_type);
                    }
                }
            });
        }

        return view;
    }

}
