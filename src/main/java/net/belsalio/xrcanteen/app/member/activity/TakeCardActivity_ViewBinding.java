/*
 * Binds TakeCardActivity's views by id into its fields. Clicks on the title, back icon, take-card
 * row and suitable-service row go through debouncing listeners to the activity's onClick. Each of
 * these clickable views is kept in a field so unbind can remove its listener. unbind also sets
 * every bound field to null and throws if called a second time. The class implements Unbinder
 * directly, so there is no superclass unbind to call.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class TakeCardActivity_ViewBinding implements Unbinder {
    private TakeCardActivity target;

    private View view2131298514;
    private View view2131296982;
    private View view2131297344;
    private View view2131297343;

    @UiThread
    public TakeCardActivity_ViewBinding(TakeCardActivity target) {
        // The window's decor view is the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakeCardActivity_ViewBinding(final TakeCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the message names the
        // field and method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view2131298514 = view;
        // The activity's onClick adds its own time-gap check on top of ButterKnife's debouncing
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that take no clicks are only found and cast; no listener is set and no extra view
        // reference is kept.
        target.iv_vipcard = Utils.findRequiredViewAsType(source, R.id.iv_vipcard, "field 'iv_vipcard'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        view2131296982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_take_card, "field 'll_take_card' and method 'onClick'");
        target.ll_take_card = Utils.castView(view, R.id.ll_take_card, "field 'll_take_card'", LinearLayout.class);
        view2131297344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_suit_service, "field 'll_suit_service' and method 'onClick'");
        target.ll_suit_service = Utils.castView(view, R.id.ll_suit_service, "field 'll_suit_service'", LinearLayout.class);
        view2131297343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
        target.tv_pubdate = Utils.findRequiredViewAsType(source, R.id.tv_pubdate, "field 'tv_pubdate'", TextView.class);
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", SlidingTabLayout.class);
        target.nav_tv_dot = Utils.findRequiredViewAsType(source, R.id.nav_tv_dot, "field 'nav_tv_dot'", TextView.class);
    }

    @Override
    public void unbind() {
        TakeCardActivity target = this.target;
        // target is cleared on the first call, so a repeated unbind fails here before touching any
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.iv_vipcard = null;
        target.iv_back = null;
        target.ll_take_card = null;
        target.ll_suit_service = null;
        target.tv_name = null;
        target.tv_car_type = null;
        target.tv_pubdate = null;
        target.tab_layout = null;
        target.nav_tv_dot = null;

        // Detaching each listener drops the anonymous listener objects that capture target, along
        // with the stored views.
        view2131298514.setOnClickListener(null);
        view2131298514 = null;
        view2131296982.setOnClickListener(null);
        view2131296982 = null;
        view2131297344.setOnClickListener(null);
        view2131297344 = null;
        view2131297343.setOnClickListener(null);
        view2131297343 = null;
    }
}
