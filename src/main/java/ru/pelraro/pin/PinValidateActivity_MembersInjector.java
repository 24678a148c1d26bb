/*
 * Fills the three fields PinValidateActivity declares. injectMembers takes one value from each
 * provider and writes it through a public static setter, in this order: background setter,
 * validation service, analytics. Only these three are set; the inherited pinNavigator and
 * pinDataRepository are not assigned here.
 */
package ru.pelraro.pin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector of PinValidateActivity: sets its injected fields (backgroundSetter,
 * pinValidationService, pinAnalytics) directly, so they cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class PinValidateActivity_MembersInjector implements MembersInjector<PinValidateActivity> {
  private final Provider<BackgroundSetter> backgroundSetterProvider;

  private final Provider<PinValidationService> pinValidationServiceProvider;

  private final Provider<PinAnalytics> pinAnalyticsProvider;

  public PinValidateActivity_MembersInjector(Provider<BackgroundSetter> backgroundSetterProvider, Provider<PinValidationService> pinValidationServiceProvider, Provider<PinAnalytics> pinAnalyticsProvider) {
    this.backgroundSetterProvider = backgroundSetterProvider;
    this.pinValidationServiceProvider = pinValidationServiceProvider;
    this.pinAnalyticsProvider = pinAnalyticsProvider;
  }

  /**
   * Gives the same result as the constructor given the three providers in the same order. Since
   * the three provider types differ, swapping two of them does not compile.
   */
  public static MembersInjector<PinValidateActivity> create(Provider<BackgroundSetter> backgroundSetterProvider, Provider<PinValidationService> pinValidationServiceProvider, Provider<PinAnalytics> pinAnalyticsProvider) {
    return new PinValidateActivity_MembersInjector(backgroundSetterProvider, pinValidationServiceProvider, pinAnalyticsProvider);
  }

  @Override
  public void injectMembers(PinValidateActivity instance) {
    // Each get() is a separate request, so whether activities share these objects depends on the
    // providers. If one provider throws, the fields after it stay unset.
    injectBackgroundSetter(instance, backgroundSetterProvider.get());
    injectPinValidationService(instance, pinValidationServiceProvider.get());
    injectPinAnalytics(instance, pinAnalyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.pin.PinValidateActivity.backgroundSetter")
  public static void injectBackgroundSetter(PinValidateActivity instance, BackgroundSetter backgroundSetter) {
    instance.backgroundSetter = backgroundSetter;
  }

  @InjectedFieldSignature("ru.pelraro.pin.PinValidateActivity.pinValidationService")
  public static void injectPinValidationService(PinValidateActivity instance, PinValidationService pinValidationService) {
    instance.pinValidationService = pinValidationService;
  }

  @InjectedFieldSignature("ru.pelraro.pin.PinValidateActivity.pinAnalytics")
  public static void injectPinAnalytics(PinValidateActivity instance, PinAnalytics pinAnalytics) {
    instance.pinAnalytics = pinAnalytics;
  }
}
