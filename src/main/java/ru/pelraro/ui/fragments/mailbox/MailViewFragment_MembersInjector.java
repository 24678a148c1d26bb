/*
 * Fills the four injected fields of a MailViewFragment. The component passes the constructor one
 * provider per dependency. injectMembers then writes the fields in a fixed order: three providers
 * are asked for an instance right away, and the metrics tracker's provider is wrapped in a Lazy,
 * so the tracker is built only on first use. Each static inject method writes one field and can be
 * called on its own.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.profile.AuthOperationExecutor;

/**
 * Dagger members injector of MailViewFragment's own fields; the fields of its base classes have
 * injectors of their own.
 */
@QualifierMetadata
@DaggerGenerated
public final class MailViewFragment_MembersInjector implements MembersInjector<MailViewFragment> {
  /**
   * Not asked for anything during injection; the fragment's Lazy asks it the first time the
   * tracker is read.
   */
  private final Provider<AppMetricsTracker> appMetricsTrackerProvider;
  private final Provider<AuthOperationExecutor> authOperationExecutorProvider;
  private final Provider<ImageLoaderRepository> imageLoaderRepositoryProvider;
  private final Provider<ConsentManager> consentManagerProvider;

  public MailViewFragment_MembersInjector(Provider<AppMetricsTracker> appMetricsTrackerProvider,
      Provider<AuthOperationExecutor> authOperationExecutorProvider,
      Provider<ImageLoaderRepository> imageLoaderRepositoryProvider,
      Provider<ConsentManager> consentManagerProvider) {
    this.appMetricsTrackerProvider = appMetricsTrackerProvider;
    this.authOperationExecutorProvider = authOperationExecutorProvider;
    this.imageLoaderRepositoryProvider = imageLoaderRepositoryProvider;
    this.consentManagerProvider = consentManagerProvider;
  }

  @Override
  public void injectMembers(MailViewFragment instance) {
    // DoubleCheck.lazy memoizes: the first get() on the Lazy asks the provider, and every later
    // call returns that same tracker, so at most one is built per fragment.
    injectAppMetricsTracker(instance, DoubleCheck.lazy(appMetricsTrackerProvider));
    // These three are resolved eagerly, so any cost of building them is paid during injection,
    // before the fragment runs.
    injectAuthOperationExecutor(instance, authOperationExecutorProvider.get());
    injectImageLoaderRepository(instance, imageLoaderRepositoryProvider.get());
    injectConsentManager(instance, consentManagerProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.MailViewFragment.appMetricsTracker")
  public static void injectAppMetricsTracker(MailViewFragment instance, Lazy<AppMetricsTracker> appMetricsTracker) {
    // Each field is written directly, so none of them may be private.
    instance.appMetricsTracker = appMetricsTracker;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.MailViewFragment.authOperationExecutor")
  public static void injectAuthOperationExecutor(MailViewFragment instance, AuthOperationExecutor authOperationExecutor) {
    instance.authOperationExecutor = authOperationExecutor;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.MailViewFragment.imageLoaderRepository")
  public static void injectImageLoaderRepository(MailViewFragment instance, ImageLoaderRepository imageLoaderRepository) {
    instance.imageLoaderRepository = imageLoaderRepository;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.MailViewFragment.consentManager")
  public static void injectConsentManager(MailViewFragment instance, ConsentManager consentManager) {
    instance.consentManager = consentManager;
  }
}
