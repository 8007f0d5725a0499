/*
 * Connects MoneyFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in a fragment field. For six views it also installs a debounced click
 * listener that calls a fragment method. Those six views are kept in this object's fields so
 * unbind can detach their listeners. unbind nulls every field it set, and it throws if the
 * bindings were already cleared, so it must be called exactly once.
 */
package com.pribeza.board.v_x_b.fragment.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pribeza.board.R;

/**
 * Binds MoneyFragment's fields and click handlers to its inflated layout. unbind reverses this.
 */
public class MoneyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as bindings already cleared.
     */
    public MoneyFragment target;

    /**
     * These views are held only so unbind can take off the click listeners set on them.
     */
    public View viewIvBottomHeader;
    public View viewTvUserName;
    public View viewIvAvatar;
    public View viewIvGetMoney;
    public View viewIvWithdraw;
    public View viewIvSettings;

    /**
     * Must run on the UI thread; source is the root of the fragment's inflated layout.
     */
    @UiThread
    public MoneyFragment_ViewBinding(final MoneyFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is of another type; the quoted text names the
        // field in that error.
        target.mIvGod = Utils.findRequiredViewAsType(source, R.id.iv_god, "field 'mIvGod'", ImageView.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mIvGold = Utils.findRequiredViewAsType(source, R.id.iv_gold, "field 'mIvGold'", ImageView.class);
        target.mClTasks = Utils.findRequiredViewAsType(source, R.id.cl_tasks, "field 'mClTasks'", ViewGroup.class);
        // One lookup serves both the field and the click handler; castView then checks the type.
        view = Utils.findRequiredView(source, R.id.iv_bottom_header, "field 'mIvBottomHeader' and method 'onBottomHeaderClick'");
        target.mIvBottomHeader = Utils.castView(view, R.id.iv_bottom_header, "field 'mIvBottomHeader'", ImageView.class);
        viewIvBottomHeader = view;
        // Butter Knife's debouncing listener drops a tap that comes before an earlier one has
        // finished being handled, so one quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBottomHeaderClick();
            }
        });
        // The generic id recycler_view feeds mRvTasks, and the ids below do not always match the
        // field names.
        target.mRvTasks = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRvTasks'", RecyclerView.class);
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mClRoot'", CoordinatorLayout.class);
        target.mTvGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'mTvGetMoney'", TextView.class);
        // The user name and the avatar both lead to gotoLogin.
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUsername' and method 'gotoLogin'");
        target.mTvUsername = Utils.castView(view, R.id.tv_user_name, "field 'mTvUsername'", TextView.class);
        viewTvUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoLogin();
            }
        });
        // The id tv_gold binds to mTvGoldRecord.
        target.mTvGoldRecord = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGoldRecord'", TextView.class);
        target.mTvTotalGold = Utils.findRequiredViewAsType(source, R.id.tv_total_gold, "field 'mTvTotalGold'", TextView.class);
        target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'gotoLogin'");
        target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        viewIvAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoLogin();
            }
        });
        // The id iv_get_money binds to mIvGetGold and calls getGold.
        view = Utils.findRequiredView(source, R.id.iv_get_money, "field 'mIvGetGold' and method 'getGold'");
        target.mIvGetGold = Utils.castView(view, R.id.iv_get_money, "field 'mIvGetGold'", ImageView.class);
        viewIvGetMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getGold();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_withdraw, "field 'mIvWithdraw' and method 'gotoWithdraw'");
        target.mIvWithdraw = Utils.castView(view, R.id.iv_withdraw, "field 'mIvWithdraw'", ImageView.class);
        viewIvWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoWithdraw();
            }
        });
        target.mTsGoldOutQuota = Utils.findRequiredViewAsType(source, R.id.ts_gold_out_quota, "field 'mTsGoldOutQuota'", TextSwitcher.class);
        target.mFlGoldOutQuota = Utils.findRequiredViewAsType(source, R.id.fl_gold_out_quota, "field 'mFlGoldOutQuota'", FrameLayout.class);
        target.mLottieGoldUp = Utils.findRequiredViewAsType(source, R.id.lottie_gold_up, "field 'mLottieGoldUp'", LottieAnimationView.class);
        target.mLottieGoldDown = Utils.findRequiredViewAsType(source, R.id.lottie_gold_down, "field 'mLottieGoldDown'", LottieAnimationView.class);
        // iv_settings has a click handler only, with no fragment field.
        view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onSettingsClick'");
        // This view is held only to detach its listener in unbind.
        viewIvSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is cleared first, so a second call finds null and throws
        // IllegalStateException.
        MoneyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvGod = null;
        target.mIvBg = null;
        target.mIvGold = null;
        target.mClTasks = null;
        target.mIvBottomHeader = null;
        target.mRvTasks = null;
        target.mClRoot = null;
        target.mTvGetMoney = null;
        target.mTvUsername = null;
        target.mTvGoldRecord = null;
        target.mTvTotalGold = null;
        target.mTvCash = null;
        target.mIvAvatar = null;
        target.mIvGetGold = null;
        target.mIvWithdraw = null;
        target.mTsGoldOutQuota = null;
        target.mFlGoldOutQuota = null;
        target.mLottieGoldUp = null;
        target.mLottieGoldDown = null;
        // Taking the listeners off means the views no longer reach the fragment through the
        // anonymous listeners that captured target.
        viewIvBottomHeader.setOnClickListener(null);
        viewIvBottomHeader = null;
        viewTvUserName.setOnClickListener(null);
        viewTvUserName = null;
        viewIvAvatar.setOnClickListener(null);
        viewIvAvatar = null;
        viewIvGetMoney.setOnClickListener(null);
        viewIvGetMoney = null;
        viewIvWithdraw.setOnClickListener(null);
        viewIvWithdraw = null;
        viewIvSettings.setOnClickListener(null);
        viewIvSettings = null;
    }
}
