/*
 * Fills NativeGoogleSignInFragment's analytics field from a Provider kept by the constructor or by
 * create. injectMembers takes one Analytics from the provider and passes it to the static
 * injectAnalytics, which assigns the package-visible field directly, so the two classes must stay
 * in one package.
 */
package ru.pelraro.auth.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.Analytics;

/**
 * Dagger members injector of NativeGoogleSignInFragment: sets its injected field (analytics)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class NativeGoogleSignInFragment_MembersInjector implements MembersInjector<NativeGoogleSignInFragment> {
  private final Provider<Analytics> analyticsProvider;

  public NativeGoogleSignInFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<NativeGoogleSignInFragment> create(Provider<Analytics> analyticsProvider) {
    return new NativeGoogleSignInFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(NativeGoogleSignInFragment instance) {
    // One get() per injected fragment; the provider decides whether the instances are shared.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.auth.webview.NativeGoogleSignInFragment.analytics")
  public static void injectAnalytics(NativeGoogleSignInFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
