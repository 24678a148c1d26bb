/*
 * Dagger members injector for NotificationPermissionActivity. It is built around a provider, asks
 * that provider for an analytics instance on each injectMembers call, and assigns it through the
 * static injectAnalytics. Code that already holds an instance can call injectAnalytics directly.
 */
package ru.pelraro.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;

/**
 * Dagger members injector of NotificationPermissionActivity: sets its injected field (analytics)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class NotificationPermissionActivity_MembersInjector implements MembersInjector<NotificationPermissionActivity> {
  private final Provider<MailAppAnalytics> analyticsProvider;

  public NotificationPermissionActivity_MembersInjector(Provider<MailAppAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<NotificationPermissionActivity> create(Provider<MailAppAnalytics> analyticsProvider) {
    return new NotificationPermissionActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(NotificationPermissionActivity instance) {
    // Calls get() again for each injection, so whether activities share one analytics instance
    // depends on the provider's scope.
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Names the injected field so Dagger can link this method to it.
   */
  @InjectedFieldSignature("ru.pelraro.ui.NotificationPermissionActivity.analytics")
  public static void injectAnalytics(NotificationPermissionActivity instance, MailAppAnalytics analytics) {
    instance.analytics = analytics;
  }
}
