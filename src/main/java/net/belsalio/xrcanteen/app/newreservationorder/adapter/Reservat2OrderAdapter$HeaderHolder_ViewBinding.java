/*
 * Wires each view field of a HeaderHolder to its view inside the row's view and clears those
 * fields again on unbind. The constructor looks up seventeen views by resource id in the source
 * view and casts each one to its field's declared type. It keeps the holder so that unbind can
 * null the same fields later. Unbind may run only once per binding: the stored holder is cleared
 * first, so a second call finds it null and throws.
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

/**
 * Implements ButterKnife's Unbinder, so whoever bound a HeaderHolder can later release every view
 * reference that this binding set.
 */
public class Reservat2OrderAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null once unbind has run, which marks the
   * binding as cleared.
   */
  private Reservat2OrderAdapter.HeaderHolder target;

  public Reservat2OrderAdapter$HeaderHolder_ViewBinding(Reservat2OrderAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error. A row layout lacking any of
    // these ids therefore cannot be bound.
    target.tvTimeTypeReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_time_type_reservat_order, "field 'tvTimeTypeReservatOrder'", TextView.class);
    target.tvNumberReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_number_reservat_order, "field 'tvNumberReservatOrder'", TextView.class);
    target.tvTypeTypeReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_type_type_reservat_order, "field 'tvTypeTypeReservatOrder'", TextView.class);
    target.ivNameTypeReservatOrder = Utils.findRequiredViewAsType(source, R.id.iv_name_type_reservat_order, "field 'ivNameTypeReservatOrder'", ImageView.class);
    target.tvNameReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_name_reservat_order, "field 'tvNameReservatOrder'", TextView.class);
    target.tvTitleReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_title_reservat_order, "field 'tvTitleReservatOrder'", TextView.class);
    target.lltNameTypeReservatOrder = Utils.findRequiredViewAsType(source, R.id.llt_name_type_reservat_order, "field 'lltNameTypeReservatOrder'", LinearLayout.class);
    // The view is cast to the app's MyListView type, so the layout must declare that exact type or
    // a subclass under this id.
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
    // Copies the holder into a local first, so the fields below can still be nulled after the
    // stored reference is cleared.
    Reservat2OrderAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder before the fields makes any repeated unbind call fail at the
    // check above.
    this.target = null;

    // Nulls the same fields the constructor set, one for one, so the holder no longer references
    // the row's views.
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
