/*
 * Shows an analysis table as an ArrayAdapter of AnalysisItemBean rows, where row 0 is a header
 * printed as raw values and later rows show an icon, a name, a count and two formatted prices.
 * Tapping a later row rebuilds the shared resource list from all detail rows through
 * buildResource. It then opens CashierIncomeActivity with that list, the tapped row's type, the
 * role given at construction and date_type. Call setType before rows are tapped, because the tap
 * reads date_type at that moment.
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

public class AnalysisAdapter extends ArrayAdapter {
    /**
     * Layout resource id passed to the constructor and inflated for each row; getView builds a new
     * view on every call and does not reuse convertView.
     */
    private int contentView = 0;
    private int date_type = 0;
    private RoleState role;
    /**
     * One list instance for the adapter's lifetime: each tap clears and refills it, and the same
     * object is handed to the activity every time.
     */
    private List<CashierTodayItemBean> resource = new ArrayList<>();

    public AnalysisAdapter(Context context, int source, List<AnalysisItemBean> data, RoleState role) {
        super(context, source, data);
        this.contentView = source;
        this.role = role;
    }

    public void setType(int type){
        this.date_type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AnalysisItemBean myBean = (AnalysisItemBean) getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(contentView, null);
        TextView tv_name    = view.findViewById(R.id.tv_name);
        TextView tv_nums    = view.findViewById(R.id.tv_nums);
        TextView tv_amount  = view.findViewById(R.id.tv_amount);
        TextView tv_profit  = view.findViewById(R.id.tv_profit);
        PortraitView iv_face    = view.findViewById(R.id.iv_bill_item_image);
        // The header row is not null-checked and prints each field with %s, so a null field shows
        // as "null". It hides the icon but keeps its space, and it gets no click listener.
        if(position==0){
            iv_face.setVisibility(View.INVISIBLE);
            tv_name.setText(String.format("%s",myBean.getName()));
            tv_nums.setText(String.format("%s",myBean.getNums()));
            tv_amount.setText(String.format("%s",myBean.getAmount()));
            tv_profit.setText(String.format("%s",myBean.getProfit()));
        }else{
            // A null row or one named "项目" keeps the layout's default text and icon, yet still
            // gets the click listener below; the tap then only acts if the row is non-null.
            if (myBean != null && !myBean.getName().equals("项目")) {
                iv_face.setup(0, "", myBean.getIcon());
                tv_name.setText(myBean.getName());
                tv_nums.setText(String.format("%s", myBean.getNums()));
                tv_amount.setText(Utils.formatPrice(myBean.getAmount(), 0));
                tv_profit.setText(Utils.formatPrice(myBean.getProfit(), 0));
            }
            view.findViewById(R.id.ll_show).setOnClickListener(new forbidClickListener() {
                @Override
                protected void forbidClick(View view) {
                    if (myBean != null) {
                        // The resource list, rebuilt from all rows, is sent together with the tapped
                        // row's type.
                        buildResource(AnalysisAdapter.this, resource);
                        CashierIncomeActivity.show(getContext(), resource, myBean.getType(), "经营分析", role,date_type);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Refills resource with the detail rows of an analysis list: every row after the header except
     * those named "项目". CashierAnalysisAdapter uses it too.
     */
    static void buildResource(ArrayAdapter rows, List<CashierTodayItemBean> resource) {
        // Clearing first keeps repeated taps from piling duplicate entries into the shared list.
        resource.clear();
        // Start at 1 to skip the header row.
        for (int i = 1; i < rows.getCount(); i++) {
            AnalysisItemBean item = (AnalysisItemBean) rows.getItem(i);
            // Null rows and rows named 项目 are dropped: for rows [header, A, 项目, B] the list gets A
            // then B, each carrying its type and its amount as the value.
            if (item != null && !item.getName().equals("项目")) {
                CashierTodayItemBean bean = new CashierTodayItemBean();
                bean.setTitle(item.getName());
                bean.setType(item.getType());
                bean.setValue(item.getAmount());
                bean.setUnit("元");
                resource.add(bean);
            }
        }
    }
}
