/*
 * Looks up the member-detail screen's views inside a root view, stores them in the fields of
 * MyStoreMemberDetailActivity, and sends taps on five of them to that activity's single onClick.
 * The superclass binding runs first, then this class fills its own fields, and unbind later undoes
 * both in reverse order. The saved view references and the target field are the shared state
 * between the constructor and unbind. A binding can be cleared only once.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class MyStoreMemberDetailActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
    /**
     * Stays set from construction until unbind; a null value is how unbind detects a second call.
     */
    private MyStoreMemberDetailActivity target;

    /**
     * Each of these five holds one clickable view so that unbind can remove its listener after the
     * activity's own fields have been set to null.
     */
    private View view7f0908d2;
    private View view7f09035f;
    private View view7f0902e4;
    private View view7f090874;
    private View view7f0902d6;

    public MyStoreMemberDetailActivity_ViewBinding(MyStoreMemberDetailActivity target) {
        // Searches the whole window's decor view, so the activity's layout must already be
        // inflated or the required-view lookups will fail.
        this(target, target.getWindow().getDecorView());
    }

    public MyStoreMemberDetailActivity_ViewBinding(final MyStoreMemberDetailActivity target, View source) {
        // The base binding handles the views declared by the base activity before this class binds
        // its own.
        super(target, source);

        this.target = target;

        View view;
        // With ButterKnife, a missing id makes findRequiredView throw, and the description string
        // becomes part of that error message.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view7f0908d2 = view;
        // The debouncing listener ignores quick repeat taps, and every clickable view forwards to
        // the same onClick, which tells views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are found and type-checked in one call, so no reference is
        // kept for them.
        target.iv_vipcard_detail = Utils.findRequiredViewAsType(source, R.id.iv_vipcard_detail, "field 'iv_vipcard_detail'", ImageView.class);
        target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
        target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
        target.tv_pubdate = Utils.findRequiredViewAsType(source, R.id.tv_pubdate, "field 'tv_pubdate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_recharge, "field 'iv_recharge' and method 'onClick'");
        target.iv_recharge = Utils.castView(view, R.id.iv_recharge, "field 'iv_recharge'", IconView.class);
        view7f09035f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_consume, "field 'iv_consume' and method 'onClick'");
        target.iv_consume = Utils.castView(view, R.id.iv_consume, "field 'iv_consume'", IconView.class);
        view7f0902e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
        target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
        view7f090874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        view7f0902d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_recharge_flow_sum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_flow_sum, "field 'tv_recharge_flow_sum'", TextView.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
    }

    @Override
    public void unbind() {
        MyStoreMemberDetailActivity target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on view fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.iv_vipcard_detail = null;
        target.tv_nick = null;
        target.tv_car_type = null;
        target.tv_pubdate = null;
        target.iv_recharge = null;
        target.iv_consume = null;
        target.tv_service = null;
        target.iv_back = null;
        target.tv_recharge_flow_sum = null;
        target.tv_balance = null;
        target.tv_unit = null;
        target.tv_card_type = null;

        // Listeners are removed through the saved references because the target's fields were
        // cleared above.
        view7f0908d2.setOnClickListener(null);
        view7f0908d2 = null;
        view7f09035f.setOnClickListener(null);
        view7f09035f = null;
        view7f0902e4.setOnClickListener(null);
        view7f0902e4 = null;
        view7f090874.setOnClickListener(null);
        view7f090874 = null;
        view7f0902d6.setOnClickListener(null);
        view7f0902d6 = null;

        // The base class unbinds last, the reverse of the constructor's order.
        super.unbind();
    }
}
