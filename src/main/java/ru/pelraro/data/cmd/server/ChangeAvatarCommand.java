/*
 * Uploads an image file as the account's avatar to user/avatar. prepareService reads the whole
 * file, base64-encodes it and puts it into the avatar query parameter. It also remembers the size
 * in bytes. When the answer arrives, onJsonResult reports one full-progress update and returns the
 * avatar URL.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommandWithSession;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Uploads an image file as the account's avatar (base64 in the request, as requests carry no
 * body); the listener hears how many bytes went out once the server has them. The result is the
 * new avatar's URL.
 */
@UrlPath(pathSegments = {"user", "avatar"})
public class ChangeAvatarCommand extends MailServerCommand<ChangeAvatarCommand.Params, String> {
    @Nullable
    private final ProgressListener<ProgressData> listener;
    // The file size in bytes, set in prepareService and reused for the single progress report.
    private long size;

    public ChangeAvatarCommand(Context context, Params params, @Nullable ProgressListener<ProgressData> listener) {
        super(context, params);
        this.listener = listener;
    }

    @Override
    protected void prepareService(NetworkService service) throws NetworkCommandWithSession.BadSessionException {
        // The parent prepares the service first; the file is only read after that succeeds.
        super.prepareService(service);
        final File file = new File(getParams().path);
        // The whole file is held in memory; the array is sized from the length at this moment.
        final byte[] content = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than asked, so the loop goes on until the array is full
            // or the stream ends.
            while (read < content.length) {
                final int count = in.read(content, read, content.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
        } catch (IOException e) {
            // A read failure stops the command as an unchecked exception instead of sending a
            // partial image.
            throw new IllegalStateException("cannot read " + file, e);
        }
        size = content.length;
        // NO_WRAP leaves out line breaks and URL_SAFE uses '-' and '_' instead of '+' and '/', so
        // the value fits a query parameter.
        getParams().avatar = Base64.encodeToString(content, Base64.NO_WRAP | Base64.URL_SAFE);
    }

    @Override
    protected String onJsonResult(JSONObject json) throws JSONException {
        // getString throws JSONException when "avatar" is missing, and then no progress is
        // reported.
        final String url = json.getString("avatar");
        if (listener != null) {
            // Progress is reported once, after the server answers, with sent equal to total.
            listener.updateProgress(new ProgressData(size, size));
        }
        return url;
    }

    public static class Params extends ServerCommandBaseParams {
        /**
         * Local file path; it is not sent, only read in prepareService.
         */
        private final String path;
        @Param(name = "avatar", method = HttpMethod.GET)
        private String avatar;

        public Params(String path, String email, ServerCommandBaseParams authParams) {
            super(new AccountInfo(email), authParams.getFolderState());
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * How much of the image has been uploaded.
     */
    public static class ProgressData {
        private final long sent;
        private final long total;

        public ProgressData(long sent, long total) {
            this.sent = sent;
            this.total = total;
        }

        public long getSent() {
            return sent;
        }

        public long getTotal() {
            return total;
        }
    }
}
