/*
 * Hands out the current analytics listener, which may be absent, so callers must check for null.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;

/**
 * Gives the listener the mail view reports its analytics events to.
 */
public interface AnalyticsProvider {

    @Nullable
    AnalyticsEventListener getListener();
}
