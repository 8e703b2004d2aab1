/*
 * Wires AddActivityActivity to its layout. Each bound field is looked up by id in the source view,
 * checked for its type and stored on the target. The confirm, camera and content views also get
 * click listeners that forward to target.onClick. Those three views are kept so that unbind can
 * detach their listeners; unbind also clears every bound field on the target.
 */
package net.belsalio.xrcanteen.app.activity.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.ImageHorizontalScrollView;

public class AddActivityActivity_ViewBinding implements Unbinder {
  private AddActivityActivity target;

  private View confirmRegisterView;
  private View rlCameraView;
  private View llInputContentView;

  public AddActivityActivity_ViewBinding(AddActivityActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddActivityActivity_ViewBinding(final AddActivityActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the id is missing from
    // the layout or the view has a different type.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_register, "field 'confirm_register' and method 'onClick'");
    target.confirm_register = Utils.castView(view, R.id.confirm_register, "field 'confirm_register'", QMUIRoundButton.class);
    confirmRegisterView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick, which adds
    // its own one-second check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_shade = Utils.findRequiredViewAsType(source, R.id.ll_shade, "field 'll_shade'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.ll_input_content, "field 'll_input_content' and method 'onClick'");
    target.ll_input_content = Utils.castView(view, R.id.ll_input_content, "field 'll_input_content'", LinearLayout.class);
    llInputContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.imageHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.id_horizontalScrollView, "field 'imageHorizontalScrollView'", ImageHorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    AddActivityActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title = null;
    target.tv_content = null;
    target.confirm_register = null;
    target.ll_shade = null;
    target.rl_camera = null;
    target.iv_image = null;
    target.ll_input_content = null;
    target.gridView = null;
    target.mTopBar = null;
    target.imageHorizontalScrollView = null;

    // Removing the listeners stops the views from holding the activity through their forwarding
    // listeners.
    confirmRegisterView.setOnClickListener(null);
    confirmRegisterView = null;
    rlCameraView.setOnClickListener(null);
    rlCameraView = null;
    llInputContentView.setOnClickListener(null);
    llInputContentView = null;
  }
}
