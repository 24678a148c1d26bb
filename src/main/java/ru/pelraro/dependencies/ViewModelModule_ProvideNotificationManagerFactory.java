/*
 * Supplies an androidx NotificationManagerCompat that ViewModelModule.provideNotificationManager
 * builds from a Context. get() reads the context provider and returns a new result each time,
 * since nothing is cached.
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

/**
 * Records that the Context parameter carries the ApplicationContext qualifier.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ViewModelModule_ProvideNotificationManagerFactory implements Factory<NotificationManagerCompat> {
    private final Provider<Context> contextProvider;

    public ViewModelModule_ProvideNotificationManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationManagerCompat get() {
        // The context is fetched here on each call, not in the constructor.
        return provideNotificationManager(contextProvider.get());
    }

    public static ViewModelModule_ProvideNotificationManagerFactory create(Provider<Context> contextProvider) {
        return new ViewModelModule_ProvideNotificationManagerFactory(contextProvider);
    }

    public static NotificationManagerCompat provideNotificationManager(Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.provideNotificationManager(context));
    }
}
