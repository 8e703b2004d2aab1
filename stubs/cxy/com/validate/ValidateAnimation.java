// Stand-in for the cxy.com.validate form-validation library, which no registry serves:
// the animation that marks a field that failed.
package cxy.com.validate;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public final class ValidateAnimation {
    private ValidateAnimation() {
    }

    /** Shakes a view sideways four times, 20 px each way, in 400 ms, ending where it started. */
    public static Animation horizontalTranslate() {
        TranslateAnimation shake = new TranslateAnimation(0, 20, 0, 0);
        shake.setInterpolator(new CycleInterpolator(4));
        shake.setDuration(400);
        return shake;
    }
}
