/*
 * Maps a portal app id to a push application type, or to null when the portal's notification
 * settings don't support that app; callers drop the null ones.
 */
package ru.pelraro.util.push.apps;

import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.portal.app.adapter.di.Portal;
import ru.pelraro.util.push.AppAdapterPusherApplicationConverter;
import ru.pelraro.util.push.PusherApplicationType;

/**
 * A portal app is a push application when it supports notifications.
 */
public class AppAdapterPusherApplicationConverterImpl implements AppAdapterPusherApplicationConverter {

    public AppAdapterPusherApplicationConverterImpl(Context context) {
    }

    @Nullable
    @Override
    public PusherApplicationType convertFromAppId(String appId) {
        // The support check reads the shared portal notification settings on every call. A
        // supported id X becomes PusherApplicationType.of(X).
        return Portal.Notifications.getSettings().isSupported(appId) ? PusherApplicationType.of(appId) : null;
    }
}
