/*
 * Immutable tab item for FlycoTabLayout. The constructor fixes the title and the selected and
 * unselected icon resource ids, and the three getters hand them to the tab layout.
 */
package net.belsalio.xrcanteen.fragment;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 分段标签的一项：标题和选中/未选中图标
 */
public class TabEntity implements CustomTabEntity {
    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
