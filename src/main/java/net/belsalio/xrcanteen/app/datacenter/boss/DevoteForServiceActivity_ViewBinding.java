/*
 * Connects DevoteForServiceActivity to its layout. The constructor finds the title text, the back
 * icon and the service strip in the source view, assigns them to the activity's fields, and sends
 * clicks on the first two through DebouncingOnClickListener to onClick. unbind clears the fields
 * and listeners, and throws if it is called a second time.
 */
package net.belsalio.xrcanteen.app.datacenter.boss;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.datacenter.boss.ui.SelectBlockDevote;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class DevoteForServiceActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
    /**
     * unbind sets this to null, which marks the binding as already released.
     */
    private DevoteForServiceActivity target;
    /**
     * Keeps the title view so its listener can be removed in unbind.
     */
    private View view2131298514;
    /**
     * Keeps the back icon view so its listener can be removed in unbind.
     */
    private View view2131296982;

    public DevoteForServiceActivity_ViewBinding(DevoteForServiceActivity target) {
        // Searches the activity window's decor view for the bound views.
        this(target, target.getWindow().getDecorView());
    }

    public DevoteForServiceActivity_ViewBinding(final DevoteForServiceActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The description string names the field and the method, so a missing view can be reported
        // by name. findRequiredView fails instead of returning null.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClick'");
        target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        view2131298514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        view2131296982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.weekCalendarView = Utils.findRequiredViewAsType(source, R.id.weekCalendarView, "field 'weekCalendarView'", SelectBlockDevote.class);
    }

    @Override
    public void unbind() {
        DevoteForServiceActivity target = this.target;
        // A repeated call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_back = null;
        target.weekCalendarView = null;

        // Detaching the listeners stops clicks from reaching the released activity.
        view2131298514.setOnClickListener(null);
        view2131298514 = null;
        view2131296982.setOnClickListener(null);
        view2131296982 = null;

        // The base binding releases its own fields last.
        super.unbind();
    }
}
