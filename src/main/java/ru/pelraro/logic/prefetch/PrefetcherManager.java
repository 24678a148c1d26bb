/*
 * Maps each Account to its own Prefetcher, creating one on the first request, and applies a change
 * event to it.
 */
package ru.pelraro.logic.prefetch;

import android.accounts.Account;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The prefetchers of the accounts, one per account, made on first use; found through the app's
 * locator.
 */
public class PrefetcherManager {
    private final Context context;
    private final Map<Account, Prefetcher> prefetchers = new HashMap<>();

    public PrefetcherManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Hands the account's prefetcher to the event.
     */
    public void changeState(Account account, ChangeStateEvent event) {
        Prefetcher prefetcher;
        // Only the map lookup and insert are locked. The event runs outside the lock and relies on
        // the Prefetcher's own synchronized methods.
        synchronized (prefetchers) {
            prefetcher = prefetchers.get(account);
            if (prefetcher == null) {
                prefetcher = new Prefetcher(context);
                // Nothing here removes a prefetcher, so each account's prefetcher lives as long as
                // the manager.
                prefetchers.put(account, prefetcher);
            }
        }
        event.apply(prefetcher);
    }

    /**
     * A change to make to a prefetcher.
     */
    public interface ChangeStateEvent {
        void apply(Prefetcher prefetcher);
    }
}
