/*
 * The service is keyed by the base type BaseAppUpdateManager, while the object built is a
 * MailAppUpdateManager. Callers therefore look it up by the base type.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.appupdates.BaseAppUpdateManager;
import ru.pelraro.logic.appupdates.MailAppUpdateManager;

/**
 * Registers the manager of in-app updates through the app store, made on its first use.
 */
class SetUpAppUpdateManager extends SetUpServiceLazy<BaseAppUpdateManager> {

    SetUpAppUpdateManager() {
        super(BaseAppUpdateManager.class);
    }

    @Override
    public BaseAppUpdateManager createService(MailApplication application) {
        return new MailAppUpdateManager(application);
    }
}
