/*
 * Builds the ReferenceTableStateKeeper eagerly with a new repository factory and registers it in
 * the Locator under its own class.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.ReferenceRepoFactory;
import ru.pelraro.util.ReferenceTableStateKeeper;

/**
 * Registers the keeper of the reference table state with its repository factory.
 */
class SetUpReferenceTable extends SetUpService<ReferenceTableStateKeeper> {

    SetUpReferenceTable() {
        super(ReferenceTableStateKeeper.class);
    }

    @Override
    public ReferenceTableStateKeeper createService(MailApplication application) {
        // The anonymous factory has an empty body, so it keeps every behaviour the
        // ReferenceRepoFactory type itself supplies.
        return new ReferenceTableStateKeeper(new ReferenceRepoFactory() {
        });
    }
}
