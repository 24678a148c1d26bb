/*
 * Downloads an image preview from the URL held in its Params as a binary GET, streams the body
 * into an output stream, and derives cache metadata from the response headers. The stored etag is
 * sent as If-None-Match. A 304 reply returns NOT_MODIFIED with freshly computed metadata and
 * writes nothing. Other replies go to the parent's processResponse; getResponseData copies the
 * body and onPostExecuteRequest builds the Result. The URL is used exactly as given, the host
 * provider adds no platform-specific parameters, and the command runs on the PREVIEW executor.
 */
package ru.pelraro.imageloader.cmd;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.ResponseProcessor;
import ru.pelraro.network.ServerApi;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.GetServerRequest;
import ru.pelraro.serverapi.LegacyResponseProcessor;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandBaseParams;
import ru.pelraro.serverapi.WithSampling;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.MemoryUtils;
import ru.pelraro.utils.streams.AbstractByteArrayOutputStreamWrapper;
import ru.pelraro.utils.streams.ByteArrayOutputStreamWrapper;

@WithSampling
@LogConfig(logTag = "LoadPreviewCommand", logLevel = Level.I)
public class LoadPreviewCommand extends GetServerRequest<LoadPreviewCommand.Params, LoadPreviewCommand.Result> {

    private static final Log log = Log.getLog(LoadPreviewCommand.class);
    /**
     * Receives the body; getResponseData closes it after a download, so an instance writes at most
     * once.
     */
    private final OutputStream output;
    /**
     * A positive value replaces header-based expiry with now plus this many seconds; zero or less
     * turns that override off.
     */
    private final int cacheSeconds;

    /**
     * Without a caller stream, the body goes into an in-memory Default wrapper, which
     * onPostExecuteRequest then hands back through Result.getStream.
     */
    public LoadPreviewCommand(Context context, Params params, int cacheSeconds) {
        this(new AbstractByteArrayOutputStreamWrapper.Default(new ByteArrayOutputStream()), context, params, cacheSeconds);
    }


    public LoadPreviewCommand(OutputStream outputStream, Context context, Params params, int cacheSeconds) {
        this(outputStream, context, params, null, cacheSeconds);
    }

    public LoadPreviewCommand(OutputStream outputStream, Context context, Params params, HostProvider hostProvider, int cacheSeconds) {
        super(context, params, hostProvider);
        this.output = outputStream;
        this.cacheSeconds = cacheSeconds;
    }

    /**
     * Cache metadata for one download: the expiry, whether the server tagged the image as an
     * avatar, the etag, the max age in seconds, and optionally the buffered body.
     */
    public static class Result {
        private final Date expiredDate;
        private final boolean avatar;
        private final String etag;
        private final long maxAge;
        /**
         * Null when a caller-supplied output was used.
         */
        @Nullable
        private final ByteArrayOutputStreamWrapper stream;

        public Result(Date expiredDate, boolean isAvatar, String etag, long maxAge) {
            this(expiredDate, isAvatar, etag, maxAge, null);
        }

        /**
         * expiredDate must be non-null because it is copied; onPostExecuteRequest always supplies
         * a date.
         */
        public Result(Date expiredDate, boolean isAvatar, String etag, long maxAge, @Nullable ByteArrayOutputStreamWrapper stream) {
            this.expiredDate = new Date(expiredDate.getTime());
            this.avatar = isAvatar;
            this.etag = etag;
            this.maxAge = maxAge;
            this.stream = stream;
        }

        @Nullable
        public ByteArrayOutputStreamWrapper getStream() {
            return stream;
        }

        public String getEtag() {
            return etag;
        }

        public Date getExpiredDate() {
            return new Date(expiredDate.getTime());
        }

        public long getMaxAge() {
            return maxAge;
        }

        public boolean isAvatar() {
            return avatar;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "mExpiredDate=" + expiredDate +
                    ", mIsAvatar=" + avatar +
                    ", etag=" + etag +
                    ", maxAge=" + maxAge +
                    '}';
        }
    }

    private String getEtagHeader() {
        return getNetworkService().getHeaderField("ETag");
    }

    /**
     * Fallback expiry two calendar days from now; it is used when the Expires header names a past
     * time or a time on the current day.
     */
    private Date getDefaultExpiredDate() {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, 2);
        return cal.getTime();
    }

    /**
     * maxAge is in seconds; for example, 172800 gives now plus 172,800,000 ms, which is two days
     * ahead.
     */
    private Date getExpiredDateFromMaxAge(long maxAge) {
        final long currentDate = new Date().getTime();
        return new Date(currentDate + maxAge * 1000);
    }

    /**
     * Uses a default-time-zone calendar; for example, cacheSeconds 3600 gives one hour from now.
     */
    @Nullable
    private Date getExpiredDateFromCacheSeconds() {
        if (cacheSeconds <= 0) {
            return null;
        }
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.SECOND, cacheSeconds);
        return cal.getTime();
    }

    /**
     * Parses an RFC 1123 style Expires header in the US locale. A past or same-day date becomes
     * the two-day default. A missing or unparsable header gives null, so the caller falls back to
     * max age.
     */
    private Date getExpiresHeaderDate() {
        String expires = getNetworkService().getHeaderField("Expires");
        if (expires != null) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                Date date = format.parse(expires);
                Date currentDate = new Date();
                // The same-day test compares local calendar days, so an Expires time later today
                // still gets the two-day default.
                if (date.before(currentDate) || isSameDate(date, currentDate)) {
                    return getDefaultExpiredDate();
                } else {
                    return date;
                }
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Takes max-age from Cache-Control after removing spaces and splitting on commas, and the
     * first max-age entry wins; for example, "public, max-age=600" gives 600. A missing header, no
     * max-age entry or a non-numeric value gives the default of 172800 seconds.
     */
    private Long getMaxAgeFromHeader() {
        final Long defMaxAge = 172800L; //2days
        String headerValue = getNetworkService().getHeaderField("Cache-Control");
        if (headerValue != null) {
            String[] values = headerValue.replace(" ", "").split(",");
            for (String value : values) {
                if (value.startsWith("max-age=")) {
                    try {
                        return Long.valueOf(value.replace("max-age=", ""));
                    } catch (NumberFormatException ignored) {
                        return defMaxAge;
                    }
                }
            }
        }
        return defMaxAge;
    }

    /**
     * Two calendars fall on the same day when their era, year and day of year all match, each read
     * in its own calendar's time zone.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Both dates are read in the default time zone, so two instants count as the same day by local
     * date, not by being less than 24 hours apart.
     */
    public static boolean isSameDate(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }

    /**
     * Expiry is chosen in this order: cacheSeconds if positive, then the Expires header, then now
     * plus maxAge. maxAge is the header value raised to at least the Params max age; for example,
     * a header of 600 with a stored 3600 gives 3600. A missing ETag header keeps the etag that was
     * sent in the request.
     */
    @Override
    protected Result onPostExecuteRequest(NetworkCommand.Response response) {

        Date expiredDate = getExpiredDateFromCacheSeconds();
        if (expiredDate == null) {
            expiredDate = getExpiresHeaderDate();
        }

        long maxAge = getMaxAgeFromHeader();
        if (maxAge < getParams().mMaxAge) {
            maxAge = getParams().mMaxAge;
        }
        if (expiredDate == null) {
            expiredDate = getExpiredDateFromMaxAge(maxAge);
        }
        String etag = getEtagHeader();
        if (etag == null) {
            etag = getParams().mEtag;
        }
        final boolean isAvatar = isAvatarHeader();
        log.d(String.format("Image for params [%d] etag=%s, expiredDate=%s, maxAge=%s is loaded", getParams().hashCode(), etag, expiredDate, maxAge));

        // The instanceof test covers any Default wrapper, including one a caller passed in, and
        // that wrapper is returned as the buffered body.
        if (output instanceof AbstractByteArrayOutputStreamWrapper.Default) {
            return new Result(expiredDate, isAvatar, etag, maxAge, (AbstractByteArrayOutputStreamWrapper.Default) output);
        } else {
            return new Result(expiredDate, isAvatar, etag, maxAge);
        }
    }

    /**
     * Copies the body into output in 1024-byte chunks and always returns an empty array, so the
     * data is reachable only through output. If stream.available() exceeds the free memory
     * reported by MemoryUtils, nothing is copied, but both streams are still closed in finally.
     */
    @Override
    protected byte[] getResponseData(InputStream stream) throws IOException {
        try {
            if (MemoryUtils.getAvailableMemory() < stream.available()) {
                log.e("Not enough memory");
                return new byte[0];
            }
            int count;
            byte[] buffer = new byte[1024];
            while ((count = stream.read(buffer, 0, buffer.length)) > 0) {
                output.write(buffer, 0, count);
            }
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return new byte[0];
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(super.toString());
        if (getParams() != null) {
            builder.append(getParams().toString());
        }
        if (getResult() != null) {
            builder.append(getResult().toString());
        }
        return builder.toString();
    }

    /**
     * The body is binary image data, so it is not handled as a string response.
     */
    @Override
    protected boolean isStringResponse() {
        return false;
    }

    @Override
    protected ResponseProcessor getResponseProcessor(NetworkCommand.Response response, ServerApi serverApi, NetworkCommand<Params, Result>.NetworkCommandBaseDelegate delegate) {
        return new LegacyResponseProcessor(response, delegate);
    }

    @Override
    protected NetworkCommandBaseDelegate getCustomDelegate() {
        return new ServerCommandBase.LegacyDelegate();
    }

    @Override
    protected boolean isSpecialRequest() {
        return true;
    }

    /**
     * Ignores both the builder and the host's base URL and uses the Params URL as given.
     */
    @Override
    protected Uri onPrepareUrl(Uri.Builder builder) {
        return Uri.parse(getParams().getUrl());
    }

    /**
     * A 304 reply has no new body, so output is left unwritten and NOT_MODIFIED carries metadata
     * recomputed from this response's headers.
     */
    @Override
    protected CommandStatus<?> processResponse(final NetworkCommand.Response response) {
        if (response.getStatusCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
            log.d("etag. not modified");
            Result result = onPostExecuteRequest(response);
            return new CommandStatus.NOT_MODIFIED<>(result);
        }
        log.d("etag. download image");
        return super.processResponse(response);
    }

    @NotNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("PREVIEW");
    }

    /**
     * Wraps the parent's provider so requests keep its URL builder, user agent and signing but get
     * no platform-specific query parameters.
     */
    @NotNull
    @Override
    protected HostProvider getHostProvider() {
        return new NoPlatformParamsProvider(super.getHostProvider());
    }

    public static class Params extends ServerCommandBaseParams {
        /**
         * Sent as the If-None-Match request header, which lets the server reply 304 when the image
         * has not changed.
         */
        @Param(name = "If-None-Match", method = HttpMethod.HEADER_SET)
        private final String mEtag;
        private final String mUrl;
        /**
         * Lower bound, in seconds, for the max age placed in the Result.
         */
        private final long mMaxAge;

        /**
         * Gives no etag and a zero max age, so the header max-age, or its two-day default, is used
         * unchanged.
         */
        public Params(String url, AccountInfo mailBoxProfile, FolderState folderState) {
            this(url, null, 0, mailBoxProfile, folderState);
        }

        public Params(@Nullable String url, @Nullable String etag, long maxAge, @NotNull AccountInfo mailBoxProfile, @Nullable FolderState folderState) {
            super(mailBoxProfile, folderState);
            mUrl = url;
            mEtag = etag;
            mMaxAge = maxAge;
            log.d(String.format("Params created (%d): maxAge=%s etag=%s url=%s", this.hashCode(), mMaxAge, mEtag, mUrl));
        }

        public String getUrl() {
            return mUrl;
        }

        /**
         * Equality adds etag, URL and max age to the parent's fields; hashCode mixes in the same
         * fields and folds the 64-bit max age into 32 bits.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            Params params = (Params) o;

            if (mMaxAge != params.mMaxAge) return false;
            if (mEtag != null ? !mEtag.equals(params.mEtag) : params.mEtag != null) return false;
            return mUrl != null ? mUrl.equals(params.mUrl) : params.mUrl == null;

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (mEtag != null ? mEtag.hashCode() : 0);
            result = 31 * result + (mUrl != null ? mUrl.hashCode() : 0);
            result = 31 * result + (int) (mMaxAge ^ (mMaxAge >>> 32));
            return result;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "mEtag='" + mEtag + '\'' +
                    ", mUrl='" + mUrl + '\'' +
                    ", mMaxAge=" + mMaxAge +
                    '}';
        }
    }

    /**
     * Returns true only when the X-Icon_Type header is exactly "avatar"; a missing header gives
     * false.
     */
    private boolean isAvatarHeader() {
        String headerValue = getNetworkService().getHeaderField("X-Icon_Type");
        return "avatar".equals(headerValue);
    }

    /**
     * Passes every call through to the wrapped provider except getPlatformSpecificParams, which
     * leaves the builder untouched.
     */
    private static class NoPlatformParamsProvider implements HostProvider {
        private HostProvider provider;

        public NoPlatformParamsProvider(HostProvider hostProvider) {
            provider = hostProvider;
        }

        @Override
        public void getPlatformSpecificParams(Uri.Builder builder) {
        }

        @Override
        public Uri.Builder getUrlBuilder() {
            return provider.getUrlBuilder();
        }

        @Override
        public String getUserAgent() {
            return provider.getUserAgent();
        }

        @Override
        public void sign(Uri.Builder builder, SignCreator creator) {
            provider.sign(builder, creator);
        }
    }
}
