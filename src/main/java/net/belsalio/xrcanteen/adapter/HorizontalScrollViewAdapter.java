/*
 * Supplies gallery item views for a list of PictureBean using list-adapter style methods
 * (getCount, getItem, getItemId, getView) without extending any adapter class, so a caller drives
 * it directly. getView reuses a passed-in view through a holder kept in its tag, loads the picture
 * with Fresco, and labels it with the bean's name.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.PictureBean;

public class HorizontalScrollViewAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<PictureBean> mDatas;

	public HorizontalScrollViewAdapter(Context context, List<PictureBean> mDatas) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.mDatas = mDatas;
	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	/**
	 * The id is simply the position.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A view is inflated and its holder stored as the tag only when no recycled view is
		// passed. Otherwise the holder is read back from the tag, so the findViewById lookups run
		// once per view.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.activity_index_gallery_item, parent, false);
			viewHolder.mImg = (SimpleDraweeView) convertView
					.findViewById(R.id.id_index_gallery_item_image);
			viewHolder.mText = (TextView) convertView
					.findViewById(R.id.id_index_gallery_item_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String url = mDatas.get(position).getImage();
		if (!(url.startsWith("http://") || url.startsWith("https://"))) {
			url = "file://" + url;
		}

		// Auto-rotate makes Fresco apply the image's EXIF orientation when decoding.
		ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
				Uri.parse(url)).setAutoRotateEnabled(true)
										  .build();
		// Passing the view's current controller as the old one lets Fresco reuse it on a recycled
		// view instead of building a new controller from nothing.
		PipelineDraweeController controller  = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
																				.setOldController(
																						viewHolder.mImg.getController())
																				.setImageRequest(request)
																				.build();
		viewHolder.mImg.setController(controller);


		// A null or empty name shows 未命名.
		if (TextUtils.isEmpty(mDatas.get(position).getName())) {
			viewHolder.mText.setText("未命名");
		} else {
			viewHolder.mText.setText(mDatas.get(position).getName());
		}

		return convertView;
	}

	private class ViewHolder {
		SimpleDraweeView mImg;
		TextView mText;
	}

}
