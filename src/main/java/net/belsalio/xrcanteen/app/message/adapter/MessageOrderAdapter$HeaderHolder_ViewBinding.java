/*
 * Connects a MessageOrderAdapter.HeaderHolder to the six views of its row. The constructor looks
 * up each view by id in the inflated row, casts it to its widget type and stores it in the
 * matching holder field. unbind clears those fields again. The holder's ButterKnife.bind call
 * creates this object, so the fields are filled before the adapter binds any data.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class MessageOrderAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private MessageOrderAdapter.HeaderHolder target;

  public MessageOrderAdapter$HeaderHolder_ViewBinding(MessageOrderAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the quoted field, so the row layout must keep all six ids.
    target.ivOrderListNa = Utils.findRequiredViewAsType(source, R.id.iv_order_list_na, "field 'ivOrderListNa'", ImageView.class);
    target.tvOrderListNa = Utils.findRequiredViewAsType(source, R.id.tv_order_list_na, "field 'tvOrderListNa'", TextView.class);
    target.btnOrderList = Utils.findRequiredViewAsType(source, R.id.btn_order_list, "field 'btnOrderList'", Button.class);
    target.tvOrderListComment = Utils.findRequiredViewAsType(source, R.id.tv_order_list_comment, "field 'tvOrderListComment'", TextView.class);
    target.tvOrderListTime = Utils.findRequiredViewAsType(source, R.id.tv_order_list_time, "field 'tvOrderListTime'", TextView.class);
    target.tv_message_num = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tv_message_num'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageOrderAdapter.HeaderHolder target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderListNa = null;
    target.tvOrderListNa = null;
    target.btnOrderList = null;
    target.tvOrderListComment = null;
    target.tvOrderListTime = null;
    target.tv_message_num = null;
  }
}
