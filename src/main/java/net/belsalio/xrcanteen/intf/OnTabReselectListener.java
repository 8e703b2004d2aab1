/*
 * Single callback hook invoked when a tab is selected again.
 */
package net.belsalio.xrcanteen.intf;

public interface OnTabReselectListener {
    void onTabReselect();
}
