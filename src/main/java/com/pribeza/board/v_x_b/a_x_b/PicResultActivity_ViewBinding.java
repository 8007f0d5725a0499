/*
 * Connects PicResultActivity's annotated fields to views found by id and routes the share button's
 * clicks to its onClick. The constructor fills three view fields and installs a debouncing
 * listener, and unbind reverses both, then refuses a second call.
 */
package com.pribeza.board.v_x_b.a_x_b;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribeza.board.R;
import com.pribeza.board.ui.widget.CommonHeaderView;

public class PicResultActivity_ViewBinding implements Unbinder {
  public PicResultActivity target;

  public View shareView;

  @UiThread
  public PicResultActivity_ViewBinding(PicResultActivity target) {
    // Uses the window's decor view as the search root, so any id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicResultActivity_ViewBinding(final PicResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has another type, quoting the
    // description string in its message.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", CommonHeaderView.class);
    target.mImgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'mImgIv'", ImageView.class);
    target.mAdLay = Utils.findRequiredViewAsType(source, R.id.ad_lay, "field 'mAdLay'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.operate_share_lay, "method 'onClick'");
    // Kept so unbind can detach the listener later.
    shareView = view;
    // The debouncing listener drops clicks that come too close together, on top of the activity's
    // own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PicResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the null check above.
    this.target = null;

    target.mHeaderView = null;
    target.mImgIv = null;
    target.mAdLay = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
