/*
 * Binds LargeImageActivity's image view, save icon and loading widget from its layout, and sends
 * taps on the save icon to saveToFileByPermission, in ButterKnife's binding style. The constructor
 * fills the activity's fields. unbind reverses this by clearing those fields and detaching the
 * listener, and it may run only once.
 */
package net.belsalio.xrcanteen.media;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import net.belsalio.common.widget.Loading;
import net.belsalio.xrcanteen.R;

public class LargeImageActivity_ViewBinding implements Unbinder {
  private LargeImageActivity target;

  private View saveView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * layout.
   */
  public LargeImageActivity_ViewBinding(LargeImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LargeImageActivity_ViewBinding(final LargeImageActivity target, View view) {
    this.target = target;

    // The findRequired helpers throw when an id is missing or has the wrong type, so a mismatched
    // layout fails at bind time.
    target.mImageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'mImageView'", SubsamplingScaleImageView.class);
    View iv_save = Utils.findRequiredView(view, R.id.iv_save, "field 'mImageSave' and method 'saveToFileByPermission'");
    target.mImageSave = Utils.castView(iv_save, R.id.iv_save, "field 'mImageSave'", ImageView.class);
    saveView = iv_save;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap does not start two
    // saves.
    iv_save.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveToFileByPermission();
      }
    });

    target.mLoading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'mLoading'", Loading.class);
  }

  @Override
  public void unbind() {
    LargeImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mImageSave = null;
    target.mLoading = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
