/*
 * Implements three analytics interfaces at once. Each callback becomes a fixed event name plus
 * alternating key and value arguments, and all of them go through the single protected send
 * method. send pairs up the arguments, renders each with String.valueOf into an insertion-ordered
 * map, and writes one info line to the shared static logger. Nothing is kept between calls, so the
 * methods hold no state and may be called in any order and from any thread. A few methods build
 * the event name at run time, or flatten a caller's map into the same pair form first.
 */
package ru.pelraro.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Turns each analytics call into a named event with its parameters and hands it to
 * {@link #send}.
 */
@LogConfig(logTag = "MailAppAnalytics", logLevel = Level.I)
public class MailAppAnalyticsImpl implements MailAppAnalytics, MailAnalyticsKt, MailAnalytics {
    /**
     * Single static logger shared by every instance and created for this class; send is its only
     * user, so every event becomes exactly one info call on it.
     */
    private static final Log LOG = Log.getLog(MailAppAnalyticsImpl.class);

    @Override
    public void sendUserAppReport() {
        // Events with no details pass only a name, so params is empty, the pairing loop never
        // runs, and the logged line ends in an empty map, e.g. User_App_Report {}.
        send("User_App_Report");
    }

    @Override
    public void sendSystemNotificationsEnableEvent(boolean firstLaunch) {
        // The primitive boolean is boxed when passed as Object and later rendered by
        // String.valueOf, so the log shows first_launch=true or first_launch=false.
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
        // Any of the three strings may be null; String.valueOf turns a null into the text null
        // rather than throwing, so the event is still logged with all three keys present.
        send("Notifications_Portal_App_State", "app_id", appId, "availability", availability, "tags", tags);
    }

    @Override
    public void sendAnalyticAppUpdateDialogShown(String rule, long dialogCount) {
        // All the App_Update events share the same rule and dialog_count pair and differ only in
        // event name; dialogCount is boxed to Long, so a value of 3 is logged as dialog_count=3.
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
        // folderId is nullable and passes through as an Object, so a missing folder is logged as
        // folder_id=null. Seven pairs make fourteen params, and the keys appear in the log in
        // exactly this order.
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
    @Override
    public void addCategoryAlertActionClick(String viewType, String metaThreadsEnabled, String plateType) {
        // metaThreadsEnabled and the other two values arrive already as Strings and are logged
        // verbatim under view_type, meta_threads and plate_type, in that order.
        send("Add_Category_Alert_Action_Click", "view_type", viewType, "meta_threads", metaThreadsEnabled, "plate_type", plateType);
    }

    @Override
    public void addCategoryAlertView(String metaThreadsEnabled, String plateType) {
        send("Add_Category_Alert_View", "meta_threads", metaThreadsEnabled, "plate_type", plateType);
    }

    @Override
    public void addContactDialogueAction(String action) {
        send("Add_Contact_Dialogue_Action", "action", action);
    }

    @Override
    public void adsReadMsgAction() {
        send("Ads_Read_Msg_Action");
    }

    @Override
    public void adsReadMsgView() {
        send("Ads_Read_Msg_View");
    }

    @Override
    public void ampLoadingError() {
        send("Amp_Loading_Error");
    }

    @Override
    public void contactNotificationAction(String action) {
        send("Contact_Notification_Action", "action", action);
    }

    @Override
    public void contactNotificationAction(String action, boolean value) {
        // Shares its event name with the one-argument overload; in the log the two are told apart
        // only by whether a value entry is present.
        send("Contact_Notification_Action", "action", action, "value", value);
    }

    @Override
    public void contactNotificationView() {
        send("Contact_Notification_View");
    }

    @Override
    public void finesURLIdSigView() {
        send("Fines_URL_Id_Sig_View");
    }

    @Override
    public void messageAction(String action) {
        send("Message_Action", "action", action);
    }

    @Override
    public void messageAction(String action, boolean threadEnabled, String messageId, String account) {
        // Same event name as the one-argument overload, but with three extra entries. A line from
        // this overload always carries thread, message_id and account; the other overload's lines
        // carry only action.
        send("Message_Action", "action", action, "thread", threadEnabled, "message_id", messageId, "account", account);
    }

    @Override
    public void messageAttachAction(String action) {
        send("Message_Attach_Action", "action", action);
    }

    @Override
    public void messageInThreadAction(String messageId, String action, String account) {
        send("Message_In_Thread_Action", "message_id", messageId, "action", action, "account", account);
    }

    @Override
    public void messageLeave(String account, String messageId, long duration) {
        // duration is a long logged exactly as passed, with no unit conversion; account and
        // message_id come before it in the map.
        send("Message_Leave", "account", account, "message_id", messageId, "duration", duration);
    }

    @Override
    public void messageOptionMenuView() {
        send("Message_Option_Menu_View");
    }

    @Override
    public void messagePageChange(String method, String messageId, String account) {
        send("Message_Page_Change", "method", method, "message_id", messageId, "account", account);
    }

    @Override
    public void messageViewEvent(boolean hasHtmlThumbnail) {
        send("Message_View_Event", "html_thumbnail", hasHtmlThumbnail);
    }

    @Override
    public void messageViewRead(String duration) {
        // duration arrives here as a String, unlike the long in messageLeave, and is logged
        // verbatim without parsing.
        send("Message_View_Read", "duration", duration);
    }

    @Override
    public void messageViewSquashButtonClicked(boolean squashed) {
        send("Message_View_Squash_Button_Clicked", "squashed", squashed);
    }

    @Override
    public void messageViewMessageWithSmartReplyOpened(boolean smartReplyStage, boolean canShowSmartReply) {
        send("Message_View_Smart_Reply_Opened", "stage", smartReplyStage, "can_show", canShowSmartReply);
    }

    @Override
    public void messageViewMessageWithSmartReplyOpenedStage(boolean canShowSmartReply) {
        send("Message_View_Smart_Reply_Opened_Stage", "can_show", canShowSmartReply);
    }

    @Override
    public void onAttachPreviewFromMailClicked(String messageId, String account) {
        send("Attach_Preview_From_Mail_Clicked", "message_id", messageId, "account", account);
    }

    @Override
    public void onAttachPreviewFromMailLongClicked(String messageId, String account) {
        send("Attach_Preview_From_Mail_Long_Clicked", "message_id", messageId, "account", account);
    }

    @Override
    public void onMailTranslateMenuOptionClicked() {
        send("Mail_Translate_Menu_Option_Clicked");
    }

    @Override
    public void onMailTranslateSectionStatus(String status, String account, String messageId) {
        send("Mail_Translate_Section_Status", "status", status, "account", account, "message_id", messageId);
    }

    @Override
    public void onMailViewAppendScriptsFinishedWithContentNull() {
        send("Mail_View_Append_Scripts_Content_Null");
    }

    @Override
    public void onMailViewNotReadyForRendering(boolean notAdded, boolean noWebView, boolean noContent) {
        // The three flags are logged as separate entries rather than combined, so one line can
        // show several causes at once, e.g. not_added=true, no_web_view=false, no_content=true.
        send("Mail_View_Not_Ready_For_Rendering", "not_added", notAdded, "no_web_view", noWebView, "no_content", noContent);
    }

    @Override
    public void onMailViewSettingContentNull() {
        send("Mail_View_Setting_Content_Null");
    }

    @Override
    public void replyWithoutSmartReply(boolean smartReplyStage, boolean noMessages, boolean ignore) {
        // All three booleans are always logged, including the false ones, so every line carries
        // the full combination of stage, no_messages and ignore.
        send("Reply_Without_Smart_Reply", "stage", smartReplyStage, "no_messages", noMessages, "ignore", ignore);
    }

    @Override
    public void showAddContactDialog() {
        send("Show_Add_Contact_Dialog");
    }

    @Override
    public void showImagesBtnPressed(String loadingPolicy) {
        send("Show_Images_Btn_Pressed", "policy", loadingPolicy);
    }

    @Override
    public void showImagesBtnVisible(String loadingPolicy) {
        send("Show_Images_Btn_Visible", "policy", loadingPolicy);
    }

    @Override
    public void threadMessagesView(boolean externalLaunch) {
        send("Thread_Messages_View", "external", externalLaunch);
    }

    @Override
    public void toggleMailDarkMode(boolean darkMode, String nightModeSetting) {
        send("Toggle_Mail_Dark_Mode", "dark", darkMode, "night_mode", nightModeSetting);
    }

    @Override
    public void viewIsNull(String viewName) {
        send("View_Is_Null", "view", viewName);
    }

    /**
     * Central sink for every event. params must alternate key, value, key, value. Keys are
     * expected to be strings, but any object is accepted and rendered with String.valueOf. A
     * subclass may override this to deliver the same events somewhere other than the log.
     */
    protected void send(String event, Object... params) {
        // LinkedHashMap keeps keys in the order they were passed, so the logged text follows the
        // argument order; a repeated key overwrites the earlier value but keeps its first
        // position.
        Map<String, String> values = new LinkedHashMap<>();
        // Stepping by two with the bound i + 1 < params.length never reads past the array: with
        // five params the pairs 0-1 and 2-3 are read and element 4 is dropped without error.
        for (int i = 0; i + 1 < params.length; i += 2) {
            // String.valueOf on an Object turns null into the text null, so neither a null key nor
            // a null value throws here.
            values.put(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        // The line is the event name, a space, then the map's toString, e.g. send("Message_Leave",
        // "account", "a", "message_id", "7", "duration", 1500L) logs Message_Leave {account=a,
        // message_id=7, duration=1500}.
        LOG.i(event + " " + values);
    }

    @Override
    public void adRbRequest() {
        send("Ad_Rb_Request");
    }

    @Override
    public void adRbLoaded(String segment, int contents) {
        // contents is an int boxed to Integer and logged as its decimal text after segment.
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
    public void adListBannerEvent(String event, String provider, String placementId, int position, String contextId, long mailboxId) {
        send("Ad_List_Banner", "event", event, "provider", provider, "placement_id", placementId, "position", position,
                "context_id", contextId, "mailbox_id", mailboxId);
    }

    @Override
    public void adProviderBound(String provider, String placementId, String missingFields) {
        send("Ad_Provider_Bound", "provider", provider, "placement_id", placementId, "missing_fields", missingFields);
    }

    @Override
    public void adCaseState(String displayCase, String settingsHash, String closedBanners, long closeTimeout, int firstPosition,
                            int interval, int letterInjectionMin, String login) {
        send("Ad_Case_State", "display_case", displayCase, "settings_hash", settingsHash, "closed_banners", closedBanners,
                "close_timeout", closeTimeout, "first_position", firstPosition, "interval", interval,
                "letter_injection_min", letterInjectionMin, "login", login);
    }

    @Override
    public void sendCantShowBanner(AdLocation.Type location) {
        // location is an AdLocation.Type object; String.valueOf logs whatever its toString
        // returns, and a null location is logged as null.
        send("Ad_Cant_Show_Banner", "location", location);
    }

    @Override
    public void badAdError(String error) {
        send("Ad_Bad_Error", "error", error);
    }

    @Override
    public void badAdBindError(String reason) {
        send("Ad_Bad_Bind_Error", "reason", reason);
    }

    @Override
    public void sendViewedMessagesCountAnalytic(String viewedCount) {
        send("Mail_List_Viewed_Messages", "count", viewedCount);
    }


    @Override
    public void adMTRequest(AdLocation.Type location, int position, String placementId, String trackingId) {
        // The MT ad methods reuse the keys location, position, placement_id and tracking_id. A
        // request line and its later ok, error, shown or click lines therefore carry the same
        // fields.
        send("Ad_MT_Request", "location", location, "position", position, "placement_id", placementId,
                "tracking_id", trackingId);
    }

    @Override
    public void adMTRequestOk(AdLocation.Type location, int position, String adId, String loadTime, String placementId,
                              String trackingId, boolean fromCache) {
        // loadTime arrives as an already formatted String and is not parsed; fromCache is the last
        // entry in the map.
        send("Ad_MT_Request_Ok", "location", location, "position", position, "ad_id", adId, "load_time", loadTime,
                "placement_id", placementId, "tracking_id", trackingId, "from_cache", fromCache);
    }

    @Override
    public void adMTRequestError(String error, AdLocation.Type location, int position, String adId, String loadTime,
                                 String placementId, String trackingId) {
        // Unlike the success event, error is placed first in the map, ahead of the shared location
        // and position keys.
        send("Ad_MT_Request_Error", "error", error, "location", location, "position", position, "ad_id", adId,
                "load_time", loadTime, "placement_id", placementId, "tracking_id", trackingId);
    }

    @Override
    public void adMTBannerClick(AdLocation.Type location, int position, String adId, String placementId,
                                String mediaLocation, String trackingId) {
        send("Ad_MT_Banner_Click", "location", location, "position", position, "ad_id", adId,
                "placement_id", placementId, "media_location", mediaLocation, "tracking_id", trackingId);
    }

    @Override
    public void adMTBannerShown(AdLocation.Type location, int position, String adId, String placementId,
                                String mediaLocation, String trackingId) {
        send("Ad_MT_Banner_Shown", "location", location, "position", position, "ad_id", adId,
                "placement_id", placementId, "media_location", mediaLocation, "tracking_id", trackingId);
    }

    @Override
    public void sendOnDisclaimerClickAnalyticEvent() {
        send("Ad_Disclaimer_Click");
    }

    @Override
    public void sendOpenDisclaimerDialogViewAnalyticEvent() {
        send("Ad_Disclaimer_Opened");
    }

    @Override
    public void sendSubscriptionPurchase(String sku, long priceMicros, String currency) {
        // priceMicros is logged as the raw long, e.g. 990000 stays price_micros=990000; no
        // division or currency conversion is done here.
        send("Subscription_Purchase", "sku", sku, "price_micros", priceMicros, "currency", currency);
    }

    @Override
    public void sendNotificationSnoozed(long minutes) {
        // minutes is a long logged as plain digits, e.g. 30 gives minutes=30.
        send("Notification_Snoozed", "minutes", minutes);
    }

    @Override
    public void sendStorageState(long databasesBytes, long filesBytes, long cacheBytes) {
        // The three sizes are raw byte counts logged without scaling; a 2 MiB database shows as
        // databases_bytes=2097152.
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
        // Twelve arguments give twenty-four params and a twelve-entry map in this order. Each
        // value sits right after its key, so adding a setting means adding both together or every
        // later pair shifts.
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
    public void adGooRequest(int position, int count, String placementId, String account) {
        // The Goo and Fb request, ok and error methods use one key set. Failures add error first,
        // and the ok and error lines add load_time. Otherwise the lines differ only in event name.
        send("Ad_Goo_Request", "position", position, "count", count, "placement_id", placementId, "account", account);
    }

    @Override
    public void adGooReceiveOk(int position, int count, String loadTime, String placementId, String account) {
        send("Ad_Goo_Receive_Ok", "position", position, "count", count, "load_time", loadTime,
                "placement_id", placementId, "account", account);
    }

    @Override
    public void adGooReceiveError(String error, int position, int count, String loadTime, String placementId,
                                  String account) {
        send("Ad_Goo_Receive_Error", "error", error, "position", position, "count", count, "load_time", loadTime,
                "placement_id", placementId, "account", account);
    }

    @Override
    public void adFbRequestEvent(int position, int count, String placementId, String account) {
        send("Ad_Fb_Request", "position", position, "count", count, "placement_id", placementId, "account", account);
    }

    @Override
    public void adFbReceiveOk(int position, int count, String loadTime, String placementId, String account) {
        send("Ad_Fb_Receive_Ok", "position", position, "count", count, "load_time", loadTime,
                "placement_id", placementId, "account", account);
    }

    @Override
    public void adFbReceiveError(String error, int position, int count, String loadTime, String placementId,
                                 String account) {
        send("Ad_Fb_Receive_Error", "error", error, "position", position, "count", count, "load_time", loadTime,
                "placement_id", placementId, "account", account);
    }

    @Override
    public void adInterstitialClickActionGoogle(String location) {
        send("Ad_Interstitial_Click_Action_Google", "location", location);
    }

    @Override
    public void adInterstitialErrorGoogle(String error, String location) {
        send("Ad_Interstitial_Error_Google", "error", error, "location", location);
    }

    @Override
    public void adInterstitialViewGoogle(String location) {
        send("Ad_Interstitial_View_Google", "location", location);
    }

    @Override
    public void adImpressionsEvent(String source, String segment, String account) {
        send("Ad_Impressions", "source", source, "segment", segment, "account", account);
    }

    @Override
    public void adClickEvent(String source, String segment, String account) {
        send("Ad_Click", "source", source, "segment", segment, "account", account);
    }

    @Override
    public void addGooReceiveEvent(String source, String segment, String account) {
        send("Ad_Goo_Receive", "source", source, "segment", segment, "account", account);
    }

    @Override
    public void onAdAppLovinStartLoad(String format, String placementId) {
        send("Ad_AppLovin_Start_Load", "format", format, "placement_id", placementId);
    }

    @Override
    public void onAdAppLovinLoaded(String format, String placementId, String networkName, String loadTime,
                                   boolean timedOut) {
        // networkName is logged under the shorter key network, and timedOut is the last entry.
        send("Ad_AppLovin_Loaded", "format", format, "placement_id", placementId, "network", networkName,
                "load_time", loadTime, "timed_out", timedOut);
    }

    @Override
    public void onAdAppLovinLoadFailed(String format, String placementId, int errorCode) {
        // errorCode is an int boxed to Integer and logged as its decimal text.
        send("Ad_AppLovin_Load_Failed", "format", format, "placement_id", placementId, "error_code", errorCode);
    }

    @Override
    public void onAdAppLovinClicked(String format, String placementId, String networkName) {
        send("Ad_AppLovin_Clicked", "format", format, "placement_id", placementId, "network", networkName);
    }

    @Override
    public void onAdAppLovinRevenue(String format, String placementId, String networkName) {
        send("Ad_AppLovin_Revenue", "format", format, "placement_id", placementId, "network", networkName);
    }

    @Override
    public void setUpHelpersRepositoryTime(String time) {
        send("SetUp_Helpers_Repository_Time", "time", time);
    }

    @Override
    public void sendRequestDuration(String request, long durationMillis) {
        // durationMillis is logged as a raw long under duration_millis; nothing converts it to
        // seconds.
        send("Request_Duration", "request", request, "duration_millis", durationMillis);
    }

    @Override
    public void sendAppMetricsEvent(String name, Map<String, String> params) {
        // Flattens the caller's map into the alternating form send expects. The array is sized to
        // exactly twice the entry count, so every slot is filled and no pair is dropped by send's
        // loop. An empty map gives an empty array and the line Name {}.
        Object[] values = new Object[params.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Each entry advances i twice, so entry n lands at indexes 2n and 2n + 1. For a map
            // iterating as a=1, b=2 the array becomes [a, 1, b, 2], and send logs the entries in
            // the map's own iteration order.
            values[i++] = param.getKey();
            values[i++] = param.getValue();
        }
        send(name, values);
    }

    @Override
    public void onMetaThreadOpened(long folderId) {
        // folderId is a primitive long, so unlike logParticularError it can never be logged as
        // null.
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

    @Override
    public void moneyTransferCompose(String action, String messageType) {
        send("MoneyTransfer_Compose", "action", action, "message_type", messageType);
    }

    @Override
    public void licenseAgreement(String action) {
        send("License_Agreement", "action", action);
    }

    @Override
    public void licenseAgreementAccept(String newsletters, String relocationStatus) {
        // relocationStatus is logged under the shorter key relocation.
        send("License_Agreement_Accept", "newsletters", newsletters, "relocation", relocationStatus);
    }

    @Override
    public void onQuickActionOptionsDialogOpened() {
        send("QuickAction_Options_Opened");
    }

    @Override
    public void onQuickActionOptionSelected(String option) {
        send("QuickAction_Option_Selected", "option", option);
    }

    @Override
    public void onQuickActionOptionsDialogClosed() {
        send("QuickAction_Options_Closed");
    }

    @Override
    public void onMarusiaPromoShown() {
        send("Marusia_Promo_Shown");
    }

    @Override
    public void onMarusiaPromoConfirmClicked() {
        send("Marusia_Promo_Confirm_Clicked");
    }

    @Override
    public void onMarusiaPromoDismissed() {
        send("Marusia_Promo_Dismissed");
    }

    @Override
    public void onVKIDBindPromoShown() {
        send("VKID_Bind_Promo_Shown");
    }

    @Override
    public void onVKIDBindPromoButtonClick(String value) {
        send("VKID_Bind_Promo_Button_Click", "value", value);
    }

    @Override
    public void onVKIDBindPromoClosed() {
        send("VKID_Bind_Promo_Closed");
    }

    @Override
    public void onVKIDBindPromoSuccessBind(String personalized) {
        send("VKID_Bind_Promo_Success_Bind", "personalized", personalized);
    }

    @Override
    public void onVKIDBindPromoErrorBind(String personalized) {
        send("VKID_Bind_Promo_Error_Bind", "personalized", personalized);
    }

    @Override
    public void onChildRegStateShow() {
        send("Registration_Child_Parent_State_Shown");
    }

    @Override
    public void onChildNoParentStateShow() {
        send("Registration_Child_No_Parent_State_Shown");
    }

    @Override
    public void onChooseParentEmail(boolean found, String parent, int accounts) {
        // found and accounts are boxed and logged as text; a null parent is logged as parent=null.
        send("Registration_Child_Choose_Parent", "found", found, "parent", parent, "accounts", accounts);
    }

    @Override
    public void sendOnStopMailPortalActivity() {
        send("Portal_Mail_Stop");
    }

    @Override
    public void onNewActionsEvent(String event, String portalId, String actions, String highlighted, String value) {
        // The event name joins the NewActions_ prefix to the caller's event, so each distinct
        // event string becomes its own event name; a null event yields NewActions_null.
        send("NewActions_" + event, "portal", portalId, "actions", actions, "highlighted", highlighted, "value", value);
    }

    @Override
    public void onDrawerEvent(String drawer, String event) {
        // Both name parts come from the caller and no parameters are added, e.g.
        // onDrawerEvent("Left", "Opened") logs Left_Drawer_Opened {}; a null part is concatenated
        // as the text null.
        send(drawer + "_Drawer_" + event);
    }
}
