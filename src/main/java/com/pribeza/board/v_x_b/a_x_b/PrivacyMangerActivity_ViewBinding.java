/*
 * Looks up PrivacyMangerActivity's toolbar and list by id and stores them in its fields; unbind
 * clears both. No click listeners are installed here, so unbind only has to null the fields and
 * guard against running twice.
 */
package com.pribeza.board.v_x_b.a_x_b;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribeza.board.R;
import com.pribeza.board.ui.widget.CommonHeaderView;

public class PrivacyMangerActivity_ViewBinding implements Unbinder {
  public PrivacyMangerActivity target;

  @UiThread
  public PrivacyMangerActivity_ViewBinding(PrivacyMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyMangerActivity_ViewBinding(PrivacyMangerActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, naming the field in the message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", CommonHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PrivacyMangerActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerView = null;
  }
}
