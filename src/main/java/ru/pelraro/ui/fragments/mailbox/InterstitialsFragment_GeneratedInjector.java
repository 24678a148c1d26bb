/*
 * Lets the fragment-level Hilt component fill the injected fields of an InterstitialsFragment: the
 * component implements this interface, and its one method takes the fragment to fill.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects the members of InterstitialsFragment within the fragment component.
 */
@OriginatingElement(
    topLevelClass = InterstitialsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InterstitialsFragment_GeneratedInjector {
  void injectInterstitialsFragment(InterstitialsFragment interstitialsFragment);
}
