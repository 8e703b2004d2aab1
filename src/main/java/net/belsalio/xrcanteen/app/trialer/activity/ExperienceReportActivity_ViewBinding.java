/*
 * Binds the many views of an ExperienceReportActivity screen to the activity's fields through
 * ButterKnife, and releases them again. The constructor resolves each id under a root view and
 * casts it to the declared widget type. For eight views it also attaches a debounced click
 * listener that forwards to the one onViewClicked method, so that method has to tell sources apart
 * by the view it receives. This object keeps its own references to those eight views so unbind can
 * detach their listeners after nulling every target field, and unbind may run only once.
 */
package net.belsalio.xrcanteen.app.trialer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class ExperienceReportActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between construction and unbind; unbind copies it to a local and then
     * nulls it, so a repeated unbind throws instead of clearing twice.
     */
    private ExperienceReportActivity target;

    /**
     * Each of these eight fields keeps one clickable view only so unbind can remove its listener.
     * The views under llt_share and iv_share have no activity field, so the entries holding them
     * are their only stored references here.
     */
    private View view7f09070e;
    private View view7f090135;
    private View view7f09088b;
    private View view7f09012e;
    private View view7f0900d9;
    private View view7f0905e5;
    private View view7f0904a6;
    private View view7f09036d;

    /**
     * Takes the window's decor view as root, which only finds these ids once the activity's layout
     * has been set; calling it earlier makes the first required lookup throw.
     */
    public ExperienceReportActivity_ViewBinding(ExperienceReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when an id is absent under source, and castView or
     * findRequiredViewAsType throws when the view is not of the stated class. The quoted text
     * names the field or method for the error message. A layout that drops or changes the type of
     * any of these views therefore fails here at bind time rather than later with a null field.
     */
    public ExperienceReportActivity_ViewBinding(final ExperienceReportActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once, cast into the target field, saved for
        // unbind, and only then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconView.class);
        view7f09070e = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click has been
        // re-enabled, so a rapid double tap reaches onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in a single findRequiredViewAsType call
        // and need no entry of their own for unbind.
        target.ivNameExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_name_expression_report, "field 'ivNameExpressionReport'", ImageView.class);
        target.tvNameExpressionReport = Utils.findRequiredViewAsType(source, R.id.tv_name_expression_report, "field 'tvNameExpressionReport'", TextView.class);
        // The love checkbox is both a field and a click source. Android toggles its checked state
        // before the listener fires, so onViewClicked already sees the new value through
        // cbLoveExpressionReport.
        view = Utils.findRequiredView(source, R.id.cb_love_expression_report, "field 'cbLoveExpressionReport' and method 'onViewClicked'");
        target.cbLoveExpressionReport = Utils.castView(view, R.id.cb_love_expression_report, "field 'cbLoveExpressionReport'", CheckBox.class);
        view7f090135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLoveExpressionReport = Utils.findRequiredViewAsType(source, R.id.tv_love_expression_report, "field 'tvLoveExpressionReport'", TextView.class);
        target.tvTitleExpressionReport = Utils.findRequiredViewAsType(source, R.id.tv_title_expression_report, "field 'tvTitleExpressionReport'", TextView.class);
        target.tvCommentExpressionReport = Utils.findRequiredViewAsType(source, R.id.tv_comment_expression_report, "field 'tvCommentExpressionReport'", TextView.class);
        target.ivTitleExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_title_expression_report, "field 'ivTitleExpressionReport'", ImageView.class);
        // The attitude, level and environment ratings are each five separate image views followed
        // by one text view. They are bound one by one, so the activity reaches each image only
        // through its own numbered field.
        target.ivAttitude1ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_attitude1_expression_report, "field 'ivAttitude1ExpressionReport'", ImageView.class);
        target.ivAttitude2ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_attitude2_expression_report, "field 'ivAttitude2ExpressionReport'", ImageView.class);
        target.ivAttitude3ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_attitude3_expression_report, "field 'ivAttitude3ExpressionReport'", ImageView.class);
        target.ivAttitude4ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_attitude4_expression_report, "field 'ivAttitude4ExpressionReport'", ImageView.class);
        target.ivAttitude5ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_attitude5_expression_report, "field 'ivAttitude5ExpressionReport'", ImageView.class);
        target.tvAttitudeExpressionReport = Utils.findRequiredViewAsType(source, R.id.tv_attitude_expression_report, "field 'tvAttitudeExpressionReport'", TextView.class);
        target.ivLevel1ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_level1_expression_report, "field 'ivLevel1ExpressionReport'", ImageView.class);
        target.ivLevel2ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_level2_expression_report, "field 'ivLevel2ExpressionReport'", ImageView.class);
        target.ivLevel3ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_level3_expression_report, "field 'ivLevel3ExpressionReport'", ImageView.class);
        target.ivLevel4ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_level4_expression_report, "field 'ivLevel4ExpressionReport'", ImageView.class);
        target.ivLevel5ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_level5_expression_report, "field 'ivLevel5ExpressionReport'", ImageView.class);
        target.tvLevelExpressionReport = Utils.findRequiredViewAsType(source, R.id.tv_level_expression_report, "field 'tvLevelExpressionReport'", TextView.class);
        target.ivEnvironment1ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_environment1_expression_report, "field 'ivEnvironment1ExpressionReport'", ImageView.class);
        target.ivEnvironment2ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_environment2_expression_report, "field 'ivEnvironment2ExpressionReport'", ImageView.class);
        target.ivEnvironment3ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_environment3_expression_report, "field 'ivEnvironment3ExpressionReport'", ImageView.class);
        target.ivEnvironment4ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_environment4_expression_report, "field 'ivEnvironment4ExpressionReport'", ImageView.class);
        target.ivEnvironment5ExpressionReport = Utils.findRequiredViewAsType(source, R.id.iv_environment5_expression_report, "field 'ivEnvironment5ExpressionReport'", ImageView.class);
        target.tvEnvironmentExpressionReport = Utils.findRequiredViewAsType(source, R.id.tv_environment_expression_report, "field 'tvEnvironmentExpressionReport'", TextView.class);
        target.tvAddressExpressionReport = Utils.findRequiredViewAsType(source, R.id.tv_address_expression_report, "field 'tvAddressExpressionReport'", TextView.class);
        target.tvDistanceExpressionReport = Utils.findRequiredViewAsType(source, R.id.tv_distance_expression_report, "field 'tvDistanceExpressionReport'", TextView.class);
        target.tvServiceExpressionReport = Utils.findRequiredViewAsType(source, R.id.tv_service_expression_report, "field 'tvServiceExpressionReport'", TextView.class);
        target.tvSpeakExpressionReport = Utils.findRequiredViewAsType(source, R.id.tv_speak_expression_report, "field 'tvSpeakExpressionReport'", TextView.class);
        target.tvTimeExpressionReport = Utils.findRequiredViewAsType(source, R.id.tv_time_expression_report, "field 'tvTimeExpressionReport'", TextView.class);
        target.recyTopicDetailsComments = Utils.findRequiredViewAsType(source, R.id.recy_topic_details_comments, "field 'recyTopicDetailsComments'", RecyclerView.class);
        // This view, the comments checkbox, the send button and the comment row below all forward
        // to the same onViewClicked as the back button.
        view = Utils.findRequiredView(source, R.id.tv_speak_show_edit, "field 'tvSpeakShowEdit' and method 'onViewClicked'");
        target.tvSpeakShowEdit = Utils.castView(view, R.id.tv_speak_show_edit, "field 'tvSpeakShowEdit'", TextView.class);
        view7f09088b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like the love checkbox, this one has already changed its checked state by the time
        // onViewClicked runs.
        view = Utils.findRequiredView(source, R.id.cb_comments_expression_report, "field 'cbCommentsExpressionReport' and method 'onViewClicked'");
        target.cbCommentsExpressionReport = Utils.castView(view, R.id.cb_comments_expression_report, "field 'cbCommentsExpressionReport'", CheckBox.class);
        view7f09012e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLoveCommentsExpressionReport = Utils.findRequiredViewAsType(source, R.id.tv_love_comments_expression_report, "field 'tvLoveCommentsExpressionReport'", TextView.class);
        target.etCommentsSpeak = Utils.findRequiredViewAsType(source, R.id.et_comments_speak, "field 'etCommentsSpeak'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_comments_speak, "field 'btnCommentsSpeak' and method 'onViewClicked'");
        target.btnCommentsSpeak = Utils.castView(view, R.id.btn_comments_speak, "field 'btnCommentsSpeak'", Button.class);
        view7f0900d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_comments_speak, "field 'rltCommentsSpeak' and method 'onViewClicked'");
        target.rltCommentsSpeak = Utils.castView(view, R.id.rlt_comments_speak, "field 'rltCommentsSpeak'", RelativeLayout.class);
        view7f0905e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.xbannerList = Utils.findRequiredViewAsType(source, R.id.xbanner_list, "field 'xbannerList'", XBanner.class);
        target.ivVideoNo = Utils.findRequiredViewAsType(source, R.id.iv_video_no, "field 'ivVideoNo'", ImageView.class);
        target.tvVideoNo = Utils.findRequiredViewAsType(source, R.id.tv_video_no, "field 'tvVideoNo'", TextView.class);
        target.rltVideoImage = Utils.findRequiredViewAsType(source, R.id.rlt_video_image, "field 'rltVideoImage'", RelativeLayout.class);
        // Only a method is described for llt_share, so no activity field is set; the view is kept
        // solely in view7f0904a6 for unbind.
        view = Utils.findRequiredView(source, R.id.llt_share, "method 'onViewClicked'");
        view7f0904a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_share is handled the same way: it is bound for clicks only and reaches onViewClicked
        // alongside llt_share, so both share targets can run the same branch there.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        view7f09036d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExperienceReportActivity target = this.target;
        // Throwing on a second call keeps unbind from silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any code in the activity that still reads these view fields
        // gets null, so unbind belongs where the views are no longer used.
        target.tvBack = null;
        target.ivNameExpressionReport = null;
        target.tvNameExpressionReport = null;
        target.cbLoveExpressionReport = null;
        target.tvLoveExpressionReport = null;
        target.tvTitleExpressionReport = null;
        target.tvCommentExpressionReport = null;
        target.ivTitleExpressionReport = null;
        target.ivAttitude1ExpressionReport = null;
        target.ivAttitude2ExpressionReport = null;
        target.ivAttitude3ExpressionReport = null;
        target.ivAttitude4ExpressionReport = null;
        target.ivAttitude5ExpressionReport = null;
        target.tvAttitudeExpressionReport = null;
        target.ivLevel1ExpressionReport = null;
        target.ivLevel2ExpressionReport = null;
        target.ivLevel3ExpressionReport = null;
        target.ivLevel4ExpressionReport = null;
        target.ivLevel5ExpressionReport = null;
        target.tvLevelExpressionReport = null;
        target.ivEnvironment1ExpressionReport = null;
        target.ivEnvironment2ExpressionReport = null;
        target.ivEnvironment3ExpressionReport = null;
        target.ivEnvironment4ExpressionReport = null;
        target.ivEnvironment5ExpressionReport = null;
        target.tvEnvironmentExpressionReport = null;
        target.tvAddressExpressionReport = null;
        target.tvDistanceExpressionReport = null;
        target.tvServiceExpressionReport = null;
        target.tvSpeakExpressionReport = null;
        target.tvTimeExpressionReport = null;
        target.recyTopicDetailsComments = null;
        target.tvSpeakShowEdit = null;
        target.cbCommentsExpressionReport = null;
        target.tvLoveCommentsExpressionReport = null;
        target.etCommentsSpeak = null;
        target.btnCommentsSpeak = null;
        target.rltCommentsSpeak = null;
        target.xbannerList = null;
        target.ivVideoNo = null;
        target.tvVideoNo = null;
        target.rltVideoImage = null;

        // Each saved view first loses its listener, which holds a reference to the activity, and
        // only then is the saved reference cleared. Reversing the two steps in a pair would throw
        // a NullPointerException on the cleared field.
        view7f09070e.setOnClickListener(null);
        view7f09070e = null;
        view7f090135.setOnClickListener(null);
        view7f090135 = null;
        view7f09088b.setOnClickListener(null);
        view7f09088b = null;
        view7f09012e.setOnClickListener(null);
        view7f09012e = null;
        view7f0900d9.setOnClickListener(null);
        view7f0900d9 = null;
        view7f0905e5.setOnClickListener(null);
        view7f0905e5 = null;
        view7f0904a6.setOnClickListener(null);
        view7f0904a6 = null;
        view7f09036d.setOnClickListener(null);
        view7f09036d = null;
    }
}
