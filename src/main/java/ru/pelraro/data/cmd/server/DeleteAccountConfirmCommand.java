/*
 * Holds only the params with a phone and a code, shared by ChangePhoneConfirmCommand and
 * CheckPhoneConfirmCommand.
 */
package ru.pelraro.data.cmd.server;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;

/**
 * The confirmation of an action on the account by a code sent to a phone; its params hold the
 * phone and the code.
 */
public class DeleteAccountConfirmCommand {

    /**
     * Private so the class serves only as a holder for Params.
     */
    private DeleteAccountConfirmCommand() {
    }

    public static class Params extends MailboxServerParams {
        /**
         * phone and code travel as query parameters next to the account's base params.
         */
        @Param(name = "phone", method = HttpMethod.GET)
        private final String phone;
        @Param(name = "code", method = HttpMethod.GET)
        private final String code;

        /**
         * Neither value is checked here; the server judges the code.
         */
        public Params(MailboxContext mailboxContext, CommonDataManager dataManager, String phone, String code) {
            super(mailboxContext, dataManager);
            this.phone = phone;
            this.code = code;
        }

        public String getPhone() {
            return phone;
        }

        public String getCode() {
            return code;
        }
    }
}
