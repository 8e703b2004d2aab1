/*
 * Connects AddIndependentItemActivity's annotated fields to the views under a root view, by
 * default the window's decor view, finding each id and casting it to the field's type. The service
 * button, the submit text and the back layout each get a debouncing listener that forwards to
 * target.onClick. Those three views are kept in fields so that unbind can detach their listeners.
 * unbind clears every field it set and may run only once; a second call throws
 * IllegalStateException.
 */
package net.belsalio.xrcanteen.app.independent.activity;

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
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SingleServiceButtonView;
import net.belsalio.xrcanteen.widget.SelectableAssistantView;
import net.belsalio.xrcanteen.widget.SelectableBarberView;

public class AddIndependentItemActivity_ViewBinding implements Unbinder {
    private AddIndependentItemActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the service button view.
     */
    private View view7f090119;

    private View view7f090891;

    private View view7f0903db;

    public AddIndependentItemActivity_ViewBinding(AddIndependentItemActivity target) {
        // The default root is the decor view, so the layout must already be set on the window
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public AddIndependentItemActivity_ViewBinding(final AddIndependentItemActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", IconView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // A required lookup: a missing id, or a view of the wrong type, fails with an exception
        // naming the field instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.bv_single_service, "field 'buttonView' and method 'onClick'");
        target.buttonView = Utils.castView(view, R.id.bv_single_service, "field 'buttonView'", SingleServiceButtonView.class);
        view7f090119 = view;
        // The debouncing wrapper drops rapid repeat clicks before onClick sees them, and onClick
        // then applies its own time check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cv_count = Utils.findRequiredViewAsType(source, R.id.cv_count, "field 'cv_count'", CountView.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        target.rv_select_assistant = Utils.findRequiredViewAsType(source, R.id.rv_select_assistant, "field 'rv_select_assistant'", SelectableAssistantView.class);
        target.rv_select_barber = Utils.findRequiredViewAsType(source, R.id.rv_select_barber, "field 'rv_select_barber'", SelectableBarberView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        view7f090891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cb_disgnated = Utils.findRequiredViewAsType(source, R.id.cb_disgnated, "field 'cb_disgnated'", CheckBox.class);
        target.rg_check = Utils.findRequiredViewAsType(source, R.id.rg_check, "field 'rg_check'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        view7f0903db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddIndependentItemActivity target = this.target;
        // target is nulled right after this check, so a second unbind fails here instead of
        // clearing bindings that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.buttonView = null;
        target.cv_count = null;
        target.tv_total_price = null;
        target.rv_select_assistant = null;
        target.rv_select_barber = null;
        target.tv_submit = null;
        target.cb_disgnated = null;
        target.rg_check = null;
        target.ll_back = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold the anonymous listeners that reference target.
        view7f090119.setOnClickListener(null);
        view7f090119 = null;
        view7f090891.setOnClickListener(null);
        view7f090891 = null;
        view7f0903db.setOnClickListener(null);
        view7f0903db = null;
    }
}
