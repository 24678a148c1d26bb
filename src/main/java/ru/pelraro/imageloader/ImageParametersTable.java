/*
 * Gives raw SQLite access to the image parameter rows through the app's SqliteHelper. Queries
 * return cursors that the caller owns and must close, and delete returns a count. fromCursor turns
 * the current row back into ImageParameters, so the cursor it reads needs every column that it
 * reads. Each getInstance call makes a new wrapper around the helper that SqliteHelper.from
 * returns.
 */
package ru.pelraro.imageloader;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Date;

import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;

/**
 * The {@link ImageParameters} table of the app database, read and cleaned with plain SQL
 * selections.
 */
public class ImageParametersTable {
    /**
     * ImageParameters' ORMLite mapping uses this same name, so both refer to one table.
     */
    static final String TABLE_NAME = "image_parameters";

    private final SqliteHelper helper;

    private ImageParametersTable(SqliteHelper helper) {
        this.helper = helper;
    }

    public static ImageParametersTable getInstance(Context context) {
        return new ImageParametersTable(SqliteHelper.from(context));
    }

    /**
     * The row of the key, narrowed further by the selection when one is given.
     */
    public Cursor queryByKey(String key, @Nullable String[] projection, @Nullable String selection,
                             @Nullable String[] selectionArgs, @Nullable String orderBy) {
        // The caller's selection is put in parentheses so an OR inside it cannot get round the key
        // condition: "key = ? AND (a = ? OR b = ?)".
        String keySelection = TextUtils.isEmpty(selection) ? "key = ?" : "key = ? AND (" + selection + ")";
        // The key fills the first slot, which matches the first placeholder; with two caller
        // arguments the array has three entries.
        String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        args[0] = key;
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        }
        return query(projection, keySelection, args, orderBy);
    }

    public Cursor query(@Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs,
                        @Nullable String orderBy) {
        // No grouping and no having clause; a null projection returns every column.
        return helper.getReadableDatabase().query(TABLE_NAME, projection, selection, selectionArgs, null, null, orderBy);
    }

    /**
     * @return the number of rows deleted; a null selection deletes them all
     */
    public int delete(@Nullable String selection, @Nullable String[] selectionArgs) {
        return helper.getWritableDatabase().delete(TABLE_NAME, selection, selectionArgs);
    }

    /**
     * The parameters of the cursor's current row, read with all columns.
     */
    public static ImageParameters fromCursor(Cursor cursor) {
        // Each column is looked up by name, and getColumnIndexOrThrow throws
        // IllegalArgumentException when the projection left that column out.
        ImageParameters parameters = new ImageParameters(cursor.getString(cursor.getColumnIndexOrThrow("url")),
                cursor.getInt(cursor.getColumnIndexOrThrow("size")));
        long expiredDate = cursor.getLong(cursor.getColumnIndexOrThrow("expired_date"));
        // A stored 0 leaves the date unset instead of turning it into the epoch.
        if (expiredDate != 0) {
            parameters.setExpiredDate(new Date(expiredDate));
        }
        parameters.setEtag(cursor.getString(cursor.getColumnIndexOrThrow("etag")));
        parameters.setMaxAge(cursor.getLong(cursor.getColumnIndexOrThrow("max_age")));
        parameters.setAccount(cursor.getString(cursor.getColumnIndexOrThrow("account")));
        parameters.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("avatar_email")));
        String cacheType = cursor.getString(cursor.getColumnIndexOrThrow("cache_type"));
        // A null column leaves the type unset; valueOf throws IllegalArgumentException for a name
        // that is not in the enum.
        if (cacheType != null) {
            parameters.setCacheType(GlideDiskLruCacheWrapper.DiskCacheType.valueOf(cacheType));
        }
        return parameters;
    }
}
