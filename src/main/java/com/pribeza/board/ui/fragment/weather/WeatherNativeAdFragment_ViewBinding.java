/*
 * Finds ad_lay in the source view, stores it in the ad fragment's mAdLayout field, and clears that
 * field again on unbind.
 */
package com.pribeza.board.ui.fragment.weather;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribeza.board.R;

public class WeatherNativeAdFragment_ViewBinding implements Unbinder {
  public WeatherNativeAdFragment target;

  @UiThread
  public WeatherNativeAdFragment_ViewBinding(WeatherNativeAdFragment target, View source) {
    this.target = target;

    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_lay, "field 'mAdLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherNativeAdFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field is what makes the ad callback's null check skip late renders.
    target.mAdLayout = null;
  }
}
