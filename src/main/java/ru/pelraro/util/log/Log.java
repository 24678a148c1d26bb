/*
 * A logger for one class, built from the class's LogConfig annotation when there is one. Every
 * level method funnels into write. write drops messages below the configured threshold and prints
 * the rest through android.util.Log.println at the level's priority, with the error's stack trace
 * appended when there is one.
 */
package ru.pelraro.util.log;

import androidx.annotation.Nullable;

/**
 * A class's logger: writes through android.util.Log under the tag of the class's {@link LogConfig}
 * (or its simple name without one), skipping messages below the configured level.
 */
public class Log {
    private final String tag;
    private final Level level;

    private Log(String tag, Level level) {
        this.tag = tag;
        this.level = level;
    }

    public static Log getLog(Class<?> clazz) {
        LogConfig config = clazz.getAnnotation(LogConfig.class);
        if (config == null) {
            // A class without the annotation logs everything under its simple name.
            return new Log(clazz.getSimpleName(), Level.V);
        }
        return new Log(config.logTag(), config.logLevel());
    }

    public static Log getLog(Object owner) {
        // Uses the runtime class, so an instance of a subclass gets the subclass's tag and config.
        return getLog(owner.getClass());
    }

    public void v(String message) {
        write(Level.V, message, null);
    }

    public void v(String message, Throwable error) {
        write(Level.V, message, error);
    }

    public void d(String message) {
        write(Level.D, message, null);
    }

    public void d(String message, Throwable error) {
        write(Level.D, message, error);
    }

    public void i(String message) {
        write(Level.I, message, null);
    }

    public void i(String message, Throwable error) {
        write(Level.I, message, error);
    }

    public void w(String message) {
        write(Level.W, message, null);
    }

    public void w(String message, Throwable error) {
        write(Level.W, message, error);
    }

    public void e(String message) {
        write(Level.E, message, null);
    }

    public void e(String message, Throwable error) {
        write(Level.E, message, error);
    }

    private void write(Level messageLevel, String message, @Nullable Throwable error) {
        // Enum order is severity order; e.g. with threshold W, a call to d compares D before W,
        // which is negative, so it is dropped, while e is printed.
        if (messageLevel.compareTo(level) < 0) {
            return;
        }
        // String.valueOf turns a null message into "null"; with an error, the message is followed
        // by a newline and the stack trace.
        String text = error == null ? String.valueOf(message)
                : message + '\n' + android.util.Log.getStackTraceString(error);
        android.util.Log.println(messageLevel.getPriority(), tag, text);
    }
}
