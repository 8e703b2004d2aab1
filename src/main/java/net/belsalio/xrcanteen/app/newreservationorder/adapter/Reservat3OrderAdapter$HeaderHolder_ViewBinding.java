/*
 * Binds the seventeen view fields of an order row holder to the views of one inflated row, and
 * later detaches them. The constructor runs every lookup once against the row's root view and
 * writes each result straight into the holder's package-visible fields. It also keeps the holder
 * so that unbind can reach it. unbind works once per instance: it clears the stored holder first
 * and throws on any later call, then nulls every field so the holder no longer refers to the row's
 * views.
 */
package net.belsalio.xrcanteen.app.newreservationorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.MyListView;

public class Reservat3OrderAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after the first unbind, which is how a repeated
   * unbind is detected.
   */
  private Reservat3OrderAdapter.HeaderHolder target;

  /**
   * Each lookup searches the source view tree by id and checks the found view against the given
   * class. The quoted text is used only in the error raised when the id is absent or the view has
   * another type, so a layout lacking any of these ids fails here, when the holder is built,
   * rather than at first use.
   */
  @UiThread
  public Reservat3OrderAdapter$HeaderHolder_ViewBinding(Reservat3OrderAdapter.HeaderHolder target,
      View source) {
    // Stored before the lookups so that unbind later clears exactly the holder that was filled
    // here.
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
    Reservat3OrderAdapter.HeaderHolder target = this.target;
    // The first unbind has already set target to null, so a second call stops here instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be collected even if the holder object itself
    // stays reachable.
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
