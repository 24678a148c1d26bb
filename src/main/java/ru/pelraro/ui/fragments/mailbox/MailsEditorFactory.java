/*
 * Holds its own copy of the ids, taken at construction, so later changes to the caller's list do
 * not reach it. getCount is the number of ids, and isHeaderEdited checks a header's message id
 * against them one by one. The operation context goes to EditorFactory and may be null.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.header.HeaderInfo;

/**
 * The mails selected in a mail list, by their ids, for an edit operation.
 */
public class MailsEditorFactory extends EditorFactory {
    /**
     * Fixes the serialized form's version.
     */
    private static final long serialVersionUID = 1L;

    private final ArrayList<String> ids;

    public MailsEditorFactory(@NonNull List<String> ids) {
        this(ids, null);
    }

    public MailsEditorFactory(@NonNull List<String> ids, @Nullable EditOperationContextImpl operationContext) {
        super(operationContext);
        // Duplicate ids are kept in the copy, so getCount counts each occurrence.
        this.ids = new ArrayList<>(ids);
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @NonNull
    @Override
    public List<String> getIds() {
        return ids;
    }

    @Override
    public boolean isHeaderEdited(@NonNull HeaderInfo header) {
        // A linear search: the header matches when its message id equals any held id.
        return ids.contains(header.getMailMessageId());
    }
}
