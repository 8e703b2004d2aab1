/*
 * Connects a SurePayCardActivity to its layout through ButterKnife. The constructor finds each
 * required view by id and assigns it to the activity's field with a checked cast. For the back
 * row, the submit button and the add-service row, it also keeps its own reference and installs a
 * debouncing listener that forwards to the activity's onClick. unbind nulls every field and
 * removes those three listeners; it works once, because the cleared target makes a second call
 * throw.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.PortraitView;

public class SurePayCardActivity_ViewBinding implements Unbinder {
    private SurePayCardActivity target;

    /**
     * These references are held apart from the activity's fields so that unbind can still remove
     * the listeners after those fields are nulled.
     */
    private View ll_backView;
    private View tv_submitView;
    private View iv_add_serviceView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * inflated.
     */
    public SurePayCardActivity_ViewBinding(SurePayCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SurePayCardActivity_ViewBinding(final SurePayCardActivity target,
            View source) {
        this.target = target;

        View view;
        // Each clickable view is found once and then cast, so a missing id or a wrong view type
        // fails here with the field name in the message.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        ll_backView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps before they reach onClick,
        // which applies its own time check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait , "field 'portrait'", PortraitView.class);
        target.tv_order_user_name = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'tv_order_user_name'", TextView.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        tv_submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_service, "field 'iv_add_service' and method 'onClick'");
        target.iv_add_service = Utils.castView(view, R.id.iv_add_service, "field 'iv_add_service'", RelativeLayout.class);
        iv_add_serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
        target.tv_cart_price = Utils.findRequiredViewAsType(source, R.id.tv_cart_price, "field 'tv_cart_price'", TextView.class);
    }

    @Override
    public void unbind() {
        SurePayCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.portrait = null;
        target.tv_order_user_name = null;
        target.tv_total_price = null;
        target.tv_submit = null;
        target.iv_add_service = null;
        target.recyclerView = null;
        target.tv_card_name = null;
        target.tv_mobile = null;
        target.tv_cart_price = null;

        // The listeners are detached so these views no longer call back into the unbound activity.
        ll_backView.setOnClickListener(null);
        ll_backView = null;
        tv_submitView.setOnClickListener(null);
        tv_submitView = null;
        iv_add_serviceView.setOnClickListener(null);
        iv_add_serviceView = null;
    }
}
