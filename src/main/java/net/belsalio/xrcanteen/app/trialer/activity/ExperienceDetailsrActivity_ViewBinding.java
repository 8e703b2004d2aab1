/*
 * Connects the views of the ExperienceDetailsrActivity screen to the activity's fields and routes
 * clicks on six of them to the activity's onViewClicked. The constructor looks up each view by id
 * in a source view, checks its type and assigns it to the matching target field. For each
 * clickable view it also keeps a private reference and attaches a click listener. unbind later
 * clears the activity's fields and detaches those listeners, and it may be called only once per
 * instance.
 */
package net.belsalio.xrcanteen.app.trialer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.dynamic.activity.CustomView;
import net.belsalio.xrcanteen.ui.IconView;

public class ExperienceDetailsrActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, so a null value means the bindings are already
   * cleared and a second unbind throws.
   */
  private ExperienceDetailsrActivity target;

  /**
   * This and the five fields below keep the clickable views so unbind can remove their listeners
   * after the activity's own fields have been nulled.
   */
  private View viewTvBack;

  private View viewTvBtnExperienceDetailsr;

  private View viewTvBtnNoRecruitingDialogue;

  private View viewTvBtnRecruitingDialogue;

  private View viewTvPhone2ExperienceDetailsr;

  private View viewTvWx2ExperienceDetailsr;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required lookups below find nothing and fail.
   */
  public ExperienceDetailsrActivity_ViewBinding(ExperienceDetailsrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExperienceDetailsrActivity_ViewBinding(final ExperienceDetailsrActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description string when the id is absent
    // from source, and castView fails if the view is not an IconView, so a layout mismatch shows
    // up during binding rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconView.class);
    viewTvBack = view;
    // The debouncing listener drops repeat clicks that arrive while an earlier click is still
    // being handled. It then passes the clicked view to onViewClicked, which tells the buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and type-checked in one call, with no extra
    // reference kept, since unbind has no listener to remove from them.
    target.ivNameExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.iv_name_experience_detailsr, "field 'ivNameExperienceDetailsr'", ImageView.class);
    target.tvNameExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.tv_name_experience_detailsr, "field 'tvNameExperienceDetailsr'", TextView.class);
    target.ivSexExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.iv_sex_experience_detailsr, "field 'ivSexExperienceDetailsr'", ImageView.class);
    target.tvLikeExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.tv_like_experience_detailsr, "field 'tvLikeExperienceDetailsr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_experience_detailsr, "field 'tvBtnExperienceDetailsr' and method 'onViewClicked'");
    target.tvBtnExperienceDetailsr = Utils.castView(view, R.id.tv_btn_experience_detailsr, "field 'tvBtnExperienceDetailsr'", TextView.class);
    viewTvBtnExperienceDetailsr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lltListOffcer = Utils.findRequiredViewAsType(source, R.id.llt_list_offcer, "field 'lltListOffcer'", LinearLayout.class);
    target.tvReleaseExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.tv_release_experience_detailsr, "field 'tvReleaseExperienceDetailsr'", TextView.class);
    target.tvPraiseExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.tv_praise_experience_detailsr, "field 'tvPraiseExperienceDetailsr'", TextView.class);
    target.tvCollectionExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.tv_collection_experience_detailsr, "field 'tvCollectionExperienceDetailsr'", TextView.class);
    target.tvAgeExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.tv_age_experience_detailsr, "field 'tvAgeExperienceDetailsr'", TextView.class);
    target.tvHairExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.tv_hair_experience_detailsr, "field 'tvHairExperienceDetailsr'", TextView.class);
    target.cvExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.cv_experience_detailsr, "field 'cvExperienceDetailsr'", CustomView.class);
    target.lltCvExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.llt_cv_experience_detailsr, "field 'lltCvExperienceDetailsr'", LinearLayout.class);
    target.recyExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.recy_experience_detailsr, "field 'recyExperienceDetailsr'", RecyclerView.class);
    target.tvFeaturesExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.tv_features_experience_detailsr, "field 'tvFeaturesExperienceDetailsr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_no_recruiting_dialogue, "field 'tvBtnNoRecruitingDialogue' and method 'onViewClicked'");
    target.tvBtnNoRecruitingDialogue = Utils.castView(view, R.id.tv_btn_no_recruiting_dialogue, "field 'tvBtnNoRecruitingDialogue'", TextView.class);
    viewTvBtnNoRecruitingDialogue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_recruiting_dialogue, "field 'tvBtnRecruitingDialogue' and method 'onViewClicked'");
    target.tvBtnRecruitingDialogue = Utils.castView(view, R.id.tv_btn_recruiting_dialogue, "field 'tvBtnRecruitingDialogue'", TextView.class);
    viewTvBtnRecruitingDialogue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSimpleNoExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.tv_simple_no_experience_detailsr, "field 'tvSimpleNoExperienceDetailsr'", TextView.class);
    target.simpleExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.simple_experience_detailsr, "field 'simpleExperienceDetailsr'", SimpleDraweeView.class);
    target.tvPhoneExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.tv_phone_experience_detailsr, "field 'tvPhoneExperienceDetailsr'", TextView.class);
    // Only the second phone and second WeChat text views get click listeners;
    // tvPhoneExperienceDetailsr and tvWxExperienceDetailsr are bound for display only.
    view = Utils.findRequiredView(source, R.id.tv_phone2_experience_detailsr, "field 'tvPhone2ExperienceDetailsr' and method 'onViewClicked'");
    target.tvPhone2ExperienceDetailsr = Utils.castView(view, R.id.tv_phone2_experience_detailsr, "field 'tvPhone2ExperienceDetailsr'", TextView.class);
    viewTvPhone2ExperienceDetailsr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWxExperienceDetailsr = Utils.findRequiredViewAsType(source, R.id.tv_wx_experience_detailsr, "field 'tvWxExperienceDetailsr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wx2_experience_detailsr, "field 'tvWx2ExperienceDetailsr' and method 'onViewClicked'");
    target.tvWx2ExperienceDetailsr = Utils.castView(view, R.id.tv_wx2_experience_detailsr, "field 'tvWx2ExperienceDetailsr'", TextView.class);
    viewTvWx2ExperienceDetailsr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExperienceDetailsrActivity target = this.target;
    // The field is read into a local and cleared before any other work, so even if later steps
    // fail, the instance counts as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view hierarchy once the
    // views are no longer in use.
    target.tvBack = null;
    target.ivNameExperienceDetailsr = null;
    target.tvNameExperienceDetailsr = null;
    target.ivSexExperienceDetailsr = null;
    target.tvLikeExperienceDetailsr = null;
    target.tvBtnExperienceDetailsr = null;
    target.lltListOffcer = null;
    target.tvReleaseExperienceDetailsr = null;
    target.tvPraiseExperienceDetailsr = null;
    target.tvCollectionExperienceDetailsr = null;
    target.tvAgeExperienceDetailsr = null;
    target.tvHairExperienceDetailsr = null;
    target.cvExperienceDetailsr = null;
    target.lltCvExperienceDetailsr = null;
    target.recyExperienceDetailsr = null;
    target.tvFeaturesExperienceDetailsr = null;
    target.tvBtnNoRecruitingDialogue = null;
    target.tvBtnRecruitingDialogue = null;
    target.tvSimpleNoExperienceDetailsr = null;
    target.simpleExperienceDetailsr = null;
    target.tvPhoneExperienceDetailsr = null;
    target.tvPhone2ExperienceDetailsr = null;
    target.tvWxExperienceDetailsr = null;
    target.tvWx2ExperienceDetailsr = null;

    // Each listener is an anonymous class that captures the activity, so removing it from its view
    // stops the view from holding the activity after unbind.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvBtnExperienceDetailsr.setOnClickListener(null);
    viewTvBtnExperienceDetailsr = null;
    viewTvBtnNoRecruitingDialogue.setOnClickListener(null);
    viewTvBtnNoRecruitingDialogue = null;
    viewTvBtnRecruitingDialogue.setOnClickListener(null);
    viewTvBtnRecruitingDialogue = null;
    viewTvPhone2ExperienceDetailsr.setOnClickListener(null);
    viewTvPhone2ExperienceDetailsr = null;
    viewTvWx2ExperienceDetailsr.setOnClickListener(null);
    viewTvWx2ExperienceDetailsr = null;
  }
}
