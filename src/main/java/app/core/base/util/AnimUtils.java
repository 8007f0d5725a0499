/*
 * Starts an endless scale pulse on a view.
 */
package app.core.base.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimUtils {
    /** Makes the view breathe: it grows and shrinks again, without end. */
    public static void pulse(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f));
        // Each leg lasts 600 ms and REVERSE plays it back, so one grow-and-shrink cycle takes 1.2
        // s and moves between 100% and 110% size.
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }
}
