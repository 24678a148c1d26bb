/*
 * Hands out content uris for the app's files: the authority is the package name plus ".files",
 * which has to match the authority the provider is registered under, and getUri passes the file to
 * FileProvider with it; a file outside the provider's configured paths makes getUriForFile throw
 * IllegalArgumentException.
 */
package ru.pelraro.logic.share;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares the app's files (saved attachments, printed mails) with other apps through content uris.
 */
public class MailFileProvider extends FileProvider {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".files";
    }

    public static Uri getUri(Context context, File file) {
        return getUriForFile(context, getAuthority(context), file);
    }
}
