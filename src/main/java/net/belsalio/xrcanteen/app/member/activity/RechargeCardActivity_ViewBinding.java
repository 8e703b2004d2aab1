/*
 * Connects RechargeCardActivity's annotated fields to views found under a root view and routes
 * clicks on four of them to the activity's onClick. All lookups and listeners are set once in the
 * constructor. unbind clears every field and detaches the four click listeners, and it may be
 * called only once.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.SelectableAssistantView;

public class RechargeCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind, which marks the binding as cleared.
   */
  private RechargeCardActivity target;

  /**
   * These four fields keep the clickable views so unbind can detach their listeners: view7f0908d2
   * holds tv_title, view7f090164 holds confirm_yes, view7f0902d6 holds iv_back, and view7f090891
   * holds tv_submit.
   */
  private View view7f0908d2;

  private View view7f0902d6;

  private View view7f090164;

  private View view7f090891;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or the
   * required lookups fail.
   */
  public RechargeCardActivity_ViewBinding(RechargeCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeCardActivity_ViewBinding(final RechargeCardActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, then cast into the field and kept for its click listener. A
    // missing view or a wrong type fails with a message naming the field.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f0908d2 = view;
    // Repeated clicks in quick succession are dropped by the debouncing listener before reaching
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.llTakeCard = Utils.findRequiredViewAsType(source, R.id.ll_take_card, "field 'llTakeCard'", LinearLayout.class);
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", LinearLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.evPrice = Utils.findRequiredViewAsType(source, R.id.ev_price, "field 'evPrice'", EditText.class);
    target.evPrice2 = Utils.findRequiredViewAsType(source, R.id.ev_price2, "field 'evPrice2'", EditText.class);
    target.lltPrice2 = Utils.findRequiredViewAsType(source, R.id.llt_price2, "field 'lltPrice2'", LinearLayout.class);
    target.rltNo = Utils.findRequiredViewAsType(source, R.id.rlt_no, "field 'rltNo'", RelativeLayout.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_pubdate = Utils.findRequiredViewAsType(source, R.id.tv_pubdate, "field 'tv_pubdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_yes, "field 'confirm_yes' and method 'onClick'");
    target.confirm_yes = Utils.castView(view, R.id.confirm_yes, "field 'confirm_yes'", TextView.class);
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_vipcard = Utils.findRequiredViewAsType(source, R.id.iv_vipcard, "field 'iv_vipcard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_select_main = Utils.findRequiredViewAsType(source, R.id.rv_select_main, "field 'rv_select_main'", SelectableAssistantView.class);
    target.rv_select_assistant = Utils.findRequiredViewAsType(source, R.id.rv_select_assistant, "field 'rv_select_assistant'", SelectableAssistantView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.llt_shop_one = Utils.findRequiredViewAsType(source, R.id.llt_shop_one, "field 'llt_shop_one'", LinearLayout.class);
    target.llt_shop_two = Utils.findRequiredViewAsType(source, R.id.llt_shop_two, "field 'llt_shop_two'", LinearLayout.class);
    target.at_money = Utils.findRequiredViewAsType(source, R.id.at_money, "field 'at_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view7f090891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeCardActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTakeCard = null;
    target.test = null;
    target.main = null;
    target.evPrice = null;
    target.evPrice2 = null;
    target.lltPrice2 = null;
    target.rltNo = null;
    target.tv_car_type = null;
    target.tv_name = null;
    target.tv_pubdate = null;
    target.confirm_yes = null;
    target.iv_vipcard = null;
    target.iv_back = null;
    target.rv_select_main = null;
    target.rv_select_assistant = null;
    target.tv_total_price = null;
    target.llt_shop_one = null;
    target.llt_shop_two = null;
    target.at_money = null;
    target.tv_submit = null;

    // Detaching the listeners drops their references to the activity, so the views no longer hold
    // the target after unbind.
    view7f0908d2.setOnClickListener(null);
    view7f0908d2 = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f090891.setOnClickListener(null);
    view7f090891 = null;
  }
}
