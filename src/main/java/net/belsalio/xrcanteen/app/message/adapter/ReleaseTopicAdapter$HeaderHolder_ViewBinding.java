/*
 * Fills the view fields of a ReleaseTopicAdapter row holder by looking each one up by id in the
 * row's view, and clears them again on unbind. The constructor runs once per holder, reached
 * through ButterKnife.bind in HeaderHolder's constructor, and keeps the holder in target. unbind
 * uses target both as the holder to clear and as a flag, so it can run only once.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.text.ShowAllTextView;

public class ReleaseTopicAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The constructor sets it, and unbind resets it to null at its start,
   * which is how a second unbind is detected.
   */
  private ReleaseTopicAdapter.HeaderHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the given class.
   * findRequiredViewAsType throws when the id is absent or the view has another type, and puts the
   * quoted field name in that error. A layout missing any of these ids therefore fails here, when
   * the holder is created, rather than later at bind time.
   */
  @UiThread
  public ReleaseTopicAdapter$HeaderHolder_ViewBinding(ReleaseTopicAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.ivTopic = Utils.findRequiredViewAsType(source, R.id.iv_topic, "field 'ivTopic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv1Label = Utils.findRequiredViewAsType(source, R.id.tv1_label, "field 'tv1Label'", TextView.class);
    target.tv2Label = Utils.findRequiredViewAsType(source, R.id.tv2_label, "field 'tv2Label'", TextView.class);
    target.tv3Label = Utils.findRequiredViewAsType(source, R.id.tv3_label, "field 'tv3Label'", TextView.class);
    // tvComment must be the app's ShowAllTextView rather than a plain TextView, because the
    // adapter calls its setMaxShowLines and setMyText.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", ShowAllTextView.class);
    target.recyTopic = Utils.findRequiredViewAsType(source, R.id.recy_topic, "field 'recyTopic'", RecyclerView.class);
    target.ivLike1 = Utils.findRequiredViewAsType(source, R.id.iv_like1, "field 'ivLike1'", ImageView.class);
    target.tvLike1 = Utils.findRequiredViewAsType(source, R.id.tv_like1, "field 'tvLike1'", TextView.class);
    target.lltTopic1 = Utils.findRequiredViewAsType(source, R.id.llt_topic1, "field 'lltTopic1'", LinearLayout.class);
    target.ivLike2 = Utils.findRequiredViewAsType(source, R.id.iv_like2, "field 'ivLike2'", ImageView.class);
    target.tvLike2 = Utils.findRequiredViewAsType(source, R.id.tv_like2, "field 'tvLike2'", TextView.class);
    target.lltTopic2 = Utils.findRequiredViewAsType(source, R.id.llt_topic2, "field 'lltTopic2'", LinearLayout.class);
    target.ivLike3 = Utils.findRequiredViewAsType(source, R.id.iv_like3, "field 'ivLike3'", ImageView.class);
    target.tvLike3 = Utils.findRequiredViewAsType(source, R.id.tv_like3, "field 'tvLike3'", TextView.class);
    target.lltTopic3 = Utils.findRequiredViewAsType(source, R.id.llt_topic3, "field 'lltTopic3'", LinearLayout.class);
    target.ivLike4 = Utils.findRequiredViewAsType(source, R.id.iv_like4, "field 'ivLike4'", ImageView.class);
    target.tvLike4 = Utils.findRequiredViewAsType(source, R.id.tv_like4, "field 'tvLike4'", TextView.class);
    target.lltTopic4 = Utils.findRequiredViewAsType(source, R.id.llt_topic4, "field 'lltTopic4'", LinearLayout.class);
    target.llt_itemView = Utils.findRequiredViewAsType(source, R.id.llt_itemView, "field 'llt_itemView'", LinearLayout.class);
  }

  /**
   * Releases the holder's view references so they no longer point into the row's view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReleaseTopicAdapter.HeaderHolder target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding counts as released, while the local copy
    // is still used below to null each field.
    this.target = null;

    target.ivTopic = null;
    target.tvName = null;
    target.ivVip = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tv1Label = null;
    target.tv2Label = null;
    target.tv3Label = null;
    target.tvComment = null;
    target.recyTopic = null;
    target.ivLike1 = null;
    target.tvLike1 = null;
    target.lltTopic1 = null;
    target.ivLike2 = null;
    target.tvLike2 = null;
    target.lltTopic2 = null;
    target.ivLike3 = null;
    target.tvLike3 = null;
    target.lltTopic3 = null;
    target.ivLike4 = null;
    target.tvLike4 = null;
    target.lltTopic4 = null;
    target.llt_itemView = null;
  }
}
