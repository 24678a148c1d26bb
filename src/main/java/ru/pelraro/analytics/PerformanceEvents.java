/*
 * Both methods only join a fixed prefix to the id, so equal ids always give equal names, and a
 * null id puts the text null into the name.
 */
package ru.pelraro.analytics;

/**
 * Names of the timing events measured for a mail opened from a push notification; each name
 * carries the message id, so timings of different mails do not mix.
 */
public final class PerformanceEvents {

    private PerformanceEvents() {
    }

    public static String getOpenMailFromPush(String messageId) {
        return "open_mail_from_push_" + messageId;
    }

    public static String getLoadMailFromPush(String messageId) {
        return "load_mail_from_push_" + messageId;
    }
}
