// Stand-in for the mini-app runtime's JS runtime: it has no JS engine; its "JS thread" is the main looper, where
// callbacks run in the order they are queued.
package com.tt.miniapp.jsbridge;

import android.os.Handler;
import android.os.Looper;

import com.he.jsbinding.JsContext;
import com.he.jsbinding.JsScopedContext;

public class JsRuntimeManager {
    private final JsRuntime runtime = new JsRuntime();

    public JsRuntime getCurrentRuntime() {
        return runtime;
    }

    public static class JsRuntime {
        private final Handler jsThread = new Handler(Looper.getMainLooper());
        private final JsScopedContext scope = new JsScopedContext();

        /** Queues the callback; the two scheduling hints of the real runtime change nothing here. */
        public void executeInJsThread(final JsContext.ScopeCallback callback, boolean hintA, boolean hintB) {
            jsThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.run(scope);
                }
            });
        }
    }
}
