/*
 * Read by NetworkCommand.buildUrl from the command's class. Because it is @Inherited, a subclass
 * reuses its superclass's path unless it declares its own.
 */
package ru.pelraro.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The path a command appends to its host's URL; a "{name}" segment takes the value of the params
 * field marked {@code @Param(name = "name", method = HttpMethod.PATH)}.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UrlPath {
    /**
     * Appended in order, with each entry becoming one path segment.
     */
    String[] pathSegments();
}
