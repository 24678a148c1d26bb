/*
 * Generated Dagger injector for the two injected fields of AbstractAccessFragmentCore. It holds
 * one Provider per field and, on injectMembers, takes a value from each provider at that moment
 * and writes it into the field. The static inject methods write one field each, so a single field
 * can be set without an injector instance.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler;
import ru.pelraro.logic.profile.AuthOperationExecutor;

/**
 * Dagger members injector that sets the operation executor and go-to-action handler fields of
 * AbstractAccessFragmentCore directly.
 */
@QualifierMetadata
@DaggerGenerated
public final class AbstractAccessFragmentCore_MembersInjector implements MembersInjector<AbstractAccessFragmentCore> {
  private final Provider<AuthOperationExecutor> authOperationExecutorProvider;

  private final Provider<GoToActionInMailsListHandler> goToActionInMailsListHandlerProvider;

  public AbstractAccessFragmentCore_MembersInjector(Provider<AuthOperationExecutor> authOperationExecutorProvider,
      Provider<GoToActionInMailsListHandler> goToActionInMailsListHandlerProvider) {
    this.authOperationExecutorProvider = authOperationExecutorProvider;
    this.goToActionInMailsListHandlerProvider = goToActionInMailsListHandlerProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<AbstractAccessFragmentCore> create(Provider<AuthOperationExecutor> authOperationExecutorProvider,
      Provider<GoToActionInMailsListHandler> goToActionInMailsListHandlerProvider) {
    return new AbstractAccessFragmentCore_MembersInjector(authOperationExecutorProvider, goToActionInMailsListHandlerProvider);
  }

  @Override
  public void injectMembers(AbstractAccessFragmentCore instance) {
    // get() is called on every injection, so whether each fragment gets a new or a shared instance
    // depends on the provider's binding, not on this class.
    injectAuthOperationExecutor(instance, authOperationExecutorProvider.get());
    injectGoToActionInMailsListHandler(instance, goToActionInMailsListHandlerProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore.authOperationExecutor")
  public static void injectAuthOperationExecutor(AbstractAccessFragmentCore instance, AuthOperationExecutor authOperationExecutor) {
    // A direct field write, which is why the field must be visible from this package.
    instance.authOperationExecutor = authOperationExecutor;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore.goToActionInMailsListHandler")
  public static void injectGoToActionInMailsListHandler(AbstractAccessFragmentCore instance, GoToActionInMailsListHandler goToActionInMailsListHandler) {
    instance.goToActionInMailsListHandler = goToActionInMailsListHandler;
  }
}
