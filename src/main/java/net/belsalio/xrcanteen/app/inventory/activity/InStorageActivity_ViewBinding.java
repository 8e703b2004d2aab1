/*
 * Connects InStorageActivity's category tree, goods list, search box, empty hint, log row and back
 * icon to views under a source view. Clicks on the log row and back icon go to the activity's
 * onClick. The one-argument constructor searches the window's decor view. Each lookup is a
 * required one, so a missing id or a view of the wrong type makes binding fail. unbind clears
 * every field and both click listeners and can run only once; a second call throws
 * IllegalStateException. No base binding is involved here.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

public class InStorageActivity_ViewBinding implements Unbinder {
  private InStorageActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View ll_instorage_logView;

  private View ivBackView;

  public InStorageActivity_ViewBinding(InStorageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InStorageActivity_ViewBinding(final InStorageActivity target, View source) {
    this.target = target;

    View view;
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expand_goods_category, "field 'expandableListView'", ExpandableListView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_instorage_log, "field 'll_instorage_log' and method 'onClick'");
    target.ll_instorage_log = Utils.castView(view, R.id.ll_instorage_log, "field 'll_instorage_log'", LinearLayout.class);
    ll_instorage_logView = view;
    // The debouncing listener drops a tap that comes before clicks are enabled again on the main
    // thread, so a quick double tap opens the log only once.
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
    target.tv_no_commodity = Utils.findRequiredViewAsType(source, R.id.tv_no_commodity, "field 'tv_no_commodity'", TextView.class);
  }

  @Override
  public void unbind() {
    InStorageActivity target = this.target;
    // Blocks a second unbind. The target is cleared first, so any later call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.listview = null;
    target.ll_instorage_log = null;
    target.iv_back = null;
    target.sb_search = null;
    target.tv_no_commodity = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // already null.
    ll_instorage_logView.setOnClickListener(null);
    ll_instorage_logView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
