/*
 * Registers a PlayBillingManager lazily under the BillingManager type, so lookups by
 * BillingManager.class get it, and the application stays captured until the first lookup builds
 * it.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.billing.BillingManager;
import ru.pelraro.logic.billing.PlayBillingManager;

/**
 * Registers the billing manager of the subscriptions sold through the app store, made on its first
 * use.
 */
class SetUpSubscriptions extends SetUpServiceLazy<BillingManager> {

    SetUpSubscriptions() {
        super(BillingManager.class);
    }

    @Override
    public BillingManager createService(MailApplication application) {
        return new PlayBillingManager(application);
    }
}
