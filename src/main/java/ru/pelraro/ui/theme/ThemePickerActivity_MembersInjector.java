/*
 * Fills the cookieKitFactory field of a ThemePickerActivity. The constructor or create keeps the
 * CookieKitFactory provider, and each injectMembers call takes one factory from it and passes it
 * to injectCookieKitFactory.
 */
package ru.pelraro.ui.theme;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.webcomponent.CookieKitFactory;

/**
 * Dagger members injector of ThemePickerActivity: sets its injected field (cookieKitFactory)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class ThemePickerActivity_MembersInjector implements MembersInjector<ThemePickerActivity> {
  private final Provider<CookieKitFactory> cookieKitFactoryProvider;

  public ThemePickerActivity_MembersInjector(Provider<CookieKitFactory> cookieKitFactoryProvider) {
    this.cookieKitFactoryProvider = cookieKitFactoryProvider;
  }

  public static MembersInjector<ThemePickerActivity> create(Provider<CookieKitFactory> cookieKitFactoryProvider) {
    return new ThemePickerActivity_MembersInjector(cookieKitFactoryProvider);
  }

  @Override
  public void injectMembers(ThemePickerActivity instance) {
    // The provider is asked on every injection, so whether the factory is shared depends on how
    // its binding is scoped.
    injectCookieKitFactory(instance, cookieKitFactoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this setter writes.
   */
  @InjectedFieldSignature("ru.pelraro.ui.theme.ThemePickerActivity.cookieKitFactory")
  public static void injectCookieKitFactory(ThemePickerActivity instance, CookieKitFactory cookieKitFactory) {
    // Overwrites any earlier value with no check, so a null from the provider would be stored as
    // is.
    instance.cookieKitFactory = cookieKitFactory;
  }
}
