/*
 * Static access to the DAOs of mail messages, keyed by String, and mail contents, keyed by
 * Integer, both from the helper resolved for the mailbox authority; the private constructor
 * prevents instances.
 */
package ru.pelraro.data.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;

/**
 * The mailbox database's DAOs of mails and their contents.
 */
public class MailContentProvider extends OrmContentProvider {

    private MailContentProvider() {
    }

    public static Dao<MailMessage, String> getMailsDao(Context context) throws SQLException {
        // An SQLException from building the DAO passes straight to the caller.
        return getDataBaseHelper(context, MAILBOX_AUTHORITY).getDao(MailMessage.class);
    }

    public static Dao<MailMessageContent, Integer> getMailsContentDao(Context context) throws SQLException {
        return getDataBaseHelper(context, MAILBOX_AUTHORITY).getDao(MailMessageContent.class);
    }
}
