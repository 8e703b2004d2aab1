/*
 * Finds the goods category screen's views in a view tree, assigns them to fields of
 * GoodsCategoryActivity, and sends clicks on iv_back, btn_instorage, go_to_shop and tv_title to
 * the activity's one onClick method. Some fields differ from their ids: expand_goods_category
 * binds expandableListView, tv_title binds tvTitle and llt_group_normal binds lltGroupNormal.
 * unbind nulls every bound field and detaches the four listeners, and it can be called only once.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

public class GoodsCategoryActivity_ViewBinding implements Unbinder {
  private GoodsCategoryActivity target;

  /**
   * Keeps a separate reference to the back view for unbind, since target.iv_back is nulled before
   * the listeners are detached. The other three click-view fields work the same way.
   */
  private View ivBackClickView;

  private View btnInstorageClickView;

  private View goToShopClickView;

  private View tvTitleClickView;

  /**
   * Uses the activity's decor view as the search root, so the content view must be set first or
   * the required lookups throw.
   */
  public GoodsCategoryActivity_ViewBinding(GoodsCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCategoryActivity_ViewBinding(final GoodsCategoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The view id and the field name differ here. Renaming either side means changing the id
    // argument or the field named in the error text, not both.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expand_goods_category, "field 'expandableListView'", ExpandableListView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_instorage, "field 'btn_instorage' and method 'onClick'");
    target.btn_instorage = Utils.castView(view, R.id.btn_instorage, "field 'btn_instorage'", QMUIRoundButton.class);
    btnInstorageClickView = view;
    // btn_instorage, go_to_shop and tv_title all reach the same onClick as iv_back. A new click
    // target therefore needs its own case in the activity's branch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_shop, "field 'go_to_shop' and method 'onClick'");
    target.go_to_shop = Utils.castView(view, R.id.go_to_shop, "field 'go_to_shop'", FrameLayout.class);
    goToShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.sb_search = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'sb_search'", SearchBox.class);
    target.tv_no_commodity = Utils.findRequiredViewAsType(source, R.id.tv_no_commodity, "field 'tv_no_commodity'", TextView.class);
    // The title text is clickable too, and its field is tvTitle rather than tv_title. The error
    // message names tvTitle, which is the name to search for in the activity.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lltGroupNormal = Utils.findRequiredViewAsType(source, R.id.llt_group_normal, "field 'lltGroupNormal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsCategoryActivity target = this.target;
    // Stops a double unbind before it reaches the click views below, which the first call has
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.expandableListView = null;
    target.listview = null;
    target.btn_instorage = null;
    target.go_to_shop = null;
    target.sb_search = null;
    target.tv_no_commodity = null;
    target.tvTitle = null;
    target.lltGroupNormal = null;

    // Removing each listener drops its captured reference to the activity, so a view held
    // elsewhere no longer keeps the activity alive.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnInstorageClickView.setOnClickListener(null);
    btnInstorageClickView = null;
    goToShopClickView.setOnClickListener(null);
    goToShopClickView = null;
    tvTitleClickView.setOnClickListener(null);
    tvTitleClickView = null;
  }
}
