/*
 * Declares the events the app sends, one method per event, grouped loosely: mail reading,
 * notifications, app updates, list and folder banners, meta-threads, first-run dialogs and the ad
 * networks. Most values arrive already turned into strings, load times and flags such as
 * metaThreadsEnabled among them, so the caller fixes their format. The ad families share a
 * request, success and error shape.
 */
package ru.pelraro.analytics;

import androidx.annotation.Nullable;

import java.util.Map;

import ru.pelraro.data.entities.ad.AdLocation;

/**
 * The app's analytics events; each call sends one event with its parameters.
 */
public interface MailAppAnalytics {

    void sendUserAppReport();

    /**
     * metaThreadsEnabled and plateType are strings here and in addCategoryAlertView, so both
     * events carry them in the same form.
     */
    void addCategoryAlertActionClick(String viewType, String metaThreadsEnabled, String plateType);
    void addCategoryAlertView(String metaThreadsEnabled, String plateType);
    void addContactDialogueAction(String action);
    void adsReadMsgAction();
    void adsReadMsgView();
    void ampLoadingError();
    /**
     * Two overloads: the second adds a boolean value to the same action.
     */
    void contactNotificationAction(String action);
    void contactNotificationAction(String action, boolean value);
    void contactNotificationView();
    void finesURLIdSigView();
    /**
     * The short overload sends only the action; the long one adds whether threads are enabled, the
     * mail's id and the account.
     */
    void messageAction(String action);
    void messageAction(String action, boolean threadEnabled, String messageId, String account);
    void messageAttachAction(String action);
    void messageInThreadAction(String messageId, String action, String account);
    /**
     * The duration is a long here, while messageViewRead takes its duration as a string.
     */
    void messageLeave(String account, String messageId, long duration);
    void messageOptionMenuView();
    void messagePageChange(String method, String messageId, String account);
    void messageViewEvent(boolean hasHtmlThumbnail);
    void messageViewRead(String duration);
    void messageViewSquashButtonClicked(boolean squashed);
    void messageViewMessageWithSmartReplyOpened(boolean smartReplyStage, boolean canShowSmartReply);
    void messageViewMessageWithSmartReplyOpenedStage(boolean canShowSmartReply);
    void onAttachPreviewFromMailClicked(String messageId, String account);
    void onAttachPreviewFromMailLongClicked(String messageId, String account);
    void onMailTranslateMenuOptionClicked();
    void onMailTranslateSectionStatus(String status, String account, String messageId);
    void onMailViewAppendScriptsFinishedWithContentNull();
    /**
     * Three separate flags, so one event can report several causes at once.
     */
    void onMailViewNotReadyForRendering(boolean notAdded, boolean noWebView, boolean noContent);
    void onMailViewSettingContentNull();
    void replyWithoutSmartReply(boolean smartReplyStage, boolean noMessages, boolean ignore);
    void showAddContactDialog();
    void showImagesBtnPressed(String loadingPolicy);
    void showImagesBtnVisible(String loadingPolicy);
    void threadMessagesView(boolean externalLaunch);
    void toggleMailDarkMode(boolean darkMode, String nightModeSetting);
    void viewIsNull(String viewName);

    /**
     * The enable and disable events for system and app notifications each carry only whether this
     * is the first launch.
     */
    void sendSystemNotificationsEnableEvent(boolean firstLaunch);

    void sendSystemNotificationsDisableEvent(boolean firstLaunch);

    void sendAppNotificationsEnableEvent(boolean firstLaunch);

    void sendAppNotificationsDisableEvent(boolean firstLaunch);

    void sendPortalAppNotificationsState(String appId, String availability, String tags);

    /**
     * The ten update and reinstall events all take the rule and the dialog count as a long;
     * sendAnalyticAppUpdateSuccess carries neither.
     */
    void sendAnalyticAppUpdateDialogShown(String rule, long dialogCount);

    void sendAnalyticOnClickAppUpdateButton(String rule, long dialogCount);

    void sendAnalyticOnNotNowAppUpdate(String rule, long dialogCount);

    void sendAnalyticOnCancelAppUpdate(String rule, long dialogCount);

    void sendAnalyticOnNewVersionDownloaded(String rule, long dialogCount);

    void sendAnalyticOnInstallationAppSuccess(String rule, long dialogCount);

    void sendAnalyticOnInstallationAppFailure(String rule, long dialogCount);

    void sendAnalyticClickReinstallApp(String rule, long dialogCount);

    void sendAnalyticStartReinstallApp(String rule, long dialogCount);

    void sendAnalyticBackgroundReinstallApp(String rule, long dialogCount);

    void sendAnalyticAppUpdateSuccess();

    /**
     * folderId is a nullable Long and may be null; the size arrives as a string, formatted by the
     * caller.
     */
    void logParticularError(String prefetched, @Nullable Long folderId, String extension, String sizeMb,
                            int timesRequested, int timesDownloaded, String error);

    void adRbRequest();

    void adRbLoaded(String segment, int contents);

    void adRbError(String error, String details);

    /**
     * Takes the same four values, in the same order, that AnalyticsDelegate passes to
     * trackBannerEvent: an event name such as "loaded", the banner id, the placement id and
     * details such as "from_cache=false time=80".
     */
    void adFolderBannerEvent(String event, long bannerId, String placementId, String details);

    /**
     * Something happened to a banner of the mail list (bound, shown, clicked, closed...), at the
     * position among the banners, in the list of the mailbox.
     */
    void adListBannerEvent(String event, String provider, String placementId, int position, String contextId, long mailboxId);

    /**
     * The ad of the provider was bound into its banner; the fields the ad lacks are named.
     */
    void adProviderBound(String provider, String placementId, String missingFields);

    /**
     * How the banners were placed in the mail list when their settings came: the display case,
     * the settings and the banners closed, and the settings the banners follow.
     */
    void adCaseState(String displayCase, String settingsHash, String closedBanners, long closeTimeout, int firstPosition,
                     int interval, int letterInjectionMin, String login);

    /**
     * No provider of a banner of the location could show it.
     */
    void sendCantShowBanner(AdLocation.Type location);

    void badAdError(String error);

    /**
     * An ad could not be bound into its banner, for the reason given.
     */
    void badAdBindError(String reason);

    /**
     * How many mails of the list the user saw before leaving it.
     */
    void sendViewedMessagesCountAnalytic(String viewedCount);


    /**
     * A myTarget list banner was requested; the position is the banner's place in the list.
     */
    void adMTRequest(AdLocation.Type location, int position, String placementId, String trackingId);

    /**
     * Beyond the request's fields, success adds the ad id, the load time as a string and whether
     * the ad came from a cache; the error event puts the error first and has no cache flag.
     */
    void adMTRequestOk(AdLocation.Type location, int position, String adId, String loadTime, String placementId,
                       String trackingId, boolean fromCache);

    void adMTRequestError(String error, AdLocation.Type location, int position, String adId, String loadTime,
                          String placementId, String trackingId);

    /**
     * A myTarget list banner was clicked; the media location says which part of it.
     */
    void adMTBannerClick(AdLocation.Type location, int position, String adId, String placementId,
                         String mediaLocation, String trackingId);

    /**
     * Takes the same fields as adMTBannerClick, in the same order.
     */
    void adMTBannerShown(AdLocation.Type location, int position, String adId, String placementId,
                         String mediaLocation, String trackingId);

    /**
     * The disclaimer button of a banner was tapped.
     */
    void sendOnDisclaimerClickAnalyticEvent();

    /**
     * A banner's disclaimer was opened.
     */
    void sendOpenDisclaimerDialogViewAnalyticEvent();

    /**
     * The price arrives as a long, not a decimal, with the currency in its own parameter.
     */
    void sendSubscriptionPurchase(String sku, long priceMicros, String currency);

    void sendNotificationSnoozed(long minutes);

    /**
     * The storage the app takes, in bytes: its databases, its files and its cache.
     */
    void sendStorageState(long databasesBytes, long filesBytes, long cacheBytes);

    /**
     * An app start: the mail accounts on the device, whether the app's notifications are let
     * through, and the kind of caller identification in use.
     */
    void sendAppStartStatistic(int accounts, boolean notificationsEnabled, String callerIdentification);

    /**
     * Eleven booleans and the sound in one call; because the booleans share a type, a caller who
     * swaps two of them gets no compile error.
     */
    void sendNotificationsSettingsState(boolean inSettings, boolean systemEnabled, boolean systemAllowed,
                                        boolean firstLaunch, boolean mediaVolumeOn, String sound,
                                        boolean newMessageVisible, boolean senderFilter, boolean folderFilter,
                                        boolean socialFilter, boolean newLettersFilter, boolean appPush);

    /**
     * A meta-thread row of the mail list was opened; the folder is the one that holds its mail.
     */
    void onMetaThreadOpened(long folderId);

    void onMetaThreadQaShowAction();

    /**
     * The delete quick action of a meta-thread moved its mail to the folder of the given type.
     */
    void onMetaThreadQaDeleteAction(String folderType);

    void onMetaThreadQaMarkAction();

    /**
     * The quick actions of a meta-thread were shown and closed with none taken.
     */
    void onMetaThreadQaClosedWithoutAction();

    /**
     * A step of cancelling a money transfer (DeletionAttempt, DeletionConfirmed, DeletionCanceled)
     * on a mail of the given type.
     */
    void moneyTransferCompose(String action, String messageType);

    /**
     * An action on the first-run license agreement dialog (a link opened, Cancel).
     */
    void licenseAgreement(String action);

    /**
     * Both values arrive as strings.
     */
    void licenseAgreementAccept(String newsletters, String relocationStatus);

    void onQuickActionOptionsDialogOpened();

    void onQuickActionOptionSelected(String option);

    void onQuickActionOptionsDialogClosed();

    void onMarusiaPromoShown();

    void onMarusiaPromoConfirmClicked();

    void onMarusiaPromoDismissed();

    void onVKIDBindPromoShown();

    /**
     * A button of the VK ID bind promo was pressed; the value says which (yes or no).
     */
    void onVKIDBindPromoButtonClick(String value);

    void onVKIDBindPromoClosed();

    /**
     * Success and error take the same personalized string, so the two outcomes carry the same
     * split.
     */
    void onVKIDBindPromoSuccessBind(String personalized);

    void onVKIDBindPromoErrorBind(String personalized);

    void onChildRegStateShow();

    void onChildNoParentStateShow();

    /**
     * The parent arrives as a string, beside a found flag and an account count.
     */
    void onChooseParentEmail(boolean found, String parent, int accounts);

    /**
     * The account's settings as the data manager found them when it was selected.
     */
    void logAccount(String usedDomains, String denyPersonalDataProcessing, String metaThreadsEnabled, String uiTheme);

    void onUserDataRefreshed();

    /**
     * A Google list banner was requested; the position is the banner's place among the banners of
     * its content.
     */
    void adGooRequest(int position, int count, String placementId, String account);

    /**
     * The Goo and Fb families share one shape: the request carries position, count, placement and
     * account; ok adds the load time; error also puts the error first.
     */
    void adGooReceiveOk(int position, int count, String loadTime, String placementId, String account);

    void adGooReceiveError(String error, int position, int count, String loadTime, String placementId, String account);

    /**
     * A Facebook list banner was requested.
     */
    void adFbRequestEvent(int position, int count, String placementId, String account);

    void adFbReceiveOk(int position, int count, String loadTime, String placementId, String account);

    void adFbReceiveError(String error, int position, int count, String loadTime, String placementId, String account);

    /**
     * A Google ad was opened from the given location.
     */
    void adInterstitialClickActionGoogle(String location);

    /**
     * The error text comes before the location, as in the other error events.
     */
    void adInterstitialErrorGoogle(String error, String location);

    void adInterstitialViewGoogle(String location);

    /**
     * The banner of a read mail was seen; the source is its provider, the segment the mail's ad
     * segment.
     */
    void adImpressionsEvent(String source, String segment, String account);

    /**
     * Takes the same source, segment and account as adImpressionsEvent, so impressions and clicks
     * of one mail banner carry matching fields.
     */
    void adClickEvent(String source, String segment, String account);

    /**
     * The banner of a read mail received its Google ad.
     */
    void addGooReceiveEvent(String source, String segment, String account);

    void onAdAppLovinStartLoad(String format, String placementId);

    void onAdAppLovinLoaded(String format, String placementId, String networkName, String loadTime, boolean timedOut);

    /**
     * Failures carry an int error code instead of an error string, unlike the other ad families;
     * loaded events carry the network name and the load time.
     */
    void onAdAppLovinLoadFailed(String format, String placementId, int errorCode);

    void onAdAppLovinClicked(String format, String placementId, String networkName);

    /**
     * An AppLovin ad earned revenue.
     */
    void onAdAppLovinRevenue(String format, String placementId, String networkName);

    /**
     * How long setting up the helpers repository took at the app's start.
     */
    void setUpHelpersRepositoryTime(String time);

    /**
     * How long the named request took.
     */
    void sendRequestDuration(String request, long durationMillis);

    /**
     * An event of the app metrics tracker, with its parameters.
     */
    void sendAppMetricsEvent(String name, Map<String, String> params);

    /**
     * The portal's mail screen went to the background.
     */
    void sendOnStopMailPortalActivity();

    /**
     * An event of the "new" actions sheet: the portal it is shown in, its actions (by name,
     * comma separated), the highlighted one, and the event's value (an action, a position).
     */
    void onNewActionsEvent(String event, String portalId, String actions, String highlighted, String value);

    /**
     * An event (shown, expanded, collapsed, ...) of one of the mail app's drawers.
     */
    void onDrawerEvent(String drawer, String event);
}
