/*
 * Keeps one mutable listener reference that setListener replaces and getListener returns as is. It
 * is null until set, and null again after null is set.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;

/**
 * Holds the analytics listener set on the mail view.
 */
public class AnalyticsProviderImpl implements AnalyticsProvider {
    @Nullable
    private AnalyticsEventListener listener;

    public void setListener(@Nullable AnalyticsEventListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public AnalyticsEventListener getListener() {
        return listener;
    }
}
