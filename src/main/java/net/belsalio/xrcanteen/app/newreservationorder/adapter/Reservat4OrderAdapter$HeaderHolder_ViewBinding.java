/*
 * Connects the fields of Reservat4OrderAdapter.HeaderHolder to the views of a row layout, and
 * later disconnects them. The constructor looks up each view by id under the given root and stores
 * it in the matching holder field. unbind clears those same fields and drops the stored holder
 * reference. The HeaderHolder constructor triggers this binding through ButterKnife.bind, and
 * unbind may succeed only once after that.
 */
package net.belsalio.xrcanteen.app.newreservationorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.MyListView;

public class Reservat4OrderAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. unbind sets it to null, so it also records whether the bindings
   * are still live.
   */
  private Reservat4OrderAdapter.HeaderHolder target;

  /**
   * Each lookup needs the id to exist under source and the view to be of the stated class, or the
   * library throws. The quoted field name goes into that error, so it should match the field being
   * filled.
   */
  public Reservat4OrderAdapter$HeaderHolder_ViewBinding(Reservat4OrderAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.tvTimeTypeReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_time_type_reservat_order, "field 'tvTimeTypeReservatOrder'", TextView.class);
    target.tvNumberReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_number_reservat_order, "field 'tvNumberReservatOrder'", TextView.class);
    target.tvTypeTypeReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_type_type_reservat_order, "field 'tvTypeTypeReservatOrder'", TextView.class);
    target.ivNameTypeReservatOrder = Utils.findRequiredViewAsType(source, R.id.iv_name_type_reservat_order, "field 'ivNameTypeReservatOrder'", ImageView.class);
    target.tvNameReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_name_reservat_order, "field 'tvNameReservatOrder'", TextView.class);
    target.tvTitleReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_title_reservat_order, "field 'tvTitleReservatOrder'", TextView.class);
    target.lltNameTypeReservatOrder = Utils.findRequiredViewAsType(source, R.id.llt_name_type_reservat_order, "field 'lltNameTypeReservatOrder'", LinearLayout.class);
    target.mylvReservatOrder = Utils.findRequiredViewAsType(source, R.id.mylv_reservat_order, "field 'mylvReservatOrder'", MyListView.class);
    target.tvTimeReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_time_reservat_order, "field 'tvTimeReservatOrder'", TextView.class);
    target.tvTime2TypeReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_time2_type_reservat_order, "field 'tvTime2TypeReservatOrder'", TextView.class);
    target.tvNickReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_nick_reservat_order, "field 'tvNickReservatOrder'", TextView.class);
    target.tvPhoneReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_phone_reservat_order, "field 'tvPhoneReservatOrder'", TextView.class);
    target.tvPhone2ReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_phone2_reservat_order, "field 'tvPhone2ReservatOrder'", TextView.class);
    target.tvTime2ReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_time2_reservat_order, "field 'tvTime2ReservatOrder'", TextView.class);
    target.tvTime3ReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_time3_reservat_order, "field 'tvTime3ReservatOrder'", TextView.class);
    target.tvNoReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_no_reservat_order, "field 'tvNoReservatOrder'", TextView.class);
    target.lltTypeReservatOrder = Utils.findRequiredViewAsType(source, R.id.llt_type_reservat_order, "field 'lltTypeReservatOrder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Reservat4OrderAdapter.HeaderHolder target = this.target;
    // A second call finds target already null and throws, so unbind can be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before the fields, so the binding stops pointing at the
    // holder while the local copy finishes the work below.
    this.target = null;

    // Nulling every view field drops the holder's references to the inflated layout. Any code that
    // reads these fields after unbind sees null.
    target.tvTimeTypeReservatOrder = null;
    target.tvNumberReservatOrder = null;
    target.tvTypeTypeReservatOrder = null;
    target.ivNameTypeReservatOrder = null;
    target.tvNameReservatOrder = null;
    target.tvTitleReservatOrder = null;
    target.lltNameTypeReservatOrder = null;
    target.mylvReservatOrder = null;
    target.tvTimeReservatOrder = null;
    target.tvTime2TypeReservatOrder = null;
    target.tvNickReservatOrder = null;
    target.tvPhoneReservatOrder = null;
    target.tvPhone2ReservatOrder = null;
    target.tvTime2ReservatOrder = null;
    target.tvTime3ReservatOrder = null;
    target.tvNoReservatOrder = null;
    target.lltTypeReservatOrder = null;
  }
}
