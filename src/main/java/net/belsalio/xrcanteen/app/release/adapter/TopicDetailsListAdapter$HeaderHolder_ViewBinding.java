/*
 * Connects the fields of TopicDetailsListAdapter.HeaderHolder to the views in a row, and releases
 * them later. The constructor looks up each view id inside the given root view and assigns the
 * view to the matching field with the stated type. unbind clears those same fields and drops the
 * holder reference. The ButterKnife.bind call in HeaderHolder's constructor creates one instance
 * for each holder.
 */
package net.belsalio.xrcanteen.app.release.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class TopicDetailsListAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private TopicDetailsListAdapter.HeaderHolder target;

  @UiThread
  public TopicDetailsListAdapter$HeaderHolder_ViewBinding(TopicDetailsListAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from source or the view is not of the
    // given class. The quoted field name goes into that error message, so a layout that no longer
    // matches fails when the row is bound rather than later.
    target.ivTopicDetailsList2Name = Utils.findRequiredViewAsType(source, R.id.iv_topic_details_list2_name, "field 'ivTopicDetailsList2Name'", ImageView.class);
    target.tvTopicDetailsList2Name = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_list2_name, "field 'tvTopicDetailsList2Name'", TextView.class);
    target.tvTopicDetailsList2AuthorIs = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_list2_author_is, "field 'tvTopicDetailsList2AuthorIs'", TextView.class);
    target.tvTopicDetailsList2Comment = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_list2_comment, "field 'tvTopicDetailsList2Comment'", TextView.class);
    target.cboxTopicDetailsList2 = Utils.findRequiredViewAsType(source, R.id.cbox_topic_details_list2, "field 'cboxTopicDetailsList2'", CheckBox.class);
    target.tvTopicDetailsList2Num = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_list2_num, "field 'tvTopicDetailsList2Num'", TextView.class);
    target.tvTopicDetailsList2Author = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_list2_author, "field 'tvTopicDetailsList2Author'", TextView.class);
    target.lltList2 = Utils.findRequiredViewAsType(source, R.id.llt_list2, "field 'lltList2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailsListAdapter.HeaderHolder target = this.target;
    // A second unbind call finds target null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopicDetailsList2Name = null;
    target.tvTopicDetailsList2Name = null;
    target.tvTopicDetailsList2AuthorIs = null;
    target.tvTopicDetailsList2Comment = null;
    target.cboxTopicDetailsList2 = null;
    target.tvTopicDetailsList2Num = null;
    target.tvTopicDetailsList2Author = null;
    target.lltList2 = null;
  }
}
