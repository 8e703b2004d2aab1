/*
 * Connects SigninActivity's fields and click handling to views found in a source view, which
 * defaults to the window's decor view. Each required view is looked up by id and cast to its
 * field's type. Four views get a listener that forwards to target.onClick, and those views are
 * kept in fields so that unbind can detach the listeners. unbind clears the target and every field
 * it set, and can run only once.
 */
package net.belsalio.xrcanteen.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;

public class SigninActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind call is
   * detected.
   */
  private SigninActivity target;

  /**
   * Views that carry click listeners, kept only so that unbind can remove those listeners.
   */
  private View view2131298587;

  private View view2131297486;

  private View view2131297489;

  private View view2131297485;

  public SigninActivity_ViewBinding(SigninActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The findRequired calls throw when an id is missing or the view has the wrong type; the
   * description strings name the field and method in that error.
   */
  public SigninActivity_ViewBinding(final SigninActivity target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'userName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.login_register, "field 'register'", TextView.class);
    view2131297489 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
    // produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_pwd, "field 'forget_pwd' and method 'onClick'");
    target.forget_pwd = Utils.castView(view, R.id.login_forget_pwd, "field 'forget_pwd'", TextView.class);
    view2131297485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login_login, "field 'login'", QMUIRoundButton.class);
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.check_box_signup = Utils.findRequiredViewAsType(source, R.id.check_box_signup, "field 'check_box_signup'", CheckBox.class);
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
    // tv_user_yes_no has a click handler but no field, so only the view reference is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_user_yes_no, "method 'onClick'");
    view2131298587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls target first, so a second call throws IllegalStateException; removing the listeners
   * leaves the views with no reference back to the activity.
   */
  @Override
  public void unbind() {
    SigninActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.password = null;
    target.register = null;
    target.forget_pwd = null;
    target.login = null;
    target.check_box_signup = null;
    target.ivLoginLogo = null;

    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131297485.setOnClickListener(null);
    view2131297485 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131298587.setOnClickListener(null);
    view2131298587 = null;
  }
}
