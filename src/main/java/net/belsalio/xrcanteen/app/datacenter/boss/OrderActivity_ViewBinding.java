/*
 * Binds the title text and back icon of OrderActivity into its fields. Taps on the back icon go
 * through a debouncing listener to the activity's onClick; the title gets no listener. unbind
 * clears both fields and the listener, and it throws if run twice.
 */
package net.belsalio.xrcanteen.app.datacenter.boss;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class OrderActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
    private OrderActivity target;

    /**
     * Held only so that unbind can remove the back icon's click listener.
     */
    private View view7f0902d6;

    public OrderActivity_ViewBinding(OrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderActivity_ViewBinding(final OrderActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Finds and casts the view in one call, since the title needs no listener and so no view
        // reference is kept.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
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
        OrderActivity target = this.target;
        // A second unbind throws here because target was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_back = null;

        view7f0902d6.setOnClickListener(null);
        view7f0902d6 = null;

        super.unbind();
    }
}
