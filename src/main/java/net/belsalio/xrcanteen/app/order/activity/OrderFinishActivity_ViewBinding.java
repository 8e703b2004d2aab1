/*
 * Connects the order-finish layout to the activity's fields, using ButterKnife's binding runtime.
 * The constructor looks up each required view in the source view, casts it to the field's type and
 * assigns it to the activity. It also gives bt_sure and tv_remark debouncing click listeners that
 * forward to the activity's onClick. unbind() clears every field and both listeners. A second call
 * to unbind() throws, because target is already null.
 */
package net.belsalio.xrcanteen.app.order.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.common.ui.PaymentView;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.ui.MyRadioGroup;

public class OrderFinishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind is detected.
   */
  private OrderFinishActivity target;

  /**
   * Kept so that unbind() can detach the click listeners from these views.
   */
  private View btSureView;
  private View tvRemarkView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity layout.
   */
  public OrderFinishActivity_ViewBinding(OrderFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderFinishActivity_ViewBinding(final OrderFinishActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws at this point, naming the field in the
    // message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.pv_payment = Utils.findRequiredViewAsType(source, R.id.pv_payment, "field 'pv_payment'", PaymentView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onClick'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", QMUIRoundButton.class);
    btSureView = view;
    // The debouncing listener ignores a rapid repeat click, so one tap on the confirm button opens
    // one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tv_remark' and method 'onClick'");
    target.tv_remark = Utils.castView(view, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    tvRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ae_real_price = Utils.findRequiredViewAsType(source, R.id.ae_real_price, "field 'ae_real_price'", AmountEditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.rg_assistant = Utils.findRequiredViewAsType(source, R.id.rg_assistant, "field 'rg_assistant'", MyRadioGroup.class);
    target.fl_member_block = Utils.findRequiredViewAsType(source, R.id.fl_member_block, "field 'fl_member_block'", FrameLayout.class);
    target.tv_member_card = Utils.findRequiredViewAsType(source, R.id.tv_member_card, "field 'tv_member_card'", TextView.class);
  }

  /**
   * Nulls the activity's view fields and removes both click listeners so the views no longer call
   * back into the activity.
   */
  @Override
  public void unbind() {
    OrderFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.pv_payment = null;
    target.tv_service = null;
    target.tv_money = null;
    target.tv_count = null;
    target.bt_sure = null;
    target.tv_remark = null;
    target.ae_real_price = null;
    target.listView = null;
    target.rg_assistant = null;
    target.fl_member_block = null;
    target.tv_member_card = null;

    btSureView.setOnClickListener(null);
    btSureView = null;
    tvRemarkView.setOnClickListener(null);
    tvRemarkView = null;
  }
}
