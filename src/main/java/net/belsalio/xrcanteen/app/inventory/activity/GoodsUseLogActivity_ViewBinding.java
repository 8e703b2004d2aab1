/*
 * Connects GoodsUseLogActivity's back icon and empty-list hint to views found under a source view,
 * after the base binding has handled the inherited views. The one-argument constructor uses the
 * window's decor view as the source. unbind clears these fields and the back click listener, then
 * calls the base unbind. A second call throws IllegalStateException.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class GoodsUseLogActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
  private GoodsUseLogActivity target;

  /**
   * Kept so that unbind can remove the back icon's click listener.
   */
  private View ivBackView;

  public GoodsUseLogActivity_ViewBinding(GoodsUseLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsUseLogActivity_ViewBinding(final GoodsUseLogActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    ivBackView = view;
    // The debouncing listener forwards each accepted tap to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_no_commodity = Utils.findRequiredViewAsType(source, R.id.tv_no_commodity, "field 'tv_no_commodity'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsUseLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_no_commodity = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Base bindings are released last, after this class's own views.
    super.unbind();
  }
}
