/*
 * A FrameLayout that places each child at an absolute pixel position, stored as that child's left
 * and top margins.
 */
package com.tt.miniapp.component.nativeview.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GameAbsoluteLayout extends FrameLayout {
    public GameAbsoluteLayout(@NonNull Context context) {
        super(context);
    }

    public GameAbsoluteLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameAbsoluteLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * x and y become leftMargin and topMargin. With no gravity set, FrameLayout puts the child at
     * the top-left, so the child lands at (x, y).
     */
    public static class GameLayoutParams extends FrameLayout.LayoutParams {
        /**
         * A change made here takes effect only once the params are set again or layout is
         * requested.
         */
        public void setPosition(int x, int y) {
            this.leftMargin = x;
            this.topMargin = y;
        }


        public GameLayoutParams(int width, int height, int x, int y) {
            super(width, height);
            setPosition(x,y);
        }
    }
}
