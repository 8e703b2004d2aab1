/*
 * Wires the views of an ArticleCategoryActivity screen into that activity's fields and sends every
 * click on the tappable ones to its single onClick method, then undoes all of that on unbind. The
 * constructor finds each view by resource id in a source view, checks its type, stores it on the
 * activity and, for 29 of them, attaches a listener that forwards the click. The binding keeps its
 * own reference to each clickable view so that unbind can still reach those views after the
 * activity's fields are cleared. The constructor must run once before unbind, and unbind may run
 * only once.
 */
package net.belsalio.xrcanteen.activity.article;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

/**
 * Holds the link between one activity instance and its views for the life of a layout; the
 * activity keeps the returned Unbinder and calls unbind when its views go away.
 */
public class ArticleCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; a null value marks the bindings
     * as already released, which is what the second unbind call detects.
     */
    private ArticleCategoryActivity target;

    /**
     * Each of these fields keeps a clickable view found in the constructor, paired with one
     * activity field, so unbind can remove its listener without reading the activity, whose fields
     * it has already nulled by then.
     */
    private View view7f09041d;
    private View view7f09044c;
    private View view7f090447;
    private View view7f090407;
    private View view7f090404;
    private View view7f09043c;
    private View view7f090437;
    private View view7f0903fd;

    /**
     * Second group of eight clickable views, one per barber row bound below, in the same order as
     * the constructor assigns them.
     */
    private View view7f09041c;
    private View view7f09044b;
    private View view7f090446;
    private View view7f090406;
    private View view7f090403;
    private View view7f09043b;
    private View view7f090436;
    private View view7f0903fc;

    /**
     * Third group of twelve clickable views, paired with ll_one through ll_tele on the activity.
     */
    private View view7f09041b;
    private View view7f09044a;
    private View view7f090445;
    private View view7f090405;
    private View view7f090402;
    private View view7f09043a;
    private View view7f090435;
    private View view7f0903fb;
    private View view7f090418;
    private View view7f090444;
    private View view7f0903fe;
    private View view7f090442;

    /**
     * Kept apart from the rows because it belongs to the back control, the only clickable view
     * here that is not a LinearLayout.
     */
    private View view7f0902d6;

    /**
     * Binds against the activity's whole window, so the layout must already be set on the
     * activity; if it is not, the first required lookup finds nothing and throws.
     */
    public ArticleCategoryActivity_ViewBinding(ArticleCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up every view under source; the activity is declared final so the anonymous listeners
     * below can capture it and call onClick on it.
     */
    public ArticleCategoryActivity_ViewBinding(final ArticleCategoryActivity target, View source) {
        this.target = target;

        // A missing id throws at once, naming the field in its message, and a view of the wrong
        // class throws in the same way, so a layout change that drops or retypes a view fails here
        // and not later.
        target.svBoss = Utils.findRequiredViewAsType(source, R.id.sv_boss, "field 'svBoss'", ScrollView.class);
        // Reused for each clickable view in turn: it is the untyped result of the lookup, cast
        // once for the activity field and kept untyped for the listener field.
        View view;
        // The description names both the field and onClick, so a failure message shows which
        // binding needed the view.
        view = Utils.findRequiredView(source, R.id.ll_one_cashier, "field 'llOneCashier' and method 'onClick'");
        // The cast checks the view against LinearLayout and stores the same object on the activity
        // that the listener field below holds.
        target.llOneCashier = Utils.castView(view, R.id.ll_one_cashier, "field 'llOneCashier'", LinearLayout.class);
        // Saved before the listener is set so that unbind can reach this exact view later.
        view7f09041d = view;
        // The debouncing listener drops a second click that arrives before the first one has been
        // processed, so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to the same handler with itself as the argument,
                // so onClick can tell the rows apart only by the view it is given.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_two_cashier, "field 'llTwoCashier' and method 'onClick'");
        target.llTwoCashier = Utils.castView(view, R.id.ll_two_cashier, "field 'llTwoCashier'", LinearLayout.class);
        view7f09044c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_three_cashier, "field 'llThreeCashier' and method 'onClick'");
        target.llThreeCashier = Utils.castView(view, R.id.ll_three_cashier, "field 'llThreeCashier'", LinearLayout.class);
        view7f090447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_four_cashier, "field 'llFourCashier' and method 'onClick'");
        target.llFourCashier = Utils.castView(view, R.id.ll_four_cashier, "field 'llFourCashier'", LinearLayout.class);
        view7f090407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_five_cashier, "field 'llFiveCashier' and method 'onClick'");
        target.llFiveCashier = Utils.castView(view, R.id.ll_five_cashier, "field 'llFiveCashier'", LinearLayout.class);
        view7f090404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_six_cashier, "field 'llSixCashier' and method 'onClick'");
        target.llSixCashier = Utils.castView(view, R.id.ll_six_cashier, "field 'llSixCashier'", LinearLayout.class);
        view7f09043c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_seven_cashier, "field 'llSevenCashier' and method 'onClick'");
        target.llSevenCashier = Utils.castView(view, R.id.ll_seven_cashier, "field 'llSevenCashier'", LinearLayout.class);
        view7f090437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_eight_cashier, "field 'llEightCashier' and method 'onClick'");
        target.llEightCashier = Utils.castView(view, R.id.ll_eight_cashier, "field 'llEightCashier'", LinearLayout.class);
        view7f0903fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain field bindings without a listener; these views are stored on the activity but
        // clicks on them are not forwarded.
        target.svCashier = Utils.findRequiredViewAsType(source, R.id.sv_cashier, "field 'svCashier'", ScrollView.class);
        // The no-video text is the only TextView bound here and, like the scroll views, gets no
        // click handler.
        target.tvNoVideo = Utils.findRequiredViewAsType(source, R.id.tv_no_video, "field 'tvNoVideo'", TextView.class);
        // The barber rows repeat the cashier pattern exactly: find, cast to LinearLayout, keep the
        // view, forward clicks to onClick.
        view = Utils.findRequiredView(source, R.id.ll_one_barber, "field 'llOneBarber' and method 'onClick'");
        target.llOneBarber = Utils.castView(view, R.id.ll_one_barber, "field 'llOneBarber'", LinearLayout.class);
        view7f09041c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_two_barber, "field 'llTwoBarber' and method 'onClick'");
        target.llTwoBarber = Utils.castView(view, R.id.ll_two_barber, "field 'llTwoBarber'", LinearLayout.class);
        view7f09044b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_three_barber, "field 'llThreeBarber' and method 'onClick'");
        target.llThreeBarber = Utils.castView(view, R.id.ll_three_barber, "field 'llThreeBarber'", LinearLayout.class);
        view7f090446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_four_barber, "field 'llFourBarber' and method 'onClick'");
        target.llFourBarber = Utils.castView(view, R.id.ll_four_barber, "field 'llFourBarber'", LinearLayout.class);
        view7f090406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_five_barber, "field 'llFiveBarber' and method 'onClick'");
        target.llFiveBarber = Utils.castView(view, R.id.ll_five_barber, "field 'llFiveBarber'", LinearLayout.class);
        view7f090403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_six_barber, "field 'llSixBarber' and method 'onClick'");
        target.llSixBarber = Utils.castView(view, R.id.ll_six_barber, "field 'llSixBarber'", LinearLayout.class);
        view7f09043b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_seven_barber, "field 'llSevenBarber' and method 'onClick'");
        target.llSevenBarber = Utils.castView(view, R.id.ll_seven_barber, "field 'llSevenBarber'", LinearLayout.class);
        view7f090436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_eight_barber, "field 'llEightBarber' and method 'onClick'");
        target.llEightBarber = Utils.castView(view, R.id.ll_eight_barber, "field 'llEightBarber'", LinearLayout.class);
        view7f0903fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Third scroll view, bound after all barber rows and before the numbered rows; none of the
        // three scroll views keeps a listener field.
        target.svBarber = Utils.findRequiredViewAsType(source, R.id.sv_barber, "field 'svBarber'", ScrollView.class);
        // The numbered rows from ll_one to ll_eight follow the same find, cast and forward steps
        // as the cashier and barber rows.
        view = Utils.findRequiredView(source, R.id.ll_one, "field 'll_one' and method 'onClick'");
        target.ll_one = Utils.castView(view, R.id.ll_one, "field 'll_one'", LinearLayout.class);
        view7f09041b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_two, "field 'll_two' and method 'onClick'");
        target.ll_two = Utils.castView(view, R.id.ll_two, "field 'll_two'", LinearLayout.class);
        view7f09044a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_three, "field 'll_three' and method 'onClick'");
        target.ll_three = Utils.castView(view, R.id.ll_three, "field 'll_three'", LinearLayout.class);
        view7f090445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_four, "field 'll_four' and method 'onClick'");
        target.ll_four = Utils.castView(view, R.id.ll_four, "field 'll_four'", LinearLayout.class);
        view7f090405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_five, "field 'll_five' and method 'onClick'");
        target.ll_five = Utils.castView(view, R.id.ll_five, "field 'll_five'", LinearLayout.class);
        view7f090402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_six, "field 'll_six' and method 'onClick'");
        target.ll_six = Utils.castView(view, R.id.ll_six, "field 'll_six'", LinearLayout.class);
        view7f09043a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_seven, "field 'll_seven' and method 'onClick'");
        target.ll_seven = Utils.castView(view, R.id.ll_seven, "field 'll_seven'", LinearLayout.class);
        view7f090435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_eight, "field 'll_eight' and method 'onClick'");
        target.ll_eight = Utils.castView(view, R.id.ll_eight, "field 'll_eight'", LinearLayout.class);
        view7f0903fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Rows nine and ten extend the same pattern; their listener fields sit in the third group
        // declared above.
        view = Utils.findRequiredView(source, R.id.ll_nine, "field 'll_nine' and method 'onClick'");
        target.ll_nine = Utils.castView(view, R.id.ll_nine, "field 'll_nine'", LinearLayout.class);
        view7f090418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ten, "field 'll_ten' and method 'onClick'");
        target.ll_ten = Utils.castView(view, R.id.ll_ten, "field 'll_ten'", LinearLayout.class);
        view7f090444 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last two rows, ll_ele and ll_tele, finish the group of twelve with the same steps.
        view = Utils.findRequiredView(source, R.id.ll_ele, "field 'll_ele' and method 'onClick'");
        target.ll_ele = Utils.castView(view, R.id.ll_ele, "field 'll_ele'", LinearLayout.class);
        view7f0903fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tele, "field 'll_tele' and method 'onClick'");
        target.ll_tele = Utils.castView(view, R.id.ll_tele, "field 'll_tele'", LinearLayout.class);
        view7f090442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back control is looked up by the same required-view call but cast to IconView, the
        // only custom view type in this binding.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        // A view of any other class in the layout under this id throws here, before the listener
        // is attached.
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        view7f0902d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases the activity's view references and detaches every click listener, so forwarded
     * clicks stop and the views no longer keep the activity reachable.
     */
    @Override
    public void unbind() {
        // Copied to a local first because the field is cleared two lines down but the activity is
        // still needed to null its fields.
        ArticleCategoryActivity target = this.target;
        // A second call finds the field already null and fails, so unbind must be called exactly
        // once for each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a failure later in this method still leaves the binding
        // marked as released.
        this.target = null;

        // Each of the 33 view fields set in the constructor is nulled here, including the scroll
        // views and text view that never had listeners.
        target.svBoss = null;
        target.llOneCashier = null;
        target.llTwoCashier = null;
        target.llThreeCashier = null;
        target.llFourCashier = null;
        target.llFiveCashier = null;
        target.llSixCashier = null;
        target.llSevenCashier = null;
        target.llEightCashier = null;
        target.svCashier = null;
        // The text view is cleared along with the rows, since it was bound in the same constructor
        // pass.
        target.tvNoVideo = null;
        target.llOneBarber = null;
        target.llTwoBarber = null;
        target.llThreeBarber = null;
        target.llFourBarber = null;
        target.llFiveBarber = null;
        target.llSixBarber = null;
        target.llSevenBarber = null;
        target.llEightBarber = null;
        target.svBarber = null;
        target.ll_one = null;
        target.ll_two = null;
        target.ll_three = null;
        target.ll_four = null;
        target.ll_five = null;
        target.ll_six = null;
        target.ll_seven = null;
        target.ll_eight = null;
        target.ll_nine = null;
        target.ll_ten = null;
        target.ll_ele = null;
        target.ll_tele = null;
        target.iv_back = null;

        // Listeners are removed through the binding's own fields, which still hold the views now
        // that the activity's fields are null; each view is then dropped from this binding too.
        view7f09041d.setOnClickListener(null);
        view7f09041d = null;
        view7f09044c.setOnClickListener(null);
        view7f09044c = null;
        view7f090447.setOnClickListener(null);
        view7f090447 = null;
        view7f090407.setOnClickListener(null);
        view7f090407 = null;
        view7f090404.setOnClickListener(null);
        view7f090404 = null;
        view7f09043c.setOnClickListener(null);
        view7f09043c = null;
        view7f090437.setOnClickListener(null);
        view7f090437 = null;
        view7f0903fd.setOnClickListener(null);
        view7f0903fd = null;
        // The barber listeners are detached in the same order in which they were attached,
        // directly after the eight cashier rows.
        view7f09041c.setOnClickListener(null);
        view7f09041c = null;
        view7f09044b.setOnClickListener(null);
        view7f09044b = null;
        view7f090446.setOnClickListener(null);
        view7f090446 = null;
        view7f090406.setOnClickListener(null);
        view7f090406 = null;
        view7f090403.setOnClickListener(null);
        view7f090403 = null;
        view7f09043b.setOnClickListener(null);
        view7f09043b = null;
        view7f090436.setOnClickListener(null);
        view7f090436 = null;
        view7f0903fc.setOnClickListener(null);
        view7f0903fc = null;
        // The twelve numbered rows follow, ll_one through ll_tele, each with its listener cleared
        // before its reference.
        view7f09041b.setOnClickListener(null);
        view7f09041b = null;
        view7f09044a.setOnClickListener(null);
        view7f09044a = null;
        view7f090445.setOnClickListener(null);
        view7f090445 = null;
        view7f090405.setOnClickListener(null);
        view7f090405 = null;
        view7f090402.setOnClickListener(null);
        view7f090402 = null;
        view7f09043a.setOnClickListener(null);
        view7f09043a = null;
        view7f090435.setOnClickListener(null);
        view7f090435 = null;
        view7f0903fb.setOnClickListener(null);
        view7f0903fb = null;
        view7f090418.setOnClickListener(null);
        view7f090418 = null;
        view7f090444.setOnClickListener(null);
        view7f090444 = null;
        view7f0903fe.setOnClickListener(null);
        view7f0903fe = null;
        view7f090442.setOnClickListener(null);
        view7f090442 = null;
        // The back control is detached last; after this no view found here still forwards clicks
        // to the activity.
        view7f0902d6.setOnClickListener(null);
        view7f0902d6 = null;
    }
}
