/*
 * Adds one boolean query parameter to the user edit params; the rest of the params come from
 * UserEditParams, built from the same mailbox context.
 */
package ru.pelraro.data.cmd.server;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;

/**
 * Whether the server checks the user's mail (the opposite of the user's "disable mail check" setting).
 */
public class MailCheckUserEditParams extends UserEditParams {
    @Param(name = "mail_check", method = HttpMethod.GET)
    private final boolean mailCheck;

    public MailCheckUserEditParams(MailboxContext mailboxContext, CommonDataManager dataManager, boolean mailCheck) {
        super(mailboxContext, dataManager);
        // Callers flip the user's setting before passing it: a setting of disabled becomes false
        // here.
        this.mailCheck = mailCheck;
    }
}
