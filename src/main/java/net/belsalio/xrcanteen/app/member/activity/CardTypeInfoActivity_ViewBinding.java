/*
 * Connects CardTypeInfoActivity's view fields and click handler to the views under a root, by
 * default the window's decor view. The constructor looks up each id and fails at once if a
 * required view is missing or has the wrong type. It sets debounced click listeners on the back,
 * suit service, edit service and title text views, all forwarding to target.onClick. unbind clears
 * those fields and listeners, then calls the parent's unbind, and may run only once.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;
import net.belsalio.xrcanteen.widget.ToggleButton;

public class CardTypeInfoActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private CardTypeInfoActivity target;

  /**
   * The four click views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View suitServiceView;

  private View editServiceView;

  private View titleTvView;

  public CardTypeInfoActivity_ViewBinding(CardTypeInfoActivity target) {
    // The default root is the window's decor view, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CardTypeInfoActivity_ViewBinding(final CardTypeInfoActivity target, View source) {
    // The parent binding is set up first so its fields exist before this class's lookups.
    super(target, source);

    this.target = target;

    target.tv_recharge_flow_sum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_flow_sum, "field 'tv_recharge_flow_sum'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    View view;
    // The description names both the field and the method so a missing view produces a clear error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", IconView.class);
    backView = view;
    // Debouncing drops rapid repeated taps, so the back action or the dialogs behind onClick fire
    // once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tb_relation = Utils.findRequiredViewAsType(source, R.id.tb_relation, "field 'tb_relation'", ToggleButton.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_suit_service, "field 'll_suit_service' and method 'onClick'");
    target.ll_suit_service = Utils.castView(view, R.id.ll_suit_service, "field 'll_suit_service'", LinearLayout.class);
    suitServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_service, "field 'll_edit_service' and method 'onClick'");
    target.ll_edit_service = Utils.castView(view, R.id.ll_edit_service, "field 'll_edit_service'", LinearLayout.class);
    editServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_flag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tv_flag'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    // tv_title_tv has no field in the activity, only a click listener that routes into onClick.
    view = Utils.findRequiredView(source, R.id.tv_title_tv, "method 'onClick'");
    titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardTypeInfoActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_recharge_flow_sum = null;
    target.tv_balance = null;
    target.tv_car_type = null;
    target.tv_back = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tb_relation = null;
    target.iv_bg = null;
    target.ll_suit_service = null;
    target.ll_edit_service = null;
    target.tv_flag = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    suitServiceView.setOnClickListener(null);
    suitServiceView = null;
    editServiceView.setOnClickListener(null);
    editServiceView = null;
    titleTvView.setOnClickListener(null);
    titleTvView = null;

    // Parent bindings are released last, after this class's fields and listeners.
    super.unbind();
  }
}
