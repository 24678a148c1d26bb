/*
 * Gathers a snapshot of notification-related settings and reports it to analytics only when it
 * differs from the last snapshot reported. The snapshot covers the in-app toggle, system and
 * channel state, sound, media volume, push filters and the push preference. refresh drives
 * everything: it first emits system enable/disable events by comparing against the previous
 * snapshot, then builds the new settings state, and finally builds per-portal-app states. The last
 * snapshots live only in memory fields and start as null. Filter checks run database commands
 * through the given ExecutorSelector and block on getOrThrow until they finish.
 */
package ru.pelraro.logic.analytics;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.my.mail.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.GetAllSenderFiltersDbCmd;
import ru.pelraro.data.cmd.database.GetFilterByTypeCommand;
import ru.pelraro.data.cmd.database.LoadLocalNotificationFiltersDbCmd;
import ru.pelraro.data.cmd.database.pushfilters.LoadFiltersDbCommand;
import ru.pelraro.data.entities.LocalNotificationFilter;
import ru.pelraro.logic.analytics.PortalAppsNotificationsState.AppState;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.portal.app.adapter.di.Portal;
import ru.pelraro.portal.app.adapter.notifications.settings.PortalNotificationsSettings;
import ru.pelraro.portal.app.adapter.notifications.tags.Tag;
import ru.pelraro.portal.kit.PortalKit;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.AppAdapterPusherApplicationConverter;
import ru.pelraro.util.push.NotificationSound;
import ru.pelraro.util.push.PusherApplicationType;
import ru.pelraro.util.push.apps.AppAdapterPusherApplicationConverterImpl;
import ru.pelraro.util.push.apps.PusherApplication;
import ru.pelraro.util.push.apps.state.State;
import ru.pelraro.util.push.apps.state.provider.CurrentStateProviderImpl;

@LogConfig(logLevel = Level.D, logTag = "NotificationAnalyticsManagerImpl")
public class NotificationAnalyticsManagerImpl implements NotificationAnalyticsManager {
    private final Log log = Log.getLog(NotificationAnalyticsManagerImpl.class);
    private final Context context;

    /**
     * When set, this makes isFirstLaunch return true whatever the stored preference says.
     */
    private boolean forcedFirstLaunch = false;
    private final NotificationManager notificationManager;
    /**
     * This is the last settings snapshot that was sent. trackSystemNotificationsChange also reads
     * it to detect transitions of the system-enabled flag.
     */
    private NotificationsSettingsState lastSettingsState;

    @Nullable
    private PortalAppsNotificationsState lastPortalAppsState;

    public NotificationAnalyticsManagerImpl(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void refresh(ExecutorSelector executorSelector) {
        // This must run before lastSettingsState is replaced. After the replacement, the stored
        // flag would equal the current one and no enable/disable event could fire.
        trackSystemNotificationsChange();
        NotificationsSettingsState newState =
                new NotificationsSettingsState(isInSettings(),
                        areSystemNotificationsEnabled(),
                        isSystemNotificationsAllowed(),
                        isFirstLaunch(),
                        isMediaVolumeOn(),
                        getSoundSetting(),
                        isNewMessageNotificationVisible(),
                        hasSenderFilter(executorSelector),
                        hasFolderFilter(executorSelector),
                        hasSocialFilter(executorSelector),
                        hasNewLettersFilter(executorSelector),
                        isAppPushEnabled());
        // Sending only on inequality keeps repeated refreshes with unchanged settings from
        // producing duplicate analytics.
        if (!newState.equals(lastSettingsState)) {
            lastSettingsState = newState;
            newState.sendAnalytics(context);
        }
        // Portal app state is checked on every refresh, whether or not the settings snapshot
        // changed.
        updatePortalAppsState();
    }

    private void updatePortalAppsState() {
        Set<String> appIds = getEnabledAppIds();
        // With no supported apps, nothing is built or sent and the previous portal snapshot is
        // kept.
        if (appIds.isEmpty()) {
            return;
        }

        State currentState = getCurrentState();
        Set<PortalAppsNotificationsState.AppState> appStates = new HashSet<>();
        AppAdapterPusherApplicationConverter converter = createConverter();
        for (String appId : appIds) {
            appStates.add(createAppState(appId, currentState, converter));
        }
        PortalAppsNotificationsState newState = new PortalAppsNotificationsState(appStates);
        if (!newState.equals(lastPortalAppsState)) {
            lastPortalAppsState = newState;
            sendPortalAppsState(newState);
        }
    }

    private void trackSystemNotificationsChange() {
        boolean currentSystemNotificationsEnabled = areSystemNotificationsEnabled();
        // No event fires on the first refresh, because no previous snapshot exists yet. Only a
        // change between two refreshes is reported.
        if (lastSettingsState != null
                && currentSystemNotificationsEnabled != lastSettingsState.isSystemNotificationsEnabled()) {
            // Only track change of notifications allowed state
            if (currentSystemNotificationsEnabled) {
                MailAppDependencies.analytics(getContext()).sendSystemNotificationsEnableEvent(isFirstLaunch());
            } else {
                MailAppDependencies.analytics(getContext()).sendSystemNotificationsDisableEvent(isFirstLaunch());
            }
        }
    }

    @Nullable
    private PusherApplication findApplication(@NonNull String appId,
                                              @NonNull State currentState,
                                              @NonNull AppAdapterPusherApplicationConverter converter) {
        // An app id the converter cannot map yields null, which getEnabledTags turns into an empty
        // tag set.
        PusherApplicationType appType = converter.convertFromAppId(appId);
        if (appType == null) {
            return null;
        }
        // Apps with enabled notifications are searched before those with disabled ones, and the
        // first app whose type matches is returned.
        for (PusherApplication app : currentState.getAppsWithEnabledNotifications()) {
            if (app.getType() == appType) {
                return app;
            }
        }
        for (PusherApplication app : currentState.getAppsWithDisabledNotifications()) {
            if (app.getType() == appType) {
                return app;
            }
        }
        return null;
    }

    @NonNull
    private AppState.Availability getAvailability(@NonNull String appId) {
        // The checks run in a fixed order and the first true one wins. For example, an app that is
        // both disabled locally and disabled in the system is reported as DISABLED_LOCALLY.
        PortalNotificationsSettings settings = Portal.Notifications.getSettings();
        if (settings.isEnabled(appId)) {
            return AppState.Availability.ENABLED;
        } else if (settings.isDisabledLocally(appId)) {
            return AppState.Availability.DISABLED_LOCALLY;
        } else if (settings.isDisabledInSystem(appId)) {
            return AppState.Availability.DISABLED_IN_SYSTEM;
        } else {
            return AppState.Availability.DISABLED_EVERYWHERE;
        }
    }

    @NonNull
    private State getCurrentState() {
        return new CurrentStateProviderImpl(getContext()).getCurrentState();
    }

    @NonNull
    private Set<Tag> getEnabledTags(@NonNull String appId,
                                    @NonNull State currentState,
                                    @NonNull AppAdapterPusherApplicationConverter converter) {
        PusherApplication application = findApplication(appId, currentState, converter);
        return application == null ? Collections.emptySet() : application.getEnabledTags();
    }

    /**
     * Returns true only when the filter configuration loads, its master switch is on and the group
     * filter for the given type is on. A failed response, an item that is not a FilterAccessor,
     * and an interrupted or failed command all give false.
     */
    private boolean hasGroupFilterEnabled(PushFilter.Type type, ExecutorSelector executorSelector) {
        Command cmd = new LoadFiltersDbCommand(context);
        try {
            AsyncDbHandler.CommonResponse commonResponse =
                    (AsyncDbHandler.CommonResponse) cmd.execute(executorSelector).getOrThrow();
            if (!commonResponse.isFailed()) {
                Object result = commonResponse.getItem();
                if (result instanceof FilterAccessor) {
                    FilterAccessor filterAccessor = (FilterAccessor) result;
                    if (filterAccessor.isEnabled() && filterAccessor.getGroupFilter(type).getState()) {
                        return true;
                    }
                }
            }
        } catch (InterruptedException | ExecutionException e) {
            log.e("Failed get number of muted users for analytics", e);
        }
        return false;
    }

    @NonNull
    private Set<String> getEnabledAppIds() {
        // Only apps that the notification settings report as supported are kept; the rest of the
        // installed portal apps are ignored.
        Set<String> availableAppIds = PortalKit.getInstance().getApps().keySet();
        Set<String> enabledAppIds = new HashSet<>();
        PortalNotificationsSettings settings = Portal.Notifications.getSettings();
        for (String appId : availableAppIds) {
            if (settings.isSupported(appId)) {
                enabledAppIds.add(appId);
            }
        }
        return enabledAppIds;
    }

    @NonNull
    private AppState createAppState(@NonNull String appId,
                                    @NonNull State currentState,
                                    @NonNull AppAdapterPusherApplicationConverter converter) {
        AppState.Availability availability = getAvailability(appId);
        Set<Tag> enabledTags = getEnabledTags(appId, currentState, converter);
        return new AppState(appId, availability, enabledTags);
    }

    @NonNull
    private String joinTagIds(@NonNull Set<Tag> tags) {
        // For example, tags whose pusher ids are "a" and "b" join to "a,b". The order follows the
        // set's iteration, so it is not fixed.
        if (tags.isEmpty()) {
            return "";
        }
        int i = 0;
        StringBuilder sb = new StringBuilder();
        for (Tag tag : tags) {
            // The post-increment puts a comma before every tag except the first.
            if (i++ > 0) {
                sb.append(',');
            }
            sb.append(tag.getIdForPusher());
        }
        return sb.toString();
    }

    /**
     * Two stages apply: the FOLDER group filter must be enabled, and then at least one stored
     * FOLDER filter entity must have its state on. A null list or a failed load gives false.
     */
    private boolean hasFolderFilter(ExecutorSelector executorSelector) {
        if (hasGroupFilterEnabled(PushFilter.Type.FOLDER, executorSelector)) {
            Command<PushFilter.Type, AsyncDbHandler.CommonResponse<PushFilterEntity, Long>> cmd = new GetFilterByTypeCommand(context,
                    PushFilter.Type.FOLDER);
            try {
                AsyncDbHandler.CommonResponse<PushFilterEntity, Long> filtersResponse = cmd.execute(executorSelector).getOrThrow();
                List<PushFilterEntity> filters = filtersResponse.getItemList();
                if (filters != null) {
                    for (PushFilterEntity filter : filters) {
                        if (filter.getState()) {
                            return true;
                        }
                    }
                }
            } catch (ExecutionException | InterruptedException e) {
                log.e("Failed get folder filter settings", e);
            }
        }
        return false;
    }

    /**
     * Same two-stage check as hasFolderFilter, applied to SERVICE filters.
     */
    private boolean hasNewLettersFilter(ExecutorSelector executorSelector) {
        if (hasGroupFilterEnabled(PushFilter.Type.SERVICE, executorSelector)) {
            Command<PushFilter.Type, AsyncDbHandler.CommonResponse<PushFilterEntity, Long>> cmd = new GetFilterByTypeCommand(context,
                    PushFilter.Type.SERVICE);
            try {
                AsyncDbHandler.CommonResponse<PushFilterEntity, Long> filtersResponse = cmd.execute(executorSelector).getOrThrow();
                List<PushFilterEntity> filters = filtersResponse.getItemList();
                if (filters != null) {
                    for (PushFilterEntity filter : filters) {
                        if (filter.getState()) {
                            return true;
                        }
                    }
                }
            } catch (ExecutionException | InterruptedException e) {
                log.e("Failed get new letters filter settings", e);
            }
        }
        return false;
    }

    /**
     * Gated by the sender-filters flag in the configuration. When that flag is on, any stored
     * sender filter counts, whatever its contents.
     */
    private boolean hasSenderFilter(ExecutorSelector executorSelector) {
        if (!ConfigurationRepository.from(context).getConfiguration().isSenderFiltersEnabled()) {
            return false;
        }
        Command<LoadLocalNotificationFiltersDbCmd.Params, AsyncDbHandler.CommonResponse<LocalNotificationFilter, Integer>> cmd = new GetAllSenderFiltersDbCmd(context);
        try {
            AsyncDbHandler.CommonResponse<LocalNotificationFilter, Integer> senderResponse = cmd.execute(executorSelector).getOrThrow();
            List<LocalNotificationFilter> senders = senderResponse.getItemList();
            if (senders != null && senders.size() > 0) {
                return true;
            }
        } catch (InterruptedException | ExecutionException e) {
            log.e("Failed get number of muted users for analytics", e);
        }
        return false;
    }

    /**
     * Same two-stage check as hasFolderFilter, applied to SOCIAL filters.
     */
    private boolean hasSocialFilter(ExecutorSelector executorSelector) {
        if (hasGroupFilterEnabled(PushFilter.Type.SOCIAL, executorSelector)) {
            Command<PushFilter.Type, AsyncDbHandler.CommonResponse<PushFilterEntity, Long>> cmd = new GetFilterByTypeCommand(context,
                    PushFilter.Type.SOCIAL);
            try {
                AsyncDbHandler.CommonResponse<PushFilterEntity, Long> filtersResponse = cmd.execute(executorSelector).getOrThrow();
                List<PushFilterEntity> filters = filtersResponse.getItemList();
                if (filters != null) {
                    for (PushFilterEntity filter : filters) {
                        if (filter.getState()) {
                            return true;
                        }
                    }
                }
            } catch (ExecutionException | InterruptedException e) {
                log.e("Failed get social filter settings", e);
            }
        }
        return false;
    }


    private boolean isMediaVolumeOn() {
        AudioManager audioManager = (AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
        // Only the music stream is read, so a volume above zero counts as on even when other
        // streams are muted.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0;
    }

    private boolean isNewMessageNotificationVisible() {
        // On API 26 and above, this is true if any channel in the new-message group has at least
        // default importance. With no such channels it is false.
        if (Build.VERSION.SDK_INT >= 26) {
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            for (NotificationChannel channel : channels) {
                if ("new_message_channel_group_id".equals(channel.getGroup())
                        && channel.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT) {
                    return true;
                }
            }
            return false;
        }
        // Below API 26 the app-wide importance is used, and an unspecified importance also counts
        // as visible.
        int importance = NotificationManagerCompat.from(context).getImportance();
        // Категории не существуют для системы ниже оро, можем считать, что это те же дефолтные нотификации
        return importance >= NotificationManager.IMPORTANCE_DEFAULT
                || importance == NotificationManagerCompat.IMPORTANCE_UNSPECIFIED;

    }

    private String getSoundSetting() {
        // On API 26 and above, a fixed marker is reported instead of a real sound value.
        if (Build.VERSION.SDK_INT >= 26) {
            return "post-o";
        }
        NotificationSound sound = new NotificationSound();
        // Below API 26, the result is "true" unless the sound summary equals the "no sound" string
        // resource. It is reported as the string "true" or "false", not as a boolean.
        return !sound.getSound(context).getSummary(context).equals(context.getResources().getString(R.string.sound_no)) ? "true" : "false";
    }

    /**
     * Notifications count as disabled if they are off for the whole app. On API 28+ they also
     * count as disabled if the new-message group is blocked, and on API 26+ if any channel in that
     * group has importance NONE. Otherwise the result is true, which includes every case below API
     * 26 once the app-wide check passes.
     */
    private boolean areSystemNotificationsEnabled() {
        //Platform 19+
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            if (Build.VERSION.SDK_INT >= 28) {
                List<NotificationChannelGroup> groups = notificationManager.getNotificationChannelGroups();
                for (NotificationChannelGroup group : groups) {
                    if ("new_message_channel_group_id".equals(group.getId())) {
                        //Platform 28+
                        if (group.isBlocked()) {
                            return false;
                        }
                    }
                }
            }
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            for (NotificationChannel channel : channels) {
                if ("new_message_channel_group_id".equals(channel.getGroup())
                        && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
        }
        return true;
    }

    private void sendPortalAppsState(@NonNull PortalAppsNotificationsState newState) {
        MailAppAnalytics analytics = MailAppDependencies.analytics(context);
        // One analytics event is sent per app state, with that app's enabled tag ids joined by
        // commas.
        for (AppState appState : newState.getAppStates()) {
            String appId = appState.getAppId();
            AppState.Availability availability = appState.getAvailability();
            String enabledTags = joinTagIds(appState.getEnabledTags());
            analytics.sendPortalAppNotificationsState(appId, availability.getAnalyticsName(), enabledTags);
        }
    }

    @Keep
    private Context getContext() {
        return context;
    }

    private boolean isInSettings() {
        return BaseSettingsActivity.isNotificationsEnabled(context);
    }

    private boolean isSystemNotificationsAllowed() {
        // True only when both the in-app setting and the system-level check allow notifications.
        return isInSettings() && areSystemNotificationsEnabled();
    }

    @NonNull
    private AppAdapterPusherApplicationConverter createConverter() {
        return new AppAdapterPusherApplicationConverterImpl(getContext());
    }

    private boolean isAppPushEnabled() {
        // A missing "mail_app_push" preference counts as enabled.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("mail_app_push", true);
    }

    @Override
    public void onAppNotificationsEnabled() {
        MailAppDependencies.analytics(getContext()).sendAppNotificationsEnableEvent(isFirstLaunch());
    }

    @Override
    public void setForcedFirstLaunch(boolean forcedFirstLaunch) {
        this.forcedFirstLaunch = forcedFirstLaunch;
    }

    @Override
    public void onAppNotificationsDisabled() {
        MailAppDependencies.analytics(getContext()).sendAppNotificationsDisableEvent(isFirstLaunch());
    }

    public boolean isFirstLaunch() {
        // A missing "app_first_launch" preference counts as a first launch.
        return forcedFirstLaunch
                || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("app_first_launch", true);
    }
}
