/*
 * Connects ConsumCashierActivity's portrait, name, service type, submit, total price, list and
 * add-service fields to their layout views. Clicks on submit, add-service and back are routed to
 * the activity's onClick. Each clickable view is stored so unbind can clear its listener. unbind
 * also nulls the activity's fields and throws if called a second time.
 */
package net.belsalio.xrcanteen.app.appointment.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.PortraitView;

public class ConsumCashierActivity_ViewBinding implements Unbinder {
  private ConsumCashierActivity target;

  private View tvSubmitClickable;
  private View ivAddServiceClickable;
  private View ivBackClickable;

  public ConsumCashierActivity_ViewBinding(ConsumCashierActivity target) {
    // Looks views up under the decor view, so the layout must be set before binding or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ConsumCashierActivity_ViewBinding(final ConsumCashierActivity target,
      View source) {
    this.target = target;

    View view;
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", PortraitView.class);
    target.tv_order_user_name = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'tv_order_user_name'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    // Found as a plain View first because it is both a field and a click source; castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_service, "field 'iv_add_service' and method 'onClick'");
    // The add-service view must be a RelativeLayout in the layout, or this cast throws.
    target.iv_add_service = Utils.castView(view, R.id.iv_add_service, "field 'iv_add_service'", RelativeLayout.class);
    ivAddServiceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field here; it is required only for its click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConsumCashierActivity target = this.target;
    // Guards against a second unbind, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portrait = null;
    target.tv_order_user_name = null;
    target.tv_service_type = null;
    target.tv_submit = null;
    target.tv_total_price = null;
    target.recyclerView = null;
    target.iv_add_service = null;

    // Listeners are cleared through the stored views, which stay reachable after the activity's
    // own fields have been nulled.
    tvSubmitClickable.setOnClickListener(null);
    tvSubmitClickable = null;
    ivAddServiceClickable.setOnClickListener(null);
    ivAddServiceClickable = null;
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
  }
}
