/*
 * Attaches the views of a TopicDetailsAdapter.HeaderHolder to its fields, and later detaches them.
 * The constructor keeps the holder and fills all seventeen fields by looking up a resource id in
 * the given root view. unbind then sets the same seventeen fields to null. The only state is the
 * target reference: the constructor sets it once and the first unbind clears it, so unbind can
 * succeed only once per binding.
 */
package net.belsalio.xrcanteen.app.release.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class TopicDetailsAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Keeps the holder so unbind can reach it; it is null once unbind has run, which marks the
   * bindings as cleared.
   */
  private TopicDetailsAdapter.HeaderHolder target;

  public TopicDetailsAdapter$HeaderHolder_ViewBinding(TopicDetailsAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the view is not of
    // the given class, and the quoted field description goes into that error message. Every field
    // must therefore exist in the inflated layout with exactly these types;
    // tvTopicDetailsListList, for example, is looked up as a LinearLayout.
    target.ivTopicDetailsListName = Utils.findRequiredViewAsType(source, R.id.iv_topic_details_list_name, "field 'ivTopicDetailsListName'", ImageView.class);
    target.tvTopicDetailsListName = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_list_name, "field 'tvTopicDetailsListName'", TextView.class);
    target.tvTopicDetailsListComment = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_list_comment, "field 'tvTopicDetailsListComment'", TextView.class);
    target.tvTopicDetailsListList = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_list_list, "field 'tvTopicDetailsListList'", LinearLayout.class);
    target.tv_topic_details_list_author_is = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_list_author_is, "field 'tv_topic_details_list_author_is'", TextView.class);
    target.tv_topic_details_list2_author_is = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_list2_author_is, "field 'tv_topic_details_list2_author_is'", TextView.class);
    target.tvTopicDetailsListAuthor = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_list_author, "field 'tvTopicDetailsListAuthor'", TextView.class);
    target.tvTopicDetailsList2Author = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_list2_author, "field 'tvTopicDetailsList2Author'", TextView.class);
    target.ivTopicDetailsList2Name = Utils.findRequiredViewAsType(source, R.id.iv_topic_details_list2_name, "field 'ivTopicDetailsList2Name'", ImageView.class);
    target.tvTopicDetailsList2Name = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_list2_name, "field 'tvTopicDetailsList2Name'", TextView.class);
    target.tvTopicDetailsList2Comment = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_list2_comment, "field 'tvTopicDetailsList2Comment'", TextView.class);
    target.cboxTopicDetailsList2 = Utils.findRequiredViewAsType(source, R.id.cbox_topic_details_list2, "field 'cboxTopicDetailsList2'", CheckBox.class);
    target.tvTopicDetailsList2Num = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_list2_num, "field 'tvTopicDetailsList2Num'", TextView.class);
    target.cboxTopicDetailsList = Utils.findRequiredViewAsType(source, R.id.cbox_topic_details_list, "field 'cboxTopicDetailsList'", CheckBox.class);
    target.tvTopicDetailsListNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_list_num, "field 'tvTopicDetailsListNum'", TextView.class);
    target.lltList2 = Utils.findRequiredViewAsType(source, R.id.llt_list2, "field 'lltList2'", LinearLayout.class);
    target.recy_topic_details_list_list = Utils.findRequiredViewAsType(source, R.id.recy_topic_details_list_list, "field 'recy_topic_details_list_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local before this.target is reset, so the fields can still be
    // cleared after the reset. The null check makes a second unbind throw instead of doing
    // nothing.
    TopicDetailsAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the views. Any code that reads these
    // fields after unbind will get null.
    target.ivTopicDetailsListName = null;
    target.tvTopicDetailsListName = null;
    target.tvTopicDetailsListComment = null;
    target.tvTopicDetailsListList = null;
    target.tv_topic_details_list_author_is = null;
    target.tv_topic_details_list2_author_is = null;
    target.tvTopicDetailsListAuthor = null;
    target.tvTopicDetailsList2Author = null;
    target.ivTopicDetailsList2Name = null;
    target.tvTopicDetailsList2Name = null;
    target.tvTopicDetailsList2Comment = null;
    target.cboxTopicDetailsList2 = null;
    target.tvTopicDetailsList2Num = null;
    target.cboxTopicDetailsList = null;
    target.tvTopicDetailsListNum = null;
    target.lltList2 = null;
    target.recy_topic_details_list_list = null;
  }
}
