/*
 * Fills the scheduler and analytics fields of a SnoozeBroadcastReceiver from two Providers. The
 * constructor and create take the WorkScheduler provider first and the analytics provider second,
 * the reverse of the field declaration order. injectMembers pulls one value from each provider on
 * every call. The static inject methods can also be called on their own to set a single field.
 */
package ru.pelraro.util.push.notification.snooze;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.march.internal.work.WorkScheduler;

@DaggerGenerated
@QualifierMetadata
public final class SnoozeBroadcastReceiver_MembersInjector implements MembersInjector<SnoozeBroadcastReceiver> {
    private final Provider<MailAppAnalytics> analyticsProvider;
    private final Provider<WorkScheduler> schedulerProvider;

    /**
     * Parameter order is scheduler provider first, then analytics provider, matching create.
     */
    public SnoozeBroadcastReceiver_MembersInjector(Provider<WorkScheduler> provider, Provider<MailAppAnalytics> provider2) {
        this.schedulerProvider = provider;
        this.analyticsProvider = provider2;
    }

    public static MembersInjector<SnoozeBroadcastReceiver> create(Provider<WorkScheduler> provider, Provider<MailAppAnalytics> provider2) {
        return new SnoozeBroadcastReceiver_MembersInjector(provider, provider2);
    }

    public void injectMembers(SnoozeBroadcastReceiver instance) {
        // Scheduler is fetched and set before analytics, so if the scheduler provider throws,
        // analytics is left unset.
        injectScheduler(instance, this.schedulerProvider.get());
        injectAnalytics(instance, this.analyticsProvider.get());
    }

    @InjectedFieldSignature("ru.pelraro.util.push.notification.snooze.SnoozeBroadcastReceiver.analytics")
    public static void injectAnalytics(SnoozeBroadcastReceiver instance, MailAppAnalytics mailAppAnalytics) {
        instance.analytics = mailAppAnalytics;
    }

    @InjectedFieldSignature("ru.pelraro.util.push.notification.snooze.SnoozeBroadcastReceiver.scheduler")
    public static void injectScheduler(SnoozeBroadcastReceiver instance, WorkScheduler workScheduler) {
        instance.scheduler = workScheduler;
    }
}
