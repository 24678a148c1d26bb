/*
 * Turns a JSON array of ad provider entries into a list of AdsProvider objects and records why
 * some entries were skipped. parseProviders walks the array and hands each non-empty entry to
 * parseProvider. parseProvider reads the top-level fields, resolves the provider type through the
 * repository and merges call-to-action settings. It passes any non-empty "extras" object to
 * fillProvider, which adds texts, cards, parallax images and statistics, and lets AdColorParser
 * apply colors. Each entry is then kept or dropped through isProviderValid and
 * isAllowedForProvider, and skipped entries are collected in parseErrors, which getParseErrors
 * exposes.
 */
package ru.pelraro.data.cmd.server.ad.parser;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.cmd.server.ad.AdError;
import ru.pelraro.data.cmd.server.parser.JSONParser;
import ru.pelraro.data.entities.AdsProviderRepository;
import ru.pelraro.data.entities.ad.AdsCard;
import ru.pelraro.data.entities.ad.AdsCardImage;
import ru.pelraro.data.entities.ad.AdsParallaxImage;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.JsonUtils;

@LogConfig(logLevel = Level.D, logTag = "AdsProviderParser")
public class AdsProviderParser extends JSONParser<AdsProvider> {
	private static final Log log = Log.getLog(AdsProviderParser.class);
	/**
	 * Matches "WIDTHxHEIGHT" with optional surrounding whitespace and a lowercase x only, e.g. "
	 * 640x360 " gives groups 640 and 360.
	 */
	private static final Pattern sizePattern = Pattern.compile("\\s*(\\d+)x(\\d+)\\s*");

	private final AdsProviderRepository repository;
	/**
	 * Starts as an immutable empty list, so getParseErrors before any parse returns nothing; each
	 * parseProviders call replaces it with a fresh list, discarding earlier errors.
	 */
	private Collection<AdError.ProviderParseError> parseErrors = Collections.emptyList();

	public AdsProviderParser(@NonNull AdsProviderRepository repository) {
		this.repository = repository;
	}

	/**
	 * "name" is required (getString throws if absent); e.g. "rb_server" upper-cases to RB_SERVER,
	 * while an unknown name or a type the repository reports unavailable both fall back to the
	 * repository default.
	 */
	private AdsProvider.Type resolveProviderType(JSONObject jsonObject) throws JSONException {
		String name = jsonObject.getString("name");
		try {
			AdsProvider.Type providerType = AdsProvider.Type.valueOf(name.toUpperCase(Locale.ENGLISH));
			if (repository.isProviderAvailable(providerType)) {
				return providerType;
			}
		} catch (IllegalArgumentException e) {
			log.w("Unable to parse ads provider", e);
		}
		return repository.getDefaultProvider();
	}

	/**
	 * A missing or empty "type" gives defaultValue, but an unrecognised one gives
	 * UNSUPPORTED_FORMAT, which isProviderValid later rejects.
	 */
	private static AdsProvider.BannerType parseBannerType(JSONObject jsonObject, AdsProvider.BannerType defaultValue) {
		String bannerType = jsonObject.optString("type");
		if (!bannerType.isEmpty()) {
			try {
				return AdsProvider.BannerType.valueOf(bannerType.toUpperCase(Locale.ENGLISH));
			} catch (IllegalArgumentException e) {
				return AdsProvider.BannerType.UNSUPPORTED_FORMAT;
			}
		} else {
			return defaultValue;
		}
	}

	/**
	 * The key is spelled "advertizing_correlator"; a missing key defaults to NONE's own name, and
	 * any unrecognised value also resolves to NONE.
	 */
	private static AdsProvider.CorrelatorType parseCorrelatorType(JSONObject jsonObject) {
		String name = JsonUtils.optString(jsonObject, "advertizing_correlator", AdsProvider.CorrelatorType.NONE.name());
		try {
			return AdsProvider.CorrelatorType.valueOf(name.toUpperCase(Locale.ENGLISH));
		} catch (IllegalArgumentException e) {
			return AdsProvider.CorrelatorType.NONE;
		}
	}

	/**
	 * Missing "extras" or "call-to-action" objects become empty ones, so the result is never null
	 * and JsonUtils.merge always receives two objects.
	 */
	@NonNull
	private JSONObject extractCallToAction(JSONObject jsonObject) throws JSONException {
		JSONObject extras = optJSONObjectOrEmpty(jsonObject, "extras");
		JSONObject extrasCta = optJSONObjectOrEmpty(extras, "call-to-action");
		JSONObject cta = optJSONObjectOrEmpty(jsonObject, "call-to-action");
		JsonUtils.merge(cta, extrasCta);
		return cta;
	}

	/**
	 * Same combination as extractCallToAction, but reading "call-to-action" from the "nightmode"
	 * object at the top level and inside "extras".
	 */
	@NonNull
	private JSONObject extractNightmodeCallToAction(JSONObject jsonObject) throws JSONException {
		JSONObject extras = optJSONObjectOrEmpty(jsonObject, "extras");
		JSONObject extrasNightCta = optJSONObjectOrEmpty(optJSONObjectOrEmpty(extras, "nightmode"), "call-to-action");
		JSONObject cta = optJSONObjectOrEmpty(optJSONObjectOrEmpty(jsonObject, "nightmode"), "call-to-action");
		JsonUtils.merge(cta, extrasNightCta);
		return cta;
	}

	/**
	 * && binds tighter than ||, so any type outside the six RB_SERVER variants is allowed, and
	 * those six are allowed only when extras is non-null and non-empty.
	 */
	private boolean isAllowedForProvider(JSONObject extras, AdsProvider adsProvider) {
		return !AdsProvider.Type.RB_SERVER.equals(adsProvider.getType())
				&& !AdsProvider.Type.RB_SERVER_BIG.equals(adsProvider.getType())
				&& !AdsProvider.Type.RB_SERVER_BIG_IMAGE.equals(adsProvider.getType())
				&& !AdsProvider.Type.RB_SERVER_EXPANDABLE.equals(adsProvider.getType())
				&& !AdsProvider.Type.RB_SERVER_CAROUSEL.equals(adsProvider.getType())
				&& !AdsProvider.Type.RB_SERVER_MULTIFORMAT.equals(adsProvider.getType()) || isNotEmpty(extras);
	}

	private boolean isProviderValid(AdsProvider adsProvider) {
		boolean result = adsProvider != null;
		// A carousel needs at least three cards
		if (result && AdsProvider.Type.RB_SERVER_CAROUSEL == adsProvider.getType()) {
			result = adsProvider.getCards().size() >= 3;
		}
		return result && !AdsProvider.BannerType.UNSUPPORTED_FORMAT.equals(adsProvider.getBannerType());
	}

	/**
	 * A key present in "extras" wins over the top level, e.g. extras frame_thickness 2 with
	 * top-level 6 yields 2; a non-numeric value at the chosen level yields defaultValue.
	 */
	private static int optIntWithExtras(JSONObject jsonObject, String frameThickness, int defaultValue) {
		JSONObject extras = jsonObject.optJSONObject("extras");
		if (isNotEmpty(extras) && extras.has(frameThickness)) {
			return extras.optInt(frameThickness, defaultValue);
		} else {
			return jsonObject.optInt(frameThickness, defaultValue);
		}
	}

	/**
	 * A missing key or a non-object value yields a new empty object that is not attached to the
	 * parent.
	 */
	@NonNull
	private JSONObject optJSONObjectOrEmpty(JSONObject jsonObject, String fieldExtras) {
		JSONObject jsonObj = jsonObject.optJSONObject(fieldExtras);
		return jsonObj == null ? new JSONObject() : jsonObj;
	}

	/**
	 * Each size key is read with a null default, so sizes absent from "images" stay null on the
	 * card image.
	 */
	private AdsCardImage parseCardImage(JSONObject jsonObject) throws JSONException {
		JSONObject imagesJson = jsonObject.optJSONObject("images");
		AdsCardImage images = new AdsCardImage();
		images.setImageSmallSize(JsonUtils.optString(imagesJson, "150x150", null));
		images.setImageMediumSize(JsonUtils.optString(imagesJson, "300x300", null));
		images.setImageLargeSize(JsonUtils.optString(imagesJson, "600x600", null));
		return images;
	}

	/**
	 * Every element must be an object with an integer "cardID", otherwise a JSONException aborts
	 * the whole provider parse; cards keep the array order.
	 */
	private Collection<AdsCard> parseCards(JSONArray cardsArray) throws JSONException {
		Collection<AdsCard> cardCollection = new ArrayList<>();
		for (int i = 0; i < cardsArray.length(); i++) {
			JSONObject jsonObject = cardsArray.getJSONObject(i);
			AdsCard card = new AdsCard();
			card.setTrackLink(JsonUtils.optString(jsonObject, "trackingLink", null));
			card.setDeepLink(JsonUtils.optString(jsonObject, "deepLink", null));
			card.setCardId(jsonObject.getInt("cardID"));
			card.setCardImages(parseCardImage(jsonObject));
			card.getStatistics().addAll(parseStatistics(jsonObject));
			cardCollection.add(card);
		}
		return cardCollection;
	}

	/**
	 * Each image points back to its owning provider; a missing "url" gives an empty string, and a
	 * "size" not matching sizePattern leaves width and height unset.
	 */
	private ArrayList<AdsParallaxImage> parseParallaxImages(JSONArray parallaxImages, AdsProvider provider) throws JSONException {
		ArrayList<AdsParallaxImage> images = new ArrayList<>();
		for (int i = 0; i < parallaxImages.length(); i++) {
			JSONObject jsonObject = parallaxImages.getJSONObject(i);
			AdsParallaxImage parallaxImage = new AdsParallaxImage();
			parallaxImage.setAdsProvider(provider);
			parallaxImage.setUrl(jsonObject.optString("url"));
			parseImageSize(parallaxImage, jsonObject.optString("size"));
			images.add(parallaxImage);
		}
		return images;
	}

	/**
	 * Runs after resolveProviderType, so the vk.com check below can override the resolved type;
	 * the banner type defaults to NATIVE when "type" is absent.
	 */
	private void fillProvider(JSONObject extras, AdsProvider adsProvider) throws JSONException {
		adsProvider.setTitle(JsonUtils.optString(extras, "title", null));
		adsProvider.setDescription(JsonUtils.optString(extras, "description", null));
		adsProvider.setExternId(JsonUtils.optString(extras, "extern_id", null));
		adsProvider.setUrlScheme(JsonUtils.optString(extras, "urlscheme", null));
		adsProvider.setRating(JsonUtils.optNumber(extras, "rating", -1));
		adsProvider.setIconUrl(JsonUtils.optString(extras, "icon", null));
		adsProvider.setImageUrl(JsonUtils.optString(extras, "image", null));
		adsProvider.setImageExtraUrl(JsonUtils.optString(extras, "image_extra", null));
		String trackLink = JsonUtils.optString(extras, "trackingLink", null);
		adsProvider.setTrackLink(trackLink);
		if (!TextUtils.isEmpty(trackLink)) {
			Uri uri = Uri.parse(trackLink);
			// getHost is null when the link has no authority part; the substring test also matches
			// subdomains such as "ads.vk.com".
			String host = uri.getHost();
			// Banners tracked through vk.com are served as multiformat
			if (host != null && host.contains("vk.com")) {
				adsProvider.setProvider(AdsProvider.Type.RB_SERVER_MULTIFORMAT);
			}
		}
		adsProvider.setDeepLink(JsonUtils.optString(extras, "deepLink", null));
		AdsProvider.BannerType bannerType = parseBannerType(extras, AdsProvider.BannerType.NATIVE);
		adsProvider.setBannerType(bannerType);
		adsProvider.setDisclaimerTitle(JsonUtils.optString(extras, "disclaimer_title", null));
		adsProvider.setDisclaimerDescription(JsonUtils.optString(extras, "disclaimer_description", null));
		adsProvider.setAdvertisingLabel(JsonUtils.optString(extras, "advertising_label", null));
		adsProvider.setAgeRestrictions(JsonUtils.optString(extras, "age_restrictions", null));
		if (extras.has("cards")) {
			JSONArray cardsArray = extras.getJSONArray("cards");
			adsProvider.setCards(parseCards(cardsArray));
		}
		// "parallax_image" is read only for PARALLAX banners and ignored for every other banner
		// type.
		if (bannerType == AdsProvider.BannerType.PARALLAX && extras.has("parallax_image")) {
			JSONArray parallaxImages = extras.getJSONArray("parallax_image");
			adsProvider.setParallaxImages(parseParallaxImages(parallaxImages, adsProvider));
		}
		// Set only when the key exists, so the provider keeps its own default otherwise;
		// JsonUtils.optLong falls back to 0.
		if (extras.has("bannerID")) {
			adsProvider.setBannerIdExtra(JsonUtils.optLong(extras, "bannerID", 0L));
		}
		// adChoices is stored as its serialized JSON text, not as an object.
		JSONObject adChoices = extras.optJSONObject("adChoices");
		if (adChoices != null) {
			adsProvider.setAdChoices(adChoices.toString());
		}
		// Statistics from extras go in first; parseProvider appends the top-level ones afterwards,
		// so both sources contribute.
		adsProvider.getStatistics().addAll(parseStatistics(extras));
	}

	/**
	 * Entries whose action type parses as UNKNOWN are dropped; a missing array gives an empty
	 * collection, while a non-object element throws.
	 */
	private Collection<AdsStatistic> parseStatistics(JSONObject jsonObject) throws JSONException {
		final JSONArray jsonStats = jsonObject.optJSONArray("statistics");
		final AdsStatisticParser parser = new AdsStatisticParser();
		final Collection<AdsStatistic> adsStatistics = new ArrayList<>();
		if (jsonStats != null) {
			for (int i = 0; i < jsonStats.length(); i++) {
				AdsStatistic statistic = parser.parseStatistic(jsonStats.getJSONObject(i));
				if (!statistic.getActionType().equals(AdsStatistic.ActionType.UNKNOWN)) {
					adsStatistics.add(statistic);
				}
			}
		}
		return adsStatistics;
	}

	private void parseCallToActionState(JSONObject ctaJson, AdsProvider provider) throws JSONException {
		// The CTA is visible unless "visible" is present and false; a value getBoolean cannot
		// coerce throws JSONException.
		boolean ctaVisible = !ctaJson.has("visible") || ctaJson.getBoolean("visible");
		provider.setCtaVisible(ctaVisible);
		// optString returns an empty string for a missing title, so an empty title is set in that
		// case.
		String title = ctaJson.optString("title");
		if (title != null) {
			provider.setCtaTitle(title);
		}
	}

	/**
	 * Renames an "icon" or "iconUrl" key to "iconLink" unless "iconLink" is already present.
	 */
	@Nullable
	private String normalizeIconLink(@Nullable JSONObject data) {
		if (data == null) {
			return null;
		}
		// Renaming works on the serialized text, so every exact "icon" token at any nesting level,
		// key or string value, becomes "iconLink", e.g. {"icon":"a.png"} becomes
		// {"iconLink":"a.png"}; "icon" takes precedence over "iconUrl".
		String result = data.toString();
		if (!result.contains("\"iconLink\"")) {
			if (result.contains("\"icon\"")) {
				result = result.replace("\"icon\"", "\"iconLink\"");
			} else if (result.contains("\"iconUrl\"")) {
				result = result.replace("\"iconUrl\"", "\"iconLink\"");
			}
		}
		return result;
	}

	private void parseImageSize(AdsParallaxImage parallaxImage, String imageSize) {
		Matcher matcher = sizePattern.matcher(imageSize);
		if (matcher.matches()) {
			// A digit run beyond int range makes parseInt throw NumberFormatException, which is
			// not a JSONException.
			parallaxImage.setWidth(Integer.parseInt(matcher.group(1)));
			parallaxImage.setHeight(Integer.parseInt(matcher.group(2)));
		}
	}

	@Override
	protected boolean hasContent(JSONObject jsonObject) {
		// Only {} counts as empty; any key, even with a null value, counts as content.
		return jsonObject.length() > 0;
	}

	@Override
	public List<AdsProvider> parseProviders(JSONArray jsonArray) throws JSONException {
		List<AdsProvider> providers = new ArrayList<>();
		int length = jsonArray.length();
		parseErrors = new ArrayList<>();
		for (int i = 0; i < length; i++) {
			JSONObject current = jsonArray.getJSONObject(i);
			if (!hasContent(current)) {
				parseErrors.add(new AdError.EmptyProvider(i));
				continue;
			}
			JSONObject extras = current.optJSONObject("extras");
			AdsProvider provider = parseProvider(current);
			boolean isValidProvider = isProviderValid(provider);
			if (isValidProvider && isAllowedForProvider(extras, provider)) {
				providers.add(provider);
			}
			if (isNotEmpty(extras) && !isValidProvider) {
				// The card count is passed as text, "null" when extras has no "cards" key.
				parseErrors.add(new AdError.CarouselUnsupported(i, provider.getType(), describeCardsCount(provider, extras)));
			}
		}
		return providers;
	}

	@Override
	public AdsProvider parseProvider(JSONObject jsonObject) throws JSONException {
		AdsProvider adsProvider = new AdsProvider();
		AdColorParser colorParser = new AdColorParser(adsProvider);
		adsProvider.setDelayTimeout(jsonObject.getInt("timeout"));
		adsProvider.setProvider(resolveProviderType(jsonObject));
		adsProvider.setPlacementId(JsonUtils.optString(jsonObject, "placementId", ""));
		adsProvider.setAdvertizingCorrelator(parseCorrelatorType(jsonObject));
		adsProvider.setBid(JsonUtils.optString(jsonObject, "fbbid", ""));
		JSONObject payload = jsonObject.optJSONObject("payload");
		if (payload != null) {
			adsProvider.setMytargetPayload(payload.toString());
		}

		// optString yields an empty string for a missing key, so the prebid id is set only when it
		// is non-empty.
		String prebidId = jsonObject.optString("prebid_id");
		if (!TextUtils.isEmpty(prebidId)) {
			adsProvider.setPrebidId(prebidId);
		}

		JSONObject data = jsonObject.optJSONObject("data");
		adsProvider.setMytargetData(normalizeIconLink(data));

		JSONObject ctaJson = extractCallToAction(jsonObject);
		parseCallToActionState(ctaJson, adsProvider);
		colorParser.fillCta(ctaJson);

		JSONObject ctaNightJson = extractNightmodeCallToAction(jsonObject);
		colorParser.fillCtaNight(ctaNightJson);

		JSONObject extras = jsonObject.optJSONObject("extras");
		if (isNotEmpty(extras)) {
			fillProvider(extras, adsProvider);
		} else {
			// Without extras the banner type still needs a value, because isProviderValid compares
			// it against UNSUPPORTED_FORMAT.
			adsProvider.setBannerType(AdsProvider.BannerType.NATIVE);
		}
		adsProvider.getStatistics().addAll(parseStatistics(jsonObject));
		// The ad label is highlighted unless the entry explicitly sets highlightAdLabel to false.
		adsProvider.setHighlightAdLabel(jsonObject.optBoolean("highlightAdLabel", true));

		// Frame thickness falls back to 4 when neither extras nor the top level has it.
		adsProvider.setFrameThicknessSize(optIntWithExtras(jsonObject, "frame_thickness", 4));
		colorParser.fillWith(jsonObject);
		return adsProvider;
	}

	private String describeCardsCount(AdsProvider adsProvider, JSONObject extras) {
		return hasCards(extras) ? String.valueOf(adsProvider.getCards().size()) : "null";
	}

	private static boolean hasCards(JSONObject extras) {
		return isNotEmpty(extras) && extras.has("cards");
	}

	private static boolean isNotEmpty(JSONObject extras) {
		return !isEmpty(extras);
	}

	private static boolean isEmpty(JSONObject extras) {
		return extras == null || extras.length() == 0;
	}

	/**
	 * Returns the list built by the latest parseProviders call itself, not a copy.
	 */
	public Collection<AdError.ProviderParseError> getParseErrors() {
		return parseErrors;
	}
}
