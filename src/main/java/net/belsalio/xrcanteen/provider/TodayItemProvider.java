/*
 * Fills a grid with the bound BusinessDataBean's item list, creating a new TodayItemAdapter on
 * each bind; it makes no network requests.
 */
package net.belsalio.xrcanteen.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.DataCenterAdapter;
import net.belsalio.xrcanteen.adapter.TodayItemAdapter;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.BusinessDataBean;
import net.belsalio.xrcanteen.bean.center.TodayItemBean;
import net.belsalio.xrcanteen.ui.MyAlbumWallGridView;

public class TodayItemProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        BusinessDataBean bean =  (BusinessDataBean)data;
        List<TodayItemBean> items = bean.getItems();
        MyAlbumWallGridView gridView = helper.getView(R.id.gridview);
        // A new adapter each bind means a recycled grid always shows the current item's entries.
        gridView.setAdapter(new TodayItemAdapter(mContext, items));
    }

    @Override
    public int viewType() {
        // The adapter matches this type to choose this provider for the today card.
        return DataCenterAdapter.TYPE_TODAY;
    }

    @Override
    public int layout() {
        return R.layout.data_center_today;
    }
}
