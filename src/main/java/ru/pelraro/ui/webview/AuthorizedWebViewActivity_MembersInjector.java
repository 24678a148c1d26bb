/*
 * Fills the cookieKitFactory field of an AuthorizedWebViewActivity. The constructor or create
 * keeps the CookieKitFactory provider, and each injectMembers call takes one factory from it and
 * passes it to injectCookieKitFactory.
 */
package ru.pelraro.ui.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.webcomponent.CookieKitFactory;

/**
 * Dagger members injector of AuthorizedWebViewActivity: sets its injected field (cookieKitFactory)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class AuthorizedWebViewActivity_MembersInjector implements MembersInjector<AuthorizedWebViewActivity> {
  private final Provider<CookieKitFactory> cookieKitFactoryProvider;

  public AuthorizedWebViewActivity_MembersInjector(Provider<CookieKitFactory> cookieKitFactoryProvider) {
    this.cookieKitFactoryProvider = cookieKitFactoryProvider;
  }

  public static MembersInjector<AuthorizedWebViewActivity> create(Provider<CookieKitFactory> cookieKitFactoryProvider) {
    return new AuthorizedWebViewActivity_MembersInjector(cookieKitFactoryProvider);
  }

  @Override
  public void injectMembers(AuthorizedWebViewActivity instance) {
    // The provider is asked on every injection, so whether the factory is shared depends on how
    // its binding is scoped.
    injectCookieKitFactory(instance, cookieKitFactoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this setter writes, which is declared
   * here and inherited by the subclass screens.
   */
  @InjectedFieldSignature("ru.pelraro.ui.webview.AuthorizedWebViewActivity.cookieKitFactory")
  public static void injectCookieKitFactory(AuthorizedWebViewActivity instance, CookieKitFactory cookieKitFactory) {
    // Overwrites any earlier value with no check, so a null from the provider would be stored as
    // is.
    instance.cookieKitFactory = cookieKitFactory;
  }
}
