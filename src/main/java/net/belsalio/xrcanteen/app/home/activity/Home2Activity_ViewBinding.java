/*
 * Looks up Home2Activity's views by id and writes them into its fields. It keeps the three
 * clickable views, which share one handler, so unbind can later detach them. unbind nulls every
 * field it set and may be called once.
 */
package net.belsalio.xrcanteen.app.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

/**
 * Binds Home2Activity's views and its three clicks (back, refuse, accept) to onViewClicked.
 */
public class Home2Activity_ViewBinding implements Unbinder {
    private Home2Activity target;

    private View tvBackView;
    private View btnNoHomeView;
    private View btnQmuirHomeView;

    public Home2Activity_ViewBinding(Home2Activity target) {
        // With only the activity given, the window's decor view is the root that every id is
        // searched under.
        this(target, target.getWindow().getDecorView());
    }

    public Home2Activity_ViewBinding(final Home2Activity target, View source) {
        this.target = target;

        // One listener instance serves all three clickable views, and onViewClicked tells them
        // apart by the view it receives. Being a debouncing listener, it ignores a click that
        // comes too soon after another.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        View view;
        // The description string names the field and method that need this view. It appears in the
        // exception thrown when the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconView.class);
        tvBackView = view;
        view.setOnClickListener(click);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleComment = Utils.findRequiredViewAsType(source, R.id.tv_title_comment, "field 'tvTitleComment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_no_home, "field 'btnNoHome' and method 'onViewClicked'");
        target.btnNoHome = Utils.castView(view, R.id.btn_no_home, "field 'btnNoHome'", Button.class);
        btnNoHomeView = view;
        view.setOnClickListener(click);
        target.cbHome = Utils.findRequiredViewAsType(source, R.id.cb_home, "field 'cbHome'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_qmuir_home, "field 'btnQmuirHome' and method 'onViewClicked'");
        target.btnQmuirHome = Utils.castView(view, R.id.btn_qmuir_home, "field 'btnQmuirHome'", QMUIRoundButton.class);
        btnQmuirHomeView = view;
        view.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        Home2Activity target = this.target;
        // A second call throws because the first one nulled target, so bindings are cleared
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvTitle = null;
        target.tvTitleComment = null;
        target.btnNoHome = null;
        target.cbHome = null;
        target.btnQmuirHome = null;

        // Clearing the listeners stops these views from calling back into an activity whose fields
        // are already null.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        btnNoHomeView.setOnClickListener(null);
        btnNoHomeView = null;
        btnQmuirHomeView.setOnClickListener(null);
        btnQmuirHomeView = null;
    }
}
