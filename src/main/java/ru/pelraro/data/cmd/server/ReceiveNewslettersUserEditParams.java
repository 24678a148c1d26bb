/*
 * Carries one boolean for a UserEditCommand. The value goes out as the "newsletters" query
 * parameter, next to the account params that MailboxServerParams builds.
 */
package ru.pelraro.data.cmd.server;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;

/**
 * Whether the user agrees to receive newsletters.
 */
public class ReceiveNewslettersUserEditParams extends UserEditParams {
    /**
     * Final and set only by the constructor, so one instance always sends the same answer.
     */
    @Param(name = "newsletters", method = HttpMethod.GET)
    private final boolean receiveNewsletters;

    public ReceiveNewslettersUserEditParams(MailboxContext mailboxContext, CommonDataManager dataManager, boolean receiveNewsletters) {
        super(mailboxContext, dataManager);
        this.receiveNewsletters = receiveNewsletters;
    }
}
