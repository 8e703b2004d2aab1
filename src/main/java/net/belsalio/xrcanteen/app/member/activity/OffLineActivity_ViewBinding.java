/*
 * Sets each annotated view field of OffLineActivity from the view with the matching id under a
 * source view, and routes clicks on the add-service, submit and back views to its onClick.
 * unbind() clears those fields and click listeners so the views are no longer referenced.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.PortraitView;

public class OffLineActivity_ViewBinding implements Unbinder {
  private OffLineActivity target;

  /**
   * These three fields keep the clickable views so that unbind() can remove their listeners after
   * the activity's fields are cleared.
   */
  private View view7f0902c1;

  private View view7f090891;

  private View view7f0903db;

  public OffLineActivity_ViewBinding(OffLineActivity target) {
    // Uses the window's decor view as the root in which all the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public OffLineActivity_ViewBinding(final OffLineActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_service, "field 'iv_add_service' and method 'onClick'");
    target.iv_add_service = Utils.castView(view, R.id.iv_add_service, "field 'iv_add_service'", RelativeLayout.class);
    view7f0902c1 = view;
    // ButterKnife's DebouncingOnClickListener adds its own click debounce on top of the time check
    // inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view7f090891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_cart_price = Utils.findRequiredViewAsType(source, R.id.tv_cart_price, "field 'tv_cart_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view7f0903db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_order_user_name = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'tv_order_user_name'", TextView.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", PortraitView.class);
  }

  @Override
  public void unbind() {
    OffLineActivity target = this.target;
    // A second call to unbind() throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_add_service = null;
    target.tv_submit = null;
    target.tv_total_price = null;
    target.tv_card_name = null;
    target.tv_mobile = null;
    target.tv_cart_price = null;
    target.ll_back = null;
    target.tv_order_user_name = null;
    target.portrait = null;

    // Listeners are removed from the kept views, not from the activity fields, because those
    // fields were already set to null above.
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    view7f090891.setOnClickListener(null);
    view7f090891 = null;
    view7f0903db.setOnClickListener(null);
    view7f0903db = null;
  }
}
