/*
 * Connects SettingActivity to its layout with ButterKnife. The constructor assigns eight view
 * fields on the activity and attaches a debouncing click listener to seven of them, each
 * forwarding to the activity's single onClick. The top bar is the only field that gets no
 * listener. unbind clears the activity's fields, detaches every listener and drops its own
 * references, and it may be called only once.
 */
package net.belsalio.xrcanteen.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.ToggleButton;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to refuse a second call.
     */
    private SettingActivity target;

    /**
     * Private copies of each clicked view, held so unbind can still remove the listener after the
     * activity's field has been nulled.
     */
    private View settingExitLoginView;
    private View llVersionUpgradeView;
    private View llSecurityView;
    private View llContactUsView;
    private View llUseCourseView;
    private View settingRescindView;
    private View tbReceiveMessagesView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches the whole window from its decor view, so the activity's content view must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view: it is looked up once, cast into the
        // activity field, kept in a private copy and then given the listener.
        View view;
        // findRequiredView throws with this description if the id is absent, and castView throws
        // if the view is not a LinearLayout. A layout mismatch therefore fails here at bind time,
        // not on a later click.
        view = Utils.findRequiredView(source, R.id.setting_exitLogin, "field 'setting_exitLogin' and method 'onClick'");
        target.setting_exitLogin = Utils.castView(view, R.id.setting_exitLogin, "field 'setting_exitLogin'", LinearLayout.class);
        settingExitLoginView = view;
        // The debouncing listener drops a click that arrives right after another one, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_version_upgrade, "field 'll_version_upgrade' and method 'onClick'");
        target.ll_version_upgrade = Utils.castView(view, R.id.ll_version_upgrade, "field 'll_version_upgrade'", LinearLayout.class);
        llVersionUpgradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_security, "field 'll_security' and method 'onClick'");
        target.ll_security = Utils.castView(view, R.id.ll_security, "field 'll_security'", LinearLayout.class);
        llSecurityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contact_us, "field 'll_contact_us' and method 'onClick'");
        target.ll_contact_us = Utils.castView(view, R.id.ll_contact_us, "field 'll_contact_us'", LinearLayout.class);
        llContactUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_use_course, "field 'll_use_course' and method 'onClick'");
        target.ll_use_course = Utils.castView(view, R.id.ll_use_course, "field 'll_use_course'", LinearLayout.class);
        llUseCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_rescind, "field 'setting_rescind' and method 'onClick'");
        target.setting_rescind = Utils.castView(view, R.id.setting_rescind, "field 'setting_rescind'", LinearLayout.class);
        settingRescindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The top bar is bound by type only; its back-button listener is added in the activity's
        // initWidget.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tb_receive_messages, "field 'mTbReceiveMessages' and method 'onClick'");
        // Cast to the project's ToggleButton, which supplies the toggle and setOnToggleChanged
        // calls the activity uses.
        target.mTbReceiveMessages = Utils.castView(view, R.id.tb_receive_messages, "field 'mTbReceiveMessages'", ToggleButton.class);
        tbReceiveMessagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared before listeners are detached; the private view copies keep the
        // detach possible afterwards.
        target.setting_exitLogin = null;
        target.ll_version_upgrade = null;
        target.ll_security = null;
        target.ll_contact_us = null;
        target.ll_use_course = null;
        target.setting_rescind = null;
        target.mTopBar = null;
        target.mTbReceiveMessages = null;

        // Removing each listener drops the anonymous listener, which holds the activity through
        // its captured target.
        settingExitLoginView.setOnClickListener(null);
        settingExitLoginView = null;
        llVersionUpgradeView.setOnClickListener(null);
        llVersionUpgradeView = null;
        llSecurityView.setOnClickListener(null);
        llSecurityView = null;
        llContactUsView.setOnClickListener(null);
        llContactUsView = null;
        llUseCourseView.setOnClickListener(null);
        llUseCourseView = null;
        settingRescindView.setOnClickListener(null);
        settingRescindView = null;
        tbReceiveMessagesView.setOnClickListener(null);
        tbReceiveMessagesView = null;
    }
}
