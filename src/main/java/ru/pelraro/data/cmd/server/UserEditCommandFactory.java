/*
 * Builds UserEditCommand objects that each carry one kind of user-settings change. Each one pairs
 * the stored Context and MailboxContext with the CommonDataManager instance for that context and
 * the caller's new value.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class UserEditCommandFactory {

    private final Context context;
    private final MailboxContext mailboxContext;

    public UserEditCommandFactory(Context context, MailboxContext mailboxContext) {
        this.context = context;
        this.mailboxContext = mailboxContext;
    }

    /**
     * Every create method builds a new params object and a new command on each call, and nothing
     * is cached between calls, so callers may build and run several commands independently.
     */
    public UserEditCommand createPrivacyPolicyCommand(boolean privacyPolicyStatus) {
        PrivacyPolicyUserEditParams params = new PrivacyPolicyUserEditParams(mailboxContext, CommonDataManager.getInstance(context), privacyPolicyStatus);
        return new UserEditCommand(context, params);
    }

    public UserEditCommand createReceiveNewslettersCommand(boolean receiveNewslettersStatus) {
        ReceiveNewslettersUserEditParams params = new ReceiveNewslettersUserEditParams(mailboxContext, CommonDataManager.getInstance(context), receiveNewslettersStatus);
        return new UserEditCommand(context, params);
    }

    public UserEditCommand createNameCommand(String firstname, String lastname) {
        NameUserEditParams params = new NameUserEditParams(mailboxContext, CommonDataManager.getInstance(context), firstname, lastname);
        return new UserEditCommand(context, params);
    }

    public UserEditCommand createMailCheckCommand(boolean isMailCheckDisabled) {
        // The params take an enabled flag, so the caller's disabled flag is negated: passing true
        // for isMailCheckDisabled sends false, and passing false sends true.
        MailCheckUserEditParams params = new MailCheckUserEditParams(mailboxContext, CommonDataManager.getInstance(context), !isMailCheckDisabled);
        return new UserEditCommand(context, params);
    }

    @Deprecated
    public UserEditCommand createMetaThreadsCommand(boolean useThreads) {
        MetaThreadsEditParams params = new MetaThreadsEditParams(mailboxContext, CommonDataManager.getInstance(context), useThreads);
        return new UserEditCommand(context, params);
    }
}
