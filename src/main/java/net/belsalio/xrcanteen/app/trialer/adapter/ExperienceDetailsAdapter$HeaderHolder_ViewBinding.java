/*
 * Connects one reused row view of the experience list to its holder's fields, and later
 * disconnects it. The constructor runs once per holder, when the holder binds itself. It looks up
 * every required child of the inflated row by id and stores it, typed, in the matching field, so
 * the adapter's bind code can use the fields without further lookups. unbind reverses this by
 * dropping the link to the holder and nulling each field. It may run only once per binding object,
 * and after it every view field of the holder is null.
 */
package net.belsalio.xrcanteen.app.trialer.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;

import net.belsalio.xrcanteen.R;

/**
 * Implements ButterKnife's Unbinder, so whoever runs the bind step gets this object back and can
 * later release the views it handed out.
 */
public class ExperienceDetailsAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. It is non-null from construction until the first unbind,
   * and that null is how a second unbind is detected.
   */
  private ExperienceDetailsAdapter.HeaderHolder target;

  /**
   * source is the row's root view, and each id below must exist somewhere in its hierarchy or the
   * lookup throws and the holder is never built. So a layout change that drops or renames an id
   * fails when the row is created, not later when it is bound.
   */
  public ExperienceDetailsAdapter$HeaderHolder_ViewBinding(ExperienceDetailsAdapter.HeaderHolder target,
      View source) {
    // Stored before any lookup so that unbind can reach the same holder even if nothing else keeps
    // a reference to this binding.
    this.target = target;

    // Each lookup finds the view by id and fails with an IllegalStateException naming the quoted
    // field if the view is absent. It then casts to the given class and fails if the view in the
    // layout is of another type. The quoted text is used only in that error message.
    target.ivNameExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_name_expression_detail_list, "field 'ivNameExpressionDetailList'", ImageView.class);
    target.tvNameExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.tv_name_expression_detail_list, "field 'tvNameExpressionDetailList'", TextView.class);
    target.tvTimeExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.tv_time_expression_detail_list, "field 'tvTimeExpressionDetailList'", TextView.class);
    target.cbLoveExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.cb_love_expression_detail_list, "field 'cbLoveExpressionDetailList'", CheckBox.class);
    target.tvLoveExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.tv_love_expression_detail_list, "field 'tvLoveExpressionDetailList'", TextView.class);
    target.tvTitleExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.tv_title_expression_detail_list, "field 'tvTitleExpressionDetailList'", TextView.class);
    target.tvCommentExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.tv_comment_expression_detail_list, "field 'tvCommentExpressionDetailList'", TextView.class);
    target.ivTitleExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_title_expression_detail_list, "field 'ivTitleExpressionDetailList'", ImageView.class);
    target.ivAttitude1ExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_attitude1_expression_detail_list, "field 'ivAttitude1ExpressionDetailList'", ImageView.class);
    target.ivAttitude2ExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_attitude2_expression_detail_list, "field 'ivAttitude2ExpressionDetailList'", ImageView.class);
    target.ivAttitude3ExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_attitude3_expression_detail_list, "field 'ivAttitude3ExpressionDetailList'", ImageView.class);
    target.ivAttitude4ExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_attitude4_expression_detail_list, "field 'ivAttitude4ExpressionDetailList'", ImageView.class);
    target.ivAttitude5ExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_attitude5_expression_detail_list, "field 'ivAttitude5ExpressionDetailList'", ImageView.class);
    target.tvAttitudeExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.tv_attitude_expression_detail_list, "field 'tvAttitudeExpressionDetailList'", TextView.class);
    target.ivLevel1ExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_level1_expression_detail_list, "field 'ivLevel1ExpressionDetailList'", ImageView.class);
    target.ivLevel2ExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_level2_expression_detail_list, "field 'ivLevel2ExpressionDetailList'", ImageView.class);
    target.ivLevel3ExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_level3_expression_detail_list, "field 'ivLevel3ExpressionDetailList'", ImageView.class);
    target.ivLevel4ExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_level4_expression_detail_list, "field 'ivLevel4ExpressionDetailList'", ImageView.class);
    target.ivLevel5ExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_level5_expression_detail_list, "field 'ivLevel5ExpressionDetailList'", ImageView.class);
    target.tvLevelExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.tv_level_expression_detail_list, "field 'tvLevelExpressionDetailList'", TextView.class);
    target.ivEnvironment1ExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_environment1_expression_detail_list, "field 'ivEnvironment1ExpressionDetailList'", ImageView.class);
    target.ivEnvironment2ExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_environment2_expression_detail_list, "field 'ivEnvironment2ExpressionDetailList'", ImageView.class);
    target.ivEnvironment3ExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_environment3_expression_detail_list, "field 'ivEnvironment3ExpressionDetailList'", ImageView.class);
    target.ivEnvironment4ExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_environment4_expression_detail_list, "field 'ivEnvironment4ExpressionDetailList'", ImageView.class);
    target.ivEnvironment5ExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.iv_environment5_expression_detail_list, "field 'ivEnvironment5ExpressionDetailList'", ImageView.class);
    target.tvEnvironmentExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.tv_environment_expression_detail_list, "field 'tvEnvironmentExpressionDetailList'", TextView.class);
    target.tvAddressExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.tv_address_expression_detail_list, "field 'tvAddressExpressionDetailList'", TextView.class);
    target.tvDistanceExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.tv_distance_expression_detail_list, "field 'tvDistanceExpressionDetailList'", TextView.class);
    // The snake_case fields from here on are written exactly as the holder declares them. A field
    // renamed in the holder without the same change here stops this class from compiling.
    target.tv_service_expression_detail_list = Utils.findRequiredViewAsType(source, R.id.tv_service_expression_detail_list, "field 'tv_service_expression_detail_list'", TextView.class);
    target.tv_text0_expression_detail_list = Utils.findRequiredViewAsType(source, R.id.tv_text0_expression_detail_list, "field 'tv_text0_expression_detail_list'", TextView.class);
    target.tv_text1_expression_detail_list = Utils.findRequiredViewAsType(source, R.id.tv_text1_expression_detail_list, "field 'tv_text1_expression_detail_list'", TextView.class);
    target.tv_text2_expression_detail_list = Utils.findRequiredViewAsType(source, R.id.tv_text2_expression_detail_list, "field 'tv_text2_expression_detail_list'", TextView.class);
    target.tv_text3_expression_detail_list = Utils.findRequiredViewAsType(source, R.id.tv_text3_expression_detail_list, "field 'tv_text3_expression_detail_list'", TextView.class);
    target.iv_text1_expression_detail_list = Utils.findRequiredViewAsType(source, R.id.iv_text1_expression_detail_list, "field 'iv_text1_expression_detail_list'", ImageView.class);
    target.iv_text2_expression_detail_list = Utils.findRequiredViewAsType(source, R.id.iv_text2_expression_detail_list, "field 'iv_text2_expression_detail_list'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // Despite its tv prefix this id is bound as a LinearLayout, so the view under this id must be
    // a LinearLayout or a subclass for the cast to succeed.
    target.tvSpeakExpressionDetailList = Utils.findRequiredViewAsType(source, R.id.tv_speak_expression_detail_list, "field 'tvSpeakExpressionDetailList'", LinearLayout.class);
    target.rlt_text2_detail = Utils.findRequiredViewAsType(source, R.id.rlt_text2_detail, "field 'rlt_text2_detail'", RelativeLayout.class);
    target.rlt_video_image = Utils.findRequiredViewAsType(source, R.id.rlt_video_image, "field 'rlt_video_image'", RelativeLayout.class);
    // The banner is a third-party XBanner view, and the adapter gives it a fresh URL list on every
    // bind.
    target.xbanner_list = Utils.findRequiredViewAsType(source, R.id.xbanner_list, "field 'xbanner_list'", XBanner.class);
    target.iv_video_no = Utils.findRequiredViewAsType(source, R.id.iv_video_no, "field 'iv_video_no'", ImageView.class);
    target.tv_video_no = Utils.findRequiredViewAsType(source, R.id.tv_video_no, "field 'tv_video_no'", TextView.class);
  }

  /**
   * Called when the owner releases its views. After it returns, every view field of the holder is
   * null, and dereferencing any of them throws NullPointerException.
   */
  @Override
  public void unbind() {
    // Copied to a local first, because the field itself is cleared before the views are released.
    ExperienceDetailsAdapter.HeaderHolder target = this.target;
    // The first call leaves the field null, so a second unbind is reported as an error instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the link before nulling the views means that even a failure partway through the
    // list below leaves this binding marked as released.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so a field added to one
    // list must be added to the other too.
    target.ivNameExpressionDetailList = null;
    target.tvNameExpressionDetailList = null;
    target.tvTimeExpressionDetailList = null;
    target.cbLoveExpressionDetailList = null;
    target.tvLoveExpressionDetailList = null;
    target.tvTitleExpressionDetailList = null;
    target.tvCommentExpressionDetailList = null;
    target.ivTitleExpressionDetailList = null;
    target.ivAttitude1ExpressionDetailList = null;
    target.ivAttitude2ExpressionDetailList = null;
    target.ivAttitude3ExpressionDetailList = null;
    target.ivAttitude4ExpressionDetailList = null;
    target.ivAttitude5ExpressionDetailList = null;
    target.tvAttitudeExpressionDetailList = null;
    target.ivLevel1ExpressionDetailList = null;
    target.ivLevel2ExpressionDetailList = null;
    target.ivLevel3ExpressionDetailList = null;
    target.ivLevel4ExpressionDetailList = null;
    target.ivLevel5ExpressionDetailList = null;
    target.tvLevelExpressionDetailList = null;
    target.ivEnvironment1ExpressionDetailList = null;
    target.ivEnvironment2ExpressionDetailList = null;
    target.ivEnvironment3ExpressionDetailList = null;
    target.ivEnvironment4ExpressionDetailList = null;
    target.ivEnvironment5ExpressionDetailList = null;
    target.tvEnvironmentExpressionDetailList = null;
    target.tvAddressExpressionDetailList = null;
    target.tvDistanceExpressionDetailList = null;
    target.tv_service_expression_detail_list = null;
    target.tv_text0_expression_detail_list = null;
    target.tv_text1_expression_detail_list = null;
    target.tv_text2_expression_detail_list = null;
    target.tv_text3_expression_detail_list = null;
    target.iv_text1_expression_detail_list = null;
    target.iv_text2_expression_detail_list = null;
    target.iv_share = null;
    target.tvSpeakExpressionDetailList = null;
    target.rlt_text2_detail = null;
    target.rlt_video_image = null;
    target.xbanner_list = null;
    target.iv_video_no = null;
    target.tv_video_no = null;
  }
}
