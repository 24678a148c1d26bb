/*
 * Adds no fields. Because it is abstract with a protected constructor, it can be used only through
 * a subclass that declares the fields to change.
 */
package ru.pelraro.data.cmd.server;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * The params of a {@link UserEditCommand}: the account, and in each subclass the fields of the
 * user's data it changes.
 */
public abstract class UserEditParams extends MailboxServerParams {

    protected UserEditParams(MailboxContext mailboxContext, CommonDataManager dataManager) {
        super(mailboxContext, dataManager);
    }
}
