/*
 * Connects CashWithdrawalActivity to its layout. The constructor looks up each required view in
 * the source view and stores it in the activity's field. Five of those views also get a debouncing
 * click listener that forwards to the activity's single onViewClicked(View) handler. The clickable
 * views are kept in this object's own fields as well, so that unbind() can detach their listeners
 * later. The expected order is one bind followed by at most one unbind, because a second unbind
 * throws.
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

public class CashWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value here is how unbind() detects that
   * it has already run.
   */
  private CashWithdrawalActivity target;

  /**
   * These five references are kept so that unbind() can remove the click listeners after the
   * activity's own fields are cleared.
   */
  private View ivBackView;
  private View btnWithdrawalUpdateView;
  private View tvWithdrawalCashAllView;
  private View btnWithdrawalView;
  private View tvTitleView;

  public CashWithdrawalActivity_ViewBinding(CashWithdrawalActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public CashWithdrawalActivity_ViewBinding(final CashWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the source. The quoted description names
    // the field and the handler method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconView.class);
    ivBackView = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind()
    // removes it. Every clickable view calls the same onViewClicked, and the activity tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call, and no extra reference to
    // them is kept here.
    target.tvWithdrawalName = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_name, "field 'tvWithdrawalName'", TextView.class);
    target.tvWithdrawalAccount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_account, "field 'tvWithdrawalAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdrawal_update, "field 'btnWithdrawalUpdate' and method 'onViewClicked'");
    target.btnWithdrawalUpdate = Utils.castView(view, R.id.btn_withdrawal_update, "field 'btnWithdrawalUpdate'", Button.class);
    btnWithdrawalUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWithdrawalCash = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_cash, "field 'etWithdrawalCash'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_cash_all, "field 'tvWithdrawalCashAll' and method 'onViewClicked'");
    target.tvWithdrawalCashAll = Utils.castView(view, R.id.tv_withdrawal_cash_all, "field 'tvWithdrawalCashAll'", TextView.class);
    tvWithdrawalCashAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btnWithdrawal' and method 'onViewClicked'");
    target.btnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btnWithdrawal'", Button.class);
    btnWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashWithdrawalActivity target = this.target;
    // A null target shows that unbind() already ran. Throwing here stops a second call from
    // dereferencing the view fields it already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding drops its reference to the activity.
    this.target = null;

    target.ivBack = null;
    target.tvWithdrawalName = null;
    target.tvWithdrawalAccount = null;
    target.btnWithdrawalUpdate = null;
    target.etWithdrawalCash = null;
    target.tvWithdrawalCashAll = null;
    target.btnWithdrawal = null;
    target.tvTitle = null;

    // The listeners are detached through this object's saved references, because the activity's
    // own fields were just set to null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnWithdrawalUpdateView.setOnClickListener(null);
    btnWithdrawalUpdateView = null;
    tvWithdrawalCashAllView.setOnClickListener(null);
    tvWithdrawalCashAllView = null;
    btnWithdrawalView.setOnClickListener(null);
    btnWithdrawalView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
