/*
 * Carries one boolean for a UserEditCommand. The value goes out as the "privacy_policy" query
 * parameter, next to the account params that MailboxServerParams builds.
 */
package ru.pelraro.data.cmd.server;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;

/**
 * Whether the user accepted the privacy policy.
 */
public class PrivacyPolicyUserEditParams extends UserEditParams {
    /**
     * Final and set only by the constructor, so one instance always sends the same answer.
     */
    @Param(name = "privacy_policy", method = HttpMethod.GET)
    private final boolean privacyPolicyAccepted;

    public PrivacyPolicyUserEditParams(MailboxContext mailboxContext, CommonDataManager dataManager, boolean privacyPolicyAccepted) {
        super(mailboxContext, dataManager);
        this.privacyPolicyAccepted = privacyPolicyAccepted;
    }
}
