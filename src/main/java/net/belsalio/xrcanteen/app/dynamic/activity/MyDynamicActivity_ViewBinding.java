/*
 * Connects MyDynamicActivity to its layout after the parent binding has done its own part. The
 * constructor finds the add-post and back views in the given root, stores them in the activity's
 * fields and routes their clicks to the activity's onClick. unbind undoes each of these steps
 * before handing over to the parent and may run only once.
 */
package net.belsalio.xrcanteen.app.dynamic.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class MyDynamicActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
  private MyDynamicActivity target;

  private View llAddDynamicView;

  private View ivBackView;

  @UiThread
  public MyDynamicActivity_ViewBinding(MyDynamicActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDynamicActivity_ViewBinding(final MyDynamicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_add_dynamic, "field 'll_add_dynamic' and method 'onClick'");
    target.ll_add_dynamic = Utils.castView(view, R.id.ll_add_dynamic, "field 'll_add_dynamic'", LinearLayout.class);
    llAddDynamicView = view;
    // Clicks go through a debouncing listener before reaching onClick, so rapid repeated taps are
    // filtered out.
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
  }

  @Override
  public void unbind() {
    MyDynamicActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_add_dynamic = null;
    target.iv_back = null;

    llAddDynamicView.setOnClickListener(null);
    llAddDynamicView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The parent's bindings are released last, after this class has dropped its own views and
    // listeners.
    super.unbind();
  }
}
