/*
 * Both public methods return a file Uri of the same directory. It is the app-specific external
 * downloads directory, or a downloads folder under internal storage when external storage gives
 * none.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Where downloaded attachments and images are saved: the public downloads directory, or the app's
 * own downloads directory where the public one cannot be reached.
 */
public final class DestinationToDownloads {

    private DestinationToDownloads() {
    }

    /**
     * The downloads directory a single file is saved to.
     */
    public static Uri getDownloadsUri(Context context) {
        return Uri.fromFile(getDownloadsDir(context));
    }

    /**
     * The directory the attachments of a message are saved to.
     */
    public static Uri getDestinationUri(Context context) {
        return Uri.fromFile(getDownloadsDir(context));
    }

    private static File getDownloadsDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, which is why a
        // fallback follows.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Constructing the File does not create the directory, so the fallback path may not exist
        // yet.
        return dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
    }
}
