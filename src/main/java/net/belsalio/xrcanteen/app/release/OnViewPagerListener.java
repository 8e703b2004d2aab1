/*
 * Callback contract a pager reports to: initial setup done, a page released, and a page selected.
 */
package net.belsalio.xrcanteen.app.release;

import android.view.View;

public interface OnViewPagerListener {

    void onInitComplete();

    void onPageRelease(int pos, boolean isNext, int next, View itemContainer);

    void onPageSelected(int pos, int next, boolean bottom, View itemContainer);

}
