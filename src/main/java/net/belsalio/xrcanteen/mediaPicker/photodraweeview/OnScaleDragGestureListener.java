/*
 * PhotoDraweeView implements this interface: onDrag and onScale change its drawing matrix,
 * onScaleEnd clamps the result, and onFling does nothing.
 */
package net.belsalio.xrcanteen.mediaPicker.photodraweeview;

/**
 * Receives the gestures recognised by {@link ScaleDragDetector}.
 */
public interface OnScaleDragGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();
}
