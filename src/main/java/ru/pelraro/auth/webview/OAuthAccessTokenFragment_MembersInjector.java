/*
 * Fills OAuthAccessTokenFragment's analytics field. A Provider comes in through the constructor or
 * create, and injectMembers passes one Analytics from it to the static injectAnalytics. That
 * method writes the package-visible field directly, so the fragment and its injector have to share
 * a package.
 */
package ru.pelraro.auth.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.Analytics;

/**
 * Dagger members injector of OAuthAccessTokenFragment: sets its injected field (analytics)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class OAuthAccessTokenFragment_MembersInjector implements MembersInjector<OAuthAccessTokenFragment> {
  private final Provider<Analytics> analyticsProvider;

  public OAuthAccessTokenFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<OAuthAccessTokenFragment> create(Provider<Analytics> analyticsProvider) {
    return new OAuthAccessTokenFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(OAuthAccessTokenFragment instance) {
    // Each injected fragment gets its own get() call; the provider decides whether that yields a
    // shared instance.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.auth.webview.OAuthAccessTokenFragment.analytics")
  public static void injectAnalytics(OAuthAccessTokenFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
