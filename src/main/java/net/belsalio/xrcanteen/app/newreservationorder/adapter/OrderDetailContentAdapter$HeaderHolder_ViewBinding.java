/*
 * Connects the four views of a comment row to the fields of
 * OrderDetailContentAdapter.HeaderHolder, and is reached through ButterKnife.bind in that holder's
 * constructor. The constructor looks up each view by id in the row and casts it to the field's
 * type. unbind clears the holder reference and then the fields, and it may run only once.
 */
package net.belsalio.xrcanteen.app.newreservationorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class OrderDetailContentAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private OrderDetailContentAdapter.HeaderHolder target;

  public OrderDetailContentAdapter$HeaderHolder_ViewBinding(OrderDetailContentAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when the view is missing or has the
    // wrong type.
    target.ivNameCommentReservatOrderList = Utils.findRequiredViewAsType(source, R.id.iv_name_comment_reservat_order_list, "field 'ivNameCommentReservatOrderList'", ImageView.class);
    target.tvNameCommentReservatOrderList = Utils.findRequiredViewAsType(source, R.id.tv_name_comment_reservat_order_list, "field 'tvNameCommentReservatOrderList'", TextView.class);
    target.tvTimeCommentReservatOrderList = Utils.findRequiredViewAsType(source, R.id.tv_time_comment_reservat_order_list, "field 'tvTimeCommentReservatOrderList'", TextView.class);
    target.tvCommentCommentReservatOrderList = Utils.findRequiredViewAsType(source, R.id.tv_comment_comment_reservat_order_list, "field 'tvCommentCommentReservatOrderList'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailContentAdapter.HeaderHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later unbind call hits the check above.
    this.target = null;

    target.ivNameCommentReservatOrderList = null;
    target.tvNameCommentReservatOrderList = null;
    target.tvTimeCommentReservatOrderList = null;
    target.tvCommentCommentReservatOrderList = null;
  }
}
