/*
 * Appends key=value pairs after a title, opening a brace at the first pair and closing it in
 * build.
 */
package ru.pelraro.util.log;

/**
 * Builds one log line: a title followed by named values, {@code title {key=value, ...}}.
 */
public class LogBuilder {
    private final StringBuilder line;
    private boolean hasValues;

    public LogBuilder(String title) {
        line = new StringBuilder(title);
    }

    public LogBuilder addString(String key, String value) {
        // E.g. title Sync with the pairs a=1 and b=2 builds Sync {a=1, b=2}; with no pairs the
        // result is just Sync.
        line.append(hasValues ? ", " : " {").append(key).append('=').append(value);
        hasValues = true;
        return this;
    }

    public String build() {
        return hasValues ? line + "}" : line.toString();
    }
}
