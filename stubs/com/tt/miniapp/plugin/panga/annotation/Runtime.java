// Stand-in for the mini-app runtime (no registry serves it): marks a host class that the runtime creates.
package com.tt.miniapp.plugin.panga.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Runtime {
}
