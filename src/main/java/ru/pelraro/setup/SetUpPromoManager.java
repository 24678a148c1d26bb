/*
 * Builds a PromoManager from the application during set-up and registers it eagerly in the Locator
 * under its own class.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.promo.PromoManager;

/**
 * Registers the manager of the promos the app shows.
 */
class SetUpPromoManager extends SetUpService<PromoManager> {

    SetUpPromoManager() {
        super(PromoManager.class);
    }

    @Override
    public PromoManager createService(MailApplication application) {
        return new PromoManager(application);
    }
}
