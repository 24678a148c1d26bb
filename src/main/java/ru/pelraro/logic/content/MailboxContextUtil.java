/*
 * Turns a MailboxContext into server command arguments: the login comes from the profile and the
 * folder state from the folder id. Only getEmail and getAccountInfo fall back to the data
 * manager's default account.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * What server commands take from a mailbox context: its login, account and folder.
 */
public final class MailboxContextUtil {

    private MailboxContextUtil() {
    }

    /**
     * The login of the context's profile; null when the context has no profile.
     */
    @Nullable
    public static String getLogin(@NonNull MailboxContext mailboxContext) {
        final MailboxProfile profile = mailboxContext.getProfile();
        return profile == null ? null : profile.getLogin();
    }

    /**
     * The address requests for the context are made for: the context's login, or the data
     * manager's current account when the context has no profile.
     */
    @Nullable
    public static String getEmail(@NonNull MailboxContext mailboxContext, @NonNull DataManager dataManager) {
        final String login = getLogin(mailboxContext);
        // Example: a context without a profile gives dataManager.getDefaultAccount(), which may
        // itself be null, hence the Nullable result.
        return login != null ? login : dataManager.getDefaultAccount();
    }

    @NonNull
    public static AccountInfo getAccountInfo(@NonNull MailboxContext mailboxContext, @NonNull DataManager dataManager) {
        return new AccountInfo(getEmail(mailboxContext, dataManager));
    }

    @NonNull
    public static FolderState getFolderState(@NonNull MailboxContext mailboxContext) {
        // The folder id goes in as it is.
        return new FolderState(mailboxContext.getFolderId());
    }

    /**
     * The account and folder an authorized server command of the context is made in.
     */
    @NonNull
    public static ServerCommandBaseParams getAuthParams(@NonNull MailboxContext mailboxContext) {
        // Uses getLogin, not getEmail, so for a context without a profile the AccountInfo gets a
        // null login instead of the default account.
        return new ServerCommandBaseParams(new AccountInfo(getLogin(mailboxContext)), getFolderState(mailboxContext));
    }
}
