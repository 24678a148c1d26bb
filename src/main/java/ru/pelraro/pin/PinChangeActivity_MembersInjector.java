/*
 * Fills only the two fields PinChangeActivity declares itself. Each injectMembers call takes one
 * value from each provider and writes it through a public static setter. The inherited
 * pinNavigator and pinDataRepository are not assigned here.
 */
package ru.pelraro.pin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.uikit.reporter.ErrorReporter;

/**
 * Dagger members injector of PinChangeActivity: sets its injected fields (backgroundSetter,
 * errorReporter) directly, so they cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class PinChangeActivity_MembersInjector implements MembersInjector<PinChangeActivity> {
  private final Provider<BackgroundSetter> backgroundSetterProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  public PinChangeActivity_MembersInjector(Provider<BackgroundSetter> backgroundSetterProvider, Provider<ErrorReporter> errorReporterProvider) {
    this.backgroundSetterProvider = backgroundSetterProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  /**
   * Gives the same result as calling the constructor with the two providers in the same order.
   */
  public static MembersInjector<PinChangeActivity> create(Provider<BackgroundSetter> backgroundSetterProvider, Provider<ErrorReporter> errorReporterProvider) {
    return new PinChangeActivity_MembersInjector(backgroundSetterProvider, errorReporterProvider);
  }

  @Override
  public void injectMembers(PinChangeActivity instance) {
    // The background setter is requested and set before the error reporter. If a provider throws,
    // the later field stays unset.
    injectBackgroundSetter(instance, backgroundSetterProvider.get());
    injectErrorReporter(instance, errorReporterProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.pin.PinChangeActivity.backgroundSetter")
  public static void injectBackgroundSetter(PinChangeActivity instance, BackgroundSetter backgroundSetter) {
    instance.backgroundSetter = backgroundSetter;
  }

  @InjectedFieldSignature("ru.pelraro.pin.PinChangeActivity.errorReporter")
  public static void injectErrorReporter(PinChangeActivity instance, ErrorReporter errorReporter) {
    instance.errorReporter = errorReporter;
  }
}
