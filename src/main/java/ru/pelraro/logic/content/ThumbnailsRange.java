/*
 * A range of thumbnail positions to reload, with from included and to excluded.
 */
package ru.pelraro.logic.content;

/**
 * The positions of the thumbnails to load again, from the first up to but not including the last.
 */
public class ThumbnailsRange {
    /**
     * No check ties from to to, so an empty or inverted range is passed on unchanged.
     */
    private final int from;
    private final int to;

    public ThumbnailsRange(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }
}
