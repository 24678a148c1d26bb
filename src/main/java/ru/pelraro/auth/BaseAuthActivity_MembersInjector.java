/*
 * Fills BaseAuthActivity's two injected fields from providers kept since construction.
 * injectMembers asks each provider for a value and assigns it through a static per-field method,
 * the delegate first and analytics second. Because the per-field methods are static, they can be
 * called with any BaseAuthActivity, subclasses included.
 */
package ru.pelraro.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector of BaseAuthActivity: sets its injected fields (vkConnectSignInDelegate,
 * analytics) directly, so they cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class BaseAuthActivity_MembersInjector implements MembersInjector<BaseAuthActivity> {
  private final Provider<VkConnectSignInDelegate> vkConnectSignInDelegateProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * The providers are stored, not called, so nothing is created until injectMembers runs.
   */
  public BaseAuthActivity_MembersInjector(Provider<VkConnectSignInDelegate> vkConnectSignInDelegateProvider, Provider<Analytics> analyticsProvider) {
    this.vkConnectSignInDelegateProvider = vkConnectSignInDelegateProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BaseAuthActivity> create(Provider<VkConnectSignInDelegate> vkConnectSignInDelegateProvider, Provider<Analytics> analyticsProvider) {
    return new BaseAuthActivity_MembersInjector(vkConnectSignInDelegateProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(BaseAuthActivity instance) {
    // Each call gets fresh values from the providers, so injecting twice may assign new objects,
    // depending on how the providers are scoped.
    injectVkConnectSignInDelegate(instance, vkConnectSignInDelegateProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.auth.BaseAuthActivity.vkConnectSignInDelegate")
  public static void injectVkConnectSignInDelegate(BaseAuthActivity instance, VkConnectSignInDelegate vkConnectSignInDelegate) {
    instance.vkConnectSignInDelegate = vkConnectSignInDelegate;
  }

  /**
   * LoginActivity declares its own analytics field, which hides this one; each injector writes
   * only the field of its own class.
   */
  @InjectedFieldSignature("ru.pelraro.auth.BaseAuthActivity.analytics")
  public static void injectAnalytics(BaseAuthActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
