/*
 * Connects EditWeixinActivity's annotated fields to views found in its layout and sends clicks on
 * the confirm and back views to its onClick. The constructor must run after the content view is
 * set, because each required lookup needs the view to exist. unbind() clears the fields and
 * detaches both listeners, and it may run only once.
 */
package net.belsalio.xrcanteen.activity.store;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class EditWeixinActivity_ViewBinding implements Unbinder {
    private EditWeixinActivity target;

    /**
     * Kept so unbind() can detach the click listener it installed on the confirm view.
     */
    private View view2131296610;
    private View view2131296982;

    public EditWeixinActivity_ViewBinding(EditWeixinActivity target) {
        // Uses the window's decor view, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public EditWeixinActivity_ViewBinding(final EditWeixinActivity target, View source) {
        this.target = target;

        View view;
        target.et_weixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'et_weixin'", EditText.class);
        view = Utils.findRequiredView(source, R.id.confirm_register, "field 'confirm_register' and method 'onClick'");
        target.confirm_register = Utils.castView(view, R.id.confirm_register, "field 'confirm_register'", QMUIRoundButton.class);
        view2131296610 = view;
        // The debouncing listener ignores rapid repeat clicks, which keeps a quick double tap from
        // starting save() twice.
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
    }

    @Override
    public void unbind() {
        EditWeixinActivity target = this.target;
        // A second unbind() fails here instead of clearing already cleared fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_weixin = null;
        target.confirm_register = null;
        target.iv_back = null;

        view2131296610.setOnClickListener(null);
        view2131296610 = null;
        view2131296982.setOnClickListener(null);
        view2131296982 = null;
    }
}
