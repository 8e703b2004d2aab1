/*
 * Attaches the views of a MyInfoActivity layout to the activity's fields and sends taps on
 * eighteen of those views to the activity's single onClick method. The constructor looks up each
 * view by resource id, checks its type, stores it on the target and, for clickable views, also
 * keeps its own reference and installs a debouncing listener. unbind reverses this, clearing the
 * activity's fields and then removing each listener. Construct the binding once after the layout
 * is in place, and call unbind at most once, since a second call throws.
 */
package net.belsalio.xrcanteen.app.barber.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.ToggleButton;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is what marks the binding as
   * already cleared.
   */
  private MyInfoActivity target;

  /**
   * These eighteen references exist only so that unbind can remove the click listeners later. Two
   * of them, lltCourseView and llWechatView, belong to views that have no matching field on the
   * activity.
   */
  private View tvTitleView;
  private View ivBackView;
  private View tvFansNumView;
  private View ivBarberMyebuyHeaderView;
  private View llProfileView;
  private View llMobileView;
  private View llLogoView;
  private View llUpdateView;
  private View llLogoutView;
  private View llOpenNewView;
  private View tbReceiveMessagesView;
  private View llSecurityView;
  private View llInviteView;
  private View llContactusView;
  private View llNickView;
  private View llCloseMyStoreView;
  private View lltCourseView;
  private View llWechatView;

  /**
   * Uses the window's decor view as the search root, so the whole window is searched. The layout
   * must already be set when this runs, or the required lookups fail.
   */
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type.
   * Binding therefore stops at the first such view, leaving any earlier fields assigned and later
   * ones untouched.
   */
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string only serves to name the field and method in the exception message
    // when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    // castView checks the view against TextView; a layout that declares a different widget under
    // this id fails here rather than at first use.
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // Each listener captures the final target and forwards the clicked view itself. The view
    // passed in is the only thing that tells the shared onClick which control was tapped. The
    // debouncing base class drops a rapid repeat tap before the first has finished being handled.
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
    // Views that only display data are fetched and type-checked in one step and get no listener,
    // so no reference to them is kept here.
    target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fans_num, "field 'tv_fans_num' and method 'onClick'");
    target.tv_fans_num = Utils.castView(view, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    tvFansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_barber_myebuy_header, "field 'iv_barber_myebuy_header' and method 'onClick'");
    // The header uses the app's PortraitView type, so the layout element for this id must be that
    // class or a subclass.
    target.iv_barber_myebuy_header = Utils.castView(view, R.id.iv_barber_myebuy_header, "field 'iv_barber_myebuy_header'", PortraitView.class);
    ivBarberMyebuyHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_user_nick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tv_user_nick'", TextView.class);
    target.tv_logo_tip = Utils.findRequiredViewAsType(source, R.id.tv_logo_tip, "field 'tv_logo_tip'", TextView.class);
    target.iv_logo_tip = Utils.findRequiredViewAsType(source, R.id.iv_logo_tip, "field 'iv_logo_tip'", IconView.class);
    // pv_portrait is bound for display only; taps on it go nowhere unless a parent view handles
    // them.
    target.pv_portrait = Utils.findRequiredViewAsType(source, R.id.pv_portrait, "field 'pv_portrait'", PortraitView.class);
    view = Utils.findRequiredView(source, R.id.ll_profile, "field 'll_profile' and method 'onClick'");
    target.ll_profile = Utils.castView(view, R.id.ll_profile, "field 'll_profile'", LinearLayout.class);
    llProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_introduction_tip = Utils.findRequiredViewAsType(source, R.id.tv_introduction_tip, "field 'tv_introduction_tip'", TextView.class);
    target.tv_mobile_tip = Utils.findRequiredViewAsType(source, R.id.tv_mobile_tip, "field 'tv_mobile_tip'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mobile, "field 'll_mobile' and method 'onClick'");
    target.ll_mobile = Utils.castView(view, R.id.ll_mobile, "field 'll_mobile'", LinearLayout.class);
    llMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_wechat_tip = Utils.findRequiredViewAsType(source, R.id.tv_wechat_tip, "field 'tv_wechat_tip'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_logo, "field 'll_logo' and method 'onClick'");
    target.ll_logo = Utils.castView(view, R.id.ll_logo, "field 'll_logo'", LinearLayout.class);
    llLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'll_update' and method 'onClick'");
    target.ll_update = Utils.castView(view, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'll_logout' and method 'onClick'");
    target.ll_logout = Utils.castView(view, R.id.ll_logout, "field 'll_logout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_new, "field 'll_open_new' and method 'onClick'");
    target.ll_open_new = Utils.castView(view, R.id.ll_open_new, "field 'll_open_new'", LinearLayout.class);
    llOpenNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toggle's click also goes to the shared onClick. Whatever the toggle itself changes on
    // click happens alongside this call.
    view = Utils.findRequiredView(source, R.id.tb_receive_messages, "field 'mTbReceiveMessages' and method 'onClick'");
    target.mTbReceiveMessages = Utils.castView(view, R.id.tb_receive_messages, "field 'mTbReceiveMessages'", ToggleButton.class);
    tbReceiveMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_security, "field 'll_security' and method 'onClick'");
    target.ll_security = Utils.castView(view, R.id.ll_security, "field 'll_security'", LinearLayout.class);
    llSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'll_invite' and method 'onClick'");
    target.ll_invite = Utils.castView(view, R.id.ll_invite, "field 'll_invite'", LinearLayout.class);
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contactus, "field 'll_contactus' and method 'onClick'");
    target.ll_contactus = Utils.castView(view, R.id.ll_contactus, "field 'll_contactus'", LinearLayout.class);
    llContactusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick, "field 'll_nick' and method 'onClick'");
    target.ll_nick = Utils.castView(view, R.id.ll_nick, "field 'll_nick'", LinearLayout.class);
    llNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close_my_store, "field 'll_close_my_store' and method 'onClick'");
    target.ll_close_my_store = Utils.castView(view, R.id.ll_close_my_store, "field 'll_close_my_store'", LinearLayout.class);
    llCloseMyStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click handler is wanted for this view, so nothing is assigned to the activity. The
    // local reference is still kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.llt_course, "method 'onClick'");
    lltCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as the course row: a click-only binding with no activity field. tv_wechat and
    // tv_wechat_tip are the fields that display this row's content.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying into a local before the null check means later lines still use the old target after
    // the field is cleared.
    MyInfoActivity target = this.target;
    // A second unbind fails here, before any of the nulling or listener removal below, so none of
    // those calls can hit an already-null reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes the guard above fire on any later call.
    this.target = null;

    // Dropping the activity's references to its views lets them be collected even if the activity
    // object itself stays reachable. The two click-only views have no field here, because none was
    // ever assigned.
    target.tvTitle = null;
    target.iv_back = null;
    target.tv_days = null;
    target.tv_fans_num = null;
    target.tv_nick = null;
    target.iv_barber_myebuy_header = null;
    target.tv_user_nick = null;
    target.tv_logo_tip = null;
    target.iv_logo_tip = null;
    target.pv_portrait = null;
    target.ll_profile = null;
    target.tv_introduction_tip = null;
    target.tv_mobile_tip = null;
    target.tv_mobile = null;
    target.ll_mobile = null;
    target.tv_wechat_tip = null;
    target.tv_wechat = null;
    target.ll_logo = null;
    target.ll_update = null;
    target.ll_logout = null;
    target.ll_open_new = null;
    target.mTbReceiveMessages = null;
    target.ll_security = null;
    target.ll_invite = null;
    target.ll_contactus = null;
    target.ll_nick = null;
    target.ll_close_my_store = null;

    // Each listener holds the activity through its captured target. Clearing the listener before
    // nulling the reference breaks the link from a surviving view back to the activity, and stops
    // taps from reaching onClick after unbinding.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFansNumView.setOnClickListener(null);
    tvFansNumView = null;
    ivBarberMyebuyHeaderView.setOnClickListener(null);
    ivBarberMyebuyHeaderView = null;
    llProfileView.setOnClickListener(null);
    llProfileView = null;
    llMobileView.setOnClickListener(null);
    llMobileView = null;
    llLogoView.setOnClickListener(null);
    llLogoView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    llOpenNewView.setOnClickListener(null);
    llOpenNewView = null;
    tbReceiveMessagesView.setOnClickListener(null);
    tbReceiveMessagesView = null;
    llSecurityView.setOnClickListener(null);
    llSecurityView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llContactusView.setOnClickListener(null);
    llContactusView = null;
    llNickView.setOnClickListener(null);
    llNickView = null;
    llCloseMyStoreView.setOnClickListener(null);
    llCloseMyStoreView = null;
    lltCourseView.setOnClickListener(null);
    lltCourseView = null;
    // This is the last of the eighteen stored views. Once it is cleared, the binding holds no view
    // or activity references at all.
    llWechatView.setOnClickListener(null);
    llWechatView = null;
  }
}
