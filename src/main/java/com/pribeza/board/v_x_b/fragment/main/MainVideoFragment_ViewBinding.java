/*
 * Binds MainVideoFragment's three header views by id and sends the font-setting button to
 * settingFont through a debouncing listener. unbind clears the fields and that listener, and
 * throws if it runs a second time.
 */
package com.pribeza.board.v_x_b.fragment.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pribeza.board.R;

public class MainVideoFragment_ViewBinding implements Unbinder {
    public MainVideoFragment target;

    /**
     * The only clickable view, kept so unbind can detach its listener.
     */
    public View viewIvFontSetting;

    @UiThread
    public MainVideoFragment_ViewBinding(final MainVideoFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout, so the fragment's fields are
        // non-null once this constructor returns.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapseView = Utils.findRequiredView(source, R.id.collapse_view, "field 'mCollapseView'");
        target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBarLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_font_setting, "method 'settingFont'");
        viewIvFontSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settingFont();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MainVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAppBarLayout = null;
        target.mCollapseView = null;
        target.mToolBarLayout = null;
        viewIvFontSetting.setOnClickListener(null);
        viewIvFontSetting = null;
    }
}
