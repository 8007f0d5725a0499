/*
 * Hosts mini-app windows in one DragLayout made at construction. attach adds each window to fill
 * the layout, and both getters return that same layout.
 */
package app.runtime.feedback.view;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tt.miniapp.webapp.TTWebAppViewWindow;

/** The root the running mini app's windows attach to; the newest window shows on top. */
public class ViewWindowRoot {
    private final DragLayout dragLayout;

    public ViewWindowRoot(Context context) {
        dragLayout = new DragLayout(context);
    }

    public DragLayout getDragLayout() {
        return dragLayout;
    }

    public void attach(TTWebAppViewWindow window, Bundle args) {
        // A FrameLayout draws later children over earlier ones, which is why the newest window
        // shows on top.
        dragLayout.addView(window, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public ViewGroup getView() {
        return dragLayout;
    }

    public static class DragLayout extends FrameLayout {
        /**
         * Starts false; this class only stores and returns it.
         */
        private boolean dragEnable;

        public DragLayout(Context context) {
            super(context);
        }

        public void setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
        }

        public boolean isDragEnable() {
            return dragEnable;
        }
    }
}
