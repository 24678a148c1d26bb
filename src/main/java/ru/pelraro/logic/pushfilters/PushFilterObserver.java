/*
 * Watches the resource type that the mapper derives from the push filter URI. On any change, it
 * asks the sync command builder to send the active account's local changes.
 */
package ru.pelraro.logic.pushfilters;

import ru.pelraro.data.dao.MailUriMapper;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.logic.sync.DefaultSyncCommandBuilder;

/**
 * Hears of changes to the push filters in the data manager and has the active account's local
 * changes sent to the server.
 */
public class PushFilterObserver extends ResourceObserver {
    private final DefaultSyncCommandBuilder syncCommandBuilder;

    public PushFilterObserver(DefaultSyncCommandBuilder syncCommandBuilder) {
        // The type comes from the content URI, so changes notified under that URI reach this
        // observer.
        super(new MailUriMapper().getType(PushFilterEntity.CONTENT_URI));
        this.syncCommandBuilder = syncCommandBuilder;
    }

    @Override
    public void onChanged() {
        syncCommandBuilder.syncActiveAccountChanges();
    }
}
