/*
 * Binds MattingPreviewActivity's view fields to its layout with ButterKnife helpers and routes
 * clicks on the action row to onAction. The one-argument constructor searches the activity's decor
 * view. unbind clears every bound field and the click listener, and may run only once.
 */
package com.pribeza.board.v_x_b.a_x_b.matting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pribeza.board.R;
import com.pribeza.board.ui.widget.CommonHeaderView;

public class MattingPreviewActivity_ViewBinding implements Unbinder {
    public MattingPreviewActivity target;

    /**
     * Kept so that unbind can remove the click listener set on this view.
     */
    public View viewLlAction;

    @UiThread
    public MattingPreviewActivity_ViewBinding(MattingPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MattingPreviewActivity_ViewBinding(final MattingPreviewActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with a message that names the field if the id is absent or the view
        // has a different type.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", CommonHeaderView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mFingerGuideLay = Utils.findRequiredViewAsType(source, R.id.finger_guide_lay, "field 'mFingerGuideLay'", ViewGroup.class);
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'mLottieAnimationView'", LottieAnimationView.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
        target.mIvAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
        // The row is looked up once, and that one view serves both as the mLlAction field and as
        // the click target.
        view = Utils.findRequiredView(source, R.id.ll_action, "field 'mLlAction' and method 'onAction'");
        target.mLlAction = Utils.castView(view, R.id.ll_action, "field 'mLlAction'", LinearLayout.class);
        viewLlAction = view;
        // A debouncing listener filters rapid repeat clicks before it calls onAction.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAction();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MattingPreviewActivity target = this.target;
        // target is null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity stops pointing at its views.
        target.mHeaderView = null;
        target.mViewPager = null;
        target.mFingerGuideLay = null;
        target.mLottieAnimationView = null;
        target.mTvAction = null;
        target.mIvAction = null;
        target.mLlAction = null;

        // Removing the listener drops its reference to the activity.
        viewLlAction.setOnClickListener(null);
        viewLlAction = null;
    }
}
