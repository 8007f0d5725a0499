// Stand-in for the mini-app runtime: marks a getter of a @Runtime host class that the runtime reads.
package com.tt.miniapp.plugin.panga.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Inject {
    /** When true, the runtime refuses a null answer. */
    boolean force() default false;
}
