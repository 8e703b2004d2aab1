/*
 * Binds AddServiceItemActivity's annotated view fields and its click handler to views found by id,
 * and undoes that binding. The constructor looks up each required view under the given root (the
 * window's decor view by default), casts it to the field's type and stores it. The back, service
 * and submit views also get a debouncing listener that forwards to the activity's onClick. unbind
 * clears every field and listener, and it throws if called a second time.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.CountView;
import net.belsalio.xrcanteen.ui.SingleServiceButtonView;
import net.belsalio.xrcanteen.widget.SelectableAssistantView;
import net.belsalio.xrcanteen.widget.SelectableBarberView;

public class AddServiceItemActivity_ViewBinding implements Unbinder {
    private AddServiceItemActivity target;

    /**
     * Kept so unbind can detach the listeners it attached.
     */
    private View llBackView;
    private View singleServiceView;
    private View submitView;

    public AddServiceItemActivity_ViewBinding(AddServiceItemActivity target) {
        // Uses the decor view as the root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddServiceItemActivity_ViewBinding(final AddServiceItemActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field and method, if the id is
        // missing under source. castView also throws IllegalStateException if the view has the
        // wrong type.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread runs the re-enable it posts. A quick double tap therefore reaches onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bv_single_service, "field 'buttonView' and method 'onClick'");
        target.buttonView = Utils.castView(view, R.id.bv_single_service, "field 'buttonView'", SingleServiceButtonView.class);
        singleServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are only looked up and cast.
        target.cv_count = Utils.findRequiredViewAsType(source, R.id.cv_count, "field 'cv_count'", CountView.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        target.rv_select_assistant = Utils.findRequiredViewAsType(source, R.id.rv_select_assistant, "field 'rv_select_assistant'", SelectableAssistantView.class);
        target.rv_select_barber = Utils.findRequiredViewAsType(source, R.id.rv_select_barber, "field 'rv_select_barber'", SelectableBarberView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cb_disgnated = Utils.findRequiredViewAsType(source, R.id.cb_disgnated, "field 'cb_disgnated'", CheckBox.class);
        target.rg_check = Utils.findRequiredViewAsType(source, R.id.rg_check, "field 'rg_check'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        AddServiceItemActivity target = this.target;
        // Guards against a second unbind call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so any later unbind call hits the guard above.
        this.target = null;

        target.llBack = null;
        target.buttonView = null;
        target.cv_count = null;
        target.tv_total_price = null;
        target.rv_select_assistant = null;
        target.rv_select_barber = null;
        target.tv_submit = null;
        target.cb_disgnated = null;
        target.rg_check = null;

        // The listeners reference the activity through the captured target, so they are detached
        // before the view references are dropped.
        llBackView.setOnClickListener(null);
        llBackView = null;
        singleServiceView.setOnClickListener(null);
        singleServiceView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
