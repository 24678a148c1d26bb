/*
 * Works out what went wrong with one attachment download command and sends one analytics event per
 * error type. The constructor copies the request params and status, then collectErrors checks the
 * command's result right away. reportErrors, called later, gathers context for each event: message
 * folder, cache state, size, extension and request counts. Cache state and folder come from
 * database queries, so the queries repeat for each error. When no error was found, reportErrors
 * sends nothing.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.Keep;

import java.io.File;
import java.sql.SQLException;
import java.util.EnumSet;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.fs.AttachRequestCompositeCommand;
import ru.pelraro.data.cmd.server.AttachRequestCommand;
import ru.pelraro.data.dao.MailContentProvider;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachStatus;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.utils.FileUtils;

public class AttachmentsLogger {
    private Context context;
    private AttachInformation attach;
    private String msgId;
    private String from;
    private String login;
    private AttachRequestCompositeCommand command;
    private AttachStatus status;
    /**
     * An EnumSet, so each type is recorded at most once and is reported in declaration order.
     */
    private EnumSet<ErrorType> errors = EnumSet.noneOf(ErrorType.class);

    public AttachmentsLogger(AttachRequestCompositeCommand command, AttachStatus status) {
        this.command = command;
        AttachRequestCommand.Params params = command.getRequestParams();
        attach = params.getAttach();
        msgId = params.getMsgId();
        from = params.getFrom();
        login = params.getLogin();
        // The application context is kept rather than the command's own context.
        context = command.getContext().getApplicationContext();
        this.status = status;
        collectErrors();
    }

    private void collectErrors() {
        Object commandResult = command.getResult();
        // A duplicate download is recorded apart from the outcome checks below, so it can appear
        // alongside one of them.
        if (status.getTimesDownloaded() > 0 && command.isNetworkRequest()) {
            errors.add(ErrorType.DUPLICATE_DOWNLOAD);
        }

        // Cancel, network failure and deleted file exclude each other, and cancel is checked
        // first.
        if (command.isCancelled()) {
            errors.add(ErrorType.CANCEL);
        } else if (commandResult instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
            errors.add(ErrorType.NETWORK_ERROR);
        } else if (NetworkCommand.statusOK(commandResult)) {
            // An OK result is expected to carry an AttachRequest.Result.
            AttachRequest.Result result = (AttachRequest.Result) ((CommandStatus.OK) commandResult).getData();
            // A missing file after a successful download is recorded as deleted while loading.
            if (!result.getFile().exists()) {
                errors.add(ErrorType.DELETE_WHILE_LOADING);
            }
        }
    }

    private int countDownloadedFiles() {
        File folder = DirectoryRepository.from(context).getAttachDirectory(login, from, msgId);
        if (folder != null) {
            // One file is subtracted when the command was a network request that succeeded; for
            // example, 3 listed files count as 2.
            boolean isNeedDecrement = command.isNetworkRequest() && NetworkCommand.statusOK(command.getResult());
            return FileUtils.listFiles(folder).size() - (isNeedDecrement ? 1 : 0);
        } else {
            return 0;
        }
    }

    @Keep
    private Long getAttachFolderId() throws SQLException {
        MailMessage mailMessage = MailContentProvider.getMailsDao(context).queryBuilder().where().eq("_id",
                msgId).and().eq("account", login).queryForFirst();
        if (mailMessage != null) {
            return mailMessage.getFolderId();
        }
        // Returns 0 when no message matches the id and account.
        return 0L;
    }

    @Keep
    private String getAttachSizeMb(){
        long sizeInBytes = attach.getFileSizeInBytes();
        // The limit is 1048576 bytes, and division rounds down: 5,500,000 bytes gives "5", and
        // anything smaller gives "<1".
        if (sizeInBytes < 1048576L){
            return "<1";
        }
        return String.valueOf(sizeInBytes / 1048576);
    }


    @Keep
    private String isAllAttachesPrefetched() throws SQLException {
        String statusMessage;
        MailMessageContent mailMessageContent = MailContentProvider.getMailsContentDao(context).queryBuilder().where()
                .eq("_id", msgId).and().eq("account", login).queryForFirst();
        if (mailMessageContent == null){
            return "no message content";
        }

        if (!DirectoryRepository.from(getContext()).isAttachDirAvailable()){
            return "attach dir unavailable";
        }

        int attachCount = mailMessageContent.getAttachCount();
        int downloadedCount = countDownloadedFiles();

        // An empty cache is checked before the counts are compared, so 0 files against 0
        // attachments gives "empty cache", not "true".
        if (downloadedCount == 0) {
            statusMessage = "empty cache";
        } else {
            if (attachCount == downloadedCount) {
                statusMessage = "true";
            } else {
                // For example, 3 attachments in the database with 2 files on disk gives "more in
                // db".
                if (attachCount > downloadedCount) {
                    statusMessage = "more in db";
                } else {
                    statusMessage = "less in db";
                }
            }
        }

        return statusMessage;
    }

    public void reportErrors() {
        for(ErrorType error : errors) {
            try {
                // The arguments are evaluated again for each error, so the database queries run
                // once per event.
                MailAppDependencies.analytics(context).logParticularError(isAllAttachesPrefetched(),
                        getAttachFolderId(), getAttachExtension(), getAttachSizeMb(),
                        getTimesRequested(), getTimesDownloaded(), error.getMsg());
            } catch (SQLException e) {
                // A database failure drops only that error's event; the loop goes on with the
                // rest.
                e.printStackTrace();
            }
        }
    }

    @Keep
    private String getAttachExtension(){
        return attach.getContentType();
    }

    @Keep
    private Context getContext() {
        return context;
    }

    @Keep
    private int getTimesDownloaded() {
        return status.getTimesDownloaded();
    }

    @Keep
    private int getTimesRequested() {
        return status.getTimesRequested();
    }

    /**
     * getMsg gives the string sent to analytics as the error's name.
     */
    public enum ErrorType {
        CANCEL("manual_cancel"),
        NETWORK_ERROR("network_error"),
        DUPLICATE_DOWNLOAD("duplicate_download"),
        DELETE_WHILE_LOADING("delete_while_downloading");

        String mMsg;
        ErrorType(String msg) {
            mMsg = msg;
        }

        String getMsg() {
            return mMsg;
        }
    }

}
