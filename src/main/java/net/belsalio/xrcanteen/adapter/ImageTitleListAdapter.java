/*
 * Shows a list of ImageTitleListBean rows in the given layout, putting each bean's image value, as
 * text, into an IconView and its title into a TextView.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.ImageTitleListBean;
import net.belsalio.xrcanteen.ui.IconView;

public class ImageTitleListAdapter extends ArrayAdapter {
	private int contentView = 0;

	public ImageTitleListAdapter(Context context, int contentview,
			List<ImageTitleListBean> objects) {
		super(context, contentview, objects);
		this.contentView = contentview;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageTitleListBean object = (ImageTitleListBean) getItem(position);

		// A fresh view is inflated on every call, ignoring convertView. Inflating with a null
		// parent means the row root's layout attributes from XML are not applied.
		View v = LayoutInflater.from(getContext()).inflate(contentView, null);
		IconView iconView = (IconView) v.findViewById(R.id.tv_icon);
		TextView titleView = (TextView) v.findViewById(R.id.tv_title);

		iconView.setText(object.getImage());
		titleView.setText(object.getTitle());

		return v;
	}
}
