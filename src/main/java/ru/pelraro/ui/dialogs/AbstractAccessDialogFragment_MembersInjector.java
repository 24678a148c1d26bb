/*
 * Dagger members injector. create wraps a provider. injectMembers asks the provider for an
 * AuthOperationExecutor on each call and passes it to the static injectAuthOperationExecutor,
 * which writes the fragment's package-private field.
 */
package ru.pelraro.ui.dialogs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.profile.AuthOperationExecutor;

/**
 * Dagger members injector that sets the operation executor field of AbstractAccessDialogFragment
 * directly.
 */
@QualifierMetadata
@DaggerGenerated
public final class AbstractAccessDialogFragment_MembersInjector implements MembersInjector<AbstractAccessDialogFragment> {
  /**
   * get() is called once per injectMembers call; whether it gives a new instance depends on how
   * the binding is scoped.
   */
  private final Provider<AuthOperationExecutor> authOperationExecutorProvider;

  public AbstractAccessDialogFragment_MembersInjector(Provider<AuthOperationExecutor> authOperationExecutorProvider) {
    this.authOperationExecutorProvider = authOperationExecutorProvider;
  }

  public static MembersInjector<AbstractAccessDialogFragment> create(Provider<AuthOperationExecutor> authOperationExecutorProvider) {
    return new AbstractAccessDialogFragment_MembersInjector(authOperationExecutorProvider);
  }

  @Override
  public void injectMembers(AbstractAccessDialogFragment instance) {
    injectAuthOperationExecutor(instance, authOperationExecutorProvider.get());
  }

  /**
   * Public and static so the field can be set without an injector instance; the annotation names
   * the exact field this method writes.
   */
  @InjectedFieldSignature("ru.pelraro.ui.dialogs.AbstractAccessDialogFragment.authOperationExecutor")
  public static void injectAuthOperationExecutor(AbstractAccessDialogFragment instance, AuthOperationExecutor authOperationExecutor) {
    instance.authOperationExecutor = authOperationExecutor;
  }
}
