/*
 * Finds the cashier order screen's views in a view tree, assigns them to fields of
 * GoodsCashierOrderActivity, and sends clicks on ll_use_log, tv_submit and ll_back to the
 * activity's one onClick method. The constructor does all the binding at once. unbind reverses it
 * by nulling each bound field and detaching the three listeners, and it may run only once per
 * instance.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.SelectableAssistantView;

public class GoodsCashierOrderActivity_ViewBinding implements Unbinder {
  private GoodsCashierOrderActivity target;

  /**
   * Keeps the ll_use_log view apart from target.ll_use_log so unbind can still reach it to remove
   * its listener after the activity fields are nulled. The two click-view fields below serve the
   * same role.
   */
  private View llUseLogClickView;

  private View submitClickView;

  private View llBackClickView;

  /**
   * Binds against the window's decor view, so every id looked up below must already be in the
   * content, meaning after setContentView has run.
   */
  public GoodsCashierOrderActivity_ViewBinding(GoodsCashierOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCashierOrderActivity_ViewBinding(final GoodsCashierOrderActivity target,
      View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the field if the id is missing or the
    // view has the wrong type. A layout change therefore fails here at bind time instead of
    // turning up later as a null field.
    target.rv_select_main = Utils.findRequiredViewAsType(source, R.id.rv_select_main, "field 'rv_select_main'", SelectableAssistantView.class);
    target.rv_select_assistant = Utils.findRequiredViewAsType(source, R.id.rv_select_assistant, "field 'rv_select_assistant'", SelectableAssistantView.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", PortraitView.class);
    target.tv_order_user_name = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'tv_order_user_name'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", IconView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_use_log, "field 'll_use_log' and method 'onClick'");
    target.ll_use_log = Utils.castView(view, R.id.ll_use_log, "field 'll_use_log'", LinearLayout.class);
    llUseLogClickView = view;
    // All three clickable views call the same target.onClick, so the activity has to branch on the
    // clicked view's id. The debouncing listener drops a repeat tap that arrives before it
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_goods_order = Utils.findRequiredViewAsType(source, R.id.tv_goods_order, "field 'tv_goods_order'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsCashierOrderActivity target = this.target;
    // A second unbind fails here with a clear message. Otherwise it would go on to call
    // setOnClickListener on click views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_select_main = null;
    target.rv_select_assistant = null;
    target.portrait = null;
    target.tv_order_user_name = null;
    target.iv_back = null;
    target.recyclerView = null;
    target.ll_use_log = null;
    target.tv_total_price = null;
    target.tv_submit = null;
    target.ll_back = null;
    target.tv_goods_order = null;

    // Each anonymous listener captures target, so clearing the listeners stops a view that
    // outlives the activity from keeping the activity reachable.
    llUseLogClickView.setOnClickListener(null);
    llUseLogClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
