/*
 * Loads the stored image parameters for one key from ImageParametersTable, running on the CACHE_IO
 * executor. onExecute reads url, size, expiry, etag, max age, account and cache type from the
 * first matching row into a new ImageParameters. When no row exists it returns an ImageParameters
 * made by the no-argument constructor, never null.
 */
package ru.pelraro.imageloader.cmd;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.imageloader.ImageParametersTable;
import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "LoadParamsDbCommand")
public class LoadParamsDbCommand extends Command<String, ImageParameters> {

    private static final Log log = Log.getLog(LoadParamsDbCommand.class);

    private final Context context;

    public LoadParamsDbCommand(Context context, String key) {
        super(key);
        this.context = context;
    }

    @Nullable
    @Override
    protected ImageParameters onExecute(ExecutorSelector selector) {
        Cursor cursor = null;
        try {
            log.v("Load image params for key " + getParams());
            cursor = ImageParametersTable.getInstance(context).queryByKey(getParams(),
                    new String[]{"expired_date", "etag", "max_age", "cache_type", "account", "size", "url"},
                    null, null, null);

            // Only the first row is read; any further rows for the same key are ignored.
            if (cursor != null && cursor.moveToFirst()) {
                String url = cursor.getString(cursor.getColumnIndex("url"));
                long expiredDate = cursor.getLong(cursor.getColumnIndex("expired_date"));
                String etag = cursor.getString(cursor.getColumnIndex("etag"));
                long maxAge = cursor.getLong(cursor.getColumnIndex("max_age"));
                String account = cursor.getString(cursor.getColumnIndex("account"));
                int size = cursor.getInt(cursor.getColumnIndex("size"));

                final ImageParameters imageParameters = new ImageParameters(url, size);
                // A stored expiry of 0 means none was saved, so setExpiredDate is skipped in that
                // case.
                if (expiredDate != 0) {
                    imageParameters.setExpiredDate(new Date(expiredDate));
                }
                imageParameters.setEtag(etag);
                imageParameters.setMaxAge(maxAge);
                imageParameters.setAccount(account);
                // A null or unknown cache_type string makes valueOf throw. The exception is logged
                // and the cache type is not set, so one bad column does not discard the rest of
                // the row.
                try {
                    imageParameters.setCacheType(GlideDiskLruCacheWrapper.DiskCacheType.valueOf(cursor.getString(cursor.getColumnIndex("cache_type"))));
                } catch (NullPointerException | IllegalArgumentException e) {
                    log.d("DiskCacheType incorrect", e);
                }
                return imageParameters;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        log.d("No image parameters stored for key " + getParams());

        return new ImageParameters();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("CACHE_IO");
    }

}
