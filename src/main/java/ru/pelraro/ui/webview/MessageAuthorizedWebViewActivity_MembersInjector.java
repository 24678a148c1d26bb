/*
 * Fills the messageContainer field of a MessageAuthorizedWebViewActivity. The constructor or
 * create keeps the MessageContainer provider, and each injectMembers call takes one container from
 * it and passes it to injectMessageContainer.
 */
package ru.pelraro.ui.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector of MessageAuthorizedWebViewActivity: sets its injected field
 * (messageContainer) directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class MessageAuthorizedWebViewActivity_MembersInjector implements MembersInjector<MessageAuthorizedWebViewActivity> {
  private final Provider<MessageContainer> messageContainerProvider;

  public MessageAuthorizedWebViewActivity_MembersInjector(Provider<MessageContainer> messageContainerProvider) {
    this.messageContainerProvider = messageContainerProvider;
  }

  public static MembersInjector<MessageAuthorizedWebViewActivity> create(Provider<MessageContainer> messageContainerProvider) {
    return new MessageAuthorizedWebViewActivity_MembersInjector(messageContainerProvider);
  }

  @Override
  public void injectMembers(MessageAuthorizedWebViewActivity instance) {
    // Only messageContainer is set here; this method leaves the inherited cookieKitFactory field
    // untouched.
    injectMessageContainer(instance, messageContainerProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this setter writes.
   */
  @InjectedFieldSignature("ru.pelraro.ui.webview.MessageAuthorizedWebViewActivity.messageContainer")
  public static void injectMessageContainer(MessageAuthorizedWebViewActivity instance, MessageContainer messageContainer) {
    // Overwrites any earlier value with no check, so a null from the provider would be stored as
    // is.
    instance.messageContainer = messageContainer;
  }
}
