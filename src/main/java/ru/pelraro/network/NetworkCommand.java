/*
 * Runs one request through hooks a subclass overrides. onExecute gets a fresh NetworkService for
 * each attempt, prepareService readies it, buildUrl assembles the URL and request sends it and
 * reads the body. A ResponseProcessor from getResponseProcessor then turns the response into a
 * status through a NetworkCommandBaseDelegate, whose onResponseOk leads to processResponse and the
 * subclass's onPostExecuteRequest. The current service is kept in a field, so hooks and processors
 * reach it through getNetworkService, and each attempt's service is disconnected only after
 * processing ends.
 */
package ru.pelraro.network;

import android.content.Context;
import android.net.TrafficStats;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

/**
 * A command that makes one HTTP request and turns the response into its status. The URL is the
 * host provider's, plus the class's {@link UrlPath} and what {@link #onPrepareUrl} adds; params
 * fields marked {@link Param} go into the path, query or headers. An I/O error is retried up to
 * {@value #MAX_ATTEMPTS} attempts, then the status is {@link NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED}.
 * The network service comes from the {@link NetworkServiceFactory} in the Locator.
 */
@LogConfig(logTag = "NetworkCommand", logLevel = Level.D)
public abstract class NetworkCommand<P, R> extends Command<P, CommandStatus<?>> {
    private static final Log LOG = Log.getLog(NetworkCommand.class);
    /**
     * Counts total attempts, not retries: an I/O error on the third attempt ends the command.
     */
    private static final int MAX_ATTEMPTS = 3;

    private final Context context;
    /**
     * Supplies the base URL, the user agent, the platform params and the signing for every request
     * this command makes.
     */
    @Nullable
    private final HostProvider hostProvider;
    /**
     * Replaced at the start of every attempt and null until the first one begins.
     */
    @Nullable
    private NetworkService networkService;

    protected NetworkCommand(Context context, P params, @Nullable HostProvider hostProvider) {
        super(params);
        this.context = context;
        this.hostProvider = hostProvider;
    }

    /**
     * True only for an OK status or a subclass of it; null and every error or network status give
     * false.
     */
    public static boolean statusOK(@Nullable Object status) {
        return status instanceof CommandStatus.OK;
    }

    protected Context getContext() {
        return context;
    }

    protected HostProvider getHostProvider() {
        return hostProvider;
    }

    /**
     * The service of the request being made.
     */
    protected NetworkService getNetworkService() {
        return networkService;
    }

    /**
     * Loops over attempts while the command is not cancelled. A response with any HTTP status
     * returns at once through the processor, and a BadSessionException returns BAD_SESSION with no
     * further try. Only an IOException moves on to the next attempt, while other runtime
     * exceptions, such as a missing path value, leave both the loop and the command. If the
     * command is cancelled before the first attempt, failure is still null and the final status
     * carries null.
     */
    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        IOException failure = null;
        for (int attempt = 1; attempt <= MAX_ATTEMPTS && !isCancelled(); attempt++) {
            // A new service for each attempt, so a failed connection is never reused.
            NetworkService service = Locator.from(context).locate(NetworkServiceFactory.class).createService();
            networkService = service;
            String tag = getTag();
            if (tag != null) {
                // TrafficStats takes an int tag, so the string's hash code stands for it. The tag
                // applies to sockets this thread opens until it is cleared.
                TrafficStats.setThreadStatsTag(tag.hashCode());
            }
            try {
                prepareService(service);
                Uri url = buildUrl();
                // Throws IOException on a transport failure, but an HTTP error status still yields
                // a Response.
                Response response = request(service, url);
                NetworkCommandBaseDelegate delegate = getCustomDelegate();
                if (delegate == null) {
                    // The base delegate's methods call back into this command, for example
                    // onResponseOk into processResponse.
                    delegate = new NetworkCommandBaseDelegate();
                }
                // The processor runs before the finally block disconnects the service, so
                // ServerApi still reaches the live connection and its headers.
                return getResponseProcessor(response, new ServerApi(url, service), delegate).process();
            } catch (NetworkCommandWithSession.BadSessionException e) {
                // A missing session is not a transient failure, so it is not retried.
                return new NetworkCommandStatus.BAD_SESSION<>(e);
            } catch (IOException e) {
                // Logged as a warning and kept; only the last failure goes into the final status.
                LOG.w(getLoggerParamName() + ": attempt " + attempt + " failed", e);
                failure = e;
            } finally {
                // Runs on every exit, including the returns above, so each attempt's connection is
                // closed and the thread's tag cleared before the next attempt or the caller.
                service.disconnect();
                if (tag != null) {
                    TrafficStats.clearThreadStatsTag();
                }
            }
        }
        return new NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED<>(failure);
    }

    /**
     * Sets User-Agent first and the HEADER_SET params after it, so a param named User-Agent
     * replaces the default. Reading the status code sends the request. The body is then read in
     * full through a counter, so the traffic listener gets the received byte count.
     */
    private Response request(NetworkService service, Uri url) throws IOException {
        service.openConnection(url);
        service.setHeader("User-Agent", getHostProvider().getUserAgent());
        for (Map.Entry<String, String> header : getParamValues(HttpMethod.HEADER_SET).entrySet()) {
            service.setHeader(header.getKey(), header.getValue());
        }
        int statusCode = service.getResponseCode();
        InputStream body = service.getInputStream();
        // An absent body, such as an error status with no error stream, becomes zero bytes, an
        // empty response string and a received count of 0.
        CountingInputStream counted = body == null ? null : new CountingInputStream(body);
        byte[] data = counted == null ? new byte[0] : getResponseData(counted);
        // The listener hears both counts once per attempt that got a response; a failed attempt
        // reports nothing.
        NetworkTrafficListener trafficListener = getTrafficListener();
        if (trafficListener != null) {
            trafficListener.onBytesSent(service.getSentBytes());
            trafficListener.onBytesReceived(counted == null ? 0 : counted.count);
        }
        LOG.d(getLoggerParamName() + ": " + statusCode + " from " + url);
        // Bytes are decoded as UTF-8. With isStringResponse false they are still read and counted,
        // but the response carries null.
        return new Response(statusCode, isStringResponse() ? new String(data, StandardCharsets.UTF_8) : null);
    }

    /**
     * The order matters: host URL, then the UrlPath segments, then onPrepareUrl, then the platform
     * params, with signing last so the signed URL holds every other query parameter. For example,
     * pathSegments {"folders", "{id}", "messages"} with a PATH param id of 7 appends
     * folders/7/messages.
     */
    private Uri buildUrl() {
        HostProvider provider = getHostProvider();
        Uri.Builder builder = provider.getUrlBuilder();
        // getAnnotation also finds a UrlPath declared on a superclass, because the annotation is
        // @Inherited.
        UrlPath path = getClass().getAnnotation(UrlPath.class);
        if (path != null) {
            Map<String, String> pathValues = getParamValues(HttpMethod.PATH);
            for (String segment : path.pathSegments()) {
                // Only a whole segment wrapped in braces is a placeholder; a segment like "a{b}"
                // is appended as written.
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    String name = segment.substring(1, segment.length() - 1);
                    String value = pathValues.get(name);
                    // A placeholder with no non-null value throws IllegalStateException, which is
                    // not an IOException and is therefore not retried.
                    if (value == null) {
                        throw new IllegalStateException("No value for {" + name + "} in " + getParams());
                    }
                    segment = value;
                }
                builder.appendPath(segment);
            }
        }
        // onPrepareUrl returns a Uri, so buildUpon gives a fresh builder for the remaining steps.
        Uri.Builder prepared = onPrepareUrl(builder).buildUpon();
        provider.getPlatformSpecificParams(prepared);
        HostProvider.SignCreator signCreator = getSignCreator();
        // A special request is never signed, even when a sign creator exists.
        if (signCreator != null && !isSpecialRequest()) {
            provider.sign(prepared, signCreator);
        }
        return prepared.build();
    }

    /**
     * The values of the params fields marked with {@link Param} of the given method, by name.
     */
    protected Map<String, String> getParamValues(HttpMethod method) {
        Map<String, String> values = new LinkedHashMap<>();
        P params = getParams();
        // Walks the params class and then each superclass, so a subclass field wins over a
        // superclass field with the same name. Null params give an empty map.
        for (Class<?> type = params == null ? null : params.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Param param = field.getAnnotation(Param.class);
                if (param == null || param.method() != method) {
                    continue;
                }
                try {
                    // Lets private fields of the params object be read.
                    field.setAccessible(true);
                    Object value = field.get(params);
                    // Null fields are left out and the first value met for a name is kept; values
                    // become text through String.valueOf.
                    if (value != null && !values.containsKey(param.name())) {
                        values.put(param.name(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return values;
    }

    /**
     * Gives the URL of the request from the builder holding the host and path.
     */
    protected Uri onPrepareUrl(Uri.Builder builder) {
        // By default the URL is just host and path; a subclass overrides this to add its own query
        // parameters.
        return builder.build();
    }

    /**
     * Readies the service before the request; throws when the request cannot be made without a
     * session it does not have.
     */
    protected void prepareService(NetworkService service) throws NetworkCommandWithSession.BadSessionException {
    }

    /**
     * The signature maker of the request URL; null for an unsigned request.
     */
    @Nullable
    protected HostProvider.SignCreator getSignCreator() {
        return null;
    }

    /**
     * True for a request to a URL of its own rather than to the mail API: it is never signed.
     */
    protected boolean isSpecialRequest() {
        return false;
    }

    /**
     * The traffic stats tag of the request; null for none.
     */
    @Nullable
    protected String getTag() {
        return null;
    }

    /**
     * How the command is named in the log.
     */
    public String getLoggerParamName() {
        return getClass().getSimpleName();
    }

    @Nullable
    protected NetworkTrafficListener getTrafficListener() {
        return null;
    }

    /**
     * Whether the body is kept as the response string.
     */
    protected boolean isStringResponse() {
        return true;
    }

    /**
     * Reads the body; the bytes returned become the response string.
     */
    protected byte[] getResponseData(InputStream stream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        // read returns -1 at the end and never 0 for a non-empty buffer, so the loop ends only at
        // end of stream.
        while ((count = stream.read(buffer)) > 0) {
            output.write(buffer, 0, count);
        }
        return output.toByteArray();
    }

    /**
     * A delegate of the command's own; null for the base one.
     */
    @Nullable
    protected NetworkCommandBaseDelegate getCustomDelegate() {
        return null;
    }

    /**
     * Chooses how the response is read. It is called once for each response received, with the
     * delegate onExecute picked.
     */
    protected abstract ResponseProcessor getResponseProcessor(Response response, ServerApi serverApi, NetworkCommandBaseDelegate delegate);

    /**
     * The status of a successful response: OK with what {@link #onPostExecuteRequest} makes of
     * it, or ERROR with the exception when it cannot.
     */
    protected CommandStatus<?> processResponse(Response response) {
        try {
            return new CommandStatus.OK<>(onPostExecuteRequest(response));
        } catch (PostExecuteException e) {
            return new CommandStatus.ERROR<>(e);
        }
    }

    /**
     * Turns the response into the result; throw PostExecuteException when the body cannot be used,
     * and processResponse turns that into ERROR.
     */
    protected abstract R onPostExecuteRequest(Response response) throws PostExecuteException;

    /**
     * What a response processor asks of the command for each kind of response.
     */
    public class NetworkCommandBaseDelegate {
        /**
         * Calls the outer command's processResponse, since this inner class is bound to the
         * command that created it.
         */
        public CommandStatus<?> onResponseOk(Response response) {
            return processResponse(response);
        }

        /**
         * Carries no data; the response processor decides which responses count as unauthorized.
         */
        public CommandStatus<?> onUnauthorized(Response response) {
            return new NetworkCommandStatus.NO_AUTH<>();
        }

        /**
         * Any other failed response: ERROR with the HTTP status code.
         */
        public CommandStatus<?> onResponseError(Response response) {
            return new CommandStatus.ERROR<>(response.getStatusCode());
        }
    }

    /**
     * An HTTP response: the status code and, for a string response, the body.
     */
    public static class Response {
        private final int statusCode;
        @Nullable
        private final String responseString;

        public Response(int statusCode, @Nullable String responseString) {
            this.statusCode = statusCode;
            this.responseString = responseString;
        }

        public int getStatusCode() {
            return statusCode;
        }

        @Nullable
        public String getResponseString() {
            return responseString;
        }
    }

    /**
     * The response could not be turned into the command's result.
     */
    public static class PostExecuteException extends Exception {
        public PostExecuteException(String message) {
            super(message);
        }

        public PostExecuteException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Counts the bytes actually delivered. FilterInputStream's one-argument read calls the
     * three-argument read, so getResponseData's reads are counted too, but bytes passed over with
     * skip are not.
     */
    private static final class CountingInputStream extends FilterInputStream {
        private long count;

        CountingInputStream(InputStream in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int value = super.read();
            // -1 marks end of stream and is not counted.
            if (value >= 0) {
                count++;
            }
            return value;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            int read = super.read(buffer, offset, length);
            // A read of -1 or 0 leaves the count unchanged.
            if (read > 0) {
                count += read;
            }
            return read;
        }
    }
}
