/*
 * Callback carrying a selected count together with the position it concerns.
 */
package net.belsalio.xrcanteen.mediaPicker.listener;

public interface OnSelectedVideoCountChangeListener {

    void selectedCount(int count, int position);
}
