/*
 * Binds the views of one comment-list row to the fields of MessageCommentAdapter.HeaderHolder, and
 * clears them again. The constructor looks up each view by id inside the row's root view and
 * stores it in the matching holder field. The quoted field name is the label ButterKnife uses in
 * its error if that view is missing or has another type. unbind nulls the same fields and drops
 * the holder reference, so it can run only once per binding.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.text.ShowAllTextView;

public class MessageCommentAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private MessageCommentAdapter.HeaderHolder target;

  public MessageCommentAdapter$HeaderHolder_ViewBinding(MessageCommentAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view cannot be cast to
    // the given class. Each class here must therefore match the layout, e.g. RelativeLayout for
    // lltPraiseList1 but LinearLayout for lltPraiseList2.
    target.ivPraiseListImg = Utils.findRequiredViewAsType(source, R.id.iv_praise_list_img, "field 'ivPraiseListImg'", ImageView.class);
    target.tvPraiseListName = Utils.findRequiredViewAsType(source, R.id.tv_praise_list_name, "field 'tvPraiseListName'", TextView.class);
    target.tvPraiseListNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_list_num, "field 'tvPraiseListNum'", TextView.class);
    target.tvPraiseListTime = Utils.findRequiredViewAsType(source, R.id.tv_praise_list_time, "field 'tvPraiseListTime'", TextView.class);
    target.ivPraiseListMyImg = Utils.findRequiredViewAsType(source, R.id.iv_praise_list_my_img, "field 'ivPraiseListMyImg'", SimpleDraweeView.class);
    target.lltPraiseList1 = Utils.findRequiredViewAsType(source, R.id.llt_praise_list1, "field 'lltPraiseList1'", RelativeLayout.class);
    target.ivPraiseListImg2 = Utils.findRequiredViewAsType(source, R.id.iv_praise_list_img2, "field 'ivPraiseListImg2'", ImageView.class);
    target.tvPraiseListName2 = Utils.findRequiredViewAsType(source, R.id.tv_praise_list_name2, "field 'tvPraiseListName2'", TextView.class);
    target.tvPraiseListContent2 = Utils.findRequiredViewAsType(source, R.id.tv_praise_list_content2, "field 'tvPraiseListContent2'", ShowAllTextView.class);
    target.tvOo1 = Utils.findRequiredViewAsType(source, R.id.tv_oo1, "field 'tvOo1'", TextView.class);
    target.tvPraiseListContent = Utils.findRequiredViewAsType(source, R.id.tv_praise_list_content, "field 'tvPraiseListContent'", TextView.class);
    target.tvCommentTime2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_time2, "field 'tvCommentTime2'", TextView.class);
    target.lltPraiseList2 = Utils.findRequiredViewAsType(source, R.id.llt_praise_list2, "field 'lltPraiseList2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageCommentAdapter.HeaderHolder target = this.target;
    // A repeated unbind fails loudly here instead of silently nulling fields of a holder that may
    // be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even if nulling them fails, this binding
    // counts as used.
    this.target = null;

    target.ivPraiseListImg = null;
    target.tvPraiseListName = null;
    target.tvPraiseListNum = null;
    target.tvPraiseListTime = null;
    target.ivPraiseListMyImg = null;
    target.lltPraiseList1 = null;
    target.ivPraiseListImg2 = null;
    target.tvPraiseListName2 = null;
    target.tvPraiseListContent2 = null;
    target.tvOo1 = null;
    target.tvPraiseListContent = null;
    target.tvCommentTime2 = null;
    target.lltPraiseList2 = null;
  }
}
