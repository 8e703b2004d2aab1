/*
 * Backs a grid of wage cells, each showing a period label and an amount followed by 元, with
 * selected cells drawn on a highlighted background. Selection is stored in the beans themselves. A
 * click clears the flag on every bean, calls the listener, flags the clicked bean and redraws the
 * grid. The list passed to the constructor is stored as is, so the flags set here are visible to
 * the code that owns that list.
 */
package net.belsalio.xrcanteen.app.datacenter.barber.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.center.MyWageItemBean;
import net.belsalio.xrcanteen.utils.Utils;

public class MyWageAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<MyWageItemBean> wageItems;
    private Context mContext;
    private OnItemSelectedListener listener;

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public MyWageAdapter(Context mContext, List<MyWageItemBean> wageItems) {
        this.wageItems = wageItems;
        layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return wageItems.size();
    }

    @Override
    public Object getItem(int i) {
        return wageItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holderView;
        // A null convertView means a fresh row, which is inflated with its children cached in a
        // tag holder. Otherwise the cached holder is read back.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.gridview_item_barber_wage, null);
            holderView = new ViewHolder();
            holderView.tv_month = view.findViewById(R.id.tv_month);
            holderView.tv_royalty = view.findViewById(R.id.tv_royalty);
            holderView.ll_main = view.findViewById(R.id.ll_main);
            view.setTag(holderView);
        } else {
            holderView = (ViewHolder) view.getTag();
        }
        final MyWageItemBean wageItem = wageItems.get(i);
        if (wageItem != null) {
            holderView.tv_royalty.setText(String.format("%s元", Utils.formatPrice(wageItem.getPrice(),1)));
            holderView.tv_month.setText(wageItem.getTime());
            // Both backgrounds are set explicitly, so a reused row never keeps another row's
            // highlight.
            if (wageItem.isSelected()) {
                holderView.ll_main.setBackgroundResource(R.drawable.shape_item_selected_bg);
            } else {
                holderView.ll_main.setBackgroundResource(R.drawable.shape_item_bg);
            }
        }
        // The click handler is replaced on every getView call, so the lambda always captures the
        // position this row currently shows.
        holderView.ll_main.setOnClickListener(v -> {
            for (MyWageItemBean bean:wageItems) {
                bean.setSelected(false);
            }
            // The listener runs before the clicked bean is flagged, so during the callback no bean
            // in the list reports itself selected.
            if (listener != null) {
                listener.onItemSelected(i, wageItem);
            }
            wageItems.get(i).setSelected(true);
            // notifyDataSetChanged makes getView run again, so every cell's background follows the
            // new flags.
            notifyDataSetChanged();
        });
        return view;
    }

    class ViewHolder {
        TextView tv_month, tv_royalty;
        LinearLayout ll_main;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int pos, MyWageItemBean rule);
    }
}
