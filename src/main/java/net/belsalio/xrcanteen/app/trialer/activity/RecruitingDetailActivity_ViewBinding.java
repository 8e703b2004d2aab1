/*
 * Connects RecruitingDetailActivity to its layout: the constructor looks up each view by resource
 * id under a root view, casts it to the declared class and stores it in the activity's field, and
 * routes back-button clicks to the activity's onViewClicked. unbind undoes this by clearing the
 * fields it set and the back button's listener. The constructor must run before the activity reads
 * any of these fields, and unbind can succeed only once per instance.
 */
package net.belsalio.xrcanteen.app.trialer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyListView;

/**
 * Holds the bound activity only between construction and unbind; a null value means the bindings
 * are already cleared.
 */
public class RecruitingDetailActivity_ViewBinding implements Unbinder {
  private RecruitingDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button; it is the same view that
   * ends up in target.tvBack.
   */
  private View view7f09070e;

  /**
   * Uses the activity window's decor view as the search root, so every id is looked up across the
   * whole window, and the content view must already be set or the first lookup throws.
   */
  public RecruitingDetailActivity_ViewBinding(RecruitingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field when the id is absent under source
   * or the view has another class. A layout change that drops or retypes one of these views
   * therefore fails here, and fields assigned before the failing lookup stay set.
   */
  public RecruitingDetailActivity_ViewBinding(final RecruitingDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back button is fetched untyped first because the same View is needed both for the typed
    // field and for attaching the listener below.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconView.class);
    view7f09070e = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the re-enable posted
    // by the previous accepted click has run on the main thread; accepted clicks go to
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views get no listener, so each is found and cast in one step and only stored
    // on the activity.
    target.tvText1RecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_text1_recruiting_detail, "field 'tvText1RecruitingDetail'", TextView.class);
    target.tvText2RecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_text2_recruiting_detail, "field 'tvText2RecruitingDetail'", TextView.class);
    target.tvText3RecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_text3_recruiting_detail, "field 'tvText3RecruitingDetail'", TextView.class);
    target.tvText4RecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_text4_recruiting_detail, "field 'tvText4RecruitingDetail'", TextView.class);
    target.tvText5RecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_text5_recruiting_detail, "field 'tvText5RecruitingDetail'", TextView.class);
    target.ivTitleRecruitingDetail = Utils.findRequiredViewAsType(source, R.id.iv_title_recruiting_detail, "field 'ivTitleRecruitingDetail'", ImageView.class);
    target.tvTitleRecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_title_recruiting_detail, "field 'tvTitleRecruitingDetail'", TextView.class);
    target.tvNumRecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_num_recruiting_detail, "field 'tvNumRecruitingDetail'", TextView.class);
    target.tvTimeRecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_time_recruiting_detail, "field 'tvTimeRecruitingDetail'", TextView.class);
    target.tvServiceRecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_service_recruiting_detail, "field 'tvServiceRecruitingDetail'", TextView.class);
    target.tvAgeRecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_age_recruiting_detail, "field 'tvAgeRecruitingDetail'", TextView.class);
    target.tvHairRecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_hair_recruiting_detail, "field 'tvHairRecruitingDetail'", TextView.class);
    target.tvLooksRecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_looks_recruiting_detail, "field 'tvLooksRecruitingDetail'", TextView.class);
    target.tvNoteRecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_note_recruiting_detail, "field 'tvNoteRecruitingDetail'", TextView.class);
    target.tvText6RecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_text6_recruiting_detail, "field 'tvText6RecruitingDetail'", TextView.class);
    target.mListViewRecruitingDetail = Utils.findRequiredViewAsType(source, R.id.mListView_recruiting_detail, "field 'mListViewRecruitingDetail'", MyListView.class);
    target.tvText10RecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_text10_recruiting_detail, "field 'tvText10RecruitingDetail'", ImageView.class);
    target.tvText11RecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_text11_recruiting_detail, "field 'tvText11RecruitingDetail'", TextView.class);
    target.tvText12RecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_text12_recruiting_detail, "field 'tvText12RecruitingDetail'", TextView.class);
    target.tvText13RecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_text13_recruiting_detail, "field 'tvText13RecruitingDetail'", TextView.class);
    target.tvText7RecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_text7_recruiting_detail, "field 'tvText7RecruitingDetail'", TextView.class);
    target.tvText8RecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_text8_recruiting_detail, "field 'tvText8RecruitingDetail'", TextView.class);
    target.rltRecruitingDetail = Utils.findRequiredViewAsType(source, R.id.rlt_recruiting_detail, "field 'rltRecruitingDetail'", RelativeLayout.class);
    target.tvMembernumRecruitingDetail = Utils.findRequiredViewAsType(source, R.id.tv_membernum_recruiting_detail, "field 'tvMembernumRecruitingDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    RecruitingDetailActivity target = this.target;
    // A second call lands here because the first call cleared target before releasing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops keeping the activity reachable, whatever happens below.
    this.target = null;

    // After this the activity's view fields read as null, so code that touches them after unbind
    // must check for null.
    target.tvBack = null;
    target.tvText1RecruitingDetail = null;
    target.tvText2RecruitingDetail = null;
    target.tvText3RecruitingDetail = null;
    target.tvText4RecruitingDetail = null;
    target.tvText5RecruitingDetail = null;
    target.ivTitleRecruitingDetail = null;
    target.tvTitleRecruitingDetail = null;
    target.tvNumRecruitingDetail = null;
    target.tvTimeRecruitingDetail = null;
    target.tvServiceRecruitingDetail = null;
    target.tvAgeRecruitingDetail = null;
    target.tvHairRecruitingDetail = null;
    target.tvLooksRecruitingDetail = null;
    target.tvNoteRecruitingDetail = null;
    target.tvText6RecruitingDetail = null;
    target.mListViewRecruitingDetail = null;
    target.tvText10RecruitingDetail = null;
    target.tvText11RecruitingDetail = null;
    target.tvText12RecruitingDetail = null;
    target.tvText13RecruitingDetail = null;
    target.tvText7RecruitingDetail = null;
    target.tvText8RecruitingDetail = null;
    target.rltRecruitingDetail = null;
    target.tvMembernumRecruitingDetail = null;

    // The anonymous listener captured the activity as target, so removing it stops the back button
    // from reaching the activity after unbind.
    view7f09070e.setOnClickListener(null);
    view7f09070e = null;
  }
}
