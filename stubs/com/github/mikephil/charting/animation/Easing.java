// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves:
// the easing curves an animation may be given; charts are not animated here.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInSine
    }
}
