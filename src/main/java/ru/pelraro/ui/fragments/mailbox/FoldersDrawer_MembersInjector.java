/*
 * Dagger makes one through create with a provider; injectMembers takes an AccessibilityViewManager
 * from the provider and writes it into the fragment through the static setter, which generated
 * component code can also call directly.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.util.AccessibilityViewManager;

/**
 * Dagger members injector of FoldersDrawer: sets its injected field (accessibilityViewManager)
 * directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class FoldersDrawer_MembersInjector implements MembersInjector<FoldersDrawer> {
  /**
   * Asked anew on each injectMembers call; whether that yields a shared instance depends on the
   * binding's scope.
   */
  private final Provider<AccessibilityViewManager> accessibilityViewManagerProvider;

  public FoldersDrawer_MembersInjector(Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    this.accessibilityViewManagerProvider = accessibilityViewManagerProvider;
  }

  public static MembersInjector<FoldersDrawer> create(Provider<AccessibilityViewManager> accessibilityViewManagerProvider) {
    return new FoldersDrawer_MembersInjector(accessibilityViewManagerProvider);
  }

  @Override
  public void injectMembers(FoldersDrawer instance) {
    injectAccessibilityViewManager(instance, accessibilityViewManagerProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.FoldersDrawer.accessibilityViewManager")
  public static void injectAccessibilityViewManager(FoldersDrawer instance, AccessibilityViewManager accessibilityViewManager) {
    // A plain field write with no null check, so whatever the provider gave is stored as is.
    instance.accessibilityViewManager = accessibilityViewManager;
  }
}
