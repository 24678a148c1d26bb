/*
 * Dagger members injector for AbstractDialogAccessFragment: injectMembers asks the provider for an
 * AuthOperationExecutor and writes it straight into the fragment's package-visible field through
 * the static setter.
 */
package ru.pelraro.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.profile.AuthOperationExecutor;

/**
 * Dagger members injector of AbstractDialogAccessFragment: sets its injected field
 * (authOperationExecutor) directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class AbstractDialogAccessFragment_MembersInjector implements MembersInjector<AbstractDialogAccessFragment> {
  /**
   * The provider is asked on every injectMembers call, so each fragment gets whatever instance it
   * hands out at that moment.
   */
  private final Provider<AuthOperationExecutor> authOperationExecutorProvider;

  public AbstractDialogAccessFragment_MembersInjector(Provider<AuthOperationExecutor> authOperationExecutorProvider) {
    this.authOperationExecutorProvider = authOperationExecutorProvider;
  }

  /**
   * Factory used by the Dagger component; it does the same as calling the constructor.
   */
  public static MembersInjector<AbstractDialogAccessFragment> create(Provider<AuthOperationExecutor> authOperationExecutorProvider) {
    return new AbstractDialogAccessFragment_MembersInjector(authOperationExecutorProvider);
  }

  @Override
  public void injectMembers(AbstractDialogAccessFragment instance) {
    injectAuthOperationExecutor(instance, authOperationExecutorProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.AbstractDialogAccessFragment.authOperationExecutor")
  public static void injectAuthOperationExecutor(AbstractDialogAccessFragment instance, AuthOperationExecutor authOperationExecutor) {
    // This is a plain field write with no null check, so a null from the provider leaves the field
    // null.
    instance.authOperationExecutor = authOperationExecutor;
  }
}
