/*
 * Connects the title text and back arrow of CardTypeEditActivity to its onClick method. Each
 * listener is a DebouncingOnClickListener, so a rapid repeat tap is ignored. unbind removes both
 * listeners and drops the view references, and it may run only once.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class CardTypeEditActivity_ViewBinding implements Unbinder {
    private CardTypeEditActivity target;

    private View tvTitleView;
    private View ivBackView;

    public CardTypeEditActivity_ViewBinding(CardTypeEditActivity target) {
        // Uses the window's decor view as the root for finding both views.
        this(target, target.getWindow().getDecorView());
    }

    public CardTypeEditActivity_ViewBinding(final CardTypeEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and names the onClick method in its
        // message.
        view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind call fail the check above.
        target = null;

        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
