/*
 * Shows one row per person with an avatar, a coin amount, a name and a follow button whose label
 * follows the item's attention value. Clicks on the button reach the host through the quick
 * adapter's child-click mechanism, which convert registers.
 */
package net.belsalio.xrcanteen.app.live.adapter;

import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.bean.PersonListModel;

public class AuoduiceAdapter extends BaseQuickAdapter<PersonListModel.ResultBean.ItemsBean, BaseViewHolder> {

    private int pos = -1;
    private String status = "已关注";

    public AuoduiceAdapter(int layoutResId, @Nullable List<PersonListModel.ResultBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListModel.ResultBean.ItemsBean item) {
        CircleImageView img_header = helper.getView(R.id.img_header);
        Glide.with(mContext).load(item.getFace()).into(img_header);
        helper.setText(R.id.price, item.getCoin());
        helper.setText(R.id.name, item.getName());
        // Registering the status view sends its clicks to the adapter's child-click listener with
        // the row position, instead of treating them as row clicks.
        helper.addOnClickListener(R.id.status);
        // Only attention == 1 counts as followed; any other value shows the follow prompt.
        if (item.getAttention() == 1) {
            helper.setText(R.id.status, "已关注");
        } else {
            helper.setText(R.id.status, "+ 关注");
        }
    }

    /**
     * Stores the position and label, logs them and rebinds every row; the labels drawn still come
     * from each item's attention value in convert.
     */
    public void upDate(int position, String status) {
        Log.e(TAG, "upDate: ---------" + status);
        this.pos = position;
        this.status = status;
        notifyDataSetChanged();
    }
}
