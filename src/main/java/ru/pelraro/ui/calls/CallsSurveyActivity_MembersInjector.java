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
 * Dagger members injector of CallsSurveyActivity: sets its injected field (cookieKitFactory)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class CallsSurveyActivity_MembersInjector implements MembersInjector<CallsSurveyActivity> {
  /**
   * get() is called once per injectMembers call; whether it gives a new instance depends on how
   * the binding is scoped.
   */
  private final Provider<CookieKitFactory> cookieKitFactoryProvider;

  public CallsSurveyActivity_MembersInjector(Provider<CookieKitFactory> cookieKitFactoryProvider) {
    this.cookieKitFactoryProvider = cookieKitFactoryProvider;
  }

  public static MembersInjector<CallsSurveyActivity> create(Provider<CookieKitFactory> cookieKitFactoryProvider) {
    return new CallsSurveyActivity_MembersInjector(cookieKitFactoryProvider);
  }

  @Override
  public void injectMembers(CallsSurveyActivity instance) {
    injectCookieKitFactory(instance, cookieKitFactoryProvider.get());
  }

  /**
   * Public and static so the field can be set without an injector instance; the annotation names
   * the exact field this method writes.
   */
  @InjectedFieldSignature("ru.pelraro.ui.calls.CallsSurveyActivity.cookieKitFactory")
  public static void injectCookieKitFactory(CallsSurveyActivity instance, CookieKitFactory cookieKitFactory) {
    instance.cookieKitFactory = cookieKitFactory;
  }
}
