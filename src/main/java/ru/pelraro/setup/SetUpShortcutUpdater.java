/*
 * Builds a ShortcutUpdater from the application eagerly during setUp and registers it in the
 * Locator under its own class.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.ShortcutUpdater;

/**
 * Registers the updater of the accounts' launcher shortcuts.
 */
class SetUpShortcutUpdater extends SetUpService<ShortcutUpdater> {

    SetUpShortcutUpdater() {
        super(ShortcutUpdater.class);
    }

    @Override
    public ShortcutUpdater createService(MailApplication application) {
        return new ShortcutUpdater(application);
    }
}
