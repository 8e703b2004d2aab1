/*
 * Connects the activity's annotated fields to views in its layout and routes taps on the submit
 * view to the activity's onClick. The constructor looks up each view by id and fails if a view is
 * missing or has the wrong type. unbind reverses that work by clearing the fields and the click
 * listener.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.SelectableAssistantView;

public class SurePayOpenCardActivity_ViewBinding implements Unbinder {
  private SurePayOpenCardActivity target;

  /**
   * Holds the submit view so that unbind can later detach the click listener it set.
   */
  private View view7f090891;

  public SurePayOpenCardActivity_ViewBinding(SurePayOpenCardActivity target) {
    // Uses the window's decor view as the root for looking up views, so it must be called after
    // the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public SurePayOpenCardActivity_ViewBinding(final SurePayOpenCardActivity target, View source) {
    this.target = target;

    View view;
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", PortraitView.class);
    target.tv_order_user_name = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'tv_order_user_name'", TextView.class);
    target.rv_select_main = Utils.findRequiredViewAsType(source, R.id.rv_select_main, "field 'rv_select_main'", SelectableAssistantView.class);
    target.rv_select_assistant = Utils.findRequiredViewAsType(source, R.id.rv_select_assistant, "field 'rv_select_assistant'", SelectableAssistantView.class);
    target.at_money = Utils.findRequiredViewAsType(source, R.id.at_money, "field 'at_money'", AmountEditText.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_cart_price = Utils.findRequiredViewAsType(source, R.id.tv_cart_price, "field 'tv_cart_price'", TextView.class);
    // The submit view is bound as both a field and a click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view7f090891 = view;
    // The debouncing listener ignores taps that arrive in quick succession, so rapid taps do not
    // open the payment sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SurePayOpenCardActivity target = this.target;
    // A second call to unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portrait = null;
    target.tv_order_user_name = null;
    target.rv_select_main = null;
    target.rv_select_assistant = null;
    target.at_money = null;
    target.tv_card_name = null;
    target.tv_mobile = null;
    target.tv_cart_price = null;
    target.tv_submit = null;

    // Detaching the listener stops the view from calling back into an activity whose fields have
    // been cleared.
    view7f090891.setOnClickListener(null);
    view7f090891 = null;
  }
}
