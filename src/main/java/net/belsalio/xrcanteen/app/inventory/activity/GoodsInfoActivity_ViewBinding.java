/*
 * Binds the sale screen's views onto fields of a GoodsInfoActivity and sends clicks on the confirm
 * and remark buttons to its onClick. The constructor finds each view by id under a root view and
 * keeps the two clickable views so that unbind can detach their listeners after clearing the
 * activity's fields.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.common.ui.PaymentView;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.CountView;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  private GoodsInfoActivity target;

  /**
   * Held only so that unbind can remove this button's listener once the activity field is null.
   */
  private View btnSureView;

  private View btnRemarkView;

  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    // Searches the whole window's decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    // Non-clickable views are found and cast in a single call.
    target.cv_count = Utils.findRequiredViewAsType(source, R.id.cv_count, "field 'cv_count'", CountView.class);
    target.pv_payment = Utils.findRequiredViewAsType(source, R.id.pv_payment, "field 'pv_payment'", PaymentView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", SimpleDraweeView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", QMUIRoundButton.class);
    btnSureView = view;
    // The debounced listener drops a rapid repeat tap, so a quick double press on confirm does not
    // reach onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remark, "field 'btn_remark' and method 'onClick'");
    target.btn_remark = Utils.castView(view, R.id.btn_remark, "field 'btn_remark'", LinearLayout.class);
    btnRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsInfoActivity target = this.target;
    // Nulling the target marks the bindings as cleared; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv_count = null;
    target.pv_payment = null;
    target.scrollView = null;
    target.iv_thumb = null;
    target.et_price = null;
    target.btn_sure = null;
    target.btn_remark = null;

    // Listeners are removed through the stored views, because the activity fields were cleared
    // above.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnRemarkView.setOnClickListener(null);
    btnRemarkView = null;
  }
}
