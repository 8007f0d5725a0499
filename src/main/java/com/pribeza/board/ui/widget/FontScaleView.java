/*
 * Lets the user pick one of four text scales on a seek bar and keeps the choice in private shared
 * preferences. The constructor reads the kept scale, applies it and places the bar on it. After
 * that every bar move goes through setScale, which saves the value, rewrites the fontScale of both
 * the context's and the application's Resources, and notifies the listener. The confirm button
 * only forwards to onConfirm, so what happens to the panel afterwards is up to the listener.
 */
package com.pribeza.board.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.pribeza.board.R;

/**
 * The font size panel: a choice of four scales, kept for the next start. A chosen scale becomes the font scale of the
 * app's resources, so text sizes in sp that are read again afterwards follow it.
 */
public class FontScaleView extends LinearLayout {

    public interface OnFontSizeChangeListener {
        void onFontSizeChanged(float scale);

        void onConfirm();
    }

    /**
     * Bar positions 0 to 3 map to these scales in order; the bar's max comes from the array
     * length, so adding a scale adds a position.
     */
    public static final float[] SCALES = {0.85f, 1.0f, 1.15f, 1.3f};
    public static final String SP_NAME = "font_scale";
    public static final String KEY_SCALE = "scale";

    private final SeekBar seekBar;
    private OnFontSizeChangeListener listener;

    public FontScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_font_scale, this);
        // Applied before the bar exists, so the kept scale is in effect even if the user never
        // moves the bar.
        float scale = getKeptScale(context);
        apply(context, scale);
        seekBar = findViewById(R.id.sb_font_scale);
        seekBar.setMax(SCALES.length - 1);
        // Set before the change listener is attached, so placing the bar at start-up triggers no
        // save and no callback.
        seekBar.setProgress(indexOf(scale));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser is not checked, so moves made in code land here too; setScale's
                // progress check ends the round trip after one extra pass.
                setScale(SCALES[progress]);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        findViewById(R.id.tv_font_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // A clickable panel consumes touches on its empty areas, so they do not fall through to
        // views behind it.
        setClickable(true);
    }

    public void setFontSizeChangeListener(OnFontSizeChangeListener listener) {
        this.listener = listener;
    }

    /** Keeps and applies the scale, moves the bar to it and tells the listener. */
    public void setScale(float scale) {
        // SharedPreferences apply() writes to disk in the background but updates the in-memory
        // value at once, so getKeptScale sees the new scale immediately.
        getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putFloat(KEY_SCALE, scale).apply();
        apply(getContext(), scale);
        // From the bar's own listener the progress already matches, so this only moves the bar for
        // calls from elsewhere; e.g. setScale(1.3f) with the bar at 1 moves it to 3, which calls
        // setScale once more through onProgressChanged and stops there.
        if (seekBar.getProgress() != indexOf(scale)) {
            seekBar.setProgress(indexOf(scale));
        }
        if (listener != null) {
            listener.onFontSizeChanged(scale);
        }
    }

    public static float getKeptScale(Context context) {
        // 1.0 when nothing has been saved yet.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getFloat(KEY_SCALE, 1.0f);
    }

    private static int indexOf(float scale) {
        for (int i = 0; i < SCALES.length; i++) {
            if (SCALES[i] == scale) {
                return i;
            }
        }
        // A scale not found in SCALES puts the bar on position 1, the 1.0 entry; the match is
        // exact float equality, which holds for values taken from SCALES.
        return 1;
    }

    private static void apply(Context context, float scale) {
        // Both Resources objects are updated because they can be separate instances; each is
        // skipped when its fontScale already equals the target, avoiding a needless
        // updateConfiguration.
        for (Resources res : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration config = new Configuration(res.getConfiguration());
            if (config.fontScale != scale) {
                config.fontScale = scale;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
    }
}
