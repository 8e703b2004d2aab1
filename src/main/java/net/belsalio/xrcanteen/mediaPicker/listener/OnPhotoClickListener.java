/*
 * Callback carrying a tapped view, its position, two flags and a directory index.
 */
package net.belsalio.xrcanteen.mediaPicker.listener;

import android.view.View;

public interface OnPhotoClickListener {

    void onClick(View v, int position, boolean showCamera, boolean isVedio, int directoryIndex);
}
