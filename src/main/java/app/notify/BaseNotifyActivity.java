/*
 * Builds a one-page flow: on init it finds its views, lets a subclass read the intent and fill the
 * icon and notice text, then waits for the action button. Pressing it hides the button, shows the
 * Lottie view and the progress text, and when the animation ends swaps both for the result text.
 * The hooks are empty here, so all shown content comes from subclass overrides.
 */
package app.notify;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import lo.ican.pro.R;

import app.common.lib.base.BaseActivity;
import app.tracking.click.hook.ClickTracker;

/**
 * The notify pages shown outside the app: an icon and a text, a button that plays an animation while a progress text
 * shows, then the result. Subclasses fill it through the hooks, called in this order: readIntent, showIcon,
 * showNotifyText, then on the button playAnimation and showProgress, and showResult when the animation ends.
 */
public class BaseNotifyActivity extends BaseActivity {
    /**
     * Public so subclasses and other callers can reach the icon after init; the other views stay
     * private and reach subclasses only through the hooks.
     */
    public ImageView iconView;
    private TextView progressView;
    private TextView resultView;
    private LottieAnimationView animationView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        iconView = findViewById(R.id.iv_icon);
        progressView = findViewById(R.id.tv_progress);
        resultView = findViewById(R.id.tv_result);
        animationView = findViewById(R.id.lottie_animation);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click is reported to ClickTracker before the handler's own work.
                ClickTracker.trackClick(v);
                finish();
            }
        });
        // readIntent runs before showIcon and showNotifyText, so a subclass can keep intent values
        // in fields for them to use.
        readIntent(getIntent());
        showIcon(iconView);
        showNotifyText(findViewById(R.id.tv_notify));
        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Hiding the button stops a second press from starting the flow again and adding
                // another end listener.
                v.setVisibility(View.GONE);
                start();
            }
        });
    }

    private void start() {
        animationView.setVisibility(View.VISIBLE);
        // The listener is added before playAnimation, so even an animation that ends at once still
        // reaches showResult.
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                resultView.setVisibility(View.VISIBLE);
                showResult(resultView);
            }
        });
        playAnimation(animationView);
        // The progress text becomes visible only after the animation was started, and showProgress
        // then fills it.
        progressView.setVisibility(View.VISIBLE);
        showProgress(progressView);
    }

    public void readIntent(Intent intent) {
    }

    public void showIcon(ImageView iconView) {
    }

    public void showNotifyText(TextView notifyTextView) {
    }

    public void playAnimation(LottieAnimationView animationView) {
    }

    public void showProgress(TextView progressView) {
    }

    public void showResult(TextView resultView) {
    }
}
