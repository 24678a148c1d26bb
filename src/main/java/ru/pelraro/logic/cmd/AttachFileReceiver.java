/*
 * Receives an attachment download into a file and tells observers how it is going. The target path
 * comes from AttachmentHelper through computeFile and is cached by getFile. receive makes sure the
 * parent directory exists before the superclass writes the body. isFileCorrupted refreshes the
 * expected length from the stored Attach record, then compares it with the file's length. Progress
 * totals reported through onProgress are wrapped in ProgressData and sent to each non-null
 * observer.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.RawId;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachStatus;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.ProgressObservable;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;

@LogConfig(logLevel = Level.D, logTag = "AttachFileReceiver")
public class AttachFileReceiver extends AbstractFileReceiver implements ProgressObservable<AttachRequest.ProgressData> {

    private static final Log log = Log.getLog(AttachFileReceiver.class);
    private final Context context;
    private final String login;
    private final AttachRequest.Params params;
    private File file;
    private long contentLength;
    /**
     * Copy-on-write, so observers can be added or removed during notifyObservers.
     */
    private final List<ProgressListener<AttachRequest.ProgressData>> observers =
            new CopyOnWriteArrayList<ProgressListener<AttachRequest.ProgressData>>();

    /**
     * A database command that looks up the stored Attach row for the given attachment.
     */
    private static class GetActualAttachmentInfo extends DatabaseCommandBase<AttachInformation, Attach, Attach> {

        GetActualAttachmentInfo(Context context, AttachInformation params) {
            super(context, Attach.class, params);
        }

        /**
         * The params must be both an AttachStatus and a RawId, or the casts throw
         * ClassCastException. The column and id come from the status.
         */
        private Attach queryAttach(Dao<Attach, Attach> dao, AttachStatus status) throws SQLException {
            //noinspection unchecked
            return dao.queryBuilder()
                    .where()
                    .eq(status.getIdColumn(), ((RawId) status).getGeneratedId())
                    .queryForFirst();
        }

        @Override
        public AsyncDbHandler.CommonResponse<Attach, Attach> request(@NonNull Dao<Attach, Attach> dao) throws SQLException {
            final Attach attach = queryAttach(dao, (AttachStatus) getParams());
            // The count is 1 even when no row matched and attach is null.
            return new AsyncDbHandler.CommonResponse<>(attach, 1);
        }

    }

    public AttachFileReceiver(final Context context, final String login, final AttachRequest.Params params) {
        this.params = params;
        this.context = context;
        this.login = login;
        // This starting expected length may later be replaced by the database value in
        // isFileCorrupted.
        this.contentLength = params.getAttach().getContentLength();
    }

    private File computeFile() {
        final AttachInformation attach = params.getAttach();
        return AttachmentHelper.getAttachFile(context, login, params.getMsgId(), params.getFrom(), attach);
    }

    @Override
    public void receive(InputStream bodyInput) throws IOException {
        // getFile fixes the path here, before the superclass opens the stream.
        FileUtils.ensureDirectoryExists(getFile().getParentFile());
        super.receive(bodyInput);
    }

    @NonNull
    @Override
    public synchronized File getFile() {
        // Computed lazily and held; the method is synchronized so the path is built once.
        if (file == null) {
            file = computeFile();
        }
        return file;
    }

    /**
     * Returns {@code true} if file corrupted. File corrupted when there is a difference between the variable that
     * stores the <value>contentLength</value>, and the one that the file length. {@link AttachFileReceiver#contentLength}.
     *
     * @return {@code true} if file corrupted
     * @see StreamReceiver#receive(InputStream)
     */
    public boolean isFileCorrupted() {
        final AttachInformation attach = params.getAttach();
        AsyncDbHandler.CommonResponse<Attach, Attach> actualInfo = null;

        // getOrThrow blocks the calling thread until the database command finishes.
        try {
            //noinspection unchecked
            actualInfo = (AsyncDbHandler.CommonResponse) new GetActualAttachmentInfo(context, attach)
                    .execute(ExecutorSelectors.defaultSelector()).getOrThrow();
        } catch (InterruptedException | ExecutionException e) {
            // On failure, the method logs the attachment's details and falls back to the current
            // contentLength.
            log.e("Error while was loading information about attachment from database" + '\n' +
                    "Attachment parameters:" + '\n' +
                    "\tFullname: " + attach.getFullName() + '\n' +
                    "\t" + attach.getContentType() + '\n' +
                    "\tFile size in bytes: " + attach.getFileSizeInBytes() + '\n' +
                    "\tContent length from server: " + attach.getContentLength() + '\n' +
                    "\tUri: " + attach.getUri() + '\n' +
                    "\tIs unstable data: " + attach.isUnstableData(), e);
        }

        if (actualInfo != null
                && actualInfo.isOk()) {
            final Attach data = actualInfo.getItem();
            if (data != null) {
                // The stored value replaces the field, so later getContentLength calls return it
                // too.
                contentLength = data.getContentLength();
            }
        }

        // For example, an expected length of 2048 with a 1024-byte file gives true. A missing file
        // reads as length 0, so it counts as corrupted unless the expected length is 0.
        final boolean isFileCorrupted = (getFile().length() != contentLength);

        if (isFileCorrupted) {
            log.d("File corrupted: local loaded file size = " + getFile().length() + ", file size from server = " + contentLength);
        }

        return isFileCorrupted;
    }

    @Override
    public void notifyObservers(AttachRequest.ProgressData data) {
        for (ProgressListener<AttachRequest.ProgressData> observer : observers) {
            // Null observers are skipped.
            if (observer != null) {
                observer.updateProgress(data);
            }
        }
    }

    @Override
    public void addObserver(ProgressListener<AttachRequest.ProgressData> observer) {
        observers.add(observer);
    }

    @Override
    public List<ProgressListener<AttachRequest.ProgressData>> getObservers() {
        return observers;
    }

    @Override
    protected void onProgress(long total) {
        // The total from the superclass is passed through unchanged.
        notifyObservers(new AttachRequest.ProgressData(total));
    }

    public synchronized long getContentLength() {
        return contentLength;
    }

    @Override
    public void removeObserver(ProgressListener<AttachRequest.ProgressData> observer) {
        observers.remove(observer);
    }
}
