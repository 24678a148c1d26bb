/*
 * Fills a PinBaseActivity's two injected fields. injectMembers asks each provider for a value and
 * hands it to a public static setter that writes the field directly. Each setter can also be
 * called alone to set one field.
 */
package ru.pelraro.pin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector of PinBaseActivity: sets its injected fields (pinNavigator,
 * pinDataRepository) directly, so they cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class PinBaseActivity_MembersInjector implements MembersInjector<PinBaseActivity> {
  private final Provider<PinNavigator> pinNavigatorProvider;

  private final Provider<PinDataRepository> pinDataRepositoryProvider;

  public PinBaseActivity_MembersInjector(Provider<PinNavigator> pinNavigatorProvider, Provider<PinDataRepository> pinDataRepositoryProvider) {
    this.pinNavigatorProvider = pinNavigatorProvider;
    this.pinDataRepositoryProvider = pinDataRepositoryProvider;
  }

  /**
   * Gives the same result as calling the constructor with the two providers.
   */
  public static MembersInjector<PinBaseActivity> create(Provider<PinNavigator> pinNavigatorProvider, Provider<PinDataRepository> pinDataRepositoryProvider) {
    return new PinBaseActivity_MembersInjector(pinNavigatorProvider, pinDataRepositoryProvider);
  }

  @Override
  public void injectMembers(PinBaseActivity instance) {
    // Each get() is a fresh request, so whether activities share one object depends on the
    // provider. The navigator is set before the repository, so a throwing provider leaves the
    // later field unset.
    injectPinNavigator(instance, pinNavigatorProvider.get());
    injectPinDataRepository(instance, pinDataRepositoryProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.pin.PinBaseActivity.pinNavigator")
  public static void injectPinNavigator(PinBaseActivity instance, PinNavigator pinNavigator) {
    instance.pinNavigator = pinNavigator;
  }

  @InjectedFieldSignature("ru.pelraro.pin.PinBaseActivity.pinDataRepository")
  public static void injectPinDataRepository(PinBaseActivity instance, PinDataRepository pinDataRepository) {
    instance.pinDataRepository = pinDataRepository;
  }
}
