/*
 * Connects OffLineItemActivity to its layout. Each required view is looked up under the source
 * view and stored in the matching field of the target. The title, service button, submit and back
 * views also get a debounced listener that calls target.onClick. unbind reverses this by clearing
 * the fields and detaching those listeners, and it may run only once per binding.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.view.View;
import android.widget.CheckBox;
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

public class OffLineItemActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private OffLineItemActivity target;

    /**
     * These four views keep references only so unbind can remove their click listeners.
     */
    private View view7f0908d2;
    private View view7f090119;
    private View view7f090891;
    private View view7f0902d6;

    public OffLineItemActivity_ViewBinding(OffLineItemActivity target) {
        // The window's decor view is used as the lookup root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public OffLineItemActivity_ViewBinding(final OffLineItemActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method so that a missing view, or one of
        // the wrong type, produces a readable error.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view7f0908d2 = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled; onClick then applies its own time check on top of that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bv_single_service, "field 'buttonView' and method 'onClick'");
        target.buttonView = Utils.castView(view, R.id.bv_single_service, "field 'buttonView'", SingleServiceButtonView.class);
        view7f090119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are looked up and cast in a single call.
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
        target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
        target.tv_cart_price = Utils.findRequiredViewAsType(source, R.id.tv_cart_price, "field 'tv_cart_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        view7f0902d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OffLineItemActivity target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity holding no views after unbinding.
        target.tvTitle = null;
        target.buttonView = null;
        target.cv_count = null;
        target.tv_total_price = null;
        target.rv_select_assistant = null;
        target.rv_select_barber = null;
        target.tv_submit = null;
        target.cb_disgnated = null;
        target.rg_check = null;
        target.tv_card_name = null;
        target.tv_mobile = null;
        target.tv_cart_price = null;
        target.iv_back = null;

        // Detaching each listener stops it from calling back into the activity after unbind.
        view7f0908d2.setOnClickListener(null);
        view7f0908d2 = null;
        view7f090119.setOnClickListener(null);
        view7f090119 = null;
        view7f090891.setOnClickListener(null);
        view7f090891 = null;
        view7f0902d6.setOnClickListener(null);
        view7f0902d6 = null;

    }
}
