/*
 * Connects MyWorksActivity's back icon and add-works layout to the activity's fields and sends
 * taps on both to its onClick, after the base binding has bound the shared list views. The
 * constructor finds each view, casts it into the activity field and keeps its own reference to it,
 * so that unbind can detach the listener later. unbind may run once: it clears the fields,
 * listeners and references, then calls the base unbind.
 */
package net.belsalio.xrcanteen.app.works.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class MyWorksActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
  private MyWorksActivity target;

  private View view7f0902d6;

  private View view7f0903d6;

  @UiThread
  public MyWorksActivity_ViewBinding(MyWorksActivity target) {
    // The window's decor view is used as the root, so both ids are looked up across the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorksActivity_ViewBinding(final MyWorksActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    view7f0902d6 = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_works, "field 'll_add_works' and method 'onClick'");
    target.ll_add_works = Utils.castView(view, R.id.ll_add_works, "field 'll_add_works'", LinearLayout.class);
    view7f0903d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyWorksActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.ll_add_works = null;

    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f0903d6.setOnClickListener(null);
    view7f0903d6 = null;

    super.unbind();
  }
}
