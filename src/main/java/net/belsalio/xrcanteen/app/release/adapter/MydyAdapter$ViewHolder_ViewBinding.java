/*
 * Connects each view field of a MydyAdapter.ViewHolder to the view with the matching id in one
 * inflated item layout, and later clears those links. The constructor searches source for each id
 * and assigns the result straight onto the holder. unbind drops the holder's view references and
 * the binding's own reference to the holder. The holder's constructor calls ButterKnife.bind,
 * which creates an instance of this class, so each new holder gets one binding. unbind can succeed
 * only once per binding.
 */
package net.belsalio.xrcanteen.app.release.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import net.belsalio.xrcanteen.R;

public class MydyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private MydyAdapter.ViewHolder target;

  /**
   * Each lookup finds the view by id in source and casts it to the given class. If the id is
   * absent or the view has another type, the lookup throws an exception whose message uses the
   * quoted field text. A layout missing any of these seventeen views therefore fails here, when
   * the holder is created.
   */
  public MydyAdapter$ViewHolder_ViewBinding(MydyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.videoView2 = Utils.findRequiredViewAsType(source, R.id.video_view2, "field 'videoView2'", VideoView.class);
    target.ivNoVideo = Utils.findRequiredViewAsType(source, R.id.iv_no_video, "field 'ivNoVideo'", ImageView.class);
    target.rltVideo = Utils.findRequiredViewAsType(source, R.id.rlt_video, "field 'rltVideo'", RelativeLayout.class);
    target.tvTitleWorksDetails = Utils.findRequiredViewAsType(source, R.id.tv_title_works_details, "field 'tvTitleWorksDetails'", TextView.class);
    target.tvPriceWorksDetails = Utils.findRequiredViewAsType(source, R.id.tv_price_works_details, "field 'tvPriceWorksDetails'", TextView.class);
    target.tv1LabelWorksDetails = Utils.findRequiredViewAsType(source, R.id.tv1_label_works_details, "field 'tv1LabelWorksDetails'", TextView.class);
    target.tv2LabelWorksDetails = Utils.findRequiredViewAsType(source, R.id.tv2_label_works_details, "field 'tv2LabelWorksDetails'", TextView.class);
    target.tv3LabelWorksDetails = Utils.findRequiredViewAsType(source, R.id.tv3_label_works_details, "field 'tv3LabelWorksDetails'", TextView.class);
    target.tvCommentWorksDetails = Utils.findRequiredViewAsType(source, R.id.tv_comment_works_details, "field 'tvCommentWorksDetails'", TextView.class);
    target.ivNameWorksDetails = Utils.findRequiredViewAsType(source, R.id.iv_name_works_details, "field 'ivNameWorksDetails'", ImageView.class);
    // The like control is typed as CheckBox, so the item layout must hold a CheckBox under this id
    // or binding throws.
    target.ivEditorWorksDetailsLikeNum = Utils.findRequiredViewAsType(source, R.id.iv_editor_works_details_like_num, "field 'ivEditorWorksDetailsLikeNum'", CheckBox.class);
    target.tvEditorWorksDetailsLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_editor_works_details_like_num, "field 'tvEditorWorksDetailsLikeNum'", TextView.class);
    target.ivEditorWorksDetailsCommentsNum = Utils.findRequiredViewAsType(source, R.id.iv_editor_works_details_comments_num, "field 'ivEditorWorksDetailsCommentsNum'", ImageView.class);
    target.tvEditorWorksDetailsCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_editor_works_details_comments_num, "field 'tvEditorWorksDetailsCommentsNum'", TextView.class);
    target.ivEditorWorksDetails = Utils.findRequiredViewAsType(source, R.id.iv_editor_works_details, "field 'ivEditorWorksDetails'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field is cleared before the views are nulled, so a
    // repeated call hits the null check and throws.
    MydyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view lets the holder stop holding the item layout. Any later use of these
    // fields on the holder throws NullPointerException.
    target.ivVideo = null;
    target.videoView = null;
    target.videoView2 = null;
    target.ivNoVideo = null;
    target.rltVideo = null;
    target.tvTitleWorksDetails = null;
    target.tvPriceWorksDetails = null;
    target.tv1LabelWorksDetails = null;
    target.tv2LabelWorksDetails = null;
    target.tv3LabelWorksDetails = null;
    target.tvCommentWorksDetails = null;
    target.ivNameWorksDetails = null;
    target.ivEditorWorksDetailsLikeNum = null;
    target.tvEditorWorksDetailsLikeNum = null;
    target.ivEditorWorksDetailsCommentsNum = null;
    target.tvEditorWorksDetailsCommentsNum = null;
    target.ivEditorWorksDetails = null;
  }
}
