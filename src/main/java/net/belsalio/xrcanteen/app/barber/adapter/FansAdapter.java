/*
 * Fills a RecyclerView with followers, one row per FansBean showing portrait, name and follow
 * date, with an optional header row. BaseRecyclerAdapter supplies mInflater and mHeaderView and
 * calls the create and bind hooks below. The adapter registers itself as the base class's header
 * callback.
 */
package net.belsalio.xrcanteen.app.barber.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.FansBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class FansAdapter extends BaseRecyclerAdapter<FansBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

	public FansAdapter(Context context, int mode) {
		super(context, mode);
		// Registers this adapter as its own header callback, so header rows are created by
		// onCreateHeaderHolder below.
		setOnLoadingHeaderCallBack(this);
	}

	@Override
	protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, FansBean model, int position) {
		OneViewHolder vh = (OneViewHolder) holder;

		// Portrait and name are cleared when no member is attached. The follow time below is set
		// for every row.
		if (model.getMember() != null) {
			vh.iv_myebuy_header.setup(0L, model.getMember().getName(), model.getMember().getFace());
			vh.tv_name.setText(model.getMember().getName());
		} else {
			vh.iv_myebuy_header.setup(0L, "", null);
			vh.tv_name.setText("");
		}
		// The creation time is formatted as year-month-day and placed after a fixed label.
		vh.tv_time.setText(String.format("关注时间：%s", DateUtils.format(model.getCreated_at(), "yyyy-MM-dd")));
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
		// Wraps the header view held by the base class, so nothing is inflated here, and
		// onBindHeaderHolder leaves the header unchanged.
		return new HeaderViewHolder( mHeaderView);
	}

	@Override
	public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

	}

	@Override
	protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
		return new OneViewHolder(mInflater.inflate(R.layout.item_my_fans, parent, false));
	}

	private static class OneViewHolder extends RecyclerView.ViewHolder {
		TextView tv_name;
		TextView tv_time;
		PortraitView iv_myebuy_header;

		OneViewHolder(View convertView) {
			super(convertView);
			this.tv_name = convertView.findViewById(R.id.tv_name);
			this.tv_time = convertView.findViewById(R.id.tv_time);
			this.iv_myebuy_header = convertView.findViewById(R.id.iv_myebuy_header);
		}
	}
}
