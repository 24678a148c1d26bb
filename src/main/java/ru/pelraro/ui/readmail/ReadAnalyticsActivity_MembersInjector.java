/*
 * Performs field injection for ReadAnalyticsActivity. It keeps a provider of MailItemUiEventSender
 * and, for each activity passed to injectMembers, takes a sender from the provider and assigns it
 * to the activity's field.
 */
package ru.pelraro.ui.readmail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector of ReadAnalyticsActivity: sets its injected field (mailItemUiEventSender)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class ReadAnalyticsActivity_MembersInjector implements MembersInjector<ReadAnalyticsActivity> {
  /**
   * Read on every injectMembers call, not once at construction.
   */
  private final Provider<MailItemUiEventSender> mailItemUiEventSenderProvider;

  public ReadAnalyticsActivity_MembersInjector(Provider<MailItemUiEventSender> mailItemUiEventSenderProvider) {
    this.mailItemUiEventSenderProvider = mailItemUiEventSenderProvider;
  }

  /**
   * A static factory that does the same as the constructor.
   */
  public static MembersInjector<ReadAnalyticsActivity> create(Provider<MailItemUiEventSender> mailItemUiEventSenderProvider) {
    return new ReadAnalyticsActivity_MembersInjector(mailItemUiEventSenderProvider);
  }

  @Override
  public void injectMembers(ReadAnalyticsActivity instance) {
    // Calling injectMembers twice assigns twice; whether the same sender comes back depends on the
    // provider.
    injectMailItemUiEventSender(instance, mailItemUiEventSenderProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.readmail.ReadAnalyticsActivity.mailItemUiEventSender")
  public static void injectMailItemUiEventSender(ReadAnalyticsActivity instance, MailItemUiEventSender mailItemUiEventSender) {
    // A plain field assignment, which works because the field is package-private and this class
    // shares its package.
    instance.mailItemUiEventSender = mailItemUiEventSender;
  }
}
