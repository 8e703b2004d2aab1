/*
 * Finds the order page's back icon, item list, count text, use-log row and confirm button in the
 * given root view and stores them on the activity. Clicks on the three clickable views go to the
 * activity's onClick. ButterKnife throws during binding if any of these views is missing or has
 * the wrong type. unbind clears the activity's fields and removes the listeners, so the views no
 * longer hold a reference to the activity.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class GoodsSureOrderActivity_ViewBinding implements Unbinder {
  private GoodsSureOrderActivity target;

  private View ivBackView;

  private View llUseLogView;

  private View confirmRegisterView;

  @UiThread
  public GoodsSureOrderActivity_ViewBinding(GoodsSureOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSureOrderActivity_ViewBinding(final GoodsSureOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    // The view is kept so that unbind can detach the listener after the target's field has been
    // set to null.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views have no click handling, so the only reference kept is the activity's own
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_use_log, "field 'll_use_log' and method 'onClick'");
    target.ll_use_log = Utils.castView(view, R.id.ll_use_log, "field 'll_use_log'", LinearLayout.class);
    llUseLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_register, "field 'confirm_register' and method 'onClick'");
    target.confirm_register = Utils.castView(view, R.id.confirm_register, "field 'confirm_register'", QMUIRoundButton.class);
    confirmRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsSureOrderActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind throw here, instead of failing
    // later on a listener view that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.recyclerView = null;
    target.tv_count = null;
    target.ll_use_log = null;
    target.confirm_register = null;

    // Without this, the anonymous listeners would keep referencing the activity through the view
    // tree.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llUseLogView.setOnClickListener(null);
    llUseLogView = null;
    confirmRegisterView.setOnClickListener(null);
    confirmRegisterView = null;
  }
}
