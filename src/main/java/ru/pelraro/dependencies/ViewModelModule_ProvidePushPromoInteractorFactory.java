/*
 * Supplies a PushPromoInteractor from an application Context, a NotificationManagerCompat and
 * PushPromoSettings. All three are read from providers in get() and passed to
 * ViewModelModule.providePushPromoInteractor. NotificationManagerCompat is the type produced by
 * the notification manager factory in this package, so that binding can feed this one. Nothing is
 * cached, and each call builds a new interactor.
 */
package ru.pelraro.dependencies;

import android.content.Context;
import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoInteractor;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoSettings;

/**
 * Only the Context dependency carries the recorded ApplicationContext qualifier; the notification
 * manager and the settings are unqualified.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ViewModelModule_ProvidePushPromoInteractorFactory implements Factory<PushPromoInteractor> {
    private final Provider<Context> contextProvider;
    private final Provider<NotificationManagerCompat> notificationManagerProvider;
    private final Provider<PushPromoSettings> pushPromoSettingsProvider;

    public ViewModelModule_ProvidePushPromoInteractorFactory(Provider<Context> contextProvider, Provider<NotificationManagerCompat> notificationManagerProvider, Provider<PushPromoSettings> pushPromoSettingsProvider) {
        this.contextProvider = contextProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.pushPromoSettingsProvider = pushPromoSettingsProvider;
    }

    @Override
    public PushPromoInteractor get() {
        // The providers are asked in argument order: context, then notification manager, then push
        // promo settings.
        return providePushPromoInteractor(contextProvider.get(), notificationManagerProvider.get(), pushPromoSettingsProvider.get());
    }

    public static ViewModelModule_ProvidePushPromoInteractorFactory create(Provider<Context> contextProvider, Provider<NotificationManagerCompat> notificationManagerProvider, Provider<PushPromoSettings> pushPromoSettingsProvider) {
        return new ViewModelModule_ProvidePushPromoInteractorFactory(contextProvider, notificationManagerProvider, pushPromoSettingsProvider);
    }

    public static PushPromoInteractor providePushPromoInteractor(Context context, NotificationManagerCompat notificationManager, PushPromoSettings pushPromoSettings) {
        // A null module result throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.providePushPromoInteractor(context, notificationManager, pushPromoSettings));
    }
}
