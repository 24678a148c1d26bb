/*
 * Maps the undo_operation table: a generated integer key plus the account and data text columns.
 */
package ru.pelraro.data.cmd.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored mail operation that can still be undone: its account and the data that undoes it. It
 * can be undone only in the run of the app it was made in; {@link ClearUndoOperations} drops the
 * ones left from an earlier run.
 */
@DatabaseTable(tableName = UndoOperation.TABLE_NAME)
public class UndoOperation {
    public static final String TABLE_NAME = "undo_operation";

    /**
     * generatedId makes the database assign the id on insert, so a new object needs none set.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "account")
    private String account;
    @DatabaseField(columnName = "data")
    private String data;

    /**
     * ORMLite builds the objects it reads through this no-argument constructor.
     */
    UndoOperation() {
    }
}
