/*
 * Sets the four injected fields of a BaseMailActivity. The constructor, or create, stores one
 * Provider per field. injectMembers asks each provider once and hands the value to a static setter
 * that writes the field directly.
 */
package ru.pelraro.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

/**
 * Field injectors for BaseMailActivity; the mail screens built on it are injected through them.
 */
@DaggerGenerated
@QualifierMetadata
public final class BaseMailActivity_MembersInjector implements MembersInjector<BaseMailActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again.
   */
  private final Provider<SSLCertificatesManager> sslCertificatesManagerProvider;

  private final Provider<DeeplinkInteractor> deeplinkInteractorProvider;

  private final Provider<UniversalLinkManager> universalLinkManagerProvider;

  private final Provider<AuthOperationExecutor> authOperationExecutorProvider;

  public BaseMailActivity_MembersInjector(Provider<SSLCertificatesManager> sslCertificatesManagerProvider,
      Provider<DeeplinkInteractor> deeplinkInteractorProvider,
      Provider<UniversalLinkManager> universalLinkManagerProvider,
      Provider<AuthOperationExecutor> authOperationExecutorProvider) {
    this.sslCertificatesManagerProvider = sslCertificatesManagerProvider;
    this.deeplinkInteractorProvider = deeplinkInteractorProvider;
    this.universalLinkManagerProvider = universalLinkManagerProvider;
    this.authOperationExecutorProvider = authOperationExecutorProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the result as a
   * MembersInjector.
   */
  public static MembersInjector<BaseMailActivity> create(
      Provider<SSLCertificatesManager> sslCertificatesManagerProvider,
      Provider<DeeplinkInteractor> deeplinkInteractorProvider,
      Provider<UniversalLinkManager> universalLinkManagerProvider,
      Provider<AuthOperationExecutor> authOperationExecutorProvider) {
    return new BaseMailActivity_MembersInjector(sslCertificatesManagerProvider, deeplinkInteractorProvider,
        universalLinkManagerProvider, authOperationExecutorProvider);
  }

  @Override
  public void injectMembers(BaseMailActivity instance) {
    // Fields are filled in a fixed order: SSL certificates manager, deeplink interactor, universal
    // link manager, then auth operation executor. A provider that throws leaves the later fields
    // unset. Each get may return a fresh or a shared object, depending on how the binding is
    // scoped.
    injectSslCertificatesManager(instance, sslCertificatesManagerProvider.get());
    injectDeeplinkInteractor(instance, deeplinkInteractorProvider.get());
    injectUniversalLinkManager(instance, universalLinkManagerProvider.get());
    injectAuthOperationExecutor(instance, authOperationExecutorProvider.get());
  }

  /**
   * The static setters write the field directly, so these fields must be non-private and visible
   * from ru.pelraro.ui; the annotation names the field written.
   */
  @InjectedFieldSignature("ru.pelraro.ui.BaseMailActivity.sslCertificatesManager")
  public static void injectSslCertificatesManager(BaseMailActivity instance,
      SSLCertificatesManager sslCertificatesManager) {
    instance.sslCertificatesManager = sslCertificatesManager;
  }

  @InjectedFieldSignature("ru.pelraro.ui.BaseMailActivity.deeplinkInteractor")
  public static void injectDeeplinkInteractor(BaseMailActivity instance,
      DeeplinkInteractor deeplinkInteractor) {
    instance.deeplinkInteractor = deeplinkInteractor;
  }

  @InjectedFieldSignature("ru.pelraro.ui.BaseMailActivity.universalLinkManager")
  public static void injectUniversalLinkManager(BaseMailActivity instance,
      UniversalLinkManager universalLinkManager) {
    instance.universalLinkManager = universalLinkManager;
  }

  @InjectedFieldSignature("ru.pelraro.ui.BaseMailActivity.authOperationExecutor")
  public static void injectAuthOperationExecutor(BaseMailActivity instance,
      AuthOperationExecutor authOperationExecutor) {
    instance.authOperationExecutor = authOperationExecutor;
  }
}
