/*
 * Dagger members injector for BaseMailFragment. It holds a provider and, on each injectMembers
 * call, asks it for an AccessibilityViewManager and writes that straight into the fragment's
 * package-visible field. The static inject method lets other generated code set the field without
 * an injector instance.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.util.AccessibilityViewManager;

/**
 * Dagger members injector that sets the accessibility manager field of BaseMailFragment directly.
 */
@QualifierMetadata
@DaggerGenerated
public final class BaseMailFragment_MembersInjector implements MembersInjector<BaseMailFragment> {
  private final Provider<AccessibilityViewManager> accessibilityViewManagerProvider;

  public BaseMailFragment_MembersInjector(Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    this.accessibilityViewManagerProvider = accessibilityViewManagerProvider;
  }

  public static MembersInjector<BaseMailFragment> create(Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    return new BaseMailFragment_MembersInjector(accessibilityViewManagerProvider);
  }

  @Override
  public void injectMembers(BaseMailFragment instance) {
    // Calls the provider once per injection, so whether fragments share one manager depends on the
    // provider's scope.
    injectAccessibilityViewManager(instance, accessibilityViewManagerProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.BaseMailFragment.accessibilityViewManager")
  public static void injectAccessibilityViewManager(BaseMailFragment instance, AccessibilityViewManager accessibilityViewManager) {
    // A direct field write: it compiles because the field is not private and this class is in the
    // fragment's package.
    instance.accessibilityViewManager = accessibilityViewManager;
  }
}
