/*
 * Builds a PrefetcherManager from the application eagerly during setUp and registers it in the
 * Locator under its own class.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.prefetch.PrefetcherManager;

/**
 * Registers the manager of the accounts' prefetchers.
 */
class SetUpPrefetcher extends SetUpService<PrefetcherManager> {

    SetUpPrefetcher() {
        super(PrefetcherManager.class);
    }

    @Override
    public PrefetcherManager createService(MailApplication application) {
        return new PrefetcherManager(application);
    }
}
