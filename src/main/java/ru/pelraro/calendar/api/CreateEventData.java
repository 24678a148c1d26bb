/*
 * Carries the optional content a new calendar event starts from; null means none, and
 * CalendarFeature then adds no content parameter.
 */
package ru.pelraro.calendar.api;

import androidx.annotation.Nullable;

/**
 * What a new calendar event starts from: the content it is made of (where it was made from).
 */
public class CreateEventData {
    @Nullable
    private final String content;

    public CreateEventData(@Nullable String content) {
        this.content = content;
    }

    @Nullable
    public String getContent() {
        return content;
    }
}
