/*
 * Finds the four text views of a MessageCoin2Adapter.HeaderHolder under a source view by ID and
 * assigns them to the holder's fields; unbind nulls them. A missing or wrongly typed view makes
 * findRequiredViewAsType throw IllegalStateException naming the field. unbind works once, then
 * throws.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class MessageCoin2Adapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private MessageCoin2Adapter.HeaderHolder target;

  @UiThread
  public MessageCoin2Adapter$HeaderHolder_ViewBinding(MessageCoin2Adapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.tvTypePrice = Utils.findRequiredViewAsType(source, R.id.tv_type_price, "field 'tvTypePrice'", TextView.class);
    target.tvTypeWhy = Utils.findRequiredViewAsType(source, R.id.tv_type_why, "field 'tvTypeWhy'", TextView.class);
    target.tvTypeCoin = Utils.findRequiredViewAsType(source, R.id.tv_type_coin, "field 'tvTypeCoin'", TextView.class);
    target.tvTypeTimeCoin = Utils.findRequiredViewAsType(source, R.id.tv_type_time_coin, "field 'tvTypeTimeCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCoin2Adapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields so the binding no longer refers to the holder.
    this.target = null;

    target.tvTypePrice = null;
    target.tvTypeWhy = null;
    target.tvTypeCoin = null;
    target.tvTypeTimeCoin = null;
  }
}
