/*
 * ORMLite entity for one queued change: its account, kind, JSON text and creation time, plus a
 * generated row id. SyncActionType builds the instances and AddPendingSyncActionsCmd inserts them.
 */
package ru.pelraro.logic.content.sync;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A change an account's mail took on the device, stored until the sync sends it to the server: its
 * kind and its data, a JSON object whose fields each kind names (see {@link SyncActionType}).
 */
@DatabaseTable(tableName = PendingSyncAction.TABLE_NAME)
public class PendingSyncAction {
    /**
     * The table and column names are public so queries can refer to them by constant.
     */
    public static final String TABLE_NAME = "pending_sync_action";
    public static final String COL_ACCOUNT = "account";
    public static final String COL_TYPE = "type";
    public static final String COL_CREATED = "created";

    /**
     * Generated by the database; it stays 0 until the row is inserted.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;
    @DatabaseField(columnName = COL_ACCOUNT)
    private String account;
    /**
     * Stored as the constant's name, so renaming a SyncActionType constant leaves existing rows
     * that no longer match it, while reordering the constants changes nothing.
     */
    @DatabaseField(columnName = COL_TYPE, dataType = DataType.ENUM_STRING)
    private SyncActionType type;
    @DatabaseField(columnName = "data")
    private String data;
    /**
     * When the change was made, in milliseconds since the epoch; the changes go to the server in
     * that order.
     */
    @DatabaseField(columnName = COL_CREATED)
    private long created;

    /**
     * No-argument constructor that ORMLite uses to create instances when reading rows.
     */
    PendingSyncAction() {
    }

    public PendingSyncAction(String account, SyncActionType type, String data, long created) {
        this.account = account;
        this.type = type;
        this.data = data;
        this.created = created;
    }

    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public SyncActionType getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public long getCreated() {
        return created;
    }

    @Override
    public String toString() {
        // Leaves out the account and the creation time.
        return "PendingSyncAction{id=" + id + ", type=" + type + ", data=" + data + '}';
    }
}
