/*
 * Fills the six view fields of GoodsSureOrderAdapter.RecyclerViewHolder from its item view; unbind
 * later sets them back to null. The binding runs when the holder's constructor calls
 * ButterKnife.bind, so the fields are set before the adapter's first bind of that holder.
 */
package net.belsalio.xrcanteen.app.inventory.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.CountView;
import net.belsalio.xrcanteen.ui.IconView;

public class GoodsSureOrderAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private GoodsSureOrderAdapter.RecyclerViewHolder target;

  public GoodsSureOrderAdapter$RecyclerViewHolder_ViewBinding(GoodsSureOrderAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type, so a layout change shows up when the holder is built.
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", SimpleDraweeView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.cv_count = Utils.findRequiredViewAsType(source, R.id.cv_count, "field 'cv_count'", CountView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", EditText.class);
    target.iv_no_ban = Utils.findRequiredViewAsType(source, R.id.iv_no_ban, "field 'iv_no_ban'", IconView.class);
    target.llt_no_ban = Utils.findRequiredViewAsType(source, R.id.llt_no_ban, "field 'llt_no_ban'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsSureOrderAdapter.RecyclerViewHolder target = this.target;
    // A second call throws, since the target is cleared on the first call. Each binding can be
    // unbound just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_thumb = null;
    target.tv_goods_name = null;
    target.cv_count = null;
    target.tv_price = null;
    target.iv_no_ban = null;
    target.llt_no_ban = null;
  }
}
