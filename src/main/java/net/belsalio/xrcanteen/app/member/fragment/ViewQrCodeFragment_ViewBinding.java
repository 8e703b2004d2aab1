/*
 * Connects ViewQrCodeFragment's single image view: the constructor finds it in the fragment's view
 * and stores it in the field, and unbind clears it again.
 */
package net.belsalio.xrcanteen.app.member.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class ViewQrCodeFragment_ViewBinding implements Unbinder {
  private ViewQrCodeFragment target;

  public ViewQrCodeFragment_ViewBinding(ViewQrCodeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not an ImageView. The quoted
    // text names the field in that error.
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewQrCodeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qr_code = null;
  }
}
