/*
 * Binds the weather fragment's views when it is built: each id is found in the source view and
 * assigned to the matching field, and the add-city button is wired to onClick. unbind undoes this
 * and clears the fragment's fields and the button's listener. ButterKnife's findRequired helpers
 * throw if an id is missing or has the wrong type, so the layout must contain every one of these
 * views.
 */
package com.pribeza.board.ui.fragment.weather;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pribeza.board.R;

public class WeatherMainFragment_ViewBinding implements Unbinder {
  public WeatherMainFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  public View ivAddView;

  @UiThread
  public WeatherMainFragment_ViewBinding(final WeatherMainFragment target, View source) {
    this.target = target;

    View view;
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", ViewGroup.class);
    // Looked up once as a plain View, so the same reference is cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClick'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mHeaderViewTop = Utils.findRequiredViewAsType(source, R.id.header_view_top, "field 'mHeaderViewTop'", ViewGroup.class);
    target.mTvCityTop = Utils.findRequiredViewAsType(source, R.id.tv_city_top, "field 'mTvCityTop'", TextView.class);
    target.mTvDescAndTemp = Utils.findRequiredViewAsType(source, R.id.tv_desc_and_temp, "field 'mTvDescAndTemp'", TextView.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
    target.mWeatherMainLay = Utils.findRequiredViewAsType(source, R.id.cl_weather_main, "field 'mWeatherMainLay'", ViewGroup.class);
    target.mLottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'mLottieLoading'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherMainFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBanner = null;
    target.mHeaderView = null;
    target.mIvAdd = null;
    target.mTvCity = null;
    target.mTvDate = null;
    target.mHeaderViewTop = null;
    target.mTvCityTop = null;
    target.mTvDescAndTemp = null;
    target.mSpace = null;
    target.mWeatherMainLay = null;
    target.mLottieLoading = null;

    // Removing the listener drops the anonymous class that still refers to the fragment.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
