/*
 * An entry point installed in the fragment component, so that component implements it;
 * Hilt_RegistrationTabsFragment casts its component to this type to inject.
 */
package ru.pelraro.ui.fragments.regtabs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = RegistrationTabsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RegistrationTabsFragment_GeneratedInjector {
    void injectRegistrationTabsFragment(RegistrationTabsFragment registrationTabsFragment);
}
