/*
 * Connects four views in BarberManageActivity's layout to its fields and forwards clicks on each
 * of them to the activity's single onClick, which tells them apart by view id. The view references
 * are kept so that unbind can detach the listeners and clear the fields. After that the binding is
 * spent, and a second unbind throws.
 */
package net.belsalio.xrcanteen.app.barber.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class BarberManageActivity_ViewBinding implements Unbinder {
  private BarberManageActivity target;

  private View viewTvTitle;

  private View viewAddBarber;

  private View viewPaymentRoyalty;

  private View viewIvBack;

  public BarberManageActivity_ViewBinding(BarberManageActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BarberManageActivity_ViewBinding(final BarberManageActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is missing from the
    // layout, so a renamed or removed view fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, and the activity then applies its own
    // time-based check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_barber, "field 'add_barber' and method 'onClick'");
    target.add_barber = Utils.castView(view, R.id.add_barber, "field 'add_barber'", FrameLayout.class);
    viewAddBarber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment_royalty, "field 'tv_payment_royalty' and method 'onClick'");
    target.tv_payment_royalty = Utils.castView(view, R.id.tv_payment_royalty, "field 'tv_payment_royalty'", TextView.class);
    viewPaymentRoyalty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BarberManageActivity target = this.target;
    // Clearing target first makes any later unbind fail fast instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.add_barber = null;
    target.iv_back = null;
    target.tv_payment_royalty = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity reachable.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewAddBarber.setOnClickListener(null);
    viewAddBarber = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewPaymentRoyalty.setOnClickListener(null);
    viewPaymentRoyalty = null;
  }
}
