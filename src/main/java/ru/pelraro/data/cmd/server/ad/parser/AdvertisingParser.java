/*
 * Turns the server's ad JSON into an AdsConfiguration. parse walks the contents array and hands
 * each banners entry to parseBanners, which builds every banner through parseBanner, while
 * interstitials are built inline. All three levels share parseStatistics, and every parsed child
 * gets a reference back to its parent before it joins the parent's collection, so the whole graph
 * carries parent links. The reportables set lives as long as the parser and is not cleared by this
 * class, so one instance gathers entries across calls.
 */
package ru.pelraro.data.cmd.server.ad.parser;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.data.cmd.server.ad.Reportable;
import ru.pelraro.data.entities.AdsProviderRepository;
import ru.pelraro.data.entities.ad.AdsCard;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdsWhitelistEntity;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingContent;
import ru.pelraro.data.entities.ad.AdvertisingParameters;
import ru.pelraro.data.entities.ad.AdvertisingSettingsImpl;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.data.entities.ad.Interstitial;
import ru.pelraro.util.asserter.Asserter;
import ru.pelraro.util.asserter.Descriptions;

/**
 * Reads the ad configuration of the ad server: the parameters ({@code segment}, {@code ttl}) and the
 * {@code contents}, each a {@code "banners"} content (banners with their mediation lists, statistics,
 * sender whitelist) or an {@code "interstitial"}. Providers left out of a mediation list are kept as
 * reportables. Keys of banners are the column names of {@link AdvertisingBanner}.
 */
public class AdvertisingParser {
    /**
     * Values of a content's "type" key that parse recognises; any other value is reported to the
     * asserter and skipped.
     */
    private static final String TYPE_BANNERS = "banners";
    private static final String TYPE_INTERSTITIAL = "interstitial";

    /**
     * Receives the report of an unknown content type, after which parsing goes on.
     */
    private final Asserter asserter;
    /**
     * Built over the repository given to the constructor; it parses the mediation lists of both
     * banners and interstitials, and parseBanner copies its getParseErrors into reportables after
     * each banner.
     */
    private final AdsProviderParser providerParser;
    /**
     * Has no state of its own, so one instance serves every statistics array.
     */
    private final AdsStatisticParser statisticParser = new AdsStatisticParser();
    /**
     * Keeps insertion order, and a Reportable already present, as judged by its equals and
     * hashCode, is not added a second time.
     */
    private final Set<Reportable> reportables = new LinkedHashSet<>();

    public AdvertisingParser(Asserter asserter, AdsProviderRepository repository) {
        this.asserter = asserter;
        this.providerParser = new AdsProviderParser(repository);
    }

    /**
     * Parameters are read leniently: a missing segment or ttl gets the optString or optLong
     * default instead of failing. Each contents entry must be an object with a "type" string, or
     * getJSONObject or getString throws and the whole parse fails. For example, contents
     * [{"type":"banners",...},{"type":"video"}] gives one BannersContent and one error report.
     */
    @NonNull
    public AdsConfiguration parse(JSONObject json) throws JSONException {
        AdvertisingParameters parameters = new AdvertisingParameters();
        parameters.setSegment(json.optString(AdvertisingParameters.COL_SEGMENT));
        parameters.setTtl(json.optLong(AdvertisingParameters.COL_TTL));
        // Stamps the moment this response was read, in epoch milliseconds.
        parameters.setLastRefresh(System.currentTimeMillis());
        List<AdvertisingContent> contents = new ArrayList<>();
        JSONArray contentsJson = json.optJSONArray("contents");
        // The null check in the loop condition lets a response without contents yield a
        // configuration with an empty list.
        for (int i = 0; contentsJson != null && i < contentsJson.length(); i++) {
            JSONObject contentJson = contentsJson.getJSONObject(i);
            String type = contentJson.getString("type");
            if (TYPE_BANNERS.equals(type)) {
                contents.add(parseBanners(contentJson));
            } else if (TYPE_INTERSTITIAL.equals(type)) {
                Interstitial interstitial = new Interstitial();
                // Interstitials read their mediation list under the same key as banners; without
                // one, setProviders is not called.
                JSONArray mediation = contentJson.optJSONArray(AdvertisingBanner.COL_NAME_MEDIATIONS_LIST);
                if (mediation != null) {
                    interstitial.setProviders(providerParser.parseProviders(mediation));
                }
                // A missing timeout becomes 0.
                interstitial.setTimeout(contentJson.optLong("timeout"));

                // Each statistic points back to the interstitial before joining its list, as is
                // done for banners content and for banners.
                for (AdsStatistic statistic : parseStatistics(contentJson)) {
                    statistic.setInterstitial(interstitial);
                    interstitial.getStatistics().add(statistic);
                }
                contents.add(interstitial);
            } else {
                // Unknown types are reported and dropped rather than thrown, so one unfamiliar
                // entry does not cost the rest of the configuration.
                asserter.reportError("Unknown ad content type", Descriptions.text(type));
            }
        }
        return new AdsConfiguration(parameters, contents);
    }

    /**
     * What was left out or found wrong in the last {@link #parse}s.
     */
    public Set<Reportable> getReportables() {
        return reportables;
    }

    /**
     * Settings are optional, and without them setSettings is never called. The banners array is
     * required: getJSONArray throws when it is missing, failing the whole parse, while an empty
     * array gives a content with no banners.
     */
    private BannersContent parseBanners(JSONObject json) throws JSONException {
        BannersContent content = new BannersContent();
        JSONObject settings = json.optJSONObject("settings");
        if (settings != null) {
            JSONArray folders = settings.optJSONArray("folders");
            // A HashSet, so repeats and order are lost: folders [3, 3, 7] give {3, 7}.
            Set<Long> folderIds = new HashSet<>();
            for (int i = 0; folders != null && i < folders.length(); i++) {
                folderIds.add(folders.getLong(i));
            }
            // Every setting that is absent falls back to the opt default, false or 0.
            content.setSettings(new AdvertisingSettingsImpl(settings.optBoolean("foreground_reload"),
                    settings.optLong("close_timeout"), folderIds)
                    .withPositions(settings.optInt("first_position"), settings.optInt("interval"),
                            settings.optInt("letter_injection_min"), settings.optInt("prefetch_distance")));

        }
        for (AdsStatistic statistic : parseStatistics(json)) {
            statistic.setBannersContent(content);
            content.getStatistics().add(statistic);
        }
        // Each whitelist string becomes its own entity tied back to this content, in array order.
        JSONArray whitelist = json.optJSONArray("whitelist");
        for (int i = 0; whitelist != null && i < whitelist.length(); i++) {
            AdsWhitelistEntity rule = new AdsWhitelistEntity();
            rule.setRule(whitelist.getString(i));
            rule.setBannersContent(content);
            content.getWhitelist().add(rule);
        }
        JSONArray banners = json.getJSONArray(TYPE_BANNERS);
        for (int i = 0; i < banners.length(); i++) {
            AdvertisingBanner banner = parseBanner(banners.getJSONObject(i));
            banner.setBannersContent(content);
            content.getBanners().add(banner);
        }
        return content;
    }

    /**
     * Flags and place counts default to false or 0 when absent.
     */
    private AdvertisingBanner parseBanner(JSONObject json) throws JSONException {
        AdvertisingBanner banner = new AdvertisingBanner();
        banner.setCanBeClosed(json.optBoolean(AdvertisingBanner.COL_NAME_CAN_BE_CLOSED));
        banner.setCanBeClosedAlt(json.optBoolean(AdvertisingBanner.COL_NAME_CAN_BE_CLOSED_ALT));
        // The explicit null fallback keeps a missing sender pattern null instead of turning it
        // into a string.
        banner.setSenderPattern(json.optString(AdvertisingBanner.COL_CLOSE_SENDER_PATTERN, null));
        banner.setParallaxPlaces(json.optInt(AdvertisingBanner.COL_NAME_PARALLAX_PLACES));
        banner.setParallaxCompatPlaces(json.optInt(AdvertisingBanner.COL_NAME_PARALLAX_COMPACT_PLACES));
        for (AdsStatistic statistic : parseStatistics(json)) {
            statistic.setBanner(banner);
            banner.getStatistics().add(statistic);
        }
        JSONArray mediation = json.optJSONArray(AdvertisingBanner.COL_NAME_MEDIATIONS_LIST);
        // With no mediation list the banner still gets a non-null, mutable, empty list, so the
        // loop below and setAdsProviders always get a list.
        List<AdsProvider> providers = mediation == null ? new ArrayList<>() : providerParser.parseProviders(mediation);
        // Runs for every banner, even one without a mediation list; because the target is a set,
        // an error seen again is not duplicated.
        reportables.addAll(providerParser.getParseErrors());
        // Links the whole provider subtree to its parents: provider to banner, each card to its
        // provider, each card statistic to its card, and each provider statistic to its provider.
        for (AdsProvider provider : providers) {
            provider.setBanner(banner);
            for (AdsCard card : provider.getCards()) {
                card.setAdsProvider(provider);
                for (AdsStatistic statistic : card.getStatistics()) {
                    statistic.setAdsCard(card);
                }
            }
            for (AdsStatistic statistic : provider.getStatistics()) {
                statistic.setAdsProvider(provider);
            }
        }
        banner.setAdsProviders(providers);
        return banner;
    }

    /**
     * Returns a fresh list, empty when the key is absent. Each entry must be an object with url
     * and type, or the parse fails. Entries whose type maps to UNKNOWN are dropped, so an
     * unrecognised action type costs only that entry.
     */
    private Collection<AdsStatistic> parseStatistics(JSONObject json) throws JSONException {
        Collection<AdsStatistic> result = new ArrayList<>();
        JSONArray statistics = json.optJSONArray("statistics");
        for (int i = 0; statistics != null && i < statistics.length(); i++) {
            AdsStatistic statistic = statisticParser.parseStatistic(statistics.getJSONObject(i));
            if (statistic.getActionType() != AdsStatistic.ActionType.UNKNOWN) {
                result.add(statistic);
            }
        }
        return result;
    }

    /**
     * A banners content came without banners.
     */
    public static class NoBannersException extends Exception {
        public NoBannersException(String message) {
            super(message);
        }
    }
}
