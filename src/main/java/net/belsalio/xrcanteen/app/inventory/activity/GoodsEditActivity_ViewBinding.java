/*
 * Binds the goods-edit screen's views onto fields of a GoodsEditActivity and sends clicks on five
 * of them (back icon, title, camera area, confirm button and specs row) to the activity's single
 * onClick. The constructor finds each view by id under one root view and assigns it to the
 * matching field. Views that take clicks are also stored here, because unbind later needs them to
 * detach their listeners. unbind clears the activity's fields first and then those listeners, so
 * the activity holds no view references afterwards.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.ToggleButton;

public class GoodsEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private GoodsEditActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener after the activity field has
   * been nulled.
   */
  private View ivBackView;

  private View tvTitleView;

  private View rlCameraView;

  private View btnSureView;

  private View llSpecsView;

  public GoodsEditActivity_ViewBinding(GoodsEditActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window;
    // the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsEditActivity_ViewBinding(final GoodsEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the id is absent or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    ivBackView = view;
    // Each click listener is a debouncing one, so a rapid repeat tap is dropped before it reaches
    // the activity; every clickable view shares the activity's single onClick, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and need no stored reference.
    target.tb_relation = Utils.findRequiredViewAsType(source, R.id.tb_relation, "field 'tb_relation'", ToggleButton.class);
    target.ll_sale_block = Utils.findRequiredViewAsType(source, R.id.ll_sale_block, "field 'll_sale_block'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_camera, "field 'rl_camera' and method 'onClick'");
    target.rl_camera = Utils.castView(view, R.id.rl_camera, "field 'rl_camera'", RelativeLayout.class);
    rlCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", QMUIRoundButton.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_small_title = Utils.findRequiredViewAsType(source, R.id.et_small_title, "field 'et_small_title'", EditText.class);
    target.et_volume = Utils.findRequiredViewAsType(source, R.id.et_volume, "field 'et_volume'", EditText.class);
    target.et_buying_price = Utils.findRequiredViewAsType(source, R.id.et_buying_price, "field 'et_buying_price'", EditText.class);
    target.et_market_price = Utils.findRequiredViewAsType(source, R.id.et_market_price, "field 'et_market_price'", EditText.class);
    target.et_royalty = Utils.findRequiredViewAsType(source, R.id.et_royalty, "field 'et_royalty'", AmountEditText.class);
    target.et_assistant_royalty = Utils.findRequiredViewAsType(source, R.id.et_assistant_royalty, "field 'et_assistant_royalty'", AmountEditText.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_specs = Utils.findRequiredViewAsType(source, R.id.tv_specs, "field 'tv_specs'", TextView.class);
    // The specs row is the last clickable view, and like the others it keeps a reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_specs, "field 'll_specs' and method 'onClick'");
    target.ll_specs = Utils.castView(view, R.id.ll_specs, "field 'll_specs'", LinearLayout.class);
    llSpecsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsEditActivity target = this.target;
    // A second unbind fails loudly instead of repeating work on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tvTitle = null;
    target.tb_relation = null;
    target.ll_sale_block = null;
    target.rl_camera = null;
    target.iv_image = null;
    target.btn_sure = null;
    target.et_title = null;
    target.et_small_title = null;
    target.et_volume = null;
    target.et_buying_price = null;
    target.et_market_price = null;
    target.et_royalty = null;
    target.et_assistant_royalty = null;
    target.tv_category = null;
    target.tv_specs = null;
    target.ll_specs = null;

    // Listeners are detached through the stored references, because the activity fields that
    // pointed to these views are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    rlCameraView.setOnClickListener(null);
    rlCameraView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    llSpecsView.setOnClickListener(null);
    llSpecsView = null;
  }
}
