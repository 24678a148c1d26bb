/*
 * Holds two maxima fixed at construction; neither changes afterwards, so one instance can be
 * shared.
 */
package ru.pelraro.util;

/**
 * How many rows and columns of text the screen can show at most, whatever its orientation.
 */
public class Limits {
    private final int maxRows;
    private final int maxColumns;

    public Limits(int maxRows, int maxColumns) {
        this.maxRows = maxRows;
        this.maxColumns = maxColumns;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public int getMaxColumns() {
        return maxColumns;
    }
}
