/*
 * Adds the meta-threads switch as one boolean query parameter on top of the user edit params,
 * which are built from the mailbox context.
 */
package ru.pelraro.data.cmd.server;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;

/**
 * Whether meta-threads are on for the user.
 */
public class MetaThreadsEditParams extends UserEditParams {
    @Param(name = "meta_threads", method = HttpMethod.GET)
    private final boolean metaThreadsEnabled;

    public MetaThreadsEditParams(MailboxContext mailboxContext, CommonDataManager dataManager, boolean metaThreadsEnabled) {
        super(mailboxContext, dataManager);
        this.metaThreadsEnabled = metaThreadsEnabled;
    }
}
