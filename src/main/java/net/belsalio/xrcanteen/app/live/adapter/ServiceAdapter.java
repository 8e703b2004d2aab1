/*
 * Fills one service row for each ServiceListModel list item. BaseQuickAdapter calls convert for
 * every row it shows, passing that row's holder and item. The layout id and the starting data come
 * from the constructor.
 */
package net.belsalio.xrcanteen.app.live.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.bean.ServiceListModel;

public class ServiceAdapter extends BaseQuickAdapter<ServiceListModel.ResultBean.ListBean, BaseViewHolder> {
    public ServiceAdapter(int layoutResId, @Nullable List<ServiceListModel.ResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceListModel.ResultBean.ListBean item) {
        helper.setText(R.id.name, item.getName());
        // The price and the appointment count are shown as the raw value behind a fixed prefix.
        // The avatar comes from the item's category portrait and is loaded by Glide into the
        // CircleImageView.
        helper.setText(R.id.price, "¥ " + item.getPrice());
        helper.setText(R.id.count_01, "预约" + item.getAppointment_count());
        CircleImageView img_header = helper.getView(R.id.img_header) ;
        Glide.with(mContext).load(item.getCategory().getPortrait()).into(img_header);
    }
}
