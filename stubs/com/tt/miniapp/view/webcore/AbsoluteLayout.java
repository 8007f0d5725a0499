// Stand-in for the mini-app runtime: the layer over a page's web view where native views sit at x, y.
package com.tt.miniapp.view.webcore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AbsoluteLayout extends ViewGroup {
    public AbsoluteLayout(Context context) {
        super(context);
    }

    public int getCurScrollX() {
        return getScrollX();
    }

    public int getCurScrollY() {
        return getScrollY();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            child.measure(spec(lp.width, width), spec(lp.height, height));
        }
        setMeasuredDimension(width, height);
    }

    private static int spec(int size, int parent) {
        return size < 0 ? MeasureSpec.makeMeasureSpec(parent, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int x = lp instanceof LayoutParams ? ((LayoutParams) lp).x : 0;
            int y = lp instanceof LayoutParams ? ((LayoutParams) lp).y : 0;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int x;
        public int y;

        public LayoutParams(int width, int height, int x, int y) {
            super(width, height);
            this.x = x;
            this.y = y;
        }
    }
}
