/*
 * Each link string is parsed to a Uri, and the content resolver is queried for the file's display
 * name and size, while its type is asked for separately. The command runs on the executor named
 * "IPC".
 */
package ru.pelraro.logic.cmd.attachments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Turns the links of the files picked to attach into attachments to upload: each link is asked of
 * its provider for the file's name, size and type. A link whose file the app cannot read is left
 * out. The result is the list of attachments, in the links' order.
 */
public class AdaptAttachmentsCommand extends Command<List<String>, List<MailAttacheEntry>> {
    private final ContentResolver contentResolver;

    public AdaptAttachmentsCommand(ContentResolver contentResolver, List<String> links) {
        // The links are copied, so later changes to the caller's list do not change what is
        // adapted.
        super(new ArrayList<>(links));
        this.contentResolver = contentResolver;
    }

    @Override
    protected List<MailAttacheEntry> onExecute(ExecutorSelector selector) {
        final List<MailAttacheEntry> entries = new ArrayList<>();
        for (String link : getParams()) {
            final Uri uri = Uri.parse(link);
            try (Cursor cursor = contentResolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE},
                    null, null, null)) {
                // A null cursor, or one with no row, means the provider has nothing for the link.
                // The continue still closes the cursor through try-with-resources, which also
                // skips a null resource.
                if (cursor == null || !cursor.moveToFirst()) {
                    continue;
                }
                final int nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                final int sizeColumn = cursor.getColumnIndex(OpenableColumns.SIZE);
                // A missing or null name column falls back to the Uri's last path segment, and if
                // that is null too, the raw link string is used, so the entry's name is never
                // null. A missing or null size becomes 0.
                final String name = nameColumn >= 0 && !cursor.isNull(nameColumn) ? cursor.getString(nameColumn) : uri.getLastPathSegment();
                final long size = sizeColumn >= 0 && !cursor.isNull(sizeColumn) ? cursor.getLong(sizeColumn) : 0L;
                entries.add(new UriAttacheEntry(uri, name != null ? name : link, contentResolver.getType(uri), size));
            } catch (SecurityException | IllegalArgumentException e) {
                // not readable by the app: left out
            }
        }
        return entries;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("IPC");
    }
}
