/*
 * Binds the title text and back icon of VisitorActivity into its fields after the base class has
 * bound its own views. Taps on both views reach VisitorActivity.onClick through debouncing
 * listeners. The two views are kept so unbind can detach their listeners and clear the fields
 * before it hands over to the base unbind; a second unbind throws.
 */
package net.belsalio.xrcanteen.app.datacenter.boss;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class VisitorActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
  private VisitorActivity target;

  /**
   * Kept only so unbind can remove the click listener from the title view.
   */
  private View view7f0908d2;

  /**
   * Kept only so unbind can remove the click listener from the back icon.
   */
  private View view7f0902d6;

  public VisitorActivity_ViewBinding(VisitorActivity target) {
    // Looks up views under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VisitorActivity_ViewBinding(VisitorActivity target, View source) {
    // super binds the base-class views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view7f0908d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;

    view7f0908d2.setOnClickListener(null);
    view7f0908d2 = null;
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;

    super.unbind();
  }
}
