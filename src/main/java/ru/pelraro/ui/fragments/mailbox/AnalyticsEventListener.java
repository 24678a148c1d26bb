/*
 * Pairs a query with a report, both keyed by event id and message id, so a caller can check first
 * and then send each event once per message.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * Receives the analytics events of the mail view and remembers which events already happened for
 * which message.
 */
public interface AnalyticsEventListener {

    boolean isEventHappened(AnalyticEventId eventId, String messageId);

    void onAnalyticsEvent(AnalyticEventId eventId, AnalyticEvent event, String messageId);

    /**
     * One event with its parameters.
     */
    interface AnalyticEvent {
    }
}
