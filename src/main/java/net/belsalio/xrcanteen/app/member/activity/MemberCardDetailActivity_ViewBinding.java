/*
 * Assigns the member card detail activity's view fields from its layout and routes three views'
 * clicks to its onClick, after the base binding has bound the inherited fields. Every lookup uses
 * Butterknife's required-view helpers, which throw during binding when an id is missing or a view
 * has the wrong type, naming the field or method in the message. unbind undoes the work in
 * reverse: it clears this class's fields and listeners, then calls the base unbind. A second
 * unbind throws.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

/**
 * Binds the card detail screen's views and its click handler after the base class binds its own.
 */
public class MemberCardDetailActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
    /**
     * Non-null only between binding and unbind; unbind uses null to detect a repeated call.
     */
    private MemberCardDetailActivity target;

    /**
     * Kept so that unbind can remove the listeners from the same three views, including the title,
     * which has no field on the target.
     */
    private View[] clicked;

    public MemberCardDetailActivity_ViewBinding(MemberCardDetailActivity target) {
        // Binds against the window's decor view, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MemberCardDetailActivity_ViewBinding(final MemberCardDetailActivity target, View source) {
        // The superclass binds its own fields first, from the same source view.
        super(target, source);

        this.target = target;

        target.tv_pubdate = Utils.findRequiredViewAsType(source, R.id.tv_pubdate, "field 'tv_pubdate'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.tv_recharge_flow_sum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_flow_sum, "field 'tv_recharge_flow_sum'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", IconView.class);
        target.ll_suit_service = Utils.findRequiredViewAsType(source, R.id.ll_suit_service, "field 'll_suit_service'", LinearLayout.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", LinearLayout.class);
        target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", LinearLayout.class);
        target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
        // strut is bound as a plain View, so no type check is made for it.
        target.strut = Utils.findRequiredView(source, R.id.strut, "field 'strut'");
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.iv_vipcard_detail = Utils.findRequiredViewAsType(source, R.id.iv_vipcard_detail, "field 'iv_vipcard_detail'", ImageView.class);
        // The title, the back icon and the suitable-services row all route to the single onClick.
        clicked = new View[]{Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'"), target.iv_back, target.ll_suit_service};
        for (View view : clicked) {
            // Butterknife's debouncing listener swallows a second click that lands before the
            // first has been handled, so a double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        MemberCardDetailActivity target = this.target;
        // A repeated unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pubdate = null;
        target.tv_name = null;
        target.tv_car_type = null;
        target.tv_balance = null;
        target.tv_recharge_flow_sum = null;
        target.iv_back = null;
        target.ll_suit_service = null;
        target.navView = null;
        target.test = null;
        target.tvTest = null;
        target.main = null;
        target.strut = null;
        target.tv_unit = null;
        target.iv_vipcard_detail = null;

        // Removing the listeners drops the anonymous handlers, and with them their reference to
        // the captured target.
        for (View view : clicked) {
            view.setOnClickListener(null);
        }
        clicked = null;

        // Base fields are cleared last, the reverse of the binding order.
        super.unbind();
    }
}
