/*
 * A logger carrying a tag that writes debug and warning lines under its name; child loggers join
 * names with a slash, e.g. Sync then Mail gives the tag Sync/Mail.
 */
package ru.pelraro.util.log;

/**
 * A named logger handed to the parts that log under a name of their own; {@link #createLogger}
 * makes the logger of a part of that part.
 */
public class Logger {
    private final String name;

    public Logger(String name) {
        this.name = name;
    }

    public void debug(String message) {
        android.util.Log.d(name, message);
    }

    public void w(String message) {
        android.util.Log.w(name, message);
    }

    public Logger createLogger(String name) {
        return new Logger(this.name + "/" + name);
    }
}
