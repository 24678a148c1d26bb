package ru.pelraro.ui.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.calendar.api.CreateEventData;
import ru.pelraro.calendar.api.tools.CalendarFeature;
import ru.pelraro.logic.content.DataManager;

/**
 * Hands the intents asking to add a calendar event (ACTION_INSERT of an event) to the portal's
 * calendar, for a signed-in account. Other intents are left alone.
 */
public class CalendarIntentHandler {
    private final Activity activity;
    private final DataManager dataManager;

    public CalendarIntentHandler(@NonNull Activity activity, @NonNull DataManager dataManager,
                                 @NonNull MailAppAnalytics analytics) {
        this.activity = activity;
        this.dataManager = dataManager;
    }

    /**
     * A restored screen already handled its intent.
     */
    public void handleIntent(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            handleIntent(intent);
        }
    }

    public void handleIntent(@Nullable Intent intent) {
        if (intent == null || !Intent.ACTION_INSERT.equals(intent.getAction())
                || !CalendarContract.Events.CONTENT_URI.equals(intent.getData())
                || dataManager.getMailboxProfiles().isEmpty()) {
            return;
        }
        new CalendarFeature().createEvent(new CreateEventData(CreateEventFrom.INTENT.getCreateContent()));
    }
}
