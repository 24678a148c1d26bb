/*
 * Generated Dagger injector that holds a provider of AccessibilityViewManager and, on each
 * injectMembers, takes a value from it at that moment and writes it into the AccountsDrawer field.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.util.AccessibilityViewManager;

/**
 * Dagger members injector of AccountsDrawer: sets its injected field (accessibilityViewManager)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class AccountsDrawer_MembersInjector implements MembersInjector<AccountsDrawer> {
  private final Provider<AccessibilityViewManager> accessibilityViewManagerProvider;

  public AccountsDrawer_MembersInjector(Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    this.accessibilityViewManagerProvider = accessibilityViewManagerProvider;
  }

  public static MembersInjector<AccountsDrawer> create(Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    return new AccountsDrawer_MembersInjector(accessibilityViewManagerProvider);
  }

  @Override
  public void injectMembers(AccountsDrawer instance) {
    // One provider call per injection; whether instances are shared depends on the binding behind
    // the provider.
    injectAccessibilityViewManager(instance, accessibilityViewManagerProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.AccountsDrawer.accessibilityViewManager")
  public static void injectAccessibilityViewManager(AccountsDrawer instance, AccessibilityViewManager accessibilityViewManager) {
    // Writes the field directly; the static method also lets the field be set without an injector
    // instance.
    instance.accessibilityViewManager = accessibilityViewManager;
  }
}
