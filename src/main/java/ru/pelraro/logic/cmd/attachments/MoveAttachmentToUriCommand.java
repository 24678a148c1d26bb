/*
 * The source file is read through a FileInputStream and written, with MoveAttachmentCommand.copy,
 * to the output stream the content resolver opens for the destination Uri. The work runs on the
 * executor named "FILE_IO".
 */
package ru.pelraro.logic.cmd.attachments;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Writes a downloaded attachment file to a document the user picked (a content Uri). The status is
 * OK with the Uri, or ERROR with the failure; the source file stays where it is.
 */
@LogConfig(logLevel = Level.D, logTag = "MoveAttachmentToUriCommand")
public class MoveAttachmentToUriCommand extends Command<MoveAttachmentToUriCommand.Params, CommandStatus<?>> {
    private static final Log LOG = Log.getLog(MoveAttachmentToUriCommand.class);

    private final ContentResolver contentResolver;

    public MoveAttachmentToUriCommand(ContentResolver contentResolver, Params params) {
        super(params);
        this.contentResolver = contentResolver;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final Uri destination = getParams().getDestination();
        final File source = getParams().getSource();
        // The file is opened first, so a missing source fails with FileNotFoundException, an
        // IOException, before the document is opened.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = contentResolver.openOutputStream(destination, "w")) {
            // openOutputStream may return null. try-with-resources skips closing a null resource,
            // so returning the ERROR from inside the block still closes the input stream.
            if (out == null) {
                return new CommandStatus.ERROR<>(new IOException("No stream for " + destination));
            }
            MoveAttachmentCommand.copy(in, out);
            return new CommandStatus.OK<>(destination);
        } catch (IOException | SecurityException e) {
            LOG.e("Cannot write " + source + " to " + destination, e);
            return new CommandStatus.ERROR<>(e);
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("FILE_IO");
    }

    /**
     * The document to write and the file to read.
     */
    public static class Params {
        private final Uri destination;
        private final File source;

        public Params(Uri destination, File source) {
            this.destination = destination;
            this.source = source;
        }

        public Uri getDestination() {
            return destination;
        }

        public File getSource() {
            return source;
        }
    }
}
