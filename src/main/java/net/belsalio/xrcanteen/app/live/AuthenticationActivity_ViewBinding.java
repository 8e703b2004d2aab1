/*
 * Binds AuthenticationActivity's views. The constructor looks up the name field, the ID field and
 * the confirm button in the given root view, failing if any is missing or of the wrong type. It
 * also routes the button's clicks to onViewClicked through ButterKnife's debouncing listener.
 * unbind clears those fields and the click listener, and a second call throws.
 */
package net.belsalio.xrcanteen.app.live;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * The button view is kept so unbind can detach its click listener after the target's fields are
   * nulled.
   */
  private View view7f09066d;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // The single-argument form searches the window's whole decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.idNum = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'idNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    view7f09066d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // target is nulled on the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.idNum = null;
    target.sureBtn = null;

    view7f09066d.setOnClickListener(null);
    view7f09066d = null;
  }
}
