package com.pribeza.board.v_x_b.a_x_b;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribeza.board.R;
import com.pribeza.board.ui.widget.FontScaleView;
import com.pribeza.board.ui.widget.MainTabLayout;

/**
 * Binds the activity's views. Every view is required, so a missing id throws while binding.
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View clFontScaleView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", MainTabLayout.class);
    target.mflLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'mflLoading'", FrameLayout.class);
    target.mClNovelToast = Utils.findRequiredViewAsType(source, R.id.cl_novel_toast, "field 'mClNovelToast'", ConstraintLayout.class);
    target.mFontScaleView = Utils.findRequiredViewAsType(source, R.id.font_scale_view, "field 'mFontScaleView'", FontScaleView.class);
    // This view is bound both as a field and as a click target. The view is kept so unbind can
    // remove the listener.
    View view = Utils.findRequiredView(source, R.id.cl_font_scale, "field 'mClFontScale' and method 'onCancelFontScale'");
    target.mClFontScale = Utils.castView(view, R.id.cl_font_scale, "field 'mClFontScale'", ConstraintLayout.class);
    clFontScaleView = view;
    // The debouncing listener drops rapid repeat clicks. A click hides the font scale panel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelFontScale();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mflLoading = null;
    target.mClNovelToast = null;
    target.mFontScaleView = null;
    target.mClFontScale = null;

    clFontScaleView.setOnClickListener(null);
    clFontScaleView = null;

  }
}
