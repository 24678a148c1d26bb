/*
 * Adds first and last name as two query parameters on top of the user edit params built from the
 * mailbox context; the constructor takes both, so a caller changing one name still supplies the
 * other.
 */
package ru.pelraro.data.cmd.server;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;

/**
 * The user's first and last name.
 */
public class NameUserEditParams extends UserEditParams {
    @Param(name = "first_name", method = HttpMethod.GET)
    private final String firstName;
    @Param(name = "last_name", method = HttpMethod.GET)
    private final String lastName;

    public NameUserEditParams(MailboxContext mailboxContext, CommonDataManager dataManager, String firstName, String lastName) {
        super(mailboxContext, dataManager);
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
