/*
 * ButterKnife binding for CheckPaymentActivity that, besides the base bindings, assigns the grid,
 * the tab layout, the back icon and the title, and routes clicks on the back icon and the title to
 * the activity's onClick. It keeps the two clickable views so unbind can detach their listeners,
 * then nulls every field.
 */
package net.belsalio.xrcanteen.app.datacenter.boss;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class CheckPaymentActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
    private CheckPaymentActivity target;

    /**
     * Held only so unbind can remove the click listeners from these views.
     */
    private View ivBackView;
    private View tvTitleView;

    public CheckPaymentActivity_ViewBinding(CheckPaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CheckPaymentActivity_ViewBinding(CheckPaymentActivity target, View source) {
        super(target, source);

        this.target = target;

        target.home_grid = Utils.findRequiredViewAsType(source, R.id.home_grid, "field 'home_grid'", GridView.class);
        target.tl_1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl_1'", SegmentTabLayout.class);
        View view;
        // The description names both the field and the method, so the error raised when the view
        // is missing mentions both.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        ivBackView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
        // onClick, so a double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CheckPaymentActivity target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.home_grid = null;
        target.tl_1 = null;
        target.iv_back = null;
        target.tvTitle = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call into the unbound activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;

        super.unbind();
    }
}
