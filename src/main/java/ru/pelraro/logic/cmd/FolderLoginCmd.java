/*
 * Sends a folder password to the server to unlock that folder, and maps the server's refusal to
 * its own status. The folder id fills the {id} path segment, and the password travels in a header
 * set through the Param annotation. The folder id also goes into the base parameters as their
 * FolderState. A success carries no data: the body is ignored and the status alone tells the
 * outcome.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import org.json.JSONObject;

import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.logic.content.FolderLogin;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Opens a password-protected folder of the account for its session: "folders/{id}/login" with the
 * password typed in the "X-Password" header (kept out of the URL and the log). OK when the server takes it; a wrong password is
 * {@link NetworkCommandStatus.FOLDER_ACCESS_DENIED}.
 */
@UrlPath(pathSegments = {"folders", "{id}", "login"})
public class FolderLoginCmd extends MailServerCommand<FolderLoginCmd.Params, Void> {

    public FolderLoginCmd(Context context, MailboxContext mailboxContext, FolderLogin folderLogin) {
        super(context, new Params(mailboxContext, folderLogin));
    }

    @Override
    protected Void onJsonResult(JSONObject json) {
        // Nothing in the body is needed; null is the Void result.
        return null;
    }

    @Override
    protected CommandStatus<?> onServerError(int statusCode, String error, String description) {
        // Only the "access_denied" error code is mapped, carrying the server's description; every
        // other error keeps the base handling.
        if ("access_denied".equals(error)) {
            return new NetworkCommandStatus.FOLDER_ACCESS_DENIED<>(description);
        }
        return super.onServerError(statusCode, error, description);
    }

    public static class Params extends ServerCommandBaseParams {
        @Param(name = "id", method = HttpMethod.PATH)
        private final long folderId;
        @Param(name = "X-Password", method = HttpMethod.HEADER_SET)
        private final String password;

        public Params(MailboxContext mailboxContext, FolderLogin folderLogin) {
            super(MailboxContextUtil.getAuthParams(mailboxContext).getAccountInfo(), new FolderState(folderLogin.getFolderId()));
            folderId = folderLogin.getFolderId();
            password = folderLogin.getPassword();
        }
    }
}
