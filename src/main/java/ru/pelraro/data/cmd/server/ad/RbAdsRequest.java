/*
 * Fetches an advertising configuration with a GET request on a slot path, reads the body as UTF-8
 * text, parses it into an AdsConfiguration and maps the outcome to a command status. Parsing runs
 * through onPostExecuteRequest, where an empty body, invalid JSON and a format error are each
 * reported and rethrown as PostExecuteException, which processResponse turns into an error status.
 * Problems go through reportAll to both the analytics sender and the asserter. Byte counts go to
 * the session tracker, and a config with contents stores its segment in default shared
 * preferences.
 */
package ru.pelraro.data.cmd.server.ad;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.data.cmd.server.AnalyticsReporter;
import ru.pelraro.data.cmd.server.AsserterReporter;
import ru.pelraro.data.cmd.server.RbHostProvider;
import ru.pelraro.data.cmd.server.RequestRbProcessor;
import ru.pelraro.data.cmd.server.ad.parser.AdvertisingParser;
import ru.pelraro.data.entities.AdsProviderRepository;
import ru.pelraro.data.entities.ad.AdvertisingContent;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.dependencies.ad.AdAnalyticSenderFactory;
import ru.pelraro.logic.content.ad.Advertising;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandWithSession;
import ru.pelraro.network.NetworkTrafficListener;
import ru.pelraro.network.ResponseProcessor;
import ru.pelraro.network.ServerApi;
import ru.pelraro.network.UrlPath;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.serverapi.GetServerRequest;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSenderInt;
import ru.pelraro.util.DebugUtils;
import ru.pelraro.util.asserter.Asserter;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.analytics.SessionTracker;

@UrlPath(pathSegments = {"mobile", "{slot}"})
@LogConfig(logTag = "RbPubNativeCommand", logLevel = Level.D)
public class RbAdsRequest extends GetServerRequest<RbParams, AdsConfiguration> {
	private static final Log LOG = Log.getLog(RbAdsRequest.class);

	private final NetworkTrafficListener trafficListener;
	private final AdAnalyticSenderInt analyticSender;
	// Stays empty until parseResponseJson runs, so the empty-response report hands the asserter an
	// empty body.
	private String responseBody = "";
	private final Asserter asserter;

	public RbAdsRequest(Context context) {
		this(context, RbParams.Default.from(context));
	}

	public RbAdsRequest(Context context, RbParams params) {
		this(context, params, new RbHostProvider(context.getApplicationContext(), "pubnative_cmd"), Assertions.getAsserter(context, "advertising"), AdAnalyticSenderFactory.create(context));
	}

	public RbAdsRequest(Context context, RbParams params, HostProvider hostProvider, Asserter asserter, AdAnalyticSenderInt analyticSender) {
		super(context, params, hostProvider);
		this.asserter = asserter;
		trafficListener = new RbTrafficListener(context);
		this.analyticSender = analyticSender;
		// The sender is told a request started as soon as the command is constructed, before it
		// executes.
		analyticSender.onRequestStarted();
	}

	// Adds the byte counts of this request's traffic to the app-wide session tracker.
	private static class RbTrafficListener implements NetworkTrafficListener {

		@NonNull
		private final SessionTracker sessionTracker;

		RbTrafficListener(@NonNull Context context) {
			sessionTracker = SessionTracker.getInstance(context);
		}

		@Override
		public void onBytesSent(long bytes) {
			sessionTracker.addSentBytes(bytes);
		}

		@Override
		public void onBytesReceived(long bytes) {
			sessionTracker.addReceivedBytes(bytes);
		}
	}

	// Left empty, so no session setup is done before the request is sent.
	@Override
	protected void prepareService(NetworkService service) throws NetworkCommandWithSession.BadSessionException {
	}

	@Override
	protected ResponseProcessor getResponseProcessor(NetworkCommand.Response response, ServerApi api, NetworkCommand<RbParams, AdsConfiguration>.NetworkCommandBaseDelegate delegate) {
		return new RequestRbProcessor(response, delegate);
	}

	@Override
	@Nullable
	protected String getTag() {
		return "ad_json";
	}

	@Override
	protected byte[] getResponseData(InputStream content) throws IOException {
		// readLine drops line terminators, so the lines are appended back to back and the returned
		// UTF-8 bytes hold the body without its line breaks.
		BufferedReader in = new BufferedReader(new InputStreamReader(content, Charset.forName("UTF-8")));
		String inputLine;
		StringBuilder response = new StringBuilder();

		while ((inputLine = in.readLine()) != null) {
			response.append(inputLine);
		}
		LOG.d(response + " = result");
		return response.toString().getBytes(Charset.forName("UTF-8"));
	}

	@Override
	@Nullable
	protected NetworkTrafficListener getTrafficListener() {
		return trafficListener;
	}

	@Override
	@NonNull
	protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
		// The request runs on the executor registered under the ADVERTISING name.
		return executorSelector.getExecutor("ADVERTISING");
	}

	@Override
	protected CommandStatus<?> processResponse(NetworkCommand.Response response) {
		try {
			AdsConfiguration config = onPostExecuteRequest(response);
			// A config that parsed but has any empty banners section is still returned, under
			// BANNERS_NOT_FOUND rather than OK.
			return hasEmptyBanners(config) ? new MailCommandStatus.BANNERS_NOT_FOUND<>(config) : new CommandStatus.OK<>(config);
		} catch (NetworkCommand.PostExecuteException e) {
			return new MailCommandStatus.ADS_POST_EXECUTE_ERROR<>(e);
		}
	}

	@Override
	public String getLoggerParamName() {
		return "AdJSON";
	}

	@Override
	@NonNull
	@NotNull
	protected AdsConfiguration onPostExecuteRequest(NetworkCommand.Response response) throws NetworkCommand.PostExecuteException {
		// TextUtils.isEmpty is true for both null and zero length, so either case is reported and
		// stops here before any JSON parsing.
		if (TextUtils.isEmpty(response.getResponseString())) {
			report(AdError.EmptyJson.INSTANCE);
			throw new NetworkCommand.PostExecuteException("empty response");
		}
		final JSONObject responseJson = parseResponseJson(response);
		try {
			return parseConfiguration(responseJson);
		} catch (JSONException e) {
			report(new AdError.WrongFormat(e));
			throw new NetworkCommand.PostExecuteException(e);
		}
	}

	@NonNull
	private JSONObject parseResponseJson(NetworkCommand.Response response) throws NetworkCommand.PostExecuteException {
		try {
			// The body is stored before parsing, so reports made after this point include the raw
			// text even when it is not valid JSON.
			responseBody = response.getResponseString();
			return new JSONObject(responseBody);
		} catch (JSONException e) {
			report(new AdError.InvalidJson(e));
			throw new NetworkCommand.PostExecuteException(e);
		}
	}

	private boolean hasEmptyBanners(AdsConfiguration adsConfiguration) {
		for (AdvertisingContent content : adsConfiguration.getContents()) {
			// Only items of type BANNERS are cast. It returns true at the first such item with no
			// banners, and false when there are no contents at all.
			if (content.getType() == Advertising.Type.BANNERS && ((BannersContent) content).getBanners().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	@NonNull
	private AdsConfiguration parseConfiguration(JSONObject responseJson) throws JSONException {
		final AdsProviderRepository adsProviderRepository = Locator.from(getContext()).locate(AdsProviderRepository.class);
		final AdvertisingParser parser = new AdvertisingParser(asserter, adsProviderRepository);
		final JSONObject config;
		// In debug builds a locally stored config replaces the server response
		if (DebugUtils.isDebugBuild()) {
			// An empty stored debug config counts as unset, so the server JSON is used.
			final String debugRbConfig = DebugRbConfig.getConfig(getContext());
			if (!debugRbConfig.isEmpty()) {
				config = new JSONObject(debugRbConfig);
			} else {
				config = responseJson;
			}
		} else {
			config = responseJson;
		}
		final AdsConfiguration adsConfiguration = parser.parse(config);
		// Problems the parser collected are reported even when parsing succeeded.
		reportAll(parser.getReportables());
		// The loaded-ads event and the saved segment happen only when at least one content item
		// was parsed.
		if (!adsConfiguration.getContents().isEmpty()) {
			analyticSender.onAdsLoaded(adsConfiguration);
			PreferenceManager.getDefaultSharedPreferences(getContext())
					.edit()
					.putString("segment", adsConfiguration.getParameters().getSegment())
					.apply();
		}
		if (hasEmptyBanners(adsConfiguration)) {
			report(new AdError.NoBanners(new AdvertisingParser.NoBannersException("empty banners array!"), adsConfiguration.getParameters().getSegment()));
		}
		return adsConfiguration;
	}

	/**
	 * The body of the last response, as the server sent it.
	 */
	public String getResponseBody() {
		return responseBody;
	}

	private void report(Reportable r) {
		reportAll(Collections.singleton(r));
	}

	private void reportAll(final Set<Reportable> r) {
		// A new pair of visitors is built on each call, so the asserter gets the value
		// responseBody holds at that moment.
		Reportable.Visitor visitor[] = new Reportable.Visitor[]{
				new AnalyticsReporter(analyticSender), new AsserterReporter(asserter, responseBody)
		};

		// All reportables go to the analytics visitor first, then all of them to the asserter
		// visitor. For reportables A and B the order is A then B to analytics, then A then B to
		// the asserter.
		for (int i = 0; i < 2; i++) {
			Reportable.Visitor currentVisitor = visitor[i];
			for (Reportable o : r) {
				o.accept(currentVisitor);
			}
		}
	}

}
