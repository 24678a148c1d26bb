/*
 * Caches mail messages and indexes them by a key joined from each message's account name and
 * folder id; a lookup by id also checks that the message belongs to the given account.
 */
package ru.pelraro.data.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailMessage;

/**
 * The cached mail messages, indexed by their account and folder.
 */
public class MessagesCache extends IndexedObjectsCache<MailMessage> {

    public MessagesCache() {
        // A message of account "box" in folder 5 gets the index key "box/5".
        super(new IndexHolder<Object, MailMessage>(message -> message.getAccountName() + "/" + message.getFolderId()));
    }

    /**
     * The message of the id, when it is a message of the account.
     */
    @Nullable
    public MailMessage I(String account, String id) {
        MailMessage message = getById(id);
        // TextUtils.equals also treats two nulls as equal.
        return message != null && TextUtils.equals(message.getAccountName(), account) ? message : null;
    }
}
