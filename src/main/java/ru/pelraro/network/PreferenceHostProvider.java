/*
 * Builds each request's base URL from a shared preference read on every call, so a changed
 * preference applies to the next request. It also adds the platform and version query parameters,
 * builds the user agent and appends a sign parameter computed over the URL built so far.
 */
package ru.pelraro.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.preference.PreferenceManager;

/**
 * A host provider whose base URL ("scheme://host[:port]") is the preference of the given name;
 * without it, the default scheme and host come from string resources.
 */
public class PreferenceHostProvider implements HostProvider {
    private final Context context;
    private final String preferenceKey;
    @StringRes
    private final int defaultSchemeRes;
    @StringRes
    private final int defaultHostRes;

    public PreferenceHostProvider(Context context, String preferenceKey, @StringRes int defaultSchemeRes, @StringRes int defaultHostRes) {
        // Keeps the application context when there is one, so the provider does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferenceKey = preferenceKey;
        this.defaultSchemeRes = defaultSchemeRes;
        this.defaultHostRes = defaultHostRes;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        String baseUrl = PreferenceManager.getDefaultSharedPreferences(context).getString(preferenceKey, null);
        // A missing or empty preference falls back to the resource defaults. The host resource is
        // set as an encoded authority, so it may carry a port.
        if (!TextUtils.isEmpty(baseUrl)) {
            return Uri.parse(baseUrl).buildUpon();
        }
        return new Uri.Builder()
                .scheme(context.getString(defaultSchemeRes))
                .encodedAuthority(context.getString(defaultHostRes));
    }

    @Override
    public void getPlatformSpecificParams(Uri.Builder builder) {
        builder.appendQueryParameter("platform", "android")
                .appendQueryParameter("app_version", getVersionName());
    }

    @Override
    public String getUserAgent() {
        // Package name and version name, followed by the system http.agent property, or by nothing
        // when that property is unset.
        return context.getPackageName() + "/" + getVersionName() + " " + System.getProperty("http.agent", "");
    }

    @Override
    public void sign(Uri.Builder builder, SignCreator creator) {
        // The sign is computed over the URL before the sign parameter is appended, so it covers
        // every earlier query parameter but not itself.
        builder.appendQueryParameter("sign", creator.createSign(builder.build()));
    }

    /**
     * A missing package or a null version name gives an empty string, so the version parameter and
     * the user agent are still built.
     */
    private String getVersionName() {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
