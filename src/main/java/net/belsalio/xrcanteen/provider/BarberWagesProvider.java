/*
 * Binds a wage card from a MyWageBean: the barber's avatar and name, a total-wage line, and a grid
 * of wage items. The avatar, the ll_show row and the ll_more row each open MyWageActivity. Unlike
 * the other providers, it makes no network call; everything shown comes from the bound item.
 */
package net.belsalio.xrcanteen.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.BarberDataCenterAdapter;
import net.belsalio.xrcanteen.adapter.BarberWageAdapter;
import net.belsalio.xrcanteen.app.datacenter.barber.MyWageActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.MyWageBean;
import net.belsalio.xrcanteen.bean.center.MyWageItemBean;
import net.belsalio.xrcanteen.ui.MyAlbumWallGridView;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class BarberWagesProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

	@Override
	public void convert(BaseViewHolder helper, BaseDataBean item, int position) {
		// Throws ClassCastException for any other bean type, so the provider must only get items
		// of the BARBER_TYPE_WAGES view type.
		MyWageBean bean = (MyWageBean)item;

		PortraitView avatarView = helper.getView(R.id.iv_tweet_face);
		avatarView.setup(0L, bean.getBarber_name(), bean.getBarber_face());
		avatarView.setOnClickListener(new forbidClickListener() {
			@Override
			protected void forbidClick(View v) {
				MyWageActivity.show(mContext);
			}
		});
		((TextView)helper.getView(R.id.tv_title)).setText(bean.getBarber_name());
		((TextView)helper.getView(R.id.tv_wage)).setText(String.format("总工资：%s元", Utils.formatPrice(bean.getGross_wage(),1)));
		((LinearLayout)helper.getView(R.id.ll_show)).setOnClickListener(new forbidClickListener() {
			@Override
			protected void forbidClick(View v) {
				MyWageActivity.show(mContext);
			}
		});
		((LinearLayout)helper.getView(R.id.ll_more)).setOnClickListener(new forbidClickListener() {
			@Override
			protected void forbidClick(View v) {
				MyWageActivity.show(mContext);
			}
		});

		// Each bind creates a new BarberWageAdapter over the item's wage list instead of reusing
		// an earlier one.
		List<MyWageItemBean> list = bean.getWage_list();
		MyAlbumWallGridView albumwallView = helper.getView(R.id.gridview);
		BarberWageAdapter adapter = new BarberWageAdapter(mContext, list);
		albumwallView.setAdapter(adapter);
	}

	@Override
	public int viewType() {
		return BarberDataCenterAdapter.BARBER_TYPE_WAGES;
	}

	@Override
	public int layout() {
		return R.layout.provider_barber_wages;
	}
}
