/*
 * Lets Dagger fill MailApplication's appStartupManager field once the application object exists.
 * injectMembers wraps the provider in DoubleCheck.lazy, so the startup manager is not built until
 * the field's get() is first called, and later calls return that same instance. The static method
 * does only the field assignment.
 */
package ru.pelraro;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.setup.AppStartupManager;

/**
 * Field injector for MailApplication: its start-up actions, handed over lazily.
 */
@DaggerGenerated
@QualifierMetadata
public final class MailApplication_MembersInjector implements MembersInjector<MailApplication> {
  private final Provider<AppStartupManager> appStartupManagerProvider;

  public MailApplication_MembersInjector(Provider<AppStartupManager> appStartupManagerProvider) {
    this.appStartupManagerProvider = appStartupManagerProvider;
  }

  public static MembersInjector<MailApplication> create(
      Provider<AppStartupManager> appStartupManagerProvider) {
    return new MailApplication_MembersInjector(appStartupManagerProvider);
  }

  @Override
  public void injectMembers(MailApplication instance) {
    injectAppStartupManager(instance, DoubleCheck.lazy(appStartupManagerProvider));
  }

  @InjectedFieldSignature("ru.pelraro.MailApplication.appStartupManager")
  public static void injectAppStartupManager(MailApplication instance,
      Lazy<AppStartupManager> appStartupManager) {
    // The field is written directly from this class, so it must stay visible within the package.
    instance.appStartupManager = appStartupManager;
  }
}
