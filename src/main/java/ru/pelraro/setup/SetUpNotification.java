/*
 * Supplies a NotificationHandlerImpl wrapping a BaseNotificationHandler, and during setUp creates
 * the app's notification channels. The message and calendar groups and the sending and info
 * channels are created at once. The caller-info, Marusia and videocall ringing channels wait until
 * the configuration repository reports it is initialized, because each depends on configuration or
 * the active account's features.
 */
package ru.pelraro.setup;

import android.content.Context;

import ru.pelraro.MailApplication;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.push.BaseNotificationHandler;
import ru.pelraro.util.push.NotificationChannels;
import ru.pelraro.util.push.NotificationChannelsCompat;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.util.push.NotificationHandlerImpl;
import ru.pelraro.utils.Locator;

class SetUpNotification extends SetUpService<NotificationHandler> {
    private void initChannels(Context context) {
        NotificationChannels notificationChannels = NotificationChannelsCompat.from(context);
        notificationChannels.initNewMessageGroup();
        notificationChannels.initCalendarGroup();
        notificationChannels.initSendingChannel();
        notificationChannels.initInfoChannel();

        // optional channels depend on the configuration, so they wait until it is initialized
        Locator
            .from(context)
            .locate(InitConfigurationRepoManager.class)
            .addOnInitializedAction(() -> initOptionalChannels(context, notificationChannels));
    }

    /**
     * Runs as the on-initialized action, so it reads the initialized configuration and checks
     * Marusia against whichever account context is active at that moment. Each channel is created
     * only when its condition holds; a false condition leaves that channel uncreated and removes
     * nothing.
     */
    private static void initOptionalChannels(
        Context context,
        NotificationChannels notificationChannels
    ) {
        Configuration configuration = ConfigurationRepository.from(context).getConfiguration();
        if (configuration.getCallerInfoConfig().isEnabled()) {
            notificationChannels.initCallerInfoChannel();
        }

        CommonDataManager manager = Locator.from(context).locate(CommonDataManager.class);
        if (manager.getActiveContext().isFeatureEnabled(MailFeature.MARUSIA, context)) {
            notificationChannels.initMarusiaChannel();
        }

        if (configuration.getVideocallConfig().isEnabled()) {
            notificationChannels.initVideocallRingingChannel();
        }
    }

    @Override
    public void setUp(MailApplication host) {
        // The base setup runs first; channel creation follows and does not use the handler built
        // in createService.
        super.setUp(host);
        initChannels(host);
    }

    @Override
    public NotificationHandler createService(MailApplication application) {
        BaseNotificationHandler handler = new BaseNotificationHandler(application);
        return new NotificationHandlerImpl(application, handler);
    }

    protected SetUpNotification() {
        super(NotificationHandler.class);
    }
}
