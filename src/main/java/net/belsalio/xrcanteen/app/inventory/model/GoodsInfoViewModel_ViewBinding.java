/*
 * Wires the four view fields of a GoodsInfoViewModel to views inside an inflated layout, and
 * clears them again on unbind.
 */
package net.belsalio.xrcanteen.app.inventory.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.CountView;

public class GoodsInfoViewModel_ViewBinding implements Unbinder {
  private GoodsInfoViewModel target;

  /**
   * Each lookup throws if source lacks the id or the view has a different type, so a layout
   * missing one of these views fails here at bind time.
   */
  public GoodsInfoViewModel_ViewBinding(GoodsInfoViewModel target, View source) {
    this.target = target;

    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", SimpleDraweeView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.cv_count = Utils.findRequiredViewAsType(source, R.id.cv_count, "field 'cv_count'", CountView.class);
  }

  @Override
  public void unbind() {
    GoodsInfoViewModel target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_goods_name = null;
    target.iv_thumb = null;
    target.tv_brand = null;
    target.cv_count = null;
  }
}
