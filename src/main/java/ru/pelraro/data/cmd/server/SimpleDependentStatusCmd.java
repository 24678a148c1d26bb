/*
 * Wraps one command in a DependentStatusCmd keyed by that command's class. The login and auth
 * params come from the mailbox context.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.serverapi.DependentStatusCmd;

/**
 * One command run for the mailbox's account as an authorized group whose result is that
 * command's.
 */
public class SimpleDependentStatusCmd<C extends Command<?, ?>> extends DependentStatusCmd {

    public SimpleDependentStatusCmd(Context context, MailboxContext mailboxContext, C command) {
        // The login and auth params are read from the mailbox context once, at construction time.
        super(context, command.getClass(), MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAuthParams(mailboxContext));
        addCommand(command);
    }
}
