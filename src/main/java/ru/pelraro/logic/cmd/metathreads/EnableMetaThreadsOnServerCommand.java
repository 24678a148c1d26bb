/*
 * One flag, on or off, is wrapped with the mailbox context and the shared CommonDataManager
 * instance in MetaThreadsEditParams, and the user edit sends it.
 */
package ru.pelraro.logic.cmd.metathreads;

import android.content.Context;

import ru.pelraro.data.cmd.server.MetaThreadsEditParams;
import ru.pelraro.data.cmd.server.UserEditCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Turns meta-threads on or off for the account on the server, through the user's data edit.
 */
public class EnableMetaThreadsOnServerCommand extends UserEditCommand {

    public EnableMetaThreadsOnServerCommand(Context context, MailboxContext mailboxContext, boolean enable) {
        super(context, new MetaThreadsEditParams(mailboxContext, CommonDataManager.getInstance(context), enable));
    }
}
