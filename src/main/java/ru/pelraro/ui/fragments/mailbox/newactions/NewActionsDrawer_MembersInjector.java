/*
 * create wraps a provider of AccessibilityViewManager; each injectMembers call asks the provider
 * for a value and hands it to the static setter, which writes the field on the given fragment.
 */
package ru.pelraro.ui.fragments.mailbox.newactions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.util.AccessibilityViewManager;

/**
 * Dagger members injector of NewActionsDrawer: sets its injected field (accessibilityViewManager)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class NewActionsDrawer_MembersInjector implements MembersInjector<NewActionsDrawer> {
  private final Provider<AccessibilityViewManager> accessibilityViewManagerProvider;

  public NewActionsDrawer_MembersInjector(Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    this.accessibilityViewManagerProvider = accessibilityViewManagerProvider;
  }

  public static MembersInjector<NewActionsDrawer> create(Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    return new NewActionsDrawer_MembersInjector(accessibilityViewManagerProvider);
  }

  @Override
  public void injectMembers(NewActionsDrawer instance) {
    // The provider is asked on every call, so whether fragments share one instance depends on the
    // scope of its binding.
    injectAccessibilityViewManager(instance, accessibilityViewManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified field written here; the static setter can also be
   * called on its own with any value.
   */
  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer.accessibilityViewManager")
  public static void injectAccessibilityViewManager(NewActionsDrawer instance, AccessibilityViewManager accessibilityViewManager) {
    instance.accessibilityViewManager = accessibilityViewManager;
  }
}
