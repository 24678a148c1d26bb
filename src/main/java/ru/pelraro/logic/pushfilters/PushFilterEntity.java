/*
 * Maps a push filter to an ORMLite table row with a generated id, its type, a group flag and a
 * state. The type and group column names are public constants, usable in queries by those columns.
 */
package ru.pelraro.logic.pushfilters;

import android.net.Uri;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.pelraro.data.dao.OrmContentProvider;

/**
 * A stored push filter. The group filter of a type switches the whole type; the other filters
 * of that type each switch one item (a folder, a sender group).
 */
@DatabaseTable(tableName = "push_filter")
public class PushFilterEntity implements PushFilter {

    /**
     * The stored push filters as a content resource, for change notices.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + OrmContentProvider.MAILBOX_AUTHORITY + "/push_filter");

    public static final String COL_TYPE = "type";
    public static final String COL_GROUP = "is_group";

    /**
     * The id is a boxed Long so that a filter not yet stored has a null id; ORMLite fills it in
     * when the row is created.
     */
    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField(columnName = COL_TYPE)
    private Type type;
    @DatabaseField(columnName = COL_GROUP)
    private boolean group;
    @DatabaseField(columnName = "state")
    private boolean state;

    /**
     * ORMLite needs a no-argument constructor to build objects for the rows it reads.
     */
    PushFilterEntity() {
    }

    public PushFilterEntity(Type type, boolean group, boolean state) {
        this.type = type;
        this.group = group;
        this.state = state;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Type getType() {
        return type;
    }

    public boolean isGroup() {
        return group;
    }

    @Override
    public boolean getState() {
        return state;
    }
}
