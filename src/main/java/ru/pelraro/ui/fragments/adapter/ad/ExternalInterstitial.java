/*
 * Base for interstitials from external providers. It holds the interstitial data, a context, an
 * optional load listener and a cancelled flag, and that flag stops notifyLoadListener from calling
 * onReturn once cancel has run. AdLocationEvaluator gives the location type as a log value.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.content.Context;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.Interstitial;
import ru.pelraro.ui.fragments.mailbox.OnInterstitialLoadListener;

public abstract class ExternalInterstitial implements InterstitialsBinder {
    @NotNull
    private final Interstitial interstitial;
    @NotNull
    private final Context context;
    /**
     * Starts false; cancel sets it, and setCancelled(false) allows notifications again.
     */
    private boolean cancelled;
    @Nullable
    private final OnInterstitialLoadListener listener;

    public ExternalInterstitial(@NotNull Context applicationContext, @NotNull Interstitial interstitial, @Nullable OnInterstitialLoadListener listener) {
        this.listener = listener;
        // The constructor parameter is named applicationContext, and getContext returns that
        // object.
        this.context = applicationContext;
        this.interstitial = interstitial;
    }

    /**
     * Tells the listener the shown ad was closed, so the screen goes on. No notification once
     * cancelled, so a late event does not reach a listener that no longer wants it.
     */
    protected void notifyLoadListener() {
        OnInterstitialLoadListener listener = getListener();
        if (listener != null && !isCancelled()) {
            listener.onReturn();
        }
    }

    @NotNull
    public Interstitial getInterstitial() {
        return interstitial;
    }

    @NotNull
    public Context getContext() {
        return context;
    }

    @Nullable
    public OnInterstitialLoadListener getListener() {
        return listener;
    }

    @Override
    public void cancel() {
        setCancelled(true);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Logs the name of the interstitial location type, or "unknown" when the type is null; abort
     * is always false.
     */
    public static class AdLocationEvaluator implements LogEvaluator<Interstitial> {

        @Override
        public String evaluate(final Interstitial arg) {
            final AdLocation.Type type = arg.getLocation().getType();
            return type == null ? "unknown" : type.name();
        }

        @Override
        public boolean abort() {
            return false;
        }
    }

}
