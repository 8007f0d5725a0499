/*
 * Declares the annotation that gives a model field its JSON key.
 */
package app.sdk.core.data.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The JSON key a model field is read from (see JsonFieldReader). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
    /**
     * RUNTIME retention lets the Gson naming rule in JsonFieldReader find this by reflection.
     */
    String value();
}
