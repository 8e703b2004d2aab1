/*
 * Binds the works-details screen's views into the fields of a WorksDetailsActivity using Butter
 * Knife. Clicks on seven of those views all go to the activity's one onViewClicked method. The
 * constructor does every lookup at once, so the activity's layout must already be in place when it
 * runs. unbind() reverses the work: it clears the target, nulls each bound field and removes the
 * click listener held by each saved view field. It may be called only once.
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

import net.belsalio.xrcanteen.R;

public class WorksDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bindings. unbind() sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private WorksDetailsActivity target;

    /**
     * Each view that carries a click listener is kept in one of these fields so unbind() can
     * detach it later. Each is the same object as the matching bound field on the target.
     */
    private View view7f0902d6;

    private View view7f0902f2;

    private View view7f0902f4;

    private View view7f0902f3;

    private View view7f09039d;

    private View view7f0905fa;

    private View view7f0900db;

    /**
     * Uses the window's decor view as the root, so lookups search the whole activity window. This
     * only succeeds once the content view has been set.
     */
    public WorksDetailsActivity_ViewBinding(WorksDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorksDetailsActivity_ViewBinding(final WorksDetailsActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. It holds the raw lookup result so the same object can be
        // cast into the target field, saved for unbind() and given a listener.
        View view;
        // A required lookup throws, quoting the field description, when the id is missing from the
        // layout or the view has a different type. Removing or retyping any of these ids in the
        // layout therefore breaks binding at startup.
        target.tvTitleWorksDetails = Utils.findRequiredViewAsType(source, R.id.tv_title_works_details, "field 'tvTitleWorksDetails'", TextView.class);
        target.tvPriceWorksDetails = Utils.findRequiredViewAsType(source, R.id.tv_price_works_details, "field 'tvPriceWorksDetails'", TextView.class);
        target.tv1LabelWorksDetails = Utils.findRequiredViewAsType(source, R.id.tv1_label_works_details, "field 'tv1LabelWorksDetails'", TextView.class);
        target.tv2LabelWorksDetails = Utils.findRequiredViewAsType(source, R.id.tv2_label_works_details, "field 'tv2LabelWorksDetails'", TextView.class);
        target.tv3LabelWorksDetails = Utils.findRequiredViewAsType(source, R.id.tv3_label_works_details, "field 'tv3LabelWorksDetails'", TextView.class);
        target.tvCommentWorksDetails = Utils.findRequiredViewAsType(source, R.id.tv_comment_works_details, "field 'tvCommentWorksDetails'", TextView.class);
        // The view with id iv_back is cast to LinearLayout here, so in this layout it must be a
        // LinearLayout or a subclass of one.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
        view7f0902d6 = view;
        // The listener holds target directly, so it keeps the activity reachable until unbind()
        // removes it. DebouncingOnClickListener also drops rapid repeat clicks before passing a
        // click on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same method with the clicked view, so the activity
                // has to tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        target.ivNameWorksDetails = Utils.findRequiredViewAsType(source, R.id.iv_name_works_details, "field 'ivNameWorksDetails'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_editor_works_details, "field 'ivEditorWorksDetails' and method 'onViewClicked'");
        target.ivEditorWorksDetails = Utils.castView(view, R.id.iv_editor_works_details, "field 'ivEditorWorksDetails'", ImageView.class);
        view7f0902f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_editor_works_details_like_num, "field 'ivEditorWorksDetailsLikeNum' and method 'onViewClicked'");
        // Bound as a CheckBox, whose click toggles the checked state before the click listener
        // runs. The new state is therefore already set when onViewClicked sees this view.
        target.ivEditorWorksDetailsLikeNum = Utils.castView(view, R.id.iv_editor_works_details_like_num, "field 'ivEditorWorksDetailsLikeNum'", CheckBox.class);
        view7f0902f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEditorWorksDetailsLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_editor_works_details_like_num, "field 'tvEditorWorksDetailsLikeNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_editor_works_details_comments_num, "field 'ivEditorWorksDetailsCommentsNum' and method 'onViewClicked'");
        target.ivEditorWorksDetailsCommentsNum = Utils.castView(view, R.id.iv_editor_works_details_comments_num, "field 'ivEditorWorksDetailsCommentsNum'", ImageView.class);
        view7f0902f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEditorWorksDetailsCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_editor_works_details_comments_num, "field 'tvEditorWorksDetailsCommentsNum'", TextView.class);
        target.tvTopicDetailsCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_details_comments_num, "field 'tvTopicDetailsCommentsNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_woeks_details_comment_exit, "field 'ivWoeksDetailsCommentExit' and method 'onViewClicked'");
        target.ivWoeksDetailsCommentExit = Utils.castView(view, R.id.iv_woeks_details_comment_exit, "field 'ivWoeksDetailsCommentExit'", ImageView.class);
        view7f09039d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_woeks_details_comment, "field 'rltWoeksDetailsComment' and method 'onViewClicked'");
        target.rltWoeksDetailsComment = Utils.castView(view, R.id.rlt_woeks_details_comment, "field 'rltWoeksDetailsComment'", RelativeLayout.class);
        view7f0905fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The comment list, the entry field and the remaining layouts get no listener, so unbind()
        // only nulls them.
        target.recyTopicDetailsComments = Utils.findRequiredViewAsType(source, R.id.recy_topic_details_comments, "field 'recyTopicDetailsComments'", RecyclerView.class);
        target.etCommentsWorksDetails = Utils.findRequiredViewAsType(source, R.id.et_comments_works_details, "field 'etCommentsWorksDetails'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_comments_works_details, "field 'btnCommentsWorksDetails' and method 'onViewClicked'");
        target.btnCommentsWorksDetails = Utils.castView(view, R.id.btn_comments_works_details, "field 'btnCommentsWorksDetails'", Button.class);
        view7f0900db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rltCommentsTopicDetailsNo = Utils.findRequiredViewAsType(source, R.id.rlt_comments_topic_details_no, "field 'rltCommentsTopicDetailsNo'", RelativeLayout.class);
        target.rltCommentsTopicDetails = Utils.findRequiredViewAsType(source, R.id.rlt_comments_topic_details, "field 'rltCommentsTopicDetails'", RelativeLayout.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reads and clears target before anything else, so a second call finds null and throws
        // instead of touching fields that are already cleared.
        WorksDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views once the bindings are
        // released.
        target.tvTitleWorksDetails = null;
        target.tvPriceWorksDetails = null;
        target.tv1LabelWorksDetails = null;
        target.tv2LabelWorksDetails = null;
        target.tv3LabelWorksDetails = null;
        target.tvCommentWorksDetails = null;
        target.ivBack = null;
        target.ivNameWorksDetails = null;
        target.ivEditorWorksDetails = null;
        target.ivEditorWorksDetailsLikeNum = null;
        target.tvEditorWorksDetailsLikeNum = null;
        target.ivEditorWorksDetailsCommentsNum = null;
        target.tvEditorWorksDetailsCommentsNum = null;
        target.tvTopicDetailsCommentsNum = null;
        target.ivWoeksDetailsCommentExit = null;
        target.rltWoeksDetailsComment = null;
        target.recyTopicDetailsComments = null;
        target.etCommentsWorksDetails = null;
        target.btnCommentsWorksDetails = null;
        target.rltCommentsTopicDetailsNo = null;
        target.rltCommentsTopicDetails = null;
        target.ivVideo = null;

        // Listeners are detached before their views are dropped. Each anonymous listener holds
        // target, so a view that outlived the activity would otherwise keep it alive.
        view7f0902d6.setOnClickListener(null);
        view7f0902d6 = null;
        view7f0902f2.setOnClickListener(null);
        view7f0902f2 = null;
        view7f0902f4.setOnClickListener(null);
        view7f0902f4 = null;
        view7f0902f3.setOnClickListener(null);
        view7f0902f3 = null;
        view7f09039d.setOnClickListener(null);
        view7f09039d = null;
        view7f0905fa.setOnClickListener(null);
        view7f0905fa = null;
        view7f0900db.setOnClickListener(null);
        view7f0900db = null;
    }
}
