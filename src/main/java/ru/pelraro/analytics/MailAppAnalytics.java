package ru.pelraro.analytics;

import androidx.annotation.Nullable;

/**
 * The app's analytics events; each call sends one event with its parameters.
 */
public interface MailAppAnalytics {

    void sendUserAppReport();

    void sendSystemNotificationsEnableEvent(boolean firstLaunch);

    void sendSystemNotificationsDisableEvent(boolean firstLaunch);

    void sendAppNotificationsEnableEvent(boolean firstLaunch);

    void sendAppNotificationsDisableEvent(boolean firstLaunch);

    void sendPortalAppNotificationsState(String appId, String availability, String tags);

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

    void logParticularError(String prefetched, @Nullable Long folderId, String extension, String sizeMb,
                            int timesRequested, int timesDownloaded, String error);

    void adRbRequest();

    void adRbLoaded(String segment, int contents);

    void adRbError(String error, String details);

    void adFolderBannerEvent(String event, long bannerId, String placementId, String details);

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
     * The account's settings as the data manager found them when it was selected.
     */
    void logAccount(String usedDomains, String denyPersonalDataProcessing, String metaThreadsEnabled, String uiTheme);

    void onUserDataRefreshed();
}
