/*
 * Fills both injected fields of a PaymentActivity. The constructor or create keeps one provider
 * per field. Each injectMembers call asks both providers and sets the factory first, then the
 * message container, each through its own static setter, which can also be called on its own for a
 * single field.
 */
package ru.pelraro.ui.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.webcomponent.CookieKitFactory;

/**
 * Dagger members injector of PaymentActivity: sets its injected fields (cookieKitFactory,
 * messageContainer) directly, so they cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<CookieKitFactory> cookieKitFactoryProvider;

  private final Provider<MessageContainer> messageContainerProvider;

  public PaymentActivity_MembersInjector(Provider<CookieKitFactory> cookieKitFactoryProvider, Provider<MessageContainer> messageContainerProvider) {
    this.cookieKitFactoryProvider = cookieKitFactoryProvider;
    this.messageContainerProvider = messageContainerProvider;
  }

  public static MembersInjector<PaymentActivity> create(Provider<CookieKitFactory> cookieKitFactoryProvider, Provider<MessageContainer> messageContainerProvider) {
    return new PaymentActivity_MembersInjector(cookieKitFactoryProvider, messageContainerProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // Both providers are asked on every injection, so whether instances are shared depends on how
    // their bindings are scoped.
    injectCookieKitFactory(instance, cookieKitFactoryProvider.get());
    injectMessageContainer(instance, messageContainerProvider.get());
  }

  /**
   * Each annotation records the fully qualified field that its setter writes.
   */
  @InjectedFieldSignature("ru.pelraro.ui.webview.PaymentActivity.cookieKitFactory")
  public static void injectCookieKitFactory(PaymentActivity instance, CookieKitFactory cookieKitFactory) {
    // Overwrites any earlier value with no check, so a null from the provider would be stored as
    // is.
    instance.cookieKitFactory = cookieKitFactory;
  }

  @InjectedFieldSignature("ru.pelraro.ui.webview.PaymentActivity.messageContainer")
  public static void injectMessageContainer(PaymentActivity instance, MessageContainer messageContainer) {
    // Same direct write for the container, also without a null check.
    instance.messageContainer = messageContainer;
  }
}
