/*
 * Supplies the app's SyncCommandBuilder: the interface class goes to SetUpService, and
 * createService makes the default implementation.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.sync.DefaultSyncCommandBuilder;
import ru.pelraro.logic.sync.SyncCommandBuilder;

/**
 * Registers the builder of the commands that sync local changes with the server.
 */
class SetUpSyncBuilder extends SetUpService<SyncCommandBuilder> {

    SetUpSyncBuilder() {
        super(SyncCommandBuilder.class);
    }

    @Override
    public SyncCommandBuilder createService(MailApplication application) {
        // Each call builds a new builder around the application it is given.
        return new DefaultSyncCommandBuilder(application);
    }
}
