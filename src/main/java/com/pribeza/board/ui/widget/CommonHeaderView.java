/*
 * Builds a horizontal title bar in code: a fixed-size back icon on the left and a single-line
 * black title that takes the rest of the width. The title starts from the android:text attribute
 * read in the constructor and can be replaced later with setTitle. Clicks on the icon reach
 * callers only through setOnIconClickListener, which wraps their listener in a platform click
 * listener.
 */
package com.pribeza.board.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeza.board.R;

/**
 * A page's title bar: a back icon and a title (android:text in the layout, or {@link #setTitle}).
 */
public class CommonHeaderView extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;

    public interface OnIconClickListener {
        void onIconClick(View v);
    }

    public CommonHeaderView(Context context) {
        this(context, null);
    }

    public CommonHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48dp converted to pixels for the screen density, e.g. 144 px at a density of 3; the icon
        // is a square of this side.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        iconView = new ImageView(context);
        iconView.setId(R.id.header_icon);
        iconView.setImageResource(R.drawable.ic_header_back);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // A third of the side on every edge leaves the drawable the middle third to fit into, e.g.
        // 48 px padding in a 144 px square.
        iconView.setPadding(size / 3, size / 3, size / 3, size / 3);
        addView(iconView, new LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setId(R.id.header_title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine();
        // Zero width with weight 1 lets the title fill whatever the icon leaves, and setSingleLine
        // keeps a long title from making the bar taller.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // Only android:text is read; with no attrs or no text, getText gives null and the title
        // starts empty. The TypedArray must be recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setOnIconClickListener(final OnIconClickListener listener) {
        // A null listener clears the icon's click handler instead of installing a wrapper that
        // would call through null.
        iconView.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onIconClick(v);
            }
        });
    }
}
