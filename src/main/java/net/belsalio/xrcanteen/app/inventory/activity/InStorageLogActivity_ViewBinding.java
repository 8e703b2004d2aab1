/*
 * Connects InStorageLogActivity's back icon, title text and empty hint after super has bound the
 * inherited recycler views. Clicks on the icon and the title go to the activity's onClick. The
 * one-argument constructor searches the window's decor view. unbind clears these fields and both
 * listeners, then calls the base unbind. A second call throws IllegalStateException.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class InStorageLogActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
  private InStorageLogActivity target;

  private View ivBackView;

  /**
   * Kept so that unbind can remove the title's click listener.
   */
  private View tvTitleView;

  public InStorageLogActivity_ViewBinding(InStorageLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InStorageLogActivity_ViewBinding(final InStorageLogActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_no_commodity = Utils.findRequiredViewAsType(source, R.id.tv_no_commodity, "field 'tv_no_commodity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // The title gets the same debounced forwarding as the back icon, so both reach the same
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InStorageLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_no_commodity = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;

    // Base bindings are released last, after this class's own views and listeners.
    super.unbind();
  }
}
