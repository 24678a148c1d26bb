/*
 * Creates one DetachableRegistryImpl with no arguments and has the base class register it under
 * the concrete DetachableRegistryImpl class, so lookups must ask for that exact class.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.DetachableRegistryImpl;

/**
 * Provides the registry of detachable entries: the access events a screen hands to the read screen
 * that it opens.
 */
class SetUpDetachableEntryRegistry extends SetUpService<DetachableRegistryImpl> {

    SetUpDetachableEntryRegistry() {
        super(DetachableRegistryImpl.class);
    }

    @Override
    public DetachableRegistryImpl createService(MailApplication application) {
        return new DetachableRegistryImpl();
    }
}
