/*
 * Connects MessageCoinActivity's annotated fields to the views in its window and routes clicks
 * from six views to onViewClicked. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. It keeps the clickable views so that unbind can later clear their
 * listeners after nulling the fields.
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class MessageCoinActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private MessageCoinActivity target;

  /**
   * The six clickable views are kept so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View ivBackView;

  private View ivCoinView;

  private View btnWithdrawalView;

  private View tvClosedView;

  private View tvWithdrawalView;

  private View tvTitleView;

  public MessageCoinActivity_ViewBinding(MessageCoinActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole content
    // of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public MessageCoinActivity_ViewBinding(final MessageCoinActivity target, View source) {
    this.target = target;

    View view;
    // The message names the field and method, so a missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the view is an IconView and reports the field name if it is not.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and type-checked in one call.
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_coin, "field 'ivCoin' and method 'onViewClicked'");
    // iv_coin is bound as a TextView, matching the field's declared type.
    target.ivCoin = Utils.castView(view, R.id.iv_coin, "field 'ivCoin'", TextView.class);
    ivCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPopup = Utils.findRequiredViewAsType(source, R.id.tv_popup, "field 'tvPopup'", TextView.class);
    target.imgErrorLayout = Utils.findRequiredViewAsType(source, R.id.img_error_layout, "field 'imgErrorLayout'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_message_coin_withdrawal, "field 'btnMessageCoinWithdrawal' and method 'onViewClicked'");
    target.btnMessageCoinWithdrawal = Utils.castView(view, R.id.btn_message_coin_withdrawal, "field 'btnMessageCoinWithdrawal'", Button.class);
    btnWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_coin_closed, "field 'tvMessageCoinClosed' and method 'onViewClicked'");
    target.tvMessageCoinClosed = Utils.castView(view, R.id.tv_message_coin_closed, "field 'tvMessageCoinClosed'", TextView.class);
    tvClosedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMessageCoinClosed2 = Utils.findRequiredViewAsType(source, R.id.tv_message_coin_closed2, "field 'tvMessageCoinClosed2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_message_coin_withdrawal, "field 'tvMessageCoinWithdrawal' and method 'onViewClicked'");
    target.tvMessageCoinWithdrawal = Utils.castView(view, R.id.tv_message_coin_withdrawal, "field 'tvMessageCoinWithdrawal'", TextView.class);
    tvWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMessageCoinWithdrawal2 = Utils.findRequiredViewAsType(source, R.id.tv_message_coin_withdrawal2, "field 'tvMessageCoinWithdrawal2'", TextView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageCoinActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means only the first call gets past the check.
    this.target = null;

    // After this the activity's view fields are null, so code that runs after unbind must not use
    // them.
    target.ivBack = null;
    target.tvCoinNum = null;
    target.ivCoin = null;
    target.tvPopup = null;
    target.imgErrorLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.btnMessageCoinWithdrawal = null;
    target.tvMessageCoinClosed = null;
    target.tvMessageCoinClosed2 = null;
    target.tvMessageCoinWithdrawal = null;
    target.tvMessageCoinWithdrawal2 = null;
    target.recyclerView2 = null;
    target.tvTitle = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCoinView.setOnClickListener(null);
    ivCoinView = null;
    btnWithdrawalView.setOnClickListener(null);
    btnWithdrawalView = null;
    tvClosedView.setOnClickListener(null);
    tvClosedView = null;
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
