/*
 * Connects AddAlipayActivity's views and clicks: the constructor finds each view by id, casts it
 * into the matching activity field, and sends clicks on the back icon, the submit button and the
 * title to onViewClicked. unbind clears the fields and listeners.
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class AddAlipayActivity_ViewBinding implements Unbinder {
  private AddAlipayActivity target;

  /**
   * These keep the clickable views so unbind can remove their listeners after the activity fields
   * are cleared.
   */
  private View ivBackView;
  private View btnAddAlipayView;
  private View tvAddAlipayTitleView;

  public AddAlipayActivity_ViewBinding(AddAlipayActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddAlipayActivity_ViewBinding(final AddAlipayActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field and method in the error thrown when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if either input is missing or is not an EditText.
    target.etAddAlipayName = Utils.findRequiredViewAsType(source, R.id.et_add_alipay_name, "field 'etAddAlipayName'", EditText.class);
    target.etAddAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_add_alipay_account, "field 'etAddAlipayAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_alipay, "field 'btnAddAlipay' and method 'onViewClicked'");
    target.btnAddAlipay = Utils.castView(view, R.id.btn_add_alipay, "field 'btnAddAlipay'", Button.class);
    btnAddAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_alipay_title, "field 'tvAddAlipayTitle' and method 'onViewClicked'");
    target.tvAddAlipayTitle = Utils.castView(view, R.id.tv_add_alipay_title, "field 'tvAddAlipayTitle'", TextView.class);
    tvAddAlipayTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAlipayActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etAddAlipayName = null;
    target.etAddAlipayAccount = null;
    target.btnAddAlipay = null;
    target.tvAddAlipayTitle = null;

    // Removing the listeners drops the views' references to the activity that each listener held.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAddAlipayView.setOnClickListener(null);
    btnAddAlipayView = null;
    tvAddAlipayTitleView.setOnClickListener(null);
    tvAddAlipayTitleView = null;
  }
}
