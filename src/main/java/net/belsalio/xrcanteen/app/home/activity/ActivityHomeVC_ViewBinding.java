/*
 * Connects ActivityHomeVC's annotated fields to views in its window and sends clicks from four of
 * them to onViewClicked. The constructor looks up each view by id, casts it to the field's type
 * and stores it in the activity. The four clickable views are also kept here, so unbind can remove
 * their listeners after it clears the activity's fields.
 */
package net.belsalio.xrcanteen.app.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class ActivityHomeVC_ViewBinding implements Unbinder {
    private ActivityHomeVC target;

    /**
     * These references exist only so unbind can detach the click listeners after the activity's
     * fields are cleared.
     */
    private View tvBackView;
    private View tv9VcView;
    private View tv19VcView;
    private View llt0VcView;

    public ActivityHomeVC_ViewBinding(ActivityHomeVC target) {
        // The window's decor view is the lookup root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityHomeVC_ViewBinding(final ActivityHomeVC target, View source) {
        this.target = target;

        View view;
        // The description text is used in the exception thrown when the id is missing or the view
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconView.class);
        tvBackView = view;
        // A debouncing listener turns rapid repeat clicks into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_9_vc, "field 'tv9Vc' and method 'onViewClicked'");
        target.tv9Vc = Utils.castView(view, R.id.tv_9_vc, "field 'tv9Vc'", TextView.class);
        tv9VcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_19_vc, "field 'tv19Vc' and method 'onViewClicked'");
        target.tv19Vc = Utils.castView(view, R.id.tv_19_vc, "field 'tv19Vc'", TextView.class);
        tv19VcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llt_0_vc, "field 'llt0Vc' and method 'onViewClicked'");
        target.llt0Vc = Utils.castView(view, R.id.llt_0_vc, "field 'llt0Vc'", LinearLayout.class);
        llt0VcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv99 and tv199 are only bound and get no click listener.
        target.tv99 = Utils.findRequiredViewAsType(source, R.id.tv_99, "field 'tv99'", TextView.class);
        target.tv199 = Utils.findRequiredViewAsType(source, R.id.tv_199, "field 'tv199'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityHomeVC target = this.target;
        // A second unbind throws because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tv9Vc = null;
        target.tv19Vc = null;
        target.llt0Vc = null;
        target.tv99 = null;
        target.tv199 = null;

        // Removing each listener keeps the views from holding a reference to the activity after
        // unbind.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tv9VcView.setOnClickListener(null);
        tv9VcView = null;
        tv19VcView.setOnClickListener(null);
        tv19VcView = null;
        llt0VcView.setOnClickListener(null);
        llt0VcView = null;
    }
}
