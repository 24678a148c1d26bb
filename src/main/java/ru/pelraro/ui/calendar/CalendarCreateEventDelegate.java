/*
 * Builds an ACTION_INSERT intent on the CalendarContract events URI from a mail's header and
 * content, and starts it from the fragment after logging the action. Of the constructor arguments,
 * only the fragment and the analytics are kept.
 */
package ru.pelraro.ui.calendar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.NetworkManager;
import ru.pelraro.logic.header.HeaderInfo;

/**
 * Makes a calendar event of a mail: the calendar opens with an event titled with the mail's
 * subject, described with its sender.
 */
public class CalendarCreateEventDelegate {
    @NonNull
    private final Fragment fragment;
    @NonNull
    private final MailAppAnalytics analytics;

    public CalendarCreateEventDelegate(@NonNull Fragment fragment, @NonNull DataManager dataManager,
                                       @NonNull MailAppAnalytics analytics, @NonNull NetworkManager networkManager) {
        this.fragment = fragment;
        this.analytics = analytics;
    }

    public void createEvent(@Nullable HeaderInfo header, @Nullable MailMessageContent content) {
        // Without a header there is neither a sender nor a fallback subject, so nothing is logged
        // or started.
        if (header == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, content != null ? content.getSubject() : header.getSubject())
                .putExtra(CalendarContract.Events.DESCRIPTION, header.getFrom());
        // Logged before the start, so the action counts even when no app takes the intent.
        analytics.messageAction("CreateEvent");
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no calendar app takes the event
        }
    }
}
