/*
 * Fills MiniAppsCatalogActivity's tracker field. The constructor or create keeps a provider,
 * injectMembers asks that provider for a value on each call, and the static
 * injectTimeSpentSessionTracker does the actual assignment.
 */
package ru.pelraro.miniapp.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.timespent.TimeSpentSessionTracker;

/**
 * Dagger members injector of MiniAppsCatalogActivity: sets its injected field
 * (timeSpentSessionTracker) directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class MiniAppsCatalogActivity_MembersInjector implements MembersInjector<MiniAppsCatalogActivity> {
  /**
   * The provider is queried on every injectMembers call, so each activity gets whatever the
   * provider returns at that moment.
   */
  private final Provider<TimeSpentSessionTracker> timeSpentSessionTrackerProvider;

  public MiniAppsCatalogActivity_MembersInjector(Provider<TimeSpentSessionTracker> timeSpentSessionTrackerProvider) {
    this.timeSpentSessionTrackerProvider = timeSpentSessionTrackerProvider;
  }

  public static MembersInjector<MiniAppsCatalogActivity> create(Provider<TimeSpentSessionTracker> timeSpentSessionTrackerProvider) {
    return new MiniAppsCatalogActivity_MembersInjector(timeSpentSessionTrackerProvider);
  }

  @Override
  public void injectMembers(MiniAppsCatalogActivity instance) {
    injectTimeSpentSessionTracker(instance, timeSpentSessionTrackerProvider.get());
  }

  /**
   * The annotation records which field this method writes. The method can also be called alone
   * with a ready tracker, skipping the provider.
   */
  @InjectedFieldSignature("ru.pelraro.miniapp.view.MiniAppsCatalogActivity.timeSpentSessionTracker")
  public static void injectTimeSpentSessionTracker(MiniAppsCatalogActivity instance, TimeSpentSessionTracker timeSpentSessionTracker) {
    instance.timeSpentSessionTracker = timeSpentSessionTracker;
  }
}
