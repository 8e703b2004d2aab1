/*
 * Binds the row views of a DetailsrComments2Adapter.HeaderHolder and later releases them. The
 * constructor looks up every annotated view in the inflated row by its resource id and stores each
 * one in the matching holder field. unbind nulls those fields and the stored holder. The holder's
 * own constructor triggers this through ButterKnife.bind.
 */
package net.belsalio.xrcanteen.app.trialer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class DetailsrComments2Adapter$HeaderHolder_ViewBinding implements Unbinder {
  private DetailsrComments2Adapter.HeaderHolder target;

  /**
   * Runs on the UI thread. Each lookup throws if its id is missing from the source view or the
   * view is not of the requested type. The quoted field name is used in that error message.
   */
  @UiThread
  public DetailsrComments2Adapter$HeaderHolder_ViewBinding(DetailsrComments2Adapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.ivName2ViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.iv_name2_view_details_comment, "field 'ivName2ViewDetailsComment'", ImageView.class);
    target.tvName2ViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.tv_name2_view_details_comment, "field 'tvName2ViewDetailsComment'", TextView.class);
    target.tvAuthor2ViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.tv_author2_view_details_comment, "field 'tvAuthor2ViewDetailsComment'", TextView.class);
    target.tvTime2ViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.tv_time2_view_details_comment, "field 'tvTime2ViewDetailsComment'", TextView.class);
    target.tvTitle2ViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.tv_title2_view_details_comment, "field 'tvTitle2ViewDetailsComment'", TextView.class);
    target.cboxLike2ViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.cbox_like2_view_details_comment, "field 'cboxLike2ViewDetailsComment'", CheckBox.class);
    target.cboxNum2ViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.cbox_num2_view_details_comment, "field 'cboxNum2ViewDetailsComment'", TextView.class);
    target.lltCboxLike2ViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.llt_cbox_like2_view_details_comment, "field 'lltCboxLike2ViewDetailsComment'", LinearLayout.class);
    target.lltList2 = Utils.findRequiredViewAsType(source, R.id.llt_list2, "field 'lltList2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailsrComments2Adapter.HeaderHolder target = this.target;
    // A second unbind finds target already null and fails fast rather than silently clearing
    // nothing. The holder reference is dropped before the fields are nulled, so every later call
    // takes this branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivName2ViewDetailsComment = null;
    target.tvName2ViewDetailsComment = null;
    target.tvAuthor2ViewDetailsComment = null;
    target.tvTime2ViewDetailsComment = null;
    target.tvTitle2ViewDetailsComment = null;
    target.cboxLike2ViewDetailsComment = null;
    target.cboxNum2ViewDetailsComment = null;
    target.lltCboxLike2ViewDetailsComment = null;
    target.lltList2 = null;
  }
}
