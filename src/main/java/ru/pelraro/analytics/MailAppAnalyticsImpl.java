package ru.pelraro.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Turns each analytics call into a named event with its parameters and hands it to
 * {@link #send}.
 */
@LogConfig(logTag = "MailAppAnalytics", logLevel = Level.I)
public class MailAppAnalyticsImpl implements MailAppAnalytics, MailAnalyticsKt {
    private static final Log LOG = Log.getLog(MailAppAnalyticsImpl.class);

    @Override
    public void sendUserAppReport() {
        send("User_App_Report");
    }

    @Override
    public void sendSystemNotificationsEnableEvent(boolean firstLaunch) {
        send("Notifications_System_Enabled", "first_launch", firstLaunch);
    }

    @Override
    public void sendSystemNotificationsDisableEvent(boolean firstLaunch) {
        send("Notifications_System_Disabled", "first_launch", firstLaunch);
    }

    @Override
    public void sendAppNotificationsEnableEvent(boolean firstLaunch) {
        send("Notifications_App_Enabled", "first_launch", firstLaunch);
    }

    @Override
    public void sendAppNotificationsDisableEvent(boolean firstLaunch) {
        send("Notifications_App_Disabled", "first_launch", firstLaunch);
    }

    @Override
    public void sendPortalAppNotificationsState(String appId, String availability, String tags) {
        send("Notifications_Portal_App_State", "app_id", appId, "availability", availability, "tags", tags);
    }

    @Override
    public void sendAnalyticAppUpdateDialogShown(String rule, long dialogCount) {
        send("App_Update_Dialog_Shown", "rule", rule, "dialog_count", dialogCount);
    }

    @Override
    public void sendAnalyticOnClickAppUpdateButton(String rule, long dialogCount) {
        send("App_Update_Button_Clicked", "rule", rule, "dialog_count", dialogCount);
    }

    @Override
    public void sendAnalyticOnNotNowAppUpdate(String rule, long dialogCount) {
        send("App_Update_Not_Now", "rule", rule, "dialog_count", dialogCount);
    }

    @Override
    public void sendAnalyticOnCancelAppUpdate(String rule, long dialogCount) {
        send("App_Update_Cancelled", "rule", rule, "dialog_count", dialogCount);
    }

    @Override
    public void sendAnalyticOnNewVersionDownloaded(String rule, long dialogCount) {
        send("App_Update_Downloaded", "rule", rule, "dialog_count", dialogCount);
    }

    @Override
    public void sendAnalyticOnInstallationAppSuccess(String rule, long dialogCount) {
        send("App_Update_Install_Success", "rule", rule, "dialog_count", dialogCount);
    }

    @Override
    public void sendAnalyticOnInstallationAppFailure(String rule, long dialogCount) {
        send("App_Update_Install_Failure", "rule", rule, "dialog_count", dialogCount);
    }

    @Override
    public void sendAnalyticClickReinstallApp(String rule, long dialogCount) {
        send("App_Update_Reinstall_Clicked", "rule", rule, "dialog_count", dialogCount);
    }

    @Override
    public void sendAnalyticStartReinstallApp(String rule, long dialogCount) {
        send("App_Update_Reinstall_Started", "rule", rule, "dialog_count", dialogCount);
    }

    @Override
    public void sendAnalyticBackgroundReinstallApp(String rule, long dialogCount) {
        send("App_Update_Reinstall_In_Background", "rule", rule, "dialog_count", dialogCount);
    }

    @Override
    public void sendAnalyticAppUpdateSuccess() {
        send("App_Update_Success");
    }

    @Override
    public void logParticularError(String prefetched, @Nullable Long folderId, String extension, String sizeMb,
                                   int timesRequested, int timesDownloaded, String error) {
        send("Attach_Download_Error", "prefetched", prefetched, "folder_id", folderId, "extension", extension,
                "size_mb", sizeMb, "requested", timesRequested, "downloaded", timesDownloaded, "error", error);
    }

    @Override
    public void sendGoToActionButtonInMailsListShown(@NonNull String messageId) {
        send("GoToAction_MailsList_Shown", "message_id", messageId);
    }

    @Override
    public void sendGoToActionButtonInMailsListClicked(@NonNull String messageId) {
        send("GoToAction_MailsList_Clicked", "message_id", messageId);
    }

    /**
     * Every event goes out here: it is written to the log under the "MailAppAnalytics" tag as its
     * name followed by its parameters. The parameters come as name, value pairs.
     */
    protected void send(String event, Object... params) {
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i + 1 < params.length; i += 2) {
            values.put(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        LOG.i(event + " " + values);
    }

    @Override
    public void adRbRequest() {
        send("Ad_Rb_Request");
    }

    @Override
    public void adRbLoaded(String segment, int contents) {
        send("Ad_Rb_Loaded", "segment", segment, "contents", contents);
    }

    @Override
    public void adRbError(String error, String details) {
        send("Ad_Rb_Error", "error", error, "details", details);
    }

    @Override
    public void adFolderBannerEvent(String event, long bannerId, String placementId, String details) {
        send("Ad_Folder_Banner", "event", event, "banner_id", bannerId, "placement_id", placementId, "details", details);
    }

    @Override
    public void sendSubscriptionPurchase(String sku, long priceMicros, String currency) {
        send("Subscription_Purchase", "sku", sku, "price_micros", priceMicros, "currency", currency);
    }

    @Override
    public void sendNotificationSnoozed(long minutes) {
        send("Notification_Snoozed", "minutes", minutes);
    }

    @Override
    public void sendStorageState(long databasesBytes, long filesBytes, long cacheBytes) {
        send("Storage_State", "databases_bytes", databasesBytes, "files_bytes", filesBytes, "cache_bytes", cacheBytes);
    }

    @Override
    public void sendAppStartStatistic(int accounts, boolean notificationsEnabled, String callerIdentification) {
        send("App_Start_Statistic", "accounts", accounts, "notifications_enabled", notificationsEnabled,
                "caller_identification", callerIdentification);
    }

    @Override
    public void sendNotificationsSettingsState(boolean inSettings, boolean systemEnabled, boolean systemAllowed,
                                               boolean firstLaunch, boolean mediaVolumeOn, String sound,
                                               boolean newMessageVisible, boolean senderFilter, boolean folderFilter,
                                               boolean socialFilter, boolean newLettersFilter, boolean appPush) {
        send("Notifications_Settings_State", "in_settings", inSettings, "system_enabled", systemEnabled,
                "system_allowed", systemAllowed, "first_launch", firstLaunch, "media_volume_on", mediaVolumeOn,
                "sound", sound, "new_message_visible", newMessageVisible, "sender_filter", senderFilter,
                "folder_filter", folderFilter, "social_filter", socialFilter, "new_letters_filter", newLettersFilter,
                "app_push", appPush);
    }

    @Override
    public void logAccount(String usedDomains, String denyPersonalDataProcessing, String metaThreadsEnabled, String uiTheme) {
        send("Account_State", "used_domains", usedDomains, "deny_personal_data", denyPersonalDataProcessing,
                "meta_threads", metaThreadsEnabled, "ui_theme", uiTheme);
    }

    @Override
    public void onUserDataRefreshed() {
        send("User_Data_Refreshed");
    }

    @Override
    public void onMetaThreadOpened(long folderId) {
        send("MetaThread_Opened", "folder_id", folderId);
    }

    @Override
    public void onMetaThreadQaShowAction() {
        send("MetaThread_QA_Shown");
    }

    @Override
    public void onMetaThreadQaDeleteAction(String folderType) {
        send("MetaThread_QA_Delete", "folder_type", folderType);
    }

    @Override
    public void onMetaThreadQaMarkAction() {
        send("MetaThread_QA_Mark_Read");
    }

    @Override
    public void onMetaThreadQaClosedWithoutAction() {
        send("MetaThread_QA_Closed_Without_Action");
    }
}
