// Stand-in for the Helium game engine: keeps the surfaces it is given and hands out their handles; it renders nothing.
package com.he;

import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeliumApp {
    private static long nextPtr = 1;
    private final List<Drawable> views = new ArrayList<>();

    public synchronized Drawable addView(SurfaceView surface) {
        Drawable drawable = new Drawable(nextPtr++, surface);
        views.add(drawable);
        return drawable;
    }

    public synchronized void removeView(Drawable drawable) {
        views.remove(drawable);
    }

    public synchronized List<Drawable> getViews() {
        return Collections.unmodifiableList(new ArrayList<>(views));
    }
}
