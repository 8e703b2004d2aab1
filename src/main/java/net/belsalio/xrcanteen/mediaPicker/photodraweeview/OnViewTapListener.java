/*
 * PhotoDraweeView calls this on a confirmed single tap, passing the tap coordinates in view
 * pixels.
 */
package net.belsalio.xrcanteen.mediaPicker.photodraweeview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
