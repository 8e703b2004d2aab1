/*
 * Binds the sale-log screen's title text, back icon and empty-list text onto the activity's
 * fields, after the parent class has set up its own bindings. Clicks on the title and the back
 * icon go to the activity's onClick. unbind undoes the work in reverse order: it clears this
 * class's fields and listeners first, then lets the parent binding release its own.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class GoodsSaleLogActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
  private GoodsSaleLogActivity target;

  private View tvTitleView;

  private View ivBackView;

  @UiThread
  public GoodsSaleLogActivity_ViewBinding(GoodsSaleLogActivity target) {
    // The window's decor view is the root, so all three ids are searched for in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSaleLogActivity_ViewBinding(final GoodsSaleLogActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous one
    // has been handled, then forwards each accepted click to the shared onClick.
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
    target.tv_no_commodity = Utils.findRequiredViewAsType(source, R.id.tv_no_commodity, "field 'tv_no_commodity'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsSaleLogActivity target = this.target;
    // A second unbind call fails fast here instead of calling setOnClickListener on views that
    // were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_back = null;
    target.tv_no_commodity = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
