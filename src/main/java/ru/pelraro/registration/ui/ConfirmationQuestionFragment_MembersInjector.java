/*
 * Assigns ConfirmationQuestionFragment's analytics field. create or the constructor keeps a
 * provider, and injectMembers asks it for one Analytics on each call and stores it via
 * injectAnalytics.
 */
package ru.pelraro.registration.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.Analytics;

/**
 * Dagger members injector of ConfirmationQuestionFragment: sets its injected field (analytics)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConfirmationQuestionFragment_MembersInjector implements MembersInjector<ConfirmationQuestionFragment> {
  private final Provider<Analytics> analyticsProvider;

  public ConfirmationQuestionFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ConfirmationQuestionFragment> create(Provider<Analytics> analyticsProvider) {
    return new ConfirmationQuestionFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ConfirmationQuestionFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes. The method is a plain
   * assignment with no null check, so a null Analytics is stored as it is.
   */
  @InjectedFieldSignature("ru.pelraro.registration.ui.ConfirmationQuestionFragment.analytics")
  public static void injectAnalytics(ConfirmationQuestionFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
