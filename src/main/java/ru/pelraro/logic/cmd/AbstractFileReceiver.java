/*
 * A StreamReceiver that writes to a file chosen by the subclass through getFile. createStream
 * opens that file, closeStream closes it, cleanUp deletes it, and hasDownloadedFile reports
 * whether it holds any data.
 */
package ru.pelraro.logic.cmd;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "AbstractFileReceiver")
public abstract class AbstractFileReceiver extends StreamReceiver<FileOutputStream> {

    @Override
    protected void closeStream() {
        // Synchronized, and the stream is cleared after closing, so a second call does nothing.
        synchronized (this) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // A close failure is only logged; the stream is still cleared.
                    Log.getLog(this).d("error closing stream", e);
                }
                stream = null;
            }
        }
    }

    public boolean hasDownloadedFile() {
        final File file = getFile();
        // A file that exists but is empty does not count as downloaded.
        return (file.exists() && file.length() > 0);
    }

    private void deleteFile() {
        File file = getFile();
        if (!file.delete()) {
            // A failed delete is only logged, so the file may remain.
            Log.getLog(this).w("Cannot delete file " + file);
        }
    }

    @Override
    protected void cleanUp() {
        deleteFile();
    }

    @Override
    protected FileOutputStream createStream() throws IOException {
        // Opening a FileOutputStream this way truncates any existing file.
        return new FileOutputStream(getFile());
    }

    @NonNull
    public abstract File getFile();
}
