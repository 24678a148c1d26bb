/*
 * Fills MailCodeAuthFragment's analytics field. The constructor or create keeps a Provider, and
 * injectMembers asks it for an Analytics and passes it to injectAnalytics. That static method
 * writes the package-visible field directly, which is why the injector lives in the fragment's
 * package.
 */
package ru.pelraro.auth.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.Analytics;

/**
 * Dagger members injector of MailCodeAuthFragment: sets its injected field (analytics) directly, so
 * it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class MailCodeAuthFragment_MembersInjector implements MembersInjector<MailCodeAuthFragment> {
  private final Provider<Analytics> analyticsProvider;

  public MailCodeAuthFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<MailCodeAuthFragment> create(Provider<Analytics> analyticsProvider) {
    return new MailCodeAuthFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(MailCodeAuthFragment instance) {
    // Calls get() again for each injected fragment; whether the instance is the same each time
    // depends on the provider.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.auth.webview.MailCodeAuthFragment.analytics")
  public static void injectAnalytics(MailCodeAuthFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
