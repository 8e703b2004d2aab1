/*
 * Finds MakeMoneyActivity's views by resource id and stores each one in a field of the activity.
 * Clicks on five of them (back icon, button, the two row layouts and the title) go to the
 * activity's one onViewClicked method. The constructor does every lookup in one pass, and unbind
 * undoes it once. unbind nulls the activity's fields, then detaches the listeners and drops this
 * object's own view references.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class MakeMoneyActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, and unbind treats
     * null as the mark that unbinding has already happened.
     */
    private MakeMoneyActivity target;

    /**
     * Kept only for views that get a click listener, so that unbind can remove the listener
     * holding the activity. Display-only views need no such reference.
     */
    private View ivBackView;
    private View btnMakeMoneyView;
    private View rltMakeMoneyNumView;
    private View rltMakeMoneyPriceView;
    private View tvTitleView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     * Otherwise the first required lookup throws.
     */
    public MakeMoneyActivity_ViewBinding(MakeMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MakeMoneyActivity_ViewBinding(final MakeMoneyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting this field and method text, if
        // the id is not in the layout. castView throws the same way if the view is not an
        // IconView, so a layout mismatch fails at bind time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconView.class);
        ivBackView = view;
        // The debouncing listener ignores further clicks until a reset posted to the main thread
        // has run, so a fast double tap reaches onViewClicked once. All five clickable views share
        // that method, which has to tell them apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_make_money, "field 'btnMakeMoney' and method 'onViewClicked'");
        target.btnMakeMoney = Utils.castView(view, R.id.btn_make_money, "field 'btnMakeMoney'", Button.class);
        btnMakeMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only view, bound with find and cast in one call and no listener, so no View
        // field keeps it.
        target.tvMakeMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_make_money_num, "field 'tvMakeMoneyNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlt_make_money_num, "field 'rltMakeMoneyNum' and method 'onViewClicked'");
        target.rltMakeMoneyNum = Utils.castView(view, R.id.rlt_make_money_num, "field 'rltMakeMoneyNum'", RelativeLayout.class);
        rltMakeMoneyNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMakeMoneyPrice = Utils.findRequiredViewAsType(source, R.id.tv_make_money_price, "field 'tvMakeMoneyPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlt_make_money_price, "field 'rltMakeMoneyPrice' and method 'onViewClicked'");
        target.rltMakeMoneyPrice = Utils.castView(view, R.id.rlt_make_money_price, "field 'rltMakeMoneyPrice'", RelativeLayout.class);
        rltMakeMoneyPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyMakeMoney = Utils.findRequiredViewAsType(source, R.id.recy_make_money, "field 'recyMakeMoney'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MakeMoneyActivity target = this.target;
        // A second call throws instead of doing nothing, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.btnMakeMoney = null;
        target.tvMakeMoneyNum = null;
        target.rltMakeMoneyNum = null;
        target.tvMakeMoneyPrice = null;
        target.rltMakeMoneyPrice = null;
        target.recyMakeMoney = null;
        target.tvTitle = null;

        // Removing each listener cuts the link from the view back to the activity through the
        // listener's captured target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnMakeMoneyView.setOnClickListener(null);
        btnMakeMoneyView = null;
        rltMakeMoneyNumView.setOnClickListener(null);
        rltMakeMoneyNumView = null;
        rltMakeMoneyPriceView.setOnClickListener(null);
        rltMakeMoneyPriceView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
    }
}
