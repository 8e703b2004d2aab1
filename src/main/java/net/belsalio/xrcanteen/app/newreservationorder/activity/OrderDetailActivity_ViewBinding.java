/*
 * Connects the views of an order-detail screen to fields on an OrderDetailActivity and routes taps
 * on eight of them to that activity's single onViewClicked method. The constructor looks up each
 * view by resource id under a source view, checks its type and assigns it to the matching field.
 * For each clickable view it also attaches a debouncing listener and keeps the view in a private
 * field. unbind later uses those private fields to detach the listeners, and it clears every field
 * it set on the activity. Construct the binding only once the layout is inflated, and call unbind
 * at most once.
 */
package net.belsalio.xrcanteen.app.newreservationorder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyListView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, and unbind uses that null
   * value to detect a second call.
   */
  private OrderDetailActivity target;

  /**
   * Views that have a click listener attached, kept here only so unbind can remove those listeners
   * without looking the views up again.
   */
  private View backClickView;
  private View phone2ClickView;
  private View noClickView;
  private View no2ClickView;
  private View commentYesClickView;
  private View confirmClickView;
  private View backOrderDetailClickView;
  private View scanningClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. Otherwise the first required lookup fails.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws at once and names
   * the field. The activity is never left partly bound without an error.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string says both the field and the method, so an error for this id says
    // which binding needs it.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // The same view object is both stored on the activity and given a listener. castView only
    // checks that it is an IconView.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconView.class);
    backClickView = view;
    // The debouncing listener drops a tap that arrives before an earlier debounced click has
    // finished being handled. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // All eight listeners call the same method with the tapped view, so onViewClicked has to
        // tell them apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    // Plain display fields need no listener, so the lookup and type check are done in one step.
    target.tvTitleOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_title_order_detail, "field 'tvTitleOrderDetail'", TextView.class);
    target.tvNumberReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_number_reservat_order, "field 'tvNumberReservatOrder'", TextView.class);
    target.tvTypeTypeReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_type_type_reservat_order, "field 'tvTypeTypeReservatOrder'", TextView.class);
    target.ivNameTypeReservatOrder = Utils.findRequiredViewAsType(source, R.id.iv_name_type_reservat_order, "field 'ivNameTypeReservatOrder'", ImageView.class);
    target.tvNameReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_name_reservat_order, "field 'tvNameReservatOrder'", TextView.class);
    target.tvTitleReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_title_reservat_order, "field 'tvTitleReservatOrder'", TextView.class);
    target.lltNameTypeReservatOrder = Utils.findRequiredViewAsType(source, R.id.llt_name_type_reservat_order, "field 'lltNameTypeReservatOrder'", LinearLayout.class);
    // MyListView is the app's own list class. The type check requires the layout to use that exact
    // class, or a subclass of it.
    target.mylvReservatOrder = Utils.findRequiredViewAsType(source, R.id.mylv_reservat_order, "field 'mylvReservatOrder'", MyListView.class);
    target.tvTimeReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_time_reservat_order, "field 'tvTimeReservatOrder'", TextView.class);
    target.tvTime2TypeReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_time2_type_reservat_order, "field 'tvTime2TypeReservatOrder'", TextView.class);
    target.tvNickReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_nick_reservat_order, "field 'tvNickReservatOrder'", TextView.class);
    target.tvPhoneReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_phone_reservat_order, "field 'tvPhoneReservatOrder'", TextView.class);
    // Only the second phone view is clickable. The first phone view, bound above, gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_phone2_reservat_order, "field 'tvPhone2ReservatOrder' and method 'onViewClicked'");
    target.tvPhone2ReservatOrder = Utils.castView(view, R.id.tv_phone2_reservat_order, "field 'tvPhone2ReservatOrder'", TextView.class);
    phone2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime2ReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_time2_reservat_order, "field 'tvTime2ReservatOrder'", TextView.class);
    target.tvTime3ReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_time3_reservat_order, "field 'tvTime3ReservatOrder'", TextView.class);
    // The two "no" views each get their own listener and saved field, although both report to the
    // same handler.
    view = Utils.findRequiredView(source, R.id.tv_no_reservat_order, "field 'tvNoReservatOrder' and method 'onViewClicked'");
    target.tvNoReservatOrder = Utils.castView(view, R.id.tv_no_reservat_order, "field 'tvNoReservatOrder'", TextView.class);
    noClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no2_reservat_order, "field 'tvNo2ReservatOrder' and method 'onViewClicked'");
    target.tvNo2ReservatOrder = Utils.castView(view, R.id.tv_no2_reservat_order, "field 'tvNo2ReservatOrder'", TextView.class);
    no2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lltTypeReservatOrder = Utils.findRequiredViewAsType(source, R.id.llt_type_reservat_order, "field 'lltTypeReservatOrder'", LinearLayout.class);
    target.lltCommentNoOrderDetail = Utils.findRequiredViewAsType(source, R.id.llt_comment_no_order_detail, "field 'lltCommentNoOrderDetail'", LinearLayout.class);
    // A LinearLayout is made clickable here, so a tap anywhere inside this container reaches
    // onViewClicked, unless a child view consumes the tap first.
    view = Utils.findRequiredView(source, R.id.llt_comment_yes_order_detail, "field 'lltCommentYesOrderDetail' and method 'onViewClicked'");
    target.lltCommentYesOrderDetail = Utils.castView(view, R.id.llt_comment_yes_order_detail, "field 'lltCommentYesOrderDetail'", LinearLayout.class);
    commentYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lltCommentOrderDetail = Utils.findRequiredViewAsType(source, R.id.llt_comment_order_detail, "field 'lltCommentOrderDetail'", LinearLayout.class);
    // Confirm, back-to-detail and scanning views follow the same pattern: look up, cast, keep,
    // attach listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_order_detail, "field 'tvConfirmOrderDetail' and method 'onViewClicked'");
    target.tvConfirmOrderDetail = Utils.castView(view, R.id.tv_confirm_order_detail, "field 'tvConfirmOrderDetail'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_order_detail, "field 'tvBackOrderDetail' and method 'onViewClicked'");
    target.tvBackOrderDetail = Utils.castView(view, R.id.tv_back_order_detail, "field 'tvBackOrderDetail'", TextView.class);
    backOrderDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last clickable view. After this point, the eight private click fields are all non-null,
    // which unbind depends on.
    view = Utils.findRequiredView(source, R.id.tv_scanning_order_detail, "field 'tvScanningOrderDetail' and method 'onViewClicked'");
    target.tvScanningOrderDetail = Utils.castView(view, R.id.tv_scanning_order_detail, "field 'tvScanningOrderDetail'", TextView.class);
    scanningClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The scanning area is bound both as a LinearLayout and as a RelativeLayout, through two
    // different ids.
    target.lltScanningOrderDetail = Utils.findRequiredViewAsType(source, R.id.llt_scanning_order_detail, "field 'lltScanningOrderDetail'", LinearLayout.class);
    target.rltScanningOrderDetail = Utils.findRequiredViewAsType(source, R.id.rlt_scanning_order_detail, "field 'rltScanningOrderDetail'", RelativeLayout.class);
    target.ivNameCommentReservatOrder = Utils.findRequiredViewAsType(source, R.id.iv_name_comment_reservat_order, "field 'ivNameCommentReservatOrder'", ImageView.class);
    target.tvNameCommentReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_name_comment_reservat_order, "field 'tvNameCommentReservatOrder'", TextView.class);
    target.tvTimeCommentReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_time_comment_reservat_order, "field 'tvTimeCommentReservatOrder'", TextView.class);
    // The five level images are five separate fields with separate ids. No array or loop is used
    // here.
    target.ivLevel1ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_level1_expression_report, "field 'ivLevel1ExpressionReport'", ImageView.class);
    target.ivLevel2ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_level2_expression_report, "field 'ivLevel2ExpressionReport'", ImageView.class);
    target.ivLevel3ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_level3_expression_report, "field 'ivLevel3ExpressionReport'", ImageView.class);
    target.ivLevel4ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_level4_expression_report, "field 'ivLevel4ExpressionReport'", ImageView.class);
    target.ivLevel5ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_level5_expression_report, "field 'ivLevel5ExpressionReport'", ImageView.class);
    target.tvLevelExpressionReport = Utils.findRequiredViewAsType(source, R.id.tv_level_expression_report, "field 'tvLevelExpressionReport'", TextView.class);
    target.tvCommentCommentReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_comment_comment_reservat_order, "field 'tvCommentCommentReservatOrder'", TextView.class);
    // Two RecyclerViews are bound as plain fields. Setting adapters or layout managers is left to
    // the activity.
    target.recyReservatOrder = Utils.findRequiredViewAsType(source, R.id.recy_reservat_order, "field 'recyReservatOrder'", RecyclerView.class);
    target.recyCommentsReservatOrder = Utils.findRequiredViewAsType(source, R.id.recy_comments_reservat_order, "field 'recyCommentsReservatOrder'", RecyclerView.class);
    target.tvCommentsNumReservatOrder = Utils.findRequiredViewAsType(source, R.id.tv_comments_num_reservat_order, "field 'tvCommentsNumReservatOrder'", TextView.class);
  }

  /**
   * Detaches this binding from the activity. Calling it releases the activity's references to its
   * views and removes the click listeners.
   */
  @Override public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws, instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field work. If a later step throws, the binding is still marked
    // as used.
    this.target = null;

    // All 40 fields bound in the constructor are set back to null. After this, the activity code
    // must not touch these views.
    target.tvBack = null;
    target.tvTitleOrderDetail = null;
    target.tvNumberReservatOrder = null;
    target.tvTypeTypeReservatOrder = null;
    target.ivNameTypeReservatOrder = null;
    target.tvNameReservatOrder = null;
    target.tvTitleReservatOrder = null;
    target.lltNameTypeReservatOrder = null;
    target.mylvReservatOrder = null;
    target.tvTimeReservatOrder = null;
    target.tvTime2TypeReservatOrder = null;
    target.tvNickReservatOrder = null;
    target.tvPhoneReservatOrder = null;
    target.tvPhone2ReservatOrder = null;
    target.tvTime2ReservatOrder = null;
    target.tvTime3ReservatOrder = null;
    target.tvNoReservatOrder = null;
    target.tvNo2ReservatOrder = null;
    target.lltTypeReservatOrder = null;
    target.lltCommentNoOrderDetail = null;
    target.lltCommentYesOrderDetail = null;
    target.lltCommentOrderDetail = null;
    target.tvConfirmOrderDetail = null;
    target.tvBackOrderDetail = null;
    target.tvScanningOrderDetail = null;
    target.lltScanningOrderDetail = null;
    target.rltScanningOrderDetail = null;
    target.ivNameCommentReservatOrder = null;
    target.tvNameCommentReservatOrder = null;
    target.tvTimeCommentReservatOrder = null;
    target.ivLevel1ExpressionReport = null;
    target.ivLevel2ExpressionReport = null;
    target.ivLevel3ExpressionReport = null;
    target.ivLevel4ExpressionReport = null;
    target.ivLevel5ExpressionReport = null;
    target.tvLevelExpressionReport = null;
    target.tvCommentCommentReservatOrder = null;
    target.recyReservatOrder = null;
    target.recyCommentsReservatOrder = null;
    target.tvCommentsNumReservatOrder = null;

    // Each listener is set to null before its saved view is dropped. This breaks the link from the
    // view back to the activity through the anonymous listener class.
    backClickView.setOnClickListener(null);
    backClickView = null;
    phone2ClickView.setOnClickListener(null);
    phone2ClickView = null;
    noClickView.setOnClickListener(null);
    noClickView = null;
    no2ClickView.setOnClickListener(null);
    no2ClickView = null;
    commentYesClickView.setOnClickListener(null);
    commentYesClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    backOrderDetailClickView.setOnClickListener(null);
    backOrderDetailClickView = null;
    scanningClickView.setOnClickListener(null);
    // After this, every private field is null. Only the constructor could fill them again, so the
    // object cannot be rebound.
    scanningClickView = null;
  }
}
