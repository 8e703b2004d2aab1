/*
 * Single callback reporting a count together with a position.
 */
package net.belsalio.xrcanteen.mediaPicker.listener;

public interface OnSelectedPhotoCountChangeListener {

    void selectedCount(int count, int position);
}
