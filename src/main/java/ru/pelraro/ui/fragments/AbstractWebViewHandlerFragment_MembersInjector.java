/*
 * Dagger members injector for AbstractWebViewHandlerFragment: injectMembers takes a
 * DeeplinkInteractor from the provider and writes it into the fragment's package-visible field
 * through the static injectDeeplinkInteractor.
 */
package ru.pelraro.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.deeplink.DeeplinkInteractor;

/**
 * Dagger members injector that sets the deeplink interactor field of
 * AbstractWebViewHandlerFragment directly.
 */
@QualifierMetadata
@DaggerGenerated
public final class AbstractWebViewHandlerFragment_MembersInjector implements MembersInjector<AbstractWebViewHandlerFragment> {
  /**
   * Read on every injectMembers call, not once in the constructor.
   */
  private final Provider<DeeplinkInteractor> deeplinkInteractorProvider;

  public AbstractWebViewHandlerFragment_MembersInjector(Provider<DeeplinkInteractor> deeplinkInteractorProvider) {
    this.deeplinkInteractorProvider = deeplinkInteractorProvider;
  }

  /**
   * Factory the Dagger component calls; it does the same as the constructor.
   */
  public static MembersInjector<AbstractWebViewHandlerFragment> create(Provider<DeeplinkInteractor> deeplinkInteractorProvider) {
    return new AbstractWebViewHandlerFragment_MembersInjector(deeplinkInteractorProvider);
  }

  @Override
  public void injectMembers(AbstractWebViewHandlerFragment instance) {
    injectDeeplinkInteractor(instance, deeplinkInteractorProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment.deeplinkInteractor")
  public static void injectDeeplinkInteractor(AbstractWebViewHandlerFragment instance, DeeplinkInteractor deeplinkInteractor) {
    // Direct field assignment, which is why the field cannot be private in the fragment.
    instance.deeplinkInteractor = deeplinkInteractor;
  }
}
