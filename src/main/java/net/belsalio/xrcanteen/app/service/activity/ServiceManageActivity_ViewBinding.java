/*
 * Connects ServiceManageActivity's add_service, iv_back and tv_recy_ser fields to views in a root
 * view, and sends clicks on all three to the activity's onClick. The constructor stores each
 * clicked view so that unbind can later null the activity's fields and remove those listeners.
 * unbind throws if it is called a second time.
 */
package net.belsalio.xrcanteen.app.service.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class ServiceManageActivity_ViewBinding implements Unbinder {
  private ServiceManageActivity target;

  private View view2131296356;

  private View view2131296982;

  private View view2131298402;

  public ServiceManageActivity_ViewBinding(ServiceManageActivity target) {
    // Looks views up in the window's decor view, so all three ids must exist in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceManageActivity_ViewBinding(final ServiceManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_service, "field 'add_service' and method 'onClick'");
    target.add_service = Utils.castView(view, R.id.add_service, "field 'add_service'", FrameLayout.class);
    view2131296356 = view;
    // Each click passes ButterKnife's debounce before reaching target.onClick, which then applies
    // its own time-based check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recy_ser, "field 'tv_recy_ser' and method 'onClick'");
    target.tv_recy_ser = Utils.castView(view, R.id.tv_recy_ser, "field 'tv_recy_ser'", TextView.class);
    view2131298402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields makes any second call hit the null check and throw.
    ServiceManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_service = null;
    target.iv_back = null;
    target.tv_recy_ser = null;

    // Detaching the listeners drops the anonymous listener classes that hold a reference to the
    // activity.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131298402.setOnClickListener(null);
    view2131298402 = null;
  }
}
