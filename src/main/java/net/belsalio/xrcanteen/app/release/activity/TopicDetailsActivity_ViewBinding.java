/*
 * Looks up each view TopicDetailsActivity needs in a source view tree, stores it in the matching
 * activity field, and routes clicks on eleven of them to the activity's single onViewClicked
 * method. The constructor does all of the binding in one pass. unbind reverses it by clearing the
 * activity fields and detaching every listener the constructor attached. The class keeps its own
 * references to the clickable views so that unbind can still reach them after the activity fields
 * are set to null. Binding happens once at construction, and unbind may succeed only once after
 * it.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.dynamic.activity.CustomView;
import net.belsalio.xrcanteen.ui.IconView;

/**
 * Implementing Unbinder lets the owner release all of these bindings with one unbind call. target
 * is non-null from construction until unbind runs.
 */
public class TopicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses a null value as its sign that the bindings are already
   * cleared.
   */
  private TopicDetailsActivity target;

  /**
   * These eleven references duplicate the clickable activity fields, so unbind can still remove
   * their listeners after it nulls those fields. The constructor sets each one exactly once.
   */
  private View ivBackViewRef;
  private View ivTopicDetailsNameViewRef;
  private View tvTopicDetailsNameViewRef;
  private View ivTopicDetailsVideoViewRef;
  private View btnCommentsTopicDetailsViewRef;
  private View ivMoreMoreViewRef;
  private View cboxTopicDetailsLikeNumViewRef;
  private View tvCommentsTopicDetailsNoViewRef;
  private View cbox2TopicDetailsLikeNumViewRef;
  private View ivLlt2TopicDetailsMum3ViewRef;
  private View lltTopicDetailsMum3ViewRef;

  /**
   * Uses the activity's window decor view as the search root, so every looked-up id must be
   * somewhere in the activity's content. All work is done by the two-argument constructor.
   */
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. target is final because the anonymous click
   * listeners below capture it.
   */
  public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: the view is found untyped, cast into its field,
    // kept in the matching reference and then given a listener.
    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method only for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not an IconView, so a change to this widget's type in
    // the layout fails at bind time and not at first use.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconView.class);
    ivBackViewRef = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After one click is accepted, further clicks on any bound view are dropped until the main
    // thread runs its next posted task. doClick passes on the clicked view, so onViewClicked must
    // tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topic_details_name, "field 'ivTopicDetailsName' and method 'onViewClicked'");
    target.ivTopicDetailsName = Utils.castView(view, R.id.iv_topic_details_name, "field 'ivTopicDetailsName'", ImageView.class);
    ivTopicDetailsNameViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_details_name, "field 'tvTopicDetailsName' and method 'onViewClicked'");
    target.tvTopicDetailsName = Utils.castView(view, R.id.tv_topic_details_name, "field 'tvTopicDetailsName'", TextView.class);
    tvTopicDetailsNameViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the cast
    // in one call and keeps no extra reference for unbind.
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.iv_topic_details_video, "field 'ivTopicDetailsVideo' and method 'onViewClicked'");
    target.ivTopicDetailsVideo = Utils.castView(view, R.id.iv_topic_details_video, "field 'ivTopicDetailsVideo'", ImageView.class);
    ivTopicDetailsVideoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopicDetailsComment = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_comment, "field 'tvTopicDetailsComment'", TextView.class);
    target.tvTopicDetailsAdvertisingNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_advertising_num, "field 'tvTopicDetailsAdvertisingNum'", TextView.class);
    target.tvTopicDetailsAdvertisingName = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_advertising_name, "field 'tvTopicDetailsAdvertisingName'", TextView.class);
    target.tvTopicDetailsAdvertisingScore = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_advertising_score, "field 'tvTopicDetailsAdvertisingScore'", TextView.class);
    target.tvTopicDetailsAdvertisingTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_advertising_title, "field 'tvTopicDetailsAdvertisingTitle'", TextView.class);
    target.tvTopicDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_time, "field 'tvTopicDetailsTime'", TextView.class);
    target.tvTopicDetailsCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_comments_num, "field 'tvTopicDetailsCommentsNum'", TextView.class);
    target.recyTopicDetailsComments = Utils.findRequiredViewAsType(source, R.id.recy_topic_details_comments, "field 'recyTopicDetailsComments'", RecyclerView.class);
    target.etCommentsTopicDetails = Utils.findRequiredViewAsType(source, R.id.et_comments_topic_details, "field 'etCommentsTopicDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_comments_topic_details, "field 'btnCommentsTopicDetails' and method 'onViewClicked'");
    target.btnCommentsTopicDetails = Utils.castView(view, R.id.btn_comments_topic_details, "field 'btnCommentsTopicDetails'", Button.class);
    btnCommentsTopicDetailsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rltCommentsTopicDetails = Utils.findRequiredViewAsType(source, R.id.rlt_comments_topic_details, "field 'rltCommentsTopicDetails'", RelativeLayout.class);
    // CustomView is a class of the app's dynamic package. The cast throws unless the layout
    // declares that class, or a subclass of it, at cv_label_det.
    target.cvLabelDet = Utils.findRequiredViewAsType(source, R.id.cv_label_det, "field 'cvLabelDet'", CustomView.class);
    target.lltCvLabelDet = Utils.findRequiredViewAsType(source, R.id.llt_cv_label_det, "field 'lltCvLabelDet'", LinearLayout.class);
    target.ivTopicDetailsAdvertisingScore1 = Utils.findRequiredViewAsType(source, R.id.iv_topic_details_advertising_score1, "field 'ivTopicDetailsAdvertisingScore1'", ImageView.class);
    target.ivTopicDetailsAdvertisingScore2 = Utils.findRequiredViewAsType(source, R.id.iv_topic_details_advertising_score2, "field 'ivTopicDetailsAdvertisingScore2'", ImageView.class);
    target.ivTopicDetailsAdvertisingScore3 = Utils.findRequiredViewAsType(source, R.id.iv_topic_details_advertising_score3, "field 'ivTopicDetailsAdvertisingScore3'", ImageView.class);
    target.ivTopicDetailsAdvertisingScore4 = Utils.findRequiredViewAsType(source, R.id.iv_topic_details_advertising_score4, "field 'ivTopicDetailsAdvertisingScore4'", ImageView.class);
    target.ivTopicDetailsAdvertisingScore5 = Utils.findRequiredViewAsType(source, R.id.iv_topic_details_advertising_score5, "field 'ivTopicDetailsAdvertisingScore5'", ImageView.class);
    target.rltCommentsTopicDetailsNo = Utils.findRequiredViewAsType(source, R.id.rlt_comments_topic_details_no, "field 'rltCommentsTopicDetailsNo'", RelativeLayout.class);
    target.lltServiceNo = Utils.findRequiredViewAsType(source, R.id.llt_service_no, "field 'lltServiceNo'", LinearLayout.class);
    // The layout must declare a LinearLayout, or a subclass of it, at rlt_xbanner, or castView
    // throws here.
    target.rltXbanner = Utils.findRequiredViewAsType(source, R.id.rlt_xbanner, "field 'rltXbanner'", LinearLayout.class);
    // The description string uses iv_more_more exactly as the activity field is named, so error
    // messages match the field.
    view = Utils.findRequiredView(source, R.id.iv_more_more, "field 'iv_more_more' and method 'onViewClicked'");
    target.iv_more_more = Utils.castView(view, R.id.iv_more_more, "field 'iv_more_more'", ImageView.class);
    ivMoreMoreViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopicDetailsMum1 = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_mum1, "field 'tvTopicDetailsMum1'", TextView.class);
    target.tvTopicDetailsMum2 = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_mum2, "field 'tvTopicDetailsMum2'", TextView.class);
    target.lltTopicDetailsMum2 = Utils.findRequiredViewAsType(source, R.id.llt_topic_details_mum2, "field 'lltTopicDetailsMum2'", LinearLayout.class);
    // CompoundButton toggles its checked state before it calls the click listener, so
    // onViewClicked sees this CheckBox's state after the tap.
    view = Utils.findRequiredView(source, R.id.cbox_topic_details_like_num, "field 'cboxTopicDetailsLikeNum' and method 'onViewClicked'");
    target.cboxTopicDetailsLikeNum = Utils.castView(view, R.id.cbox_topic_details_like_num, "field 'cboxTopicDetailsLikeNum'", CheckBox.class);
    cboxTopicDetailsLikeNumViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A LinearLayout receives clicks here too: setOnClickListener makes a view clickable even if
    // the layout did not mark it clickable.
    view = Utils.findRequiredView(source, R.id.llt_topic_details_mum3, "field 'lltTopicDetailsMum3' and method 'onViewClicked'");
    target.lltTopicDetailsMum3 = Utils.castView(view, R.id.llt_topic_details_mum3, "field 'lltTopicDetailsMum3'", LinearLayout.class);
    lltTopicDetailsMum3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comments_topic_details_no, "field 'tvCommentsTopicDetailsNo' and method 'onViewClicked'");
    target.tvCommentsTopicDetailsNo = Utils.castView(view, R.id.tv_comments_topic_details_no, "field 'tvCommentsTopicDetailsNo'", TextView.class);
    tvCommentsTopicDetailsNoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbox2_topic_details_like_num, "field 'cbox2TopicDetailsLikeNum' and method 'onViewClicked'");
    target.cbox2TopicDetailsLikeNum = Utils.castView(view, R.id.cbox2_topic_details_like_num, "field 'cbox2TopicDetailsLikeNum'", CheckBox.class);
    cbox2TopicDetailsLikeNumViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv2TopicDetailsMum1 = Utils.findRequiredViewAsType(source, R.id.tv2_topic_details_mum1, "field 'tv2TopicDetailsMum1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_llt2_topic_details_mum3, "field 'ivLlt2TopicDetailsMum3' and method 'onViewClicked'");
    target.ivLlt2TopicDetailsMum3 = Utils.castView(view, R.id.iv_llt2_topic_details_mum3, "field 'ivLlt2TopicDetailsMum3'", ImageView.class);
    ivLlt2TopicDetailsMum3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. this.target is cleared before any field,
   * so the bindings count as released from that point on.
   */
  @Override
  public void unbind() {
    TopicDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the old views be collected while the activity object
    // lives on. Any activity code that reads these fields afterwards gets null.
    target.ivBack = null;
    target.ivTopicDetailsName = null;
    target.tvTopicDetailsName = null;
    target.xbanner = null;
    target.ivTopicDetailsVideo = null;
    target.tvTopicDetailsComment = null;
    target.tvTopicDetailsAdvertisingNum = null;
    target.tvTopicDetailsAdvertisingName = null;
    target.tvTopicDetailsAdvertisingScore = null;
    target.tvTopicDetailsAdvertisingTitle = null;
    target.tvTopicDetailsTime = null;
    target.tvTopicDetailsCommentsNum = null;
    target.recyTopicDetailsComments = null;
    target.etCommentsTopicDetails = null;
    target.btnCommentsTopicDetails = null;
    target.rltCommentsTopicDetails = null;
    target.cvLabelDet = null;
    target.lltCvLabelDet = null;
    target.ivTopicDetailsAdvertisingScore1 = null;
    target.ivTopicDetailsAdvertisingScore2 = null;
    target.ivTopicDetailsAdvertisingScore3 = null;
    target.ivTopicDetailsAdvertisingScore4 = null;
    target.ivTopicDetailsAdvertisingScore5 = null;
    target.rltCommentsTopicDetailsNo = null;
    target.lltServiceNo = null;
    target.rltXbanner = null;
    target.iv_more_more = null;
    target.tvTopicDetailsMum1 = null;
    target.tvTopicDetailsMum2 = null;
    target.lltTopicDetailsMum2 = null;
    target.cboxTopicDetailsLikeNum = null;
    target.lltTopicDetailsMum3 = null;
    target.tvCommentsTopicDetailsNo = null;
    target.cbox2TopicDetailsLikeNum = null;
    target.tv2TopicDetailsMum1 = null;
    target.ivLlt2TopicDetailsMum3 = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listener objects that capture the activity.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    ivTopicDetailsNameViewRef.setOnClickListener(null);
    ivTopicDetailsNameViewRef = null;
    tvTopicDetailsNameViewRef.setOnClickListener(null);
    tvTopicDetailsNameViewRef = null;
    ivTopicDetailsVideoViewRef.setOnClickListener(null);
    ivTopicDetailsVideoViewRef = null;
    btnCommentsTopicDetailsViewRef.setOnClickListener(null);
    btnCommentsTopicDetailsViewRef = null;
    ivMoreMoreViewRef.setOnClickListener(null);
    ivMoreMoreViewRef = null;
    cboxTopicDetailsLikeNumViewRef.setOnClickListener(null);
    cboxTopicDetailsLikeNumViewRef = null;
    lltTopicDetailsMum3ViewRef.setOnClickListener(null);
    lltTopicDetailsMum3ViewRef = null;
    tvCommentsTopicDetailsNoViewRef.setOnClickListener(null);
    tvCommentsTopicDetailsNoViewRef = null;
    cbox2TopicDetailsLikeNumViewRef.setOnClickListener(null);
    cbox2TopicDetailsLikeNumViewRef = null;
    ivLlt2TopicDetailsMum3ViewRef.setOnClickListener(null);
    ivLlt2TopicDetailsMum3ViewRef = null;
  }
}
