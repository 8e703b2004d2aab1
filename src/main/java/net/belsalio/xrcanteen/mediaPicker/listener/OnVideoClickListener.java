/*
 * Reports a clicked item's view and position, the showCamera and isVedio flags, and a directory
 * index.
 */
package net.belsalio.xrcanteen.mediaPicker.listener;

import android.view.View;

public interface OnVideoClickListener {

    void onClick(View v, int position, boolean showCamera, boolean isVedio, int directoryIndex);
}
