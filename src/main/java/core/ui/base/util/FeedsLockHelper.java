/*
 * Starts the speed-up button's Lottie animation from an asset file and loops it without end.
 */
package core.ui.base.util;

import android.app.Activity;
import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

/** The lock-screen feed's speed-up button: its looping animation. */
public class FeedsLockHelper {
    public static void bindLottie(Activity activity, LottieAnimationView view) {
        view.setAnimation("lottie/lock_speed/data.json");
        view.setRepeatCount(ValueAnimator.INFINITE);
        view.playAnimation();
    }
}
