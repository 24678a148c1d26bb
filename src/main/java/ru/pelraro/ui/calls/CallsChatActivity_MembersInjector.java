/*
 * Dagger members injector. create wraps a provider. injectMembers asks the provider for a
 * CookieKitFactory on each call and passes it to the static injectCookieKitFactory, which writes
 * the activity's field.
 */
package ru.pelraro.ui.calls;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.webcomponent.CookieKitFactory;

/**
 * Dagger members injector of CallsChatActivity: sets its injected field (cookieKitFactory)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class CallsChatActivity_MembersInjector implements MembersInjector<CallsChatActivity> {
  /**
   * get() is called once per injectMembers call; whether it gives a new instance depends on how
   * the binding is scoped.
   */
  private final Provider<CookieKitFactory> cookieKitFactoryProvider;

  public CallsChatActivity_MembersInjector(Provider<CookieKitFactory> cookieKitFactoryProvider) {
    this.cookieKitFactoryProvider = cookieKitFactoryProvider;
  }

  public static MembersInjector<CallsChatActivity> create(Provider<CookieKitFactory> cookieKitFactoryProvider) {
    return new CallsChatActivity_MembersInjector(cookieKitFactoryProvider);
  }

  @Override
  public void injectMembers(CallsChatActivity instance) {
    injectCookieKitFactory(instance, cookieKitFactoryProvider.get());
  }

  /**
   * Public and static so the field can be set without an injector instance; the annotation names
   * the field this method writes.
   */
  @InjectedFieldSignature("ru.pelraro.ui.calls.CallsChatActivity.cookieKitFactory")
  public static void injectCookieKitFactory(CallsChatActivity instance, CookieKitFactory cookieKitFactory) {
    instance.cookieKitFactory = cookieKitFactory;
  }
}
