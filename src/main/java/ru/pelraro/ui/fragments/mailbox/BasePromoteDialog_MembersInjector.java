/*
 * Dagger members injector for BasePromoteDialog. It holds a provider of AccessibilityViewManager,
 * and each injectMembers call takes one instance from that provider and writes it directly into
 * the dialog's accessibilityViewManager field. The static create method only wraps the
 * constructor, and the static field helper can be called on its own with an instance already in
 * hand.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.util.AccessibilityViewManager;

@QualifierMetadata
@DaggerGenerated
public final class BasePromoteDialog_MembersInjector implements MembersInjector<BasePromoteDialog> {
  private final Provider<AccessibilityViewManager> accessibilityViewManagerProvider;

  public BasePromoteDialog_MembersInjector(
      Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    this.accessibilityViewManagerProvider = accessibilityViewManagerProvider;
  }

  public static MembersInjector<BasePromoteDialog> create(
      Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    return new BasePromoteDialog_MembersInjector(accessibilityViewManagerProvider);
  }

  @Override
  public void injectMembers(BasePromoteDialog instance) {
    // The provider is asked on every injection, so whether dialogs share a manager depends on how
    // that provider is scoped.
    injectAccessibilityViewManager(instance, accessibilityViewManagerProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.BasePromoteDialog.accessibilityViewManager")
  public static void injectAccessibilityViewManager(BasePromoteDialog instance,
      AccessibilityViewManager accessibilityViewManager) {
    instance.accessibilityViewManager = accessibilityViewManager;
  }
}
