/*
 * Callbacks for a paged view: one when a page becomes selected and one when a page is released,
 * each with a flag and the page's View.
 */
package net.belsalio.xrcanteen.app.release.adapter;

import android.view.View;

public interface OnViewPagerListener {

    //页面选中
    void onPageSelected( boolean bottom, View view);

    //页面释放
    void onPageRelease( boolean isNext, View view);
}
