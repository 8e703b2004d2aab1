/*
 * Binds the eleven views of one comment row into the fields of a
 * DetailsrCommentsAdapter.HeaderHolder, and later clears them. The constructor looks up each view
 * in the row by resource id and casts it to the field's type. unbind() then nulls the same fields
 * so the holder no longer references the views. The constructor must run first, and unbind() may
 * run only once, because it uses the cleared target as its marker.
 */
package net.belsalio.xrcanteen.app.trialer.bean;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class DetailsrCommentsAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound until unbind() runs; a null value here means the bindings are
   * already cleared.
   */
  private DetailsrCommentsAdapter.HeaderHolder target;

  public DetailsrCommentsAdapter$HeaderHolder_ViewBinding(DetailsrCommentsAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the requested type, otherwise ButterKnife
    // throws; the quoted field name only appears in that error message.
    target.ivNameViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.iv_name_view_details_comment, "field 'ivNameViewDetailsComment'", ImageView.class);
    target.tvNameViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.tv_name_view_details_comment, "field 'tvNameViewDetailsComment'", TextView.class);
    target.tvAuthorViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.tv_author_view_details_comment, "field 'tvAuthorViewDetailsComment'", TextView.class);
    target.tvTimeViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.tv_time_view_details_comment, "field 'tvTimeViewDetailsComment'", TextView.class);
    target.tvTitleViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.tv_title_view_details_comment, "field 'tvTitleViewDetailsComment'", TextView.class);
    target.cboxLikeViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.cbox_like_view_details_comment, "field 'cboxLikeViewDetailsComment'", CheckBox.class);
    // The like-count view is bound as a TextView even though its id and name follow the checkbox
    // pattern.
    target.cboxNumViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.cbox_num_view_details_comment, "field 'cboxNumViewDetailsComment'", TextView.class);
    target.tvBtnViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.tv_btn_view_details_comment, "field 'tvBtnViewDetailsComment'", TextView.class);
    target.lltBtnViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.llt_btn_view_details_comment, "field 'lltBtnViewDetailsComment'", LinearLayout.class);
    target.recyViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.recy_view_details_comment, "field 'recyViewDetailsComment'", RecyclerView.class);
    target.lltCboxLikeViewDetailsComment = Utils.findRequiredViewAsType(source, R.id.llt_cbox_like_view_details_comment, "field 'lltCboxLikeViewDetailsComment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailsrCommentsAdapter.HeaderHolder target = this.target;
    // A second unbind() call fails here; the target is cleared before its fields, so any later
    // call also fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNameViewDetailsComment = null;
    target.tvNameViewDetailsComment = null;
    target.tvAuthorViewDetailsComment = null;
    target.tvTimeViewDetailsComment = null;
    target.tvTitleViewDetailsComment = null;
    target.cboxLikeViewDetailsComment = null;
    target.cboxNumViewDetailsComment = null;
    target.tvBtnViewDetailsComment = null;
    target.lltBtnViewDetailsComment = null;
    target.recyViewDetailsComment = null;
    target.lltCboxLikeViewDetailsComment = null;
  }
}
