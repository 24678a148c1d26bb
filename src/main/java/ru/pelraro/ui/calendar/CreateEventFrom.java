/*
 * Each constant carries the string that getCreateContent returns; CalendarIntentHandler passes
 * INTENT's string when an intent has no title.
 */
package ru.pelraro.ui.calendar;

/**
 * Where a new calendar event is made from, as the calendar is told.
 */
public enum CreateEventFrom {
    NEW_EMAIL_POPUP("new_email_popup"),
    INTENT("intent");

    private final String createContent;

    CreateEventFrom(String createContent) {
        this.createContent = createContent;
    }

    public String getCreateContent() {
        return createContent;
    }
}
