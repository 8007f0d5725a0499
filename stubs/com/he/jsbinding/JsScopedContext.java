// Stand-in for the Helium JS engine: the scope a JS-thread callback runs in (empty, there is no engine).
package com.he.jsbinding;

public class JsScopedContext {
}
