/*
 * Maps a row of send_message_params that ties a pending mail to its account. ORMLite loads rows
 * through the no-argument constructor, and the database assigns the long id on insert.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A mail being sent from an account, kept until it is sent so that it survives the app's restart
 * and can be sent again.
 */
@DatabaseTable(tableName = SendMessagePersistParamsImpl.TABLE_NAME)
public class SendMessagePersistParamsImpl {
    public static final String TABLE_NAME = "send_message_params";
    /**
     * Column names are public so queries can select rows by account and filter or order them by
     * send time.
     */
    public static final String COL_ACCOUNT = "account";
    public static final String COL_SEND_TIME = "send_time";

    @DatabaseField(columnName = "_id", generatedId = true)
    private long id;
    @DatabaseField(columnName = COL_ACCOUNT)
    private String account;
    /**
     * Holds 0 until setSendTime is called, so a row stored before that carries 0.
     */
    @DatabaseField(columnName = COL_SEND_TIME)
    private long sendTime;

    SendMessagePersistParamsImpl() {
    }

    public SendMessagePersistParamsImpl(String account) {
        this.account = account;
    }

    public long getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    /**
     * When the mail was handed over for sending, in milliseconds.
     */
    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
