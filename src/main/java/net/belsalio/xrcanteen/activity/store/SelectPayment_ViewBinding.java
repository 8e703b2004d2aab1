/*
 * Wires SelectPayment's views in ButterKnife's style. The constructor finds the Alipay row, the
 * WeChat row and the top bar in the given root and stores them in the activity's fields. It then
 * gives both rows one debouncing listener that calls the activity's onClick. unbind reverses this
 * once, clearing the listeners and then the fields.
 */
package net.belsalio.xrcanteen.activity.store;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import net.belsalio.xrcanteen.R;

/**
 * Binds the views of SelectPayment; the Alipay and WeChat rows call onClick.
 */
public class SelectPayment_ViewBinding implements Unbinder {
    private SelectPayment target;

    public SelectPayment_ViewBinding(SelectPayment target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public SelectPayment_ViewBinding(final SelectPayment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // its message names the field.
        target.ll_alipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
        target.ll_weixinpay = Utils.findRequiredViewAsType(source, R.id.ll_weixinpay, "field 'll_weixinpay'", LinearLayout.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
        // Shared by both rows, so onClick gets the clicked view and must tell the two rows apart
        // itself. A click that comes right after another is dropped.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        target.ll_alipay.setOnClickListener(click);
        target.ll_weixinpay.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        SelectPayment target = this.target;
        // target is cleared below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Listeners are removed before the fields are nulled, since removing them reads those
        // fields.
        target.ll_alipay.setOnClickListener(null);
        target.ll_weixinpay.setOnClickListener(null);
        target.ll_alipay = null;
        target.ll_weixinpay = null;
        target.mTopBar = null;
    }
}
