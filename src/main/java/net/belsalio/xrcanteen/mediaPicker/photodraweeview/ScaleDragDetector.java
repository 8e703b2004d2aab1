/*
 * Turns raw touch events into scale, drag and fling callbacks on an OnScaleDragGestureListener.
 * onTouch drives everything: each event goes first to the platform ScaleGestureDetector, which
 * calls back into onScale and onScaleEnd. It then goes to updatePointers, which picks the pointer
 * to follow. Last, processDrag measures movement from lastTouchX/lastTouchY, feeds a
 * VelocityTracker, and decides whether a drag has started or a fling ended it. The pointer fields
 * and the last-touch coordinates carry state between events.
 */
package net.belsalio.xrcanteen.mediaPicker.photodraweeview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;

/**
 * Detector for scale and drag gestures, reporting them to an
 * {@link OnScaleDragGestureListener}.
 */
public class ScaleDragDetector implements ScaleGestureDetector.OnScaleGestureListener {
    private static final int INVALID_POINTER_ID = -1;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Position of the followed pointer at the last reported drag, or at the down event if no drag
     * has been reported yet.
     */
    float lastTouchX;
    float lastTouchY;
    private boolean dragging;
    /**
     * Stable id of the pointer being followed; activePointerIndex is its index within the current
     * event, recomputed on every event.
     */
    private int activePointerId = INVALID_POINTER_ID;
    private int activePointerIndex = 0;
    /**
     * Exists only between ACTION_DOWN and ACTION_UP/ACTION_CANCEL; it is recycled and nulled at
     * the end of each gesture.
     */
    private VelocityTracker velocityTracker;
    private final float touchSlop;
    private final float minFlingVelocity;
    private final OnScaleDragGestureListener gestureListener;

    public ScaleDragDetector(Context context, OnScaleDragGestureListener listener) {

        this.scaleDetector = new ScaleGestureDetector(context, this);

        gestureListener = listener;

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // Returning false leaves the event unhandled, so the platform detector keeps accumulating
        // span until a usable factor arrives.
        if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
            gestureListener.onScale(scaleFactor,
                    detector.getFocusX(), detector.getFocusY());
            return true;
        }
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the scale gesture proceed so onScale calls follow.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        gestureListener.onScaleEnd();
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * If activePointerIndex is not valid for this event and the lookup throws, the first pointer's
     * coordinate is used instead.
     */
    private float getActiveX(MotionEvent ev) {
        try {
            return MotionEventCompat.getX(ev, activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    private float getActiveY(MotionEvent ev) {
        try {
            return MotionEventCompat.getY(ev, activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    /**
     * Scale detection runs before drag handling on the same event, so a two-finger gesture can
     * report scale and drag together; the event is always reported as consumed.
     */
    public boolean onTouch(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);

        final int action = MotionEventCompat.getActionMasked(ev);

        updatePointers(action, ev);
        processDrag(action, ev);

        return true;
    }

    private void updatePointers(int action, MotionEvent ev) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

                if (pointerId == this.activePointerId) {
                    // Hands tracking to another pointer when the followed one lifts: index 0
                    // lifting switches to index 1, any other index switches to 0. Resetting
                    // lastTouchX/Y to that pointer's position stops the next move from jumping by
                    // the distance between the fingers.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    this.activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                    lastTouchX = MotionEventCompat.getX(ev, newPointerIndex);
                    lastTouchY = MotionEventCompat.getY(ev, newPointerIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.activePointerId = INVALID_POINTER_ID;
                break;
        }

        // After ACTION_UP or ACTION_CANCEL there is no active id, so pointer id 0 is looked up
        // instead.
        this.activePointerIndex =
                MotionEventCompat.findPointerIndex(ev,
                        this.activePointerId != INVALID_POINTER_ID ? this.activePointerId : 0);
    }

    private void processDrag(int action, MotionEvent ev) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                }

                lastTouchX = getActiveX(ev);
                lastTouchY = getActiveY(ev);
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                // Until slop is passed lastTouchX/Y stay at the down point, so dx/dy grow from
                // there. The first onDrag gets the whole distance: with touchSlop 8, a move of (3,
                // 4) gives distance 5 and no drag, then a move of (6, 8) gives 10 and reports
                // onDrag(6, 8).
                final float dx = x - lastTouchX, dy = y - lastTouchY;

                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    gestureListener.onDrag(dx, dy);
                    lastTouchX = x;
                    lastTouchY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (null != velocityTracker) {
                        lastTouchX = getActiveX(ev);
                        lastTouchY = getActiveY(ev);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        // The argument 1000 makes the velocity units pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        // If the velocity reaches minVelocity, call
                        // listener
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            gestureListener.onFling(lastTouchX, lastTouchY, -vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
    }
}
