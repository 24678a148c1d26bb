/*
 * Holds the context it is built with; ReadAnalyticsActivity receives an instance by field
 * injection.
 */
package ru.pelraro.ui.readmail;

import android.content.Context;

/**
 * Sends the events of the mail items of the read screens.
 */
public class MailItemUiEventSender {
    private final Context context;

    public MailItemUiEventSender(Context context) {
        this.context = context;
    }
}
