// Stand-in for the Helium JS engine's context: only the callback type the host code uses.
package com.he.jsbinding;

public class JsContext {
    public interface ScopeCallback {
        void run(JsScopedContext scopedContext);
    }
}
