/*
 * Read by reflection when a request is built, which is why runtime retention is required.
 */
package ru.pelraro.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a command's params that goes into the request under the given name; a null value
 * is left out.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Param {
    /**
     * For PATH, this must match the text between the braces of a UrlPath segment.
     */
    String name();

    HttpMethod method();
}
