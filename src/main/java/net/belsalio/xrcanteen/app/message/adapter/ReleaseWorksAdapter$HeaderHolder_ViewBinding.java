/*
 * Binds the six view fields of a ReleaseWorksAdapter row holder from its item view and clears them
 * on unbind. The holder kept in target also marks whether unbind has already run.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class ReleaseWorksAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private ReleaseWorksAdapter.HeaderHolder target;

  @UiThread
  public ReleaseWorksAdapter$HeaderHolder_ViewBinding(ReleaseWorksAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // When the holder is created, findRequiredViewAsType throws on a missing id or a view of
    // another type, naming the field in its message.
    target.ivWorksImg = Utils.findRequiredViewAsType(source, R.id.iv_works_img, "field 'ivWorksImg'", ImageView.class);
    target.tvWorksTitle = Utils.findRequiredViewAsType(source, R.id.tv_works_title, "field 'tvWorksTitle'", TextView.class);
    target.tvWorksComment = Utils.findRequiredViewAsType(source, R.id.tv_works_comment, "field 'tvWorksComment'", TextView.class);
    target.ivWorksPressed = Utils.findRequiredViewAsType(source, R.id.iv_works_pressed, "field 'ivWorksPressed'", ImageView.class);
    target.tvWorksPressedNum = Utils.findRequiredViewAsType(source, R.id.tv_works_pressed_num, "field 'tvWorksPressedNum'", TextView.class);
    target.tvWorksTop = Utils.findRequiredViewAsType(source, R.id.tv_works_top, "field 'tvWorksTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseWorksAdapter.HeaderHolder target = this.target;
    // unbind may run only once. After it, target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWorksImg = null;
    target.tvWorksTitle = null;
    target.tvWorksComment = null;
    target.ivWorksPressed = null;
    target.tvWorksPressedNum = null;
    target.tvWorksTop = null;
  }
}
