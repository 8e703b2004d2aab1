/*
 * Connects the detail activity's fields to views found under a root view and sends clicks on five
 * of them to the activity's single onViewClicked handler. The constructor looks up each required
 * view, casts it into the target's field, keeps each clickable view in a private field and
 * attaches a debounced listener. unbind later nulls the target's fields and detaches those
 * listeners, so it must run once, after binding.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class DYWorksDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets this to null, which also marks the bindings as
   * cleared.
   */
  private DYWorksDetailsActivity target;

  /**
   * Held only so unbind can remove the click listener from the back view; the next four fields do
   * the same for the comment-exit, send-button and two comment-layout views.
   */
  private View view7f0902d6;

  private View view7f09039d;

  private View view7f0900db;

  private View view7f0905e8;

  private View view7f0905fa;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or the required lookups fail.
   */
  public DYWorksDetailsActivity_ViewBinding(DYWorksDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DYWorksDetailsActivity_ViewBinding(final DYWorksDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent, and the quoted text names the field in
    // that error.
    target.recyclerViewDy = Utils.findRequiredViewAsType(source, R.id.recyclerView_dy, "field 'recyclerViewDy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    view7f0902d6 = view;
    // The debouncing listener ignores a click that arrives before an earlier one has finished
    // being handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopicDetailsCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_comments_num, "field 'tvTopicDetailsCommentsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_woeks_details_comment_exit, "field 'ivWoeksDetailsCommentExit' and method 'onViewClicked'");
    target.ivWoeksDetailsCommentExit = Utils.castView(view, R.id.iv_woeks_details_comment_exit, "field 'ivWoeksDetailsCommentExit'", ImageView.class);
    view7f09039d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyTopicDetailsComments = Utils.findRequiredViewAsType(source, R.id.recy_topic_details_comments, "field 'recyTopicDetailsComments'", RecyclerView.class);
    target.etCommentsWorksDetails = Utils.findRequiredViewAsType(source, R.id.et_comments_works_details, "field 'etCommentsWorksDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_comments_works_details, "field 'btnCommentsWorksDetails' and method 'onViewClicked'");
    target.btnCommentsWorksDetails = Utils.castView(view, R.id.btn_comments_works_details, "field 'btnCommentsWorksDetails'", Button.class);
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comments layout is bound as a field only, without a click listener.
    target.rltCommentsTopicDetails = Utils.findRequiredViewAsType(source, R.id.rlt_comments_topic_details, "field 'rltCommentsTopicDetails'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlt_comments_topic_details_no, "field 'rltCommentsTopicDetailsNo' and method 'onViewClicked'");
    target.rltCommentsTopicDetailsNo = Utils.castView(view, R.id.rlt_comments_topic_details_no, "field 'rltCommentsTopicDetailsNo'", RelativeLayout.class);
    view7f0905e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_woeks_details_comment, "field 'rltWoeksDetailsComment' and method 'onViewClicked'");
    target.rltWoeksDetailsComment = Utils.castView(view, R.id.rlt_woeks_details_comment, "field 'rltWoeksDetailsComment'", RelativeLayout.class);
    view7f0905fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DYWorksDetailsActivity target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewDy = null;
    target.ivBack = null;
    target.tvTopicDetailsCommentsNum = null;
    target.ivWoeksDetailsCommentExit = null;
    target.recyTopicDetailsComments = null;
    target.etCommentsWorksDetails = null;
    target.btnCommentsWorksDetails = null;
    target.rltCommentsTopicDetails = null;
    target.rltCommentsTopicDetailsNo = null;
    target.rltWoeksDetailsComment = null;

    // Listeners are cleared so the anonymous classes, which hold the activity, no longer keep it
    // reachable through the views.
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f09039d.setOnClickListener(null);
    view7f09039d = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0905e8.setOnClickListener(null);
    view7f0905e8 = null;
    view7f0905fa.setOnClickListener(null);
    view7f0905fa = null;
  }
}
