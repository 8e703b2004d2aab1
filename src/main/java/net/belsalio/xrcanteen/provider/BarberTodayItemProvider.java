/*
 * Binds the card for BARBER_TYPE_TODAY. It takes the item list from the bound BusinessDataBean and
 * shows it in a grid through a TodayItemAdapter. Nothing is fetched here; the card shows only what
 * the item carries.
 */
package net.belsalio.xrcanteen.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.BarberDataCenterAdapter;
import net.belsalio.xrcanteen.adapter.TodayItemAdapter;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.BusinessDataBean;
import net.belsalio.xrcanteen.bean.center.TodayItemBean;
import net.belsalio.xrcanteen.ui.MyAlbumWallGridView;

public class BarberTodayItemProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, BaseDataBean item, int position) {
        // Items of any other type routed to this view type would throw ClassCastException here.
        BusinessDataBean bean = (BusinessDataBean) item;
        List<TodayItemBean> items = bean.getItems();
        MyAlbumWallGridView gridView = helper.getView(R.id.gridview);
        // A new adapter is made on each bind so the grid shows this item's list.
        TodayItemAdapter adapter = new TodayItemAdapter(mContext, items);
        gridView.setAdapter(adapter);
    }

    @Override
    public int viewType() {
        return BarberDataCenterAdapter.BARBER_TYPE_TODAY;
    }

    @Override
    public int layout() {
        return R.layout.data_center_today;
    }
}
