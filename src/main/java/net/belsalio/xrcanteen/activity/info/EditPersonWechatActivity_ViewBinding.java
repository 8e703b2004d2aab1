/*
 * Connects EditPersonWechatActivity's annotated fields to views found by id under a source view,
 * and sends clicks on the confirm button, back icon and title to the activity's onClick. unbind
 * undoes all of this. The three clickable views are held in fields so their listeners can be
 * removed later.
 */
package net.belsalio.xrcanteen.activity.info;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class EditPersonWechatActivity_ViewBinding implements Unbinder {
  private EditPersonWechatActivity target;

  private View confirmRegisterView;
  private View ivBackView;
  private View tvTitleView;



  public EditPersonWechatActivity_ViewBinding(EditPersonWechatActivity target) {
    // Without an explicit source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditPersonWechatActivity_ViewBinding(final EditPersonWechatActivity target, View source) {
    this.target = target;
    // A view that is missing or of the wrong type makes the lookup fail, and the quoted text names
    // the member in the error message.
    target.et_wechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'et_wechat'", EditText.class);

    View view;
    view = Utils.findRequiredView(source, R.id.confirm_register, "field 'confirm_register' and method 'onClick'");
    target.confirm_register = Utils.castView(view, R.id.confirm_register, "field 'confirm_register'", QMUIRoundButton.class);
    confirmRegisterView = view;
    // A debouncing listener suppresses rapid repeat clicks, so a double tap on confirm does not
    // start two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title has no field in the activity, only a click handler, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditPersonWechatActivity target = this.target;
    // target is cleared first, so a second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_wechat = null;
    target.confirm_register = null;
    target.iv_back = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous handlers.
    confirmRegisterView.setOnClickListener(null);
    confirmRegisterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;

  }
}
