/*
 * injectMembers asks the provider for a ConsentManager and writes it into the dialog's field
 * through injectConsentManager, which the generated component can also call directly.
 */
package ru.pelraro.ui.dialogs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.consent.ConsentManager;

/**
 * Dagger members injector of InitialPrivacyAgreementDialog: sets its injected field
 * (consentManager) directly, so it cannot be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class InitialPrivacyAgreementDialog_MembersInjector implements MembersInjector<InitialPrivacyAgreementDialog> {
  private final Provider<ConsentManager> consentManagerProvider;

  public InitialPrivacyAgreementDialog_MembersInjector(Provider<ConsentManager> consentManagerProvider) {
    this.consentManagerProvider = consentManagerProvider;
  }

  /**
   * Static factory the generated component uses to build the injector.
   */
  public static MembersInjector<InitialPrivacyAgreementDialog> create(Provider<ConsentManager> consentManagerProvider) {
    return new InitialPrivacyAgreementDialog_MembersInjector(consentManagerProvider);
  }

  @Override
  public void injectMembers(InitialPrivacyAgreementDialog instance) {
    // The provider is asked on every injection; whether it returns the same instance each time
    // depends on the scope of the binding.
    injectConsentManager(instance, consentManagerProvider.get());
  }

  /**
   * The annotation records the full name of the field this method writes.
   */
  @InjectedFieldSignature("ru.pelraro.ui.dialogs.InitialPrivacyAgreementDialog.consentManager")
  public static void injectConsentManager(InitialPrivacyAgreementDialog instance, ConsentManager consentManager) {
    instance.consentManager = consentManager;
  }
}
