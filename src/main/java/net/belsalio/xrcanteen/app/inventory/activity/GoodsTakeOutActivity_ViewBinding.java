/*
 * Binds the take-out screen's container, cart icon, back icon, search box, history row, badge text
 * and empty-list text onto the activity, after the parent class's bindings. Clicks on the cart,
 * back and history views go to the activity's onClick. unbind sets the activity's seven fields to
 * null and removes the three listeners. It then calls the parent's unbind, so the parent's
 * bindings are released last.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

public class GoodsTakeOutActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
  private GoodsTakeOutActivity target;

  private View ivCartView;

  private View ivBackView;

  private View btnHistoryView;

  @UiThread
  public GoodsTakeOutActivity_ViewBinding(GoodsTakeOutActivity target) {
    // The decor view is the root, so every id bound below is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsTakeOutActivity_ViewBinding(final GoodsTakeOutActivity target, View source) {
    // Parent bindings come first, so the views the parent binds are set before this class looks up
    // its own.
    super(target, source);

    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'iv_cart' and method 'onClick'");
    target.iv_cart = Utils.castView(view, R.id.iv_cart, "field 'iv_cart'", ImageView.class);
    ivCartView = view;
    // This debouncing runs before the activity's own time throttle, so a click must pass both to
    // take effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sb_search = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'sb_search'", SearchBox.class);
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'btn_history' and method 'onClick'");
    target.btn_history = Utils.castView(view, R.id.btn_history, "field 'btn_history'", LinearLayout.class);
    btnHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are only stored on the activity and need no listener cleanup in
    // unbind.
    target.mtvNum = Utils.findRequiredViewAsType(source, R.id.mtvNum, "field 'mtvNum'", TextView.class);
    target.tv_no_commodity = Utils.findRequiredViewAsType(source, R.id.tv_no_commodity, "field 'tv_no_commodity'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsTakeOutActivity target = this.target;
    // A repeated unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.iv_cart = null;
    target.iv_back = null;
    target.sb_search = null;
    target.btn_history = null;
    target.mtvNum = null;
    target.tv_no_commodity = null;

    ivCartView.setOnClickListener(null);
    ivCartView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnHistoryView.setOnClickListener(null);
    btnHistoryView = null;

    super.unbind();
  }
}
