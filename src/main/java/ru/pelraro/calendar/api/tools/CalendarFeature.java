/*
 * Builds a portal link to the calendar's new-event screen and hands it to the portal router.
 */
package ru.pelraro.calendar.api.tools;

import android.net.Uri;

import androidx.annotation.NonNull;

import ru.pelraro.calendar.api.CreateEventData;
import ru.pelraro.portal.app.adapter.di.Portal;

/**
 * The portal's calendar as the mail app uses it: opens its editor of a new event.
 */
public class CalendarFeature {
    private static final String CREATE_EVENT = "portal://Calendar/event/create";

    public void createEvent(@NonNull CreateEventData data) {
        Uri.Builder link = Uri.parse(CREATE_EVENT).buildUpon();
        // Only non-null content is added; appendQueryParameter encodes it, so spaces or ampersands
        // stay inside the one content parameter.
        if (data.getContent() != null) {
            link.appendQueryParameter("content", data.getContent());
        }
        Portal.router().navigate(link.build());
    }
}
