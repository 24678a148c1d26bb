/*
 * Keeps update state shared by update managers in the default SharedPreferences: how many times
 * and when the update dialog was last counted, when a newer version was first seen, and the name
 * of the flow type that was started. Subclasses set currentRule, whose name labels each analytics
 * event along with the dialog count. The static methods need only a Context, so the success path
 * can clear counters and the saved flow without a manager instance. An empty saved name means no
 * flow is pending.
 */
package ru.pelraro.logic.appupdates;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import ru.pelraro.analytics.MailAppDependencies;

public abstract class BaseAppUpdateManager implements AppUpdateManager {

    private static final String PREF_SHOW_UPDATE_DIALOG_COUNT = "show_update_dialog_count";
    private static final String PREF_LAST_SHOW_UPDATE_DIALOG_TIME = "last_show_update_dialog_time";
    private static final String PREF_START_UPDATE_APP_FLOW_NAME = "start_update_app_flow";
    private static final String PREF_NEW_APP_VERSION_TIME = "time_new_app_version";

    private final SharedPreferences preferences;

    @Nullable
    AppUpdateRule currentRule;

    /**
     * Counters are reset every time, but the success event is sent and the flow name cleared only
     * if a flow was saved first. Since clearing empties the name, a saved flow is reported as a
     * success once.
     */
    public static void handleUpdateSuccess(Context context) {
        resetDialogCounters(context);
        if (!TextUtils.isEmpty(getPendingFlowName(context))) {
            MailAppDependencies.analytics(context).sendAnalyticAppUpdateSuccess();
            clearUpdateFlow(context);
        }
    }

    public static String getPendingFlowName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_START_UPDATE_APP_FLOW_NAME, "");
    }

    private static void resetDialogCounters(Context context) {
        // The installed version is no longer new, so the time a newer one is seen starts afresh.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(PREF_SHOW_UPDATE_DIALOG_COUNT, 0)
                .putLong(PREF_LAST_SHOW_UPDATE_DIALOG_TIME, 0)
                .remove(PREF_NEW_APP_VERSION_TIME)
                .apply();
    }

    private static void clearUpdateFlow(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_START_UPDATE_APP_FLOW_NAME, "").apply();
    }

    BaseAppUpdateManager(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Increments the show count and stamps the current time. The subclass compares both against
     * the rule's max show count and show interval.
     */
    void recordDialogShown() {
        preferences.edit()
                .putLong(PREF_SHOW_UPDATE_DIALOG_COUNT, getDialogCount() + 1)
                .putLong(PREF_LAST_SHOW_UPDATE_DIALOG_TIME, System.currentTimeMillis())
                .apply();
    }

    /**
     * Stores the current rule's flow type name, or an empty string when no rule is set. A
     * non-empty value is what marks an update as pending for handleUpdateSuccess and for the
     * subclass's in-progress check.
     */
    public void saveUpdateFlow() {
        preferences.edit().putString(PREF_START_UPDATE_APP_FLOW_NAME, currentRule != null ? currentRule.getFlowType().name() : "").apply();
    }

    /**
     * Only an IMMEDIATE rule reports a cancel. Any other flow type, and a missing rule, report the
     * not-now event.
     */
    public void reportUpdateDismissed() {
        if (currentRule != null && currentRule.getFlowType() == AppUpdateFlowType.IMMEDIATE) {
            MailAppDependencies.analytics(getContext()).sendAnalyticOnCancelAppUpdate(getRuleName(), getDialogCount());
        } else {
            MailAppDependencies.analytics(getContext()).sendAnalyticOnNotNowAppUpdate(getRuleName(), getDialogCount());
        }
    }

    public long getLastDialogTime() {
        return preferences.getLong(PREF_LAST_SHOW_UPDATE_DIALOG_TIME, 0);
    }

    public long getDialogCount() {
        return preferences.getLong(PREF_SHOW_UPDATE_DIALOG_COUNT, 0);
    }

    private final Context context;

    @Keep
    public Context getContext() {
        return context;
    }

    @Keep
    protected String getRuleName() {
        // Falls back to "unknown" so analytics sent before a rule is chosen still carry a name.
        return currentRule != null ? currentRule.getName() : "unknown";
    }

    public String getSavedUpdateFlow() {
        return preferences.getString(PREF_START_UPDATE_APP_FLOW_NAME, "");
    }

    /**
     * Returns 0 when no sighting is recorded, for example after resetDialogCounters removes the
     * key.
     */
    long getNewAppVersionTime() {
        return preferences.getLong(PREF_NEW_APP_VERSION_TIME, 0);
    }

    /**
     * Passed to each analytics event so reports show how many times the dialog had been counted.
     */
    void recordNewAppVersionSeen() {
        // Only the first sighting counts: the date rules measure days from it.
        if (!preferences.contains(PREF_NEW_APP_VERSION_TIME)) {
            preferences.edit().putLong(PREF_NEW_APP_VERSION_TIME, System.currentTimeMillis()).apply();
        }
    }

    int getCurrentVersionCode() {
        return 40042;
    }

    public void reportReinstallClicked() {
        MailAppDependencies.analytics(getContext()).sendAnalyticClickReinstallApp(getRuleName(), getDialogCount());
    }

    public void reportUpdateButtonClicked() {
        MailAppDependencies.analytics(getContext()).sendAnalyticOnClickAppUpdateButton(getRuleName(), getDialogCount());
    }
}
