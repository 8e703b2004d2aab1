/*
 * Binds the views of a GoodsBuyActivity to its fields, starting from a root view. Each required
 * view is looked up by id, checked against the field's type, and stored in the target. Four of
 * these views also get a debounced click listener that forwards to target.onClick, and the binding
 * keeps a reference to each of them. unbind() later nulls every field and detaches those four
 * listeners. The one-argument constructor searches the activity's window, so the content view must
 * already be set when it is called.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.EmptyLayout;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

public class GoodsBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private GoodsBuyActivity target;

  /**
   * This field and the three below hold the clickable views so that unbind() can remove their
   * listeners.
   */
  private View view2131297092;

  private View view2131297356;

  private View view2131297359;

  private View view2131297423;

  public GoodsBuyActivity_ViewBinding(GoodsBuyActivity target) {
    // The decor view is the root of the whole window, so every lookup below searches the full
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsBuyActivity_ViewBinding(final GoodsBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    view2131297092 = view;
    // The debouncing listener suppresses repeated taps that arrive before the first click has been
    // handled, then calls the activity's single onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call, and nothing is kept for
    // them in this class.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expand_goods_category, "field 'expandableListView'", ExpandableListView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.go_to_cart, "field 'go_to_cart' and method 'onClick'");
    target.go_to_cart = Utils.castView(view, R.id.go_to_cart, "field 'go_to_cart'", FrameLayout.class);
    view2131297359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_cart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'iv_cart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.go_to_shop, "field 'go_to_shop' and method 'onClick'");
    target.go_to_shop = Utils.castView(view, R.id.go_to_shop, "field 'go_to_shop'", FrameLayout.class);
    view2131297356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_log, "field 'll_use_log' and method 'onClick'");
    target.ll_use_log = Utils.castView(view, R.id.ll_use_log, "field 'll_use_log'", LinearLayout.class);
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtvNum = Utils.findRequiredViewAsType(source, R.id.mtvNum, "field 'mtvNum'", TextView.class);
    target.sb_search = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'sb_search'", SearchBox.class);
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    GoodsBuyActivity target = this.target;
    // Calling unbind() twice fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.iv_back = null;
    target.container = null;
    target.expandableListView = null;
    target.listview = null;
    target.go_to_cart = null;
    target.iv_cart = null;
    target.go_to_shop = null;
    target.ll_use_log = null;
    target.mtvNum = null;
    target.sb_search = null;
    target.error_layout = null;

    // The listeners are anonymous classes that capture target, so detaching them stops the views
    // from holding the activity.
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
    view2131297356.setOnClickListener(null);
    view2131297356 = null;
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
  }
}
