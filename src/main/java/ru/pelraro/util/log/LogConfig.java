/*
 * A runtime-retained class annotation that Log reads to pick a tag and a minimum level. When the
 * level is omitted it is verbose, so every message passes.
 */
package ru.pelraro.util.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the tag a class logs under and the lowest level that is written; messages below it are
 * dropped.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LogConfig {
    String logTag();

    Level logLevel() default Level.V;
}
