/*
 * Binds the seven view fields of PlaybackGridAdapter.HeaderHolder to the views inside one grid
 * item, and later releases them. The constructor looks up each id in the source view and casts the
 * view to the field's declared type. unbind drops the stored holder and sets each field back to
 * null. The constructor must run first, and unbind can run only once.
 */
package net.belsalio.xrcanteen.app.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.belsalio.xrcanteen.R;

public class PlaybackGridAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private PlaybackGridAdapter.HeaderHolder target;

  @UiThread
  public PlaybackGridAdapter$HeaderHolder_ViewBinding(PlaybackGridAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent from the source
    // view or belongs to a view of another type.
    target.iv_title_play = Utils.findRequiredViewAsType(source, R.id.iv_title_play, "field 'iv_title_play'", SimpleDraweeView.class);
    target.iv_vip_yes_no = Utils.findRequiredViewAsType(source, R.id.iv_vip_yes_no, "field 'iv_vip_yes_no'", ImageView.class);
    target.tv_title_play = Utils.findRequiredViewAsType(source, R.id.tv_title_play, "field 'tv_title_play'", TextView.class);
    target.iv_name_play = Utils.findRequiredViewAsType(source, R.id.iv_name_play, "field 'iv_name_play'", ImageView.class);
    target.tv_name_play = Utils.findRequiredViewAsType(source, R.id.tv_name_play, "field 'tv_name_play'", TextView.class);
    target.llt_title_play = Utils.findRequiredViewAsType(source, R.id.llt_title_play, "field 'llt_title_play'", LinearLayout.class);
    target.tv_num_play = Utils.findRequiredViewAsType(source, R.id.tv_num_play, "field 'tv_num_play'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackGridAdapter.HeaderHolder target = this.target;
    // Because this.target is cleared before the fields are, a second call throws here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_play = null;
    target.iv_vip_yes_no = null;
    target.tv_title_play = null;
    target.iv_name_play = null;
    target.tv_name_play = null;
    target.llt_title_play = null;
    target.tv_num_play = null;
  }
}
