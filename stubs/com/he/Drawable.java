// Stand-in for the Helium game engine: a view the engine draws into, known by its handle.
package com.he;

import android.view.SurfaceView;

public class Drawable {
    public final long ptr;
    public final SurfaceView surface;

    Drawable(long ptr, SurfaceView surface) {
        this.ptr = ptr;
        this.surface = surface;
    }
}
