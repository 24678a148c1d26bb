/*
 * Removes disk-cache entries for every stored image whose avatar_email matches one address,
 * running on the CACHE_IO executor. onExecute loads the matching ImageParameters rows. For each
 * row it marks that row's key in the shared UpdatedImagesInfo, then deletes the cached entry
 * through a GlideModel built from those parameters. The command returns null, so its effect lies
 * entirely in the cache deletions and the key marks.
 */
package ru.pelraro.imageloader.cmd;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.imageloader.ImageParametersTable;
import ru.pelraro.imageloader.UpdatedImagesInfo;
import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;
import ru.pelraro.imageloader.models.GlideModel;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class ClearAvatarInCacheCmd extends Command<ClearAvatarInCacheCmd.Params, Object> {

    private final Context context;

    public ClearAvatarInCacheCmd(Context context, Params params) {
        super(params);
        this.context = context;
    }

    /**
     * Reads every row matching the email into a list; a null or empty cursor yields an empty list,
     * and the finally block closes the cursor even if reading a row throws.
     */
    private List<ImageParameters> loadParamsByEmail(String email) {
        List<ImageParameters> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = ImageParametersTable.getInstance(context).query(null, "avatar_email = ?", new String[]{email}, null);
            if (c != null && c.moveToFirst()) {
                do {
                    list.add(ImageParametersTable.fromCursor(c));
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    @Override
    protected Object onExecute(ExecutorSelector selector) {
        List<ImageParameters> imageParameters = loadParamsByEmail(getParams().email);
        for (ImageParameters param : imageParameters) {
            GlideModel glideModel = new GlideModel(param, null);
            // The key is marked before the entry is deleted, so the mark is already recorded if
            // delete throws.
            getParams().updatedImagesInfo.markUpdated(param.getKey());
            getParams().diskCache.delete(glideModel);
        }
        return null;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("CACHE_IO");
    }

    public static class Params {

        private final String email;
        private final GlideDiskLruCacheWrapper diskCache;
        private final UpdatedImagesInfo updatedImagesInfo;

        public Params(String email, GlideDiskLruCacheWrapper diskCache, UpdatedImagesInfo updatedImagesInfo) {
            this.email = email;
            this.diskCache = diskCache;
            this.updatedImagesInfo = updatedImagesInfo;
        }

        /**
         * Equality and hashCode use only email and diskCache, so two Params that differ just in
         * updatedImagesInfo count as equal; both fields must be non-null because both methods
         * dereference them.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Params params = (Params) o;

            return email.equals(params.email) && diskCache.equals(params.diskCache);
        }

        @Override
        public int hashCode() {
            int result = email.hashCode();
            result = 31 * result + diskCache.hashCode();
            return result;
        }
    }
}
