/*
 * Entry point that the Hilt base calls during onAttach to fill InitialPrivacyAgreementDialog's
 * @Inject fields, such as consentManager, from the fragment component.
 */
package ru.pelraro.ui.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = InitialPrivacyAgreementDialog.class)
public interface InitialPrivacyAgreementDialog_GeneratedInjector {
    void injectInitialPrivacyAgreementDialog(InitialPrivacyAgreementDialog initialPrivacyAgreementDialog);
}
