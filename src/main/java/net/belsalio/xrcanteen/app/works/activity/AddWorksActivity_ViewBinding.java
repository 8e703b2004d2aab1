/*
 * Connects AddWorksActivity's bound view fields to views found under a root view. It routes clicks
 * on the main cell, the category row, the save row and the back icon to the activity's onClick
 * through debouncing listeners. The constructor looks up each required view by id and casts it to
 * the field's type. It keeps the four clickable views so unbind() can later detach their listeners
 * and clear the activity's fields, which may happen only once.
 */
package net.belsalio.xrcanteen.app.works.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class AddWorksActivity_ViewBinding implements Unbinder {
  private AddWorksActivity target;

  private View mainView;
  private View llSelectCategoryView;
  private View llAddDynamicView;
  private View ivBackView;

  public AddWorksActivity_ViewBinding(AddWorksActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddWorksActivity_ViewBinding(final AddWorksActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to be present in the layout and of the given type.
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", IconView.class);
    target.onAirLayout = Utils.findRequiredViewAsType(source, R.id.onAirLayout, "field 'onAirLayout'", FrameLayout.class);
    // Clickable views are found first and cast separately, so the raw View can be kept for
    // detaching its listener in unbind().
    view = Utils.findRequiredView(source, R.id.main, "field 'main' and method 'onClick'");
    target.main = Utils.castView(view, R.id.main, "field 'main'", RelativeLayout.class);
    mainView = view;
    // DebouncingOnClickListener ignores rapid repeat taps before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_service_category = Utils.findRequiredViewAsType(source, R.id.tv_service_category, "field 'tv_service_category'", TextView.class);
    target.fl_service = Utils.findRequiredViewAsType(source, R.id.fl_service, "field 'fl_service'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_category, "field 'll_select_category' and method 'onClick'");
    target.ll_select_category = Utils.castView(view, R.id.ll_select_category, "field 'll_select_category'", LinearLayout.class);
    llSelectCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_dynamic, "field 'll_add_dynamic' and method 'onClick'");
    target.ll_add_dynamic = Utils.castView(view, R.id.ll_add_dynamic, "field 'll_add_dynamic'", LinearLayout.class);
    llAddDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddWorksActivity target = this.target;
    // A second unbind() call fails here, because target is cleared just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_add = null;
    target.onAirLayout = null;
    target.main = null;
    target.tv_service_category = null;
    target.fl_service = null;
    target.ll_select_category = null;
    target.iv_thumb = null;
    target.ll_add_dynamic = null;
    target.et_name = null;
    target.et_content = null;
    target.iv_back = null;

    // Detaching the listeners drops their references to the activity through the captured target.
    mainView.setOnClickListener(null);
    mainView = null;
    llSelectCategoryView.setOnClickListener(null);
    llSelectCategoryView = null;
    llAddDynamicView.setOnClickListener(null);
    llAddDynamicView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
