/*
 * Binds ReleaseTopicActivity's views by resource id under one root and stores them in the
 * activity's fields. They include text inputs, a video/image picker, label and category controls,
 * a release button, progress widgets and a care checkbox. Six of them (back icon, two add-label
 * images, category image, release button and title) send clicks to the activity's shared
 * onViewClicked. unbind may run once: it clears all seventeen fields, then removes the six
 * listeners and this object's references.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.dynamic.activity.CustomView;
import net.belsalio.xrcanteen.app.live.beauty.RoundProgressBar;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.VideoImagePickerView;

public class ReleaseTopicActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null to detect a repeated call.
     */
    private ReleaseTopicActivity target;

    /**
     * One field per view that got a click listener, and only those, so unbind can detach each
     * listener and free the captured activity.
     */
    private View ivBackView;
    private View ivAddLabelView;
    private View ivAddLabelTwoView;
    private View ivServiceCategoryView;
    private View btnReleaseWorksView;
    private View tvTitleView;

    /**
     * Uses the window's decor view as the search root, so setContentView must have run first or
     * the first lookup throws.
     */
    public ReleaseTopicActivity_ViewBinding(ReleaseTopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom. If one throws because an id is missing or a type is wrong, views
     * already assigned stay set on the activity and later ones stay null.
     */
    public ReleaseTopicActivity_ViewBinding(final ReleaseTopicActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message that findRequiredView or
        // castView throws when the id is absent or the view is not an IconView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconView.class);
        ivBackView = view;
        // Clicks are debounced: after one is delivered, others are dropped until a reset posted to
        // the main thread runs. That keeps a double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast together with the same checks. It is
        // used for views with no click handler.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.imagePicker = Utils.findRequiredViewAsType(source, R.id.imagePicker, "field 'imagePicker'", VideoImagePickerView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        // Both add-label images, and every other clickable view here, reach the same
        // onViewClicked. The activity must branch on v's id, iv_add_label versus iv_add_label_two,
        // to tell them apart.
        view = Utils.findRequiredView(source, R.id.iv_add_label, "field 'ivAddLabel' and method 'onViewClicked'");
        target.ivAddLabel = Utils.castView(view, R.id.iv_add_label, "field 'ivAddLabel'", ImageView.class);
        ivAddLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_label_two, "field 'ivAddLabelTwo' and method 'onViewClicked'");
        target.ivAddLabelTwo = Utils.castView(view, R.id.iv_add_label_two, "field 'ivAddLabelTwo'", ImageView.class);
        ivAddLabelTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_service_category, "field 'ivServiceCategory' and method 'onViewClicked'");
        target.ivServiceCategory = Utils.castView(view, R.id.iv_service_category, "field 'ivServiceCategory'", ImageView.class);
        ivServiceCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvServiceCategory = Utils.findRequiredViewAsType(source, R.id.tv_service_category, "field 'tvServiceCategory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_release_works, "field 'btnReleaseWorks' and method 'onViewClicked'");
        target.btnReleaseWorks = Utils.castView(view, R.id.btn_release_works, "field 'btnReleaseWorks'", Button.class);
        btnReleaseWorksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cvLabe2 = Utils.findRequiredViewAsType(source, R.id.cv_labe2, "field 'cvLabe2'", CustomView.class);
        target.lltCvLabel = Utils.findRequiredViewAsType(source, R.id.llt_cv_label, "field 'lltCvLabel'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The activity's fields tv_progress and progress_round keep these exact underscore names,
        // and unbind clears them by the same names.
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.progress_round = Utils.findRequiredViewAsType(source, R.id.progress_round, "field 'progress_round'", RoundProgressBar.class);
        target.cbReleaseCare = Utils.findRequiredViewAsType(source, R.id.cb_release_care, "field 'cbReleaseCare'", CheckBox.class);
        target.lltCareYes = Utils.findRequiredViewAsType(source, R.id.llt_care_yes, "field 'lltCareYes'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReleaseTopicActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException rather than silently
        // returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled before listeners are removed. After this, activity code that touches
        // any of the seventeen views finds null.
        target.ivBack = null;
        target.etName = null;
        target.etContent = null;
        target.imagePicker = null;
        target.content = null;
        target.ivAddLabel = null;
        target.ivAddLabelTwo = null;
        target.ivServiceCategory = null;
        target.tvServiceCategory = null;
        target.btnReleaseWorks = null;
        target.cvLabe2 = null;
        target.lltCvLabel = null;
        target.tvTitle = null;
        target.tv_progress = null;
        target.progress_round = null;
        target.cbReleaseCare = null;
        target.lltCareYes = null;

        // Setting each listener to null removes the anonymous listener that holds target, so the
        // views no longer reference the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivAddLabelView.setOnClickListener(null);
        ivAddLabelView = null;
        ivAddLabelTwoView.setOnClickListener(null);
        ivAddLabelTwoView = null;
        ivServiceCategoryView.setOnClickListener(null);
        ivServiceCategoryView = null;
        btnReleaseWorksView.setOnClickListener(null);
        btnReleaseWorksView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
    }
}
