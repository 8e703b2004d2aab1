/*
 * Connects a MessagePraiseAdapter.HeaderHolder to the thirteen views of its praise row. The
 * constructor finds each view by id in the inflated row, casts it to the widget type of the
 * matching field and stores it. unbind clears all thirteen fields. The views belong to two row
 * variants, a RelativeLayout group and a LinearLayout group, which the adapter shows one at a
 * time.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.belsalio.xrcanteen.R;

public class MessagePraiseAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private MessagePraiseAdapter.HeaderHolder target;

  public MessagePraiseAdapter$HeaderHolder_ViewBinding(MessagePraiseAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message
    // includes the quoted field name, so the praise layout must keep every one of these ids.
    target.ivPraiseListImg = Utils.findRequiredViewAsType(source, R.id.iv_praise_list_img, "field 'ivPraiseListImg'", ImageView.class);
    target.tvPraiseListName = Utils.findRequiredViewAsType(source, R.id.tv_praise_list_name, "field 'tvPraiseListName'", TextView.class);
    target.tvPraiseListNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_list_num, "field 'tvPraiseListNum'", TextView.class);
    target.recyPraiseList = Utils.findRequiredViewAsType(source, R.id.recy_praise_list, "field 'recyPraiseList'", RecyclerView.class);
    target.tvPraiseListTime = Utils.findRequiredViewAsType(source, R.id.tv_praise_list_time, "field 'tvPraiseListTime'", TextView.class);
    // Typed as SimpleDraweeView, which the adapter fills with setImageURI, while the other images
    // are loaded through Glide.
    target.ivPraiseListMyImg = Utils.findRequiredViewAsType(source, R.id.iv_praise_list_my_img, "field 'ivPraiseListMyImg'", SimpleDraweeView.class);
    target.lltPraiseList1 = Utils.findRequiredViewAsType(source, R.id.llt_praise_list1, "field 'lltPraiseList1'", RelativeLayout.class);
    target.ivPraiseListImg2 = Utils.findRequiredViewAsType(source, R.id.iv_praise_list_img2, "field 'ivPraiseListImg2'", ImageView.class);
    target.tvPraiseListName2 = Utils.findRequiredViewAsType(source, R.id.tv_praise_list_name2, "field 'tvPraiseListName2'", TextView.class);
    target.tvOo1 = Utils.findRequiredViewAsType(source, R.id.tv_oo1, "field 'tvOo1'", TextView.class);
    target.tvPraiseListContent = Utils.findRequiredViewAsType(source, R.id.tv_praise_list_content, "field 'tvPraiseListContent'", TextView.class);
    target.tvPraiseListTime2 = Utils.findRequiredViewAsType(source, R.id.tv_praise_list_time2, "field 'tvPraiseListTime2'", TextView.class);
    target.lltPraiseList2 = Utils.findRequiredViewAsType(source, R.id.llt_praise_list2, "field 'lltPraiseList2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessagePraiseAdapter.HeaderHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPraiseListImg = null;
    target.tvPraiseListName = null;
    target.tvPraiseListNum = null;
    target.recyPraiseList = null;
    target.tvPraiseListTime = null;
    target.ivPraiseListMyImg = null;
    target.lltPraiseList1 = null;
    target.ivPraiseListImg2 = null;
    target.tvPraiseListName2 = null;
    target.tvOo1 = null;
    target.tvPraiseListContent = null;
    target.tvPraiseListTime2 = null;
    target.lltPraiseList2 = null;
  }
}
