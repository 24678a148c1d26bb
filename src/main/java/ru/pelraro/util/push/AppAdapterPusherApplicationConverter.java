package ru.pelraro.util.push;

import androidx.annotation.Nullable;

/**
 * Tells which push application a portal app is.
 */
public interface AppAdapterPusherApplicationConverter {

    /**
     * Null for an app the push server does not send notifications for.
     */
    @Nullable
    PusherApplicationType convertFromAppId(String appId);
}
