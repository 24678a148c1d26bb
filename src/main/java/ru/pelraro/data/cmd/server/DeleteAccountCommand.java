/*
 * Holds only the Params type used to start account deletion; the class itself cannot be created.
 */
package ru.pelraro.data.cmd.server;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * The deletion of an account; its params name the account.
 */
public class DeleteAccountCommand {

    /**
     * Private so the class serves only as a holder for Params.
     */
    private DeleteAccountCommand() {
    }

    public static class Params extends MailboxServerParams {

        /**
         * Only the account is named; CheckPhoneCommand sends these.
         */
        public Params(MailboxContext mailboxContext, CommonDataManager dataManager) {
            super(mailboxContext, dataManager);
        }
    }
}
