/*
 * Links one row holder of the reservation order list to its views. The constructor looks up each
 * required child of the row view by id, casts it to the field's type and stores it on the holder.
 * unbind later sets every one of those fields back to null. ButterKnife.bind in the holder's
 * constructor creates this object, so the lookups run once per inflated row, not on every bind.
 * The quoted field name passed with each lookup only appears in the error raised when a view is
 * missing or has the wrong type.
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
 * Unbind butterknife
 */
public class Reservat1OrderAdapter$HeaderHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; it is kept only until unbind, and its null value afterwards marks the
     * bindings as cleared.
     */
    private Reservat1OrderAdapter.HeaderHolder target;

    /**
     * source is the inflated row layout and must contain every id below; the first missing or
     * mistyped view throws, and fields after it stay unset.
     */
    public Reservat1OrderAdapter$HeaderHolder_ViewBinding(Reservat1OrderAdapter.HeaderHolder target, View source) {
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
        target.tvPhoneReservatOrder = Utils.findRequiredViewAsType(source,
                R.id.tv_phone_reservat_order, "field 'tvPhoneReservatOrder'", TextView.class);
        target.tvPhone2ReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_phone2_reservat_order,
                "field 'tvPhone2ReservatOrder'", TextView.class);
        target.tvTime2ReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_time2_reservat_order,
                "field 'tvTime2ReservatOrder'", TextView.class);
        target.tvTime3ReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_time3_reservat_order, "field 'tvTime3ReservatOrder'", TextView.class);
        target.tvNoReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_no_reservat_order, "field 'tvNoReservatOrder'", TextView.class);
        target.lltTypeReservatOrder = Utils.findRequiredViewAsType(source, R.id.llt_type_reservat_order, "field 'lltTypeReservatOrder'", LinearLayout.class);
    }

    /**
     * Drops the holder's references to the row's views; it may run only once for each binding
     * object.
     */
    @Override
    public void unbind() {
        Reservat1OrderAdapter.HeaderHolder target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing, so
        // callers must track whether they have unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this object stops referencing the holder; the local copy keeps it
        // reachable for the field resets below.
        this.target = null;

        // Every field assigned in the constructor is reset here, so a view field added there needs
        // a matching line here.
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
