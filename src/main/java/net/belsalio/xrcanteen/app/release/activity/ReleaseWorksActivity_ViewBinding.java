/*
 * Binds ReleaseWorksActivity's views by resource id under one root and stores each in an activity
 * field. They include name and content inputs, a thumbnail and add icon, a delete row, the root
 * layout, label and service images, a price range pair, a release button, category controls, a
 * title, progress widgets and a cover text. Nine views, the root layout named main among them,
 * forward clicks to the activity's single onViewClicked. unbind, allowed once, clears the
 * twenty-one fields and then removes the nine listeners.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.dynamic.activity.CustomView;
import net.belsalio.xrcanteen.app.live.beauty.RoundProgressBar;
import net.belsalio.xrcanteen.ui.IconView;

public class ReleaseWorksActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value is how unbind detects that it
     * already ran.
     */
    private ReleaseWorksActivity target;

    /**
     * References held only for the nine clickable views. unbind needs them to detach listeners
     * that capture the activity.
     */
    private View ivBackView;
    private View llDeleteView;
    private View mainView;
    private View ivAddWorksLabelView;
    private View ivAddWorksServieView;
    private View btnReleaseWorksView;
    private View ivServiceCategoryView;
    private View tvTitleWorksView;
    private View tvCoverView;

    /**
     * Searches under the decor view, so the activity's layout must be set before binding or the
     * first required lookup throws.
     */
    public ReleaseWorksActivity_ViewBinding(ReleaseWorksActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException if its id is missing or its view has another type.
     * Because lookups run in order, a failure partway leaves earlier fields and listeners in
     * place.
     */
    public ReleaseWorksActivity_ViewBinding(final ReleaseWorksActivity target, View source) {
        this.target = target;

        View view;
        // The text passed here is used only in the exception message if the lookup or cast fails.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconView.class);
        ivBackView = view;
        // Debounced: once a click is delivered, further clicks are ignored until a reset posted to
        // the main thread runs. A quick double tap on any bound view therefore calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // Stored as a SimpleDraweeView, so the layout must declare that type at iv_thumb or the
        // cast fails at bind time.
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", SimpleDraweeView.class);
        // ivAdd is bound without a listener, so taps on it are not routed to onViewClicked by this
        // binding.
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", IconView.class);
        view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
        target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
        llDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.onAirLayout = Utils.findRequiredViewAsType(source, R.id.onAirLayout, "field 'onAirLayout'", FrameLayout.class);
        // The root layout itself gets a listener. Taps on its area that no clickable child handles
        // arrive at onViewClicked with v's id equal to R.id.main.
        view = Utils.findRequiredView(source, R.id.main, "field 'main' and method 'onViewClicked'");
        target.main = Utils.castView(view, R.id.main, "field 'main'", RelativeLayout.class);
        mainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_works_label, "field 'ivAddWorksLabel' and method 'onViewClicked'");
        target.ivAddWorksLabel = Utils.castView(view, R.id.iv_add_works_label, "field 'ivAddWorksLabel'", ImageView.class);
        ivAddWorksLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cvLabel = Utils.findRequiredViewAsType(source, R.id.cv_label, "field 'cvLabel'", CustomView.class);
        // Clicks on this image share onViewClicked with the other eight. The activity has to
        // branch on v's id, here iv_add_works_servie, to act on it.
        view = Utils.findRequiredView(source, R.id.iv_add_works_servie, "field 'ivAddWorksServie' and method 'onViewClicked'");
        target.ivAddWorksServie = Utils.castView(view, R.id.iv_add_works_servie, "field 'ivAddWorksServie'", ImageView.class);
        ivAddWorksServieView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two price fields get no listener here, so this binding only stores them. Their
        // contents are never read by this class.
        target.etWorksPriceStart = Utils.findRequiredViewAsType(source, R.id.et_works_price_start, "field 'etWorksPriceStart'", EditText.class);
        target.etWorksPriceEnd = Utils.findRequiredViewAsType(source, R.id.et_works_price_end, "field 'etWorksPriceEnd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_release_works, "field 'btnReleaseWorks' and method 'onViewClicked'");
        target.btnReleaseWorks = Utils.castView(view, R.id.btn_release_works, "field 'btnReleaseWorks'", Button.class);
        btnReleaseWorksView = view;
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
        view = Utils.findRequiredView(source, R.id.tv_title_works, "field 'tvTitleWorks' and method 'onViewClicked'");
        target.tvTitleWorks = Utils.castView(view, R.id.tv_title_works, "field 'tvTitleWorks'", TextView.class);
        tvTitleWorksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lltCvLabel = Utils.findRequiredViewAsType(source, R.id.llt_cv_label, "field 'lltCvLabel'", LinearLayout.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        // progress_round keeps its underscore name on the activity, and unbind clears that same
        // field.
        target.progress_round = Utils.findRequiredViewAsType(source, R.id.progress_round, "field 'progress_round'", RoundProgressBar.class);
        // Last lookup. If tv_cover is missing, the exception comes after every other field and
        // listener has been set.
        view = Utils.findRequiredView(source, R.id.tv_cover, "field 'tvCover' and method 'onViewClicked'");
        target.tvCover = Utils.castView(view, R.id.tv_cover, "field 'tvCover'", TextView.class);
        tvCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReleaseWorksActivity target = this.target;
        // A second call throws IllegalStateException instead of returning, so unbind must run
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-one activity fields are nulled first. Code in the activity that uses them
        // afterwards finds null.
        target.ivBack = null;
        target.etName = null;
        target.etContent = null;
        target.ivThumb = null;
        target.ivAdd = null;
        target.llDelete = null;
        target.onAirLayout = null;
        target.main = null;
        target.ivAddWorksLabel = null;
        target.cvLabel = null;
        target.ivAddWorksServie = null;
        target.etWorksPriceStart = null;
        target.etWorksPriceEnd = null;
        target.btnReleaseWorks = null;
        target.ivServiceCategory = null;
        target.tvServiceCategory = null;
        target.tvTitleWorks = null;
        target.lltCvLabel = null;
        target.tvProgress = null;
        target.progress_round = null;
        target.tvCover = null;

        // Each clickable view drops its listener, and with it the reference to the activity
        // captured as target, before this object forgets the view.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llDeleteView.setOnClickListener(null);
        llDeleteView = null;
        mainView.setOnClickListener(null);
        mainView = null;
        ivAddWorksLabelView.setOnClickListener(null);
        ivAddWorksLabelView = null;
        ivAddWorksServieView.setOnClickListener(null);
        ivAddWorksServieView = null;
        btnReleaseWorksView.setOnClickListener(null);
        btnReleaseWorksView = null;
        ivServiceCategoryView.setOnClickListener(null);
        ivServiceCategoryView = null;
        tvTitleWorksView.setOnClickListener(null);
        tvTitleWorksView = null;
        tvCoverView.setOnClickListener(null);
        tvCoverView = null;
    }
}
