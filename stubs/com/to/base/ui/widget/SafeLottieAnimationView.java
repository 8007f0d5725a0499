/*
 * Stand-in for the "to" SDK's Lottie view (the SDK can't be had): a LottieAnimationView whose failed animation
 * loads are logged instead of thrown.
 */
package com.to.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;

public class SafeLottieAnimationView extends LottieAnimationView {

    public SafeLottieAnimationView(Context context) {
        this(context, null);
    }

    public SafeLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFailureListener(error -> Log.w("SafeLottie", "animation not loaded", error));
    }
}
