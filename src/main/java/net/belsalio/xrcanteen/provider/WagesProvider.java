/*
 * Binds the wages card of the data-center list: convert casts the bound item to WageBean and shows
 * its wage items in the card's list through a WagesAdapter. viewType and layout tell the adapter
 * which items and which layout this provider handles.
 */
package net.belsalio.xrcanteen.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.DataCenterAdapter;
import net.belsalio.xrcanteen.adapter.WagesAdapter;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.WageBean;
import net.belsalio.xrcanteen.bean.center.WageItemBean;
import net.belsalio.xrcanteen.ui.MyListView;

public class WagesProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {
    public WagesProvider() {
    }

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        WageBean item = (WageBean) data;
        MyListView listView = (MyListView) helper.getView(R.id.listviewsimple);
        List<WageItemBean> list = item.getItems();
        // A new adapter is built on every bind, so a rebound card shows only the items of the bean
        // now bound.
        WagesAdapter adapter = new WagesAdapter(mContext, R.layout.listview_item_wage, list);
        listView.setAdapter(adapter);
    }

    @Override
    public int viewType() {
        return DataCenterAdapter.TYPE_WAGES;
    }

    @Override
    public int layout() {
        return R.layout.data_center_wages;
    }

}
