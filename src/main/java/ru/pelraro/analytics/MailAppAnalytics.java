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

    void sendNotificationsSettingsState(boolean inSettings, boolean systemEnabled, boolean systemAllowed,
                                        boolean firstLaunch, boolean mediaVolumeOn, String sound,
                                        boolean newMessageVisible, boolean senderFilter, boolean folderFilter,
                                        boolean socialFilter, boolean newLettersFilter, boolean appPush);
}
