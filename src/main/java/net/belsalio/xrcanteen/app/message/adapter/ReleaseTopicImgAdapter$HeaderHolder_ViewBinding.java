/*
 * Binds and clears the two image views of a ReleaseTopicImgAdapter grid cell. The constructor
 * looks each one up by id in the cell view and throws if one is missing or of another type. unbind
 * nulls them once and throws on a second call.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class ReleaseTopicImgAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private ReleaseTopicImgAdapter.HeaderHolder target;

  @UiThread
  public ReleaseTopicImgAdapter$HeaderHolder_ViewBinding(
      ReleaseTopicImgAdapter.HeaderHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivImgNo = Utils.findRequiredViewAsType(source, R.id.iv_img_no, "field 'ivImgNo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseTopicImgAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used up.
    this.target = null;

    target.ivImg = null;
    target.ivImgNo = null;
  }
}
