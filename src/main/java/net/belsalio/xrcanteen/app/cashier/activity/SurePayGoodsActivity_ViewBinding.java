/*
 * Connects the activity's annotated view fields to the views in a root view by id, and sends taps
 * on the submit view to the activity's onClick. unbind reverses this by clearing every field and
 * the click listener. A second unbind throws.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.SelectableAssistantView;

public class SurePayGoodsActivity_ViewBinding implements Unbinder {
    private SurePayGoodsActivity target;

    /**
     * Keeps the submit view so unbind can remove its click listener after the activity's fields
     * are cleared.
     */
    private View view2131298449;

    /**
     * Uses the window's decor view as the root, so the content view must already be set when this
     * runs.
     */
    public SurePayGoodsActivity_ViewBinding(SurePayGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SurePayGoodsActivity_ViewBinding(final SurePayGoodsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type,
        // naming the field in the message.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", IconView.class);
        target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", PortraitView.class);
        target.tv_order_user_name = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'tv_order_user_name'", TextView.class);
        target.rv_select_main = Utils.findRequiredViewAsType(source, R.id.rv_select_main, "field 'rv_select_main'", SelectableAssistantView.class);
        target.rv_select_assistant = Utils.findRequiredViewAsType(source, R.id.rv_select_assistant, "field 'rv_select_assistant'", SelectableAssistantView.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.ll_assist = Utils.findRequiredViewAsType(source, R.id.ll_assist, "field 'll_assist'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        view2131298449 = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps on submit calls
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SurePayGoodsActivity target = this.target;
        // target is nulled on the first unbind; that null is what makes a second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.portrait = null;
        target.tv_order_user_name = null;
        target.rv_select_main = null;
        target.rv_select_assistant = null;
        target.ll_main = null;
        target.ll_assist = null;
        target.tv_submit = null;
        target.tv_total_price = null;
        target.recyclerView = null;

        // Removing the listener stops a later tap from calling onClick on an activity whose fields
        // are now null.
        view2131298449.setOnClickListener(null);
        view2131298449 = null;
    }
}
