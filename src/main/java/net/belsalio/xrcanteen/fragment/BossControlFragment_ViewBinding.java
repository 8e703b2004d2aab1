/*
 * Connects a BossControlFragment to the views of its inflated layout through the ButterKnife
 * library. The constructor looks up each view by resource id in the source view, casts it and
 * stores it in a field of the fragment. For the clickable views it also installs a debouncing
 * listener that forwards the tap to the fragment's single onClick(View) method, and keeps its own
 * reference to each of those views so that unbind can later detach the listeners. Call the
 * constructor once after the layout exists and unbind once when the fragment's views are no longer
 * used; a second unbind throws.
 */
package net.belsalio.xrcanteen.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.nicespinner.NiceSpinner;

public class BossControlFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in and whose onClick receives the taps. unbind sets it to
   * null, and that null is how a second unbind call is detected.
   */
  private BossControlFragment target;

  /**
   * Each View field from here down holds one clickable view exactly as found by id. It is kept
   * only so unbind can call setOnClickListener(null) on it. Views that get no listener, such as
   * ll_boss or the text views, have no counterpart here.
   */
  private View ivMyebuyHeaderView;

  private View ivBarberMyebuyHeaderView;

  private View profileBossServiceView;

  private View profileBarberManageView;

  private View profileOrderManageView;

  private View profileDataCenterView;

  private View profileCardView;

  private View profileCouponManageView;

  private View goodsManageView;

  private View profileStoreInfoView;

  private View profileInputIndividualView;

  private View profileBarberDataCenterView;

  private View profileMyOrderView;

  private View profilePickingGoodsView;

  private View profileApplyCardView;

  private View profileConsumeCardView;

  private View profilePersonInfoView;

  private View profileMyWorksView;

  private View profileDynamicView;

  private View tvGotoBarberView;

  private View tvGotoBossView;

  private View flVideoView;

  private View flBarberTurnoverView;

  private View flBarberAppointmentView;

  private View flBarberFinishOrderView;

  private View flTurnoverView;

  private View flAppointmentView;

  private View flFinishOrderView;

  private View vipRlContentView;

  private View ivScheduleView;

  private View ivScanfView;

  /**
   * Runs every lookup eagerly, so source must already contain every id named below. Paired ids
   * such as txt_user_name and txt_barber_user_name are required together, so one layout must hold
   * both sets. The fragment's fields are written directly, so they cannot be private, and their
   * declared types must accept the cast types used here.
   */
  public BossControlFragment_ViewBinding(BossControlFragment target, View source) {
    this.target = target;

    // Looks up and casts in one step, for views that need no listener. The quoted text only names
    // the field in the IllegalStateException that ButterKnife raises when the id is missing or the
    // view has another class.
    target.ll_boss = Utils.findRequiredViewAsType(source, R.id.ll_boss, "field 'll_boss'", LinearLayout.class);
    target.ll_barber = Utils.findRequiredViewAsType(source, R.id.ll_barber, "field 'll_barber'", LinearLayout.class);
    // Shared scratch variable. Each clickable view is found once into view, then cast for the
    // fragment field and stored uncast in the binding field, so one lookup serves both uses.
    View view;
    // Split into findRequiredView plus castView because the uncast View is also needed for the
    // listener and for unbind. The id iv_myebuy_header maps to the field mPortrait, and the
    // description names both the field and the handler for error reports.
    view = Utils.findRequiredView(source, R.id.iv_myebuy_header, "field 'mPortrait' and method 'onClick'");
    target.mPortrait = Utils.castView(view, R.id.iv_myebuy_header, "field 'mPortrait'", PortraitView.class);
    ivMyebuyHeaderView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a re-enable
    // step posted by the first click. Its enabled flag is shared by every instance, so quick taps
    // on two of these views in a row reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same target.onClick(v), so the fragment must tell
        // the taps apart by the id of v. target here is the constructor parameter, captured by the
        // anonymous class, so the view keeps the fragment reachable until unbind removes the
        // listener.
        target.onClick(v);
      }
    });
    // Same pattern as the first header. mPortrait and mBarberPortrait are both PortraitView, so
    // castView throws here only if the layout declares another class under this id.
    view = Utils.findRequiredView(source, R.id.iv_barber_myebuy_header, "field 'mBarberPortrait' and method 'onClick'");
    target.mBarberPortrait = Utils.castView(view, R.id.iv_barber_myebuy_header, "field 'mBarberPortrait'", PortraitView.class);
    ivBarberMyebuyHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Text views are bound without listeners. The fragment can write to them, but taps on them
    // never reach onClick through this binding.
    target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", TextView.class);
    target.txt_barber_user_name = Utils.findRequiredViewAsType(source, R.id.txt_barber_user_name, "field 'txt_barber_user_name'", TextView.class);
    target.txt_barber_store_name = Utils.findRequiredViewAsType(source, R.id.txt_barber_store_name, "field 'txt_barber_store_name'", TextView.class);
    target.tv_turnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'tv_turnover'", TextView.class);
    target.tv_barber_turnover = Utils.findRequiredViewAsType(source, R.id.tv_barber_turnover, "field 'tv_barber_turnover'", TextView.class);
    target.tv_appointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'tv_appointment'", TextView.class);
    target.tv_barber_appointment = Utils.findRequiredViewAsType(source, R.id.tv_barber_appointment, "field 'tv_barber_appointment'", TextView.class);
    target.tv_wait_time = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tv_wait_time'", TextView.class);
    target.tv_barber_wait_time = Utils.findRequiredViewAsType(source, R.id.tv_barber_wait_time, "field 'tv_barber_wait_time'", TextView.class);
    // From here the FrameLayout entries repeat the pattern: look up, cast to FrameLayout, keep the
    // raw view for unbind, and forward clicks to onClick. A new clickable view needs a field, a
    // block here and a matching pair of lines in unbind; without that pair its listener stays
    // attached after unbind.
    view = Utils.findRequiredView(source, R.id.profile_boss_service, "field 'profile_boss_service' and method 'onClick'");
    target.profile_boss_service = Utils.castView(view, R.id.profile_boss_service, "field 'profile_boss_service'", FrameLayout.class);
    profileBossServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_barber_manage, "field 'profile_barber_manage' and method 'onClick'");
    target.profile_barber_manage = Utils.castView(view, R.id.profile_barber_manage, "field 'profile_barber_manage'", FrameLayout.class);
    profileBarberManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_order_manage, "field 'profile_order_manage' and method 'onClick'");
    target.profile_order_manage = Utils.castView(view, R.id.profile_order_manage, "field 'profile_order_manage'", FrameLayout.class);
    profileOrderManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_data_center, "field 'profile_data_center' and method 'onClick'");
    target.profile_data_center = Utils.castView(view, R.id.profile_data_center, "field 'profile_data_center'", FrameLayout.class);
    profileDataCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_card, "field 'profile_card' and method 'onClick'");
    target.profile_card = Utils.castView(view, R.id.profile_card, "field 'profile_card'", FrameLayout.class);
    profileCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_coupon_manage, "field 'profile_coupon_manage' and method 'onClick'");
    target.profile_coupon_manage = Utils.castView(view, R.id.profile_coupon_manage, "field 'profile_coupon_manage'", FrameLayout.class);
    profileCouponManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_manage, "field 'goods_manage' and method 'onClick'");
    target.goods_manage = Utils.castView(view, R.id.goods_manage, "field 'goods_manage'", FrameLayout.class);
    goodsManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_store_info, "field 'profile_store_info' and method 'onClick'");
    target.profile_store_info = Utils.castView(view, R.id.profile_store_info, "field 'profile_store_info'", FrameLayout.class);
    profileStoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_input_individual, "field 'profile_input_individual' and method 'onClick'");
    target.profile_input_individual = Utils.castView(view, R.id.profile_input_individual, "field 'profile_input_individual'", FrameLayout.class);
    profileInputIndividualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_barber_data_center, "field 'profile_barber_data_center' and method 'onClick'");
    target.profile_barber_data_center = Utils.castView(view, R.id.profile_barber_data_center, "field 'profile_barber_data_center'", FrameLayout.class);
    profileBarberDataCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_my_order, "field 'profile_my_order' and method 'onClick'");
    target.profile_my_order = Utils.castView(view, R.id.profile_my_order, "field 'profile_my_order'", FrameLayout.class);
    profileMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_picking_goods, "field 'profile_picking_goods' and method 'onClick'");
    target.profile_picking_goods = Utils.castView(view, R.id.profile_picking_goods, "field 'profile_picking_goods'", FrameLayout.class);
    profilePickingGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_apply_card, "field 'profile_apply_card' and method 'onClick'");
    target.profile_apply_card = Utils.castView(view, R.id.profile_apply_card, "field 'profile_apply_card'", FrameLayout.class);
    profileApplyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_consume_card, "field 'profile_consume_card' and method 'onClick'");
    target.profile_consume_card = Utils.castView(view, R.id.profile_consume_card, "field 'profile_consume_card'", FrameLayout.class);
    profileConsumeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_person_info, "field 'profile_person_info' and method 'onClick'");
    target.profile_person_info = Utils.castView(view, R.id.profile_person_info, "field 'profile_person_info'", FrameLayout.class);
    profilePersonInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_my_works, "field 'profile_my_works' and method 'onClick'");
    target.profile_my_works = Utils.castView(view, R.id.profile_my_works, "field 'profile_my_works'", FrameLayout.class);
    profileMyWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_dynamic, "field 'profile_dynamic' and method 'onClick'");
    target.profile_dynamic = Utils.castView(view, R.id.profile_dynamic, "field 'profile_dynamic'", FrameLayout.class);
    profileDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_goto_barber and tv_goto_boss are clickable text views. They are cast to TextView rather
    // than FrameLayout, but their taps end in the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_goto_barber, "field 'tv_goto_barber' and method 'onClick'");
    target.tv_goto_barber = Utils.castView(view, R.id.tv_goto_barber, "field 'tv_goto_barber'", TextView.class);
    tvGotoBarberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_boss, "field 'tv_goto_boss' and method 'onClick'");
    target.tv_goto_boss = Utils.castView(view, R.id.tv_goto_boss, "field 'tv_goto_boss'", TextView.class);
    tvGotoBossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // vip_tv_cms and barber_vip_tv_cms are bound without listeners and have no binding field, so
    // unbind only nulls them on the fragment.
    target.vip_tv_cms = Utils.findRequiredViewAsType(source, R.id.vip_tv_cms, "field 'vip_tv_cms'", TextView.class);
    target.barber_vip_tv_cms = Utils.findRequiredViewAsType(source, R.id.barber_vip_tv_cms, "field 'barber_vip_tv_cms'", TextView.class);
    // fl_video and the six fl_ frames after it are clickable FrameLayouts bound the same way. The
    // tv_turnover, tv_appointment and similar TextViews of matching names above get no listener;
    // only these frames take taps.
    view = Utils.findRequiredView(source, R.id.fl_video, "field 'fl_video' and method 'onClick'");
    target.fl_video = Utils.castView(view, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
    flVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_barber_turnover, "field 'fl_barber_turnover' and method 'onClick'");
    target.fl_barber_turnover = Utils.castView(view, R.id.fl_barber_turnover, "field 'fl_barber_turnover'", FrameLayout.class);
    flBarberTurnoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_barber_appointment, "field 'fl_barber_appointment' and method 'onClick'");
    target.fl_barber_appointment = Utils.castView(view, R.id.fl_barber_appointment, "field 'fl_barber_appointment'", FrameLayout.class);
    flBarberAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_barber_finish_order, "field 'fl_barber_finish_order' and method 'onClick'");
    target.fl_barber_finish_order = Utils.castView(view, R.id.fl_barber_finish_order, "field 'fl_barber_finish_order'", FrameLayout.class);
    flBarberFinishOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_turnover, "field 'fl_turnover' and method 'onClick'");
    target.fl_turnover = Utils.castView(view, R.id.fl_turnover, "field 'fl_turnover'", FrameLayout.class);
    flTurnoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_appointment, "field 'fl_appointment' and method 'onClick'");
    target.fl_appointment = Utils.castView(view, R.id.fl_appointment, "field 'fl_appointment'", FrameLayout.class);
    flAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_finish_order, "field 'fl_finish_order' and method 'onClick'");
    target.fl_finish_order = Utils.castView(view, R.id.fl_finish_order, "field 'fl_finish_order'", FrameLayout.class);
    flFinishOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // vip_rl_content is cast to RelativeLayout and gets a listener like the frames above.
    view = Utils.findRequiredView(source, R.id.vip_rl_content, "field 'vip_rl_content' and method 'onClick'");
    target.vip_rl_content = Utils.castView(view, R.id.vip_rl_content, "field 'vip_rl_content'", RelativeLayout.class);
    vipRlContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // barber_vip_rl_content is bound with no listener and no binding field, unlike vip_rl_content,
    // so taps on it don't reach onClick through this class.
    target.barber_vip_rl_content = Utils.findRequiredViewAsType(source, R.id.barber_vip_rl_content, "field 'barber_vip_rl_content'", RelativeLayout.class);
    // iv_schedule and iv_scanf are cast to IconView. If the layout declares another class for
    // them, castView throws while binding, not at the first tap.
    view = Utils.findRequiredView(source, R.id.iv_schedule, "field 'iv_schedule' and method 'onClick'");
    target.iv_schedule = Utils.castView(view, R.id.iv_schedule, "field 'iv_schedule'", IconView.class);
    ivScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This binding attaches nothing to the spinner. Selection events reach the fragment only
    // through a listener the fragment sets itself.
    target.mSpinnerSimple = Utils.findRequiredViewAsType(source, R.id.spinner_simple, "field 'mSpinnerSimple'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.iv_scanf, "field 'iv_scanf' and method 'onClick'");
    target.iv_scanf = Utils.castView(view, R.id.iv_scanf, "field 'iv_scanf'", IconView.class);
    ivScanfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Last listener. When the constructor returns every bound field is non-null, because any
        // missing id would already have thrown.
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor. Call it once, when the fragment's view hierarchy is no longer used.
   * Afterwards the fragment holds no old views, and the views no longer hold the fragment through
   * their listeners.
   */
  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of the method can still
    // reach the fragment while the binding already reads as cleared.
    BossControlFragment target = this.target;
    // A second or later call fails here before touching any view field. The binding fields were
    // nulled on the first call, so the setOnClickListener calls below would otherwise throw a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field the constructor set, in the same order. Fragment code that runs
    // after unbind then sees null rather than a view from the discarded layout.
    target.ll_boss = null;
    target.ll_barber = null;
    target.mPortrait = null;
    target.mBarberPortrait = null;
    target.txt_user_name = null;
    target.txt_barber_user_name = null;
    target.txt_barber_store_name = null;
    target.tv_turnover = null;
    target.tv_barber_turnover = null;
    target.tv_appointment = null;
    target.tv_barber_appointment = null;
    target.tv_wait_time = null;
    target.tv_barber_wait_time = null;
    target.profile_boss_service = null;
    target.profile_barber_manage = null;
    target.profile_order_manage = null;
    target.profile_data_center = null;
    target.profile_card = null;
    target.profile_coupon_manage = null;
    target.goods_manage = null;
    target.profile_store_info = null;
    target.profile_input_individual = null;
    target.profile_barber_data_center = null;
    target.profile_my_order = null;
    target.profile_picking_goods = null;
    target.profile_apply_card = null;
    target.profile_consume_card = null;
    target.profile_person_info = null;
    target.profile_my_works = null;
    target.profile_dynamic = null;
    target.tv_goto_barber = null;
    target.tv_goto_boss = null;
    target.vip_tv_cms = null;
    target.barber_vip_tv_cms = null;
    target.fl_video = null;
    target.fl_barber_turnover = null;
    target.fl_barber_appointment = null;
    target.fl_barber_finish_order = null;
    target.fl_turnover = null;
    target.fl_appointment = null;
    target.fl_finish_order = null;
    target.vip_rl_content = null;
    target.barber_vip_rl_content = null;
    target.iv_schedule = null;
    target.mSpinnerSimple = null;
    target.iv_scanf = null;

    // For each clickable view, removing the listener drops the fragment reference the view held
    // through the captured target. Clearing the binding field then drops the binding's own
    // reference. The two steps are paired per view, so the order among views does not matter.
    ivMyebuyHeaderView.setOnClickListener(null);
    ivMyebuyHeaderView = null;
    ivBarberMyebuyHeaderView.setOnClickListener(null);
    ivBarberMyebuyHeaderView = null;
    profileBossServiceView.setOnClickListener(null);
    profileBossServiceView = null;
    profileBarberManageView.setOnClickListener(null);
    profileBarberManageView = null;
    profileOrderManageView.setOnClickListener(null);
    profileOrderManageView = null;
    profileDataCenterView.setOnClickListener(null);
    profileDataCenterView = null;
    profileCardView.setOnClickListener(null);
    profileCardView = null;
    profileCouponManageView.setOnClickListener(null);
    profileCouponManageView = null;
    goodsManageView.setOnClickListener(null);
    goodsManageView = null;
    profileStoreInfoView.setOnClickListener(null);
    profileStoreInfoView = null;
    profileInputIndividualView.setOnClickListener(null);
    profileInputIndividualView = null;
    profileBarberDataCenterView.setOnClickListener(null);
    profileBarberDataCenterView = null;
    profileMyOrderView.setOnClickListener(null);
    profileMyOrderView = null;
    profilePickingGoodsView.setOnClickListener(null);
    profilePickingGoodsView = null;
    profileApplyCardView.setOnClickListener(null);
    profileApplyCardView = null;
    profileConsumeCardView.setOnClickListener(null);
    profileConsumeCardView = null;
    profilePersonInfoView.setOnClickListener(null);
    profilePersonInfoView = null;
    profileMyWorksView.setOnClickListener(null);
    profileMyWorksView = null;
    profileDynamicView.setOnClickListener(null);
    profileDynamicView = null;
    tvGotoBarberView.setOnClickListener(null);
    tvGotoBarberView = null;
    tvGotoBossView.setOnClickListener(null);
    tvGotoBossView = null;
    flVideoView.setOnClickListener(null);
    flVideoView = null;
    flBarberTurnoverView.setOnClickListener(null);
    flBarberTurnoverView = null;
    flBarberAppointmentView.setOnClickListener(null);
    flBarberAppointmentView = null;
    flBarberFinishOrderView.setOnClickListener(null);
    flBarberFinishOrderView = null;
    flTurnoverView.setOnClickListener(null);
    flTurnoverView = null;
    flAppointmentView.setOnClickListener(null);
    flAppointmentView = null;
    flFinishOrderView.setOnClickListener(null);
    flFinishOrderView = null;
    vipRlContentView.setOnClickListener(null);
    vipRlContentView = null;
    ivScheduleView.setOnClickListener(null);
    ivScheduleView = null;
    // Last pair. After this the binding holds no view or fragment references, and any further
    // unbind call throws at the check above.
    ivScanfView.setOnClickListener(null);
    ivScanfView = null;
  }
}
