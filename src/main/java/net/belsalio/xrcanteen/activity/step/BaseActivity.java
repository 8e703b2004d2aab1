/*
 * Wizard base that adds fragment helpers on top of the app's base activity. addMain puts the main
 * fragment into a container hidden, show makes it visible, and remove takes it out. show and
 * remove accept either the fragment itself or, when it is null, a tag to look it up; if neither
 * finds a fragment they do nothing.
 */
package net.belsalio.xrcanteen.activity.step;

import androidx.fragment.app.Fragment;

import net.belsalio.xrcanteen.base.smart.SmartFragment;

/**
 * 分步向导页面的基类：在应用页面基类上，把向导的主碎片加进容器、显示和移除。
 */
public abstract class BaseActivity extends net.belsalio.xrcanteen.base.activities.BaseActivity {

    /**
     * 把主碎片加进容器并先隐藏，tag 可为 null
     */
    public void addMain(SmartFragment fragment, int containerId, String tag) {
        // Added hidden so the caller chooses when to show it; StepMainActivity calls show right
        // after this.
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .hide(fragment)
                .commit();
    }

    /**
     * 显示主碎片；fragment 为 null 时按 tag 查找
     */
    public void show(SmartFragment fragment, String tag, boolean fromLeft) {
        Fragment target = fragment != null ? fragment : getSupportFragmentManager().findFragmentByTag(tag);
        if (target != null) {
            getSupportFragmentManager().beginTransaction().show(target).commit();
        }
    }

    public void remove(SmartFragment fragment, String tag) {
        Fragment target = fragment != null ? fragment : getSupportFragmentManager().findFragmentByTag(tag);
        if (target != null) {
            // commitAllowingStateLoss does not throw if the activity state has already been saved,
            // unlike a plain commit.
            getSupportFragmentManager().beginTransaction().remove(target).commitAllowingStateLoss();
        }
    }
}
