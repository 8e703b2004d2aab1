/*
 * Assigns a MessageCoinAdapter.HeaderHolder's two text views, found by ID under the source view,
 * and nulls them on unbind. A missing or mistyped view throws IllegalStateException naming the
 * field; a second unbind throws as well.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class MessageCoinAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the repeated-unbind check tests.
   */
  private MessageCoinAdapter.HeaderHolder target;

  @UiThread
  public MessageCoinAdapter$HeaderHolder_ViewBinding(MessageCoinAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.tvNumCoin = Utils.findRequiredViewAsType(source, R.id.tv_num_coin, "field 'tvNumCoin'", TextView.class);
    target.tvTimeCoin = Utils.findRequiredViewAsType(source, R.id.tv_time_coin, "field 'tvTimeCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCoinAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumCoin = null;
    target.tvTimeCoin = null;
  }
}
