/*
 * Binds MemberCardPayActivity's annotated fields to the views in its layout and sends taps on the
 * confirm, back and submit views to the activity's onClick. The one-argument constructor uses the
 * window's decor view as the root for lookups. The two-argument constructor finds and casts each
 * view by id and keeps the three clickable views so their listeners can be removed later. unbind
 * clears every bound field and listener and can run only once.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.SelectableAssistantView;

public class MemberCardPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MemberCardPayActivity target;

  /**
   * The clickable views are kept only so unbind can remove their click listeners.
   */
  private View view2131296612;

  private View view2131296982;

  private View view2131298449;

  public MemberCardPayActivity_ViewBinding(MemberCardPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberCardPayActivity_ViewBinding(final MemberCardPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step; the quoted field name is
    // used in its error message when the view is absent or of another type.
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_pubdate = Utils.findRequiredViewAsType(source, R.id.tv_pubdate, "field 'tv_pubdate'", TextView.class);
    // Clickable views are found with findRequiredView and cast separately, because the same view
    // object is also stored and given a listener.
    view = Utils.findRequiredView(source, R.id.confirm_yes, "field 'confirm_yes' and method 'onClick'");
    target.confirm_yes = Utils.castView(view, R.id.confirm_yes, "field 'confirm_yes'", TextView.class);
    view2131296612 = view;
    // ButterKnife's DebouncingOnClickListener passes each accepted tap on through doClick to the
    // activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_vipcard = Utils.findRequiredViewAsType(source, R.id.iv_vipcard, "field 'iv_vipcard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_select_main = Utils.findRequiredViewAsType(source, R.id.rv_select_main, "field 'rv_select_main'", SelectableAssistantView.class);
    target.rv_select_assistant = Utils.findRequiredViewAsType(source, R.id.rv_select_assistant, "field 'rv_select_assistant'", SelectableAssistantView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_member_no = Utils.findRequiredViewAsType(source, R.id.tv_member_no, "field 'tv_member_no'", TextView.class);
    target.llt_shop_one = Utils.findRequiredViewAsType(source, R.id.llt_shop_one, "field 'llt_shop_one'", LinearLayout.class);
    target.llt_shop_two = Utils.findRequiredViewAsType(source, R.id.llt_shop_two, "field 'llt_shop_two'", LinearLayout.class);
    target.at_money = Utils.findRequiredViewAsType(source, R.id.at_money, "field 'at_money'", AmountEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view2131298449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberCardPayActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear already-null fields and
    // listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_car_type = null;
    target.tv_name = null;
    target.tv_pubdate = null;
    target.confirm_yes = null;
    target.iv_vipcard = null;
    target.iv_back = null;
    target.rv_select_main = null;
    target.rv_select_assistant = null;
    target.tv_total_price = null;
    target.tv_member_no = null;
    target.llt_shop_one = null;
    target.llt_shop_two = null;
    target.at_money = null;
    target.tv_submit = null;

    // Removing the listeners drops the anonymous handlers that hold a reference to the activity.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131298449.setOnClickListener(null);
    view2131298449 = null;
  }
}
