/*
 * Fills the @Inject fields of a SplashScreenActivity from five providers: four for fields declared
 * in BaseMailActivity, set through BaseMailActivity_MembersInjector's static setters, and one for
 * consentManager, set here. create() and the constructor only store the providers; each
 * injectMembers call asks every provider for a fresh get(), so whether two activities share an
 * instance depends on each provider's binding. Arguments are matched by position, so create() and
 * the constructor must keep the same parameter order.
 */
package ru.pelraro.mailapp;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.ui.BaseMailActivity_MembersInjector;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

/**
 * Field injectors for SplashScreenActivity: the members of BaseMailActivity, then its own consent
 * manager.
 */
@DaggerGenerated
@QualifierMetadata
public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  /**
   * Providers are only stored here and first called in injectMembers, so building the injector
   * creates none of the dependencies.
   */
  private final Provider<SSLCertificatesManager> sslCertificatesManagerProvider;

  private final Provider<DeeplinkInteractor> deeplinkInteractorProvider;

  private final Provider<UniversalLinkManager> universalLinkManagerProvider;

  private final Provider<AuthOperationExecutor> authOperationExecutorProvider;

  /**
   * The only provider for a field declared in SplashScreenActivity itself.
   */
  private final Provider<ConsentManager> consentManagerProvider;

  public SplashScreenActivity_MembersInjector(Provider<SSLCertificatesManager> sslCertificatesManagerProvider,
      Provider<DeeplinkInteractor> deeplinkInteractorProvider,
      Provider<UniversalLinkManager> universalLinkManagerProvider,
      Provider<AuthOperationExecutor> authOperationExecutorProvider,
      Provider<ConsentManager> consentManagerProvider) {
    this.sslCertificatesManagerProvider = sslCertificatesManagerProvider;
    this.deeplinkInteractorProvider = deeplinkInteractorProvider;
    this.universalLinkManagerProvider = universalLinkManagerProvider;
    this.authOperationExecutorProvider = authOperationExecutorProvider;
    this.consentManagerProvider = consentManagerProvider;
  }

  /**
   * Static factory equal to the constructor; each argument lands in the field of the same name.
   */
  public static MembersInjector<SplashScreenActivity> create(
      Provider<SSLCertificatesManager> sslCertificatesManagerProvider,
      Provider<DeeplinkInteractor> deeplinkInteractorProvider,
      Provider<UniversalLinkManager> universalLinkManagerProvider,
      Provider<AuthOperationExecutor> authOperationExecutorProvider,
      Provider<ConsentManager> consentManagerProvider) {
    return new SplashScreenActivity_MembersInjector(sslCertificatesManagerProvider, deeplinkInteractorProvider,
        universalLinkManagerProvider, authOperationExecutorProvider, consentManagerProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // Base-class fields are set first, then the subclass's own; if a provider throws part-way, the
    // fields after it, consentManager last, stay unset.
    BaseMailActivity_MembersInjector.injectSslCertificatesManager(instance, sslCertificatesManagerProvider.get());
    BaseMailActivity_MembersInjector.injectDeeplinkInteractor(instance, deeplinkInteractorProvider.get());
    BaseMailActivity_MembersInjector.injectUniversalLinkManager(instance, universalLinkManagerProvider.get());
    BaseMailActivity_MembersInjector.injectAuthOperationExecutor(instance, authOperationExecutorProvider.get());
    injectConsentManager(instance, consentManagerProvider.get());
  }

  /**
   * Public and static so it can be called without an injector instance; it writes the
   * package-private field with no null check, so whatever the provider returns is stored as is.
   */
  @InjectedFieldSignature("ru.pelraro.mailapp.SplashScreenActivity.consentManager")
  public static void injectConsentManager(SplashScreenActivity instance,
      ConsentManager consentManager) {
    instance.consentManager = consentManager;
  }
}
