/*
 * Wraps one attachment-link load in a command group and converts its outcome into a database-style
 * response tied to the message. The group intercepts the load's result in onExecuteCommand, so
 * callers receive a CommonResponse rather than the load's CommandStatus. The message content is
 * kept so each link can be stamped with its id, and so callers can tell which message the response
 * belongs to.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.server.AttachLinkLoadCommand;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;

/**
 * Refreshes the cloud links of a message's large attachments: the given load runs, and its links
 * become {@link AttachLink}s of the message. The result is a response holding the links, or the
 * load's failure as the response's exception.
 */
public class AttachLinkCmd extends CommandGroup {
    private final MailMessageContent messageContent;

    public AttachLinkCmd(Context context, MailboxContext mailboxContext, MailMessageContent messageContent,
                         AttachLinkLoadCommand loadCommand) {
        this.messageContent = messageContent;
        addCommand(loadCommand);
    }

    public MailMessageContent getMessageContent() {
        return messageContent;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        final T result = super.onExecuteCommand(command, selector);
        // Any non-OK result becomes a failure response. The status is passed on only when the
        // result is a CommandStatus; otherwise the exception holds null.
        if (!NetworkCommand.statusOK(result)) {
            return (T) new AsyncDbHandler.CommonResponse<AttachLink, Integer>(
                    new LoadFailedException(result instanceof CommandStatus ? (CommandStatus<?>) result : null));
        }
        // Only reached on OK, where the load's data is its list of links.
        final List<AttachLinkLoadCommand.Link> links = (List<AttachLinkLoadCommand.Link>) ((CommandStatus<?>) result).getData();
        final List<AttachLink> attachLinks = new ArrayList<>(links.size());
        for (AttachLinkLoadCommand.Link link : links) {
            // Every link gets this message's id, so all resulting links point back to the same
            // message.
            attachLinks.add(new AttachLink(messageContent.getId(), link.getName(), link.getUrl(), link.getSize()));
        }
        return (T) new AsyncDbHandler.CommonResponse<AttachLink, Integer>(attachLinks);
    }

    /**
     * The load of the links failed; the status tells how.
     */
    public static class LoadFailedException extends Exception {
        private final CommandStatus<?> status;

        public LoadFailedException(CommandStatus<?> status) {
            // The status may be null here, in which case the message ends with "null".
            super("Attach links load failed: " + status);
            this.status = status;
        }

        public CommandStatus<?> getStatus() {
            return status;
        }
    }
}
