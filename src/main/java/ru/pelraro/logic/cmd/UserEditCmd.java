/*
 * Wraps one user edit in an authorized command for the account of a mailbox context.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import ru.pelraro.data.cmd.server.UserEditCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.serverapi.AuthorizedCommandImpl;

/**
 * Makes an edit of the user's data while the account is signed in: the edit is run for the
 * account, and a lost session ends it with NO_AUTH or BAD_SESSION. The result is the edit's status.
 */
public class UserEditCmd extends AuthorizedCommandImpl {

    public UserEditCmd(Context context, MailboxContext mailboxContext, UserEditCommand command) {
        // The login and auth params are read from the mailbox context once, here, and the given
        // edit becomes the command run under them.
        super(context, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAuthParams(mailboxContext));
        addCommand(command);
    }
}
