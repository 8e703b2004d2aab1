/*
 * Connects MyCartActivity's annotated fields and click handler to its views. The constructor looks
 * up each view by id in source, casts it to the field's type and stores it on the target. For the
 * six clickable views it also installs a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses all of this and can succeed only once.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class MyCartActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value means the bindings are gone.
     */
    private MyCartActivity target;

    /**
     * Keep the clickable views so unbind can still detach their listeners after the target's
     * fields are nulled.
     */
    private View view7f0801b1;
    private View view7f080103;
    private View view7f080105;
    private View view7f080178;
    private View view7f08010b;
    private View view7f0803c2;

    public MyCartActivity_ViewBinding(MyCartActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MyCartActivity_ViewBinding(final MyCartActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        view7f0801b1 = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables itself on
        // the main thread. MyCartActivity.onClick then applies its own time gate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are looked up and cast in a single step, and no view is
        // kept for them.
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_register, "field 'confirm_register' and method 'onClick'");
        target.confirm_register = Utils.castView(view, R.id.confirm_register, "field 'confirm_register'", QMUIRoundButton.class);
        view7f080103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_delete, "field 'confirm_delete' and method 'onClick'");
        target.confirm_delete = Utils.castView(view, R.id.confirm_delete, "field 'confirm_delete'", QMUIRoundButton.class);
        view7f080105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.cb_all, "field 'cb_all' and method 'onClick'");
        target.cb_all = Utils.castView(view, R.id.cb_all, "field 'cb_all'", CheckBox.class);
        view7f080178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_use_log, "field 'll_use_log' and method 'onClick'");
        target.ll_use_log = Utils.castView(view, R.id.ll_use_log, "field 'll_use_log'", LinearLayout.class);
        view7f08010b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_no_commodity = Utils.findRequiredViewAsType(source, R.id.tv_no_commodity, "field 'tv_no_commodity'", TextView.class);
        // The tv_title view fills the field tvTitle and is one of the six views whose clicks go to
        // onClick.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view7f0803c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyCartActivity target = this.target;
        // A second call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_count = null;
        target.confirm_register = null;
        target.confirm_delete = null;
        target.refreshLayout = null;
        target.cb_all = null;
        target.ll_use_log = null;
        target.tv_no_commodity = null;
        target.tvTitle = null;

        // Removing each listener drops the anonymous class that holds target, so the views no
        // longer reference the activity.
        view7f0801b1.setOnClickListener(null);
        view7f0801b1 = null;
        view7f080103.setOnClickListener(null);
        view7f080103 = null;
        view7f080105.setOnClickListener(null);
        view7f080105 = null;
        view7f080178.setOnClickListener(null);
        view7f080178 = null;
        view7f08010b.setOnClickListener(null);
        view7f08010b = null;
        view7f0803c2.setOnClickListener(null);
        view7f0803c2 = null;
    }
}
