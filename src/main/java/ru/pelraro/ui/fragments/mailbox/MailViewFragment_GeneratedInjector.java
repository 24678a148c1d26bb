/*
 * Lets the fragment-level Hilt component fill the injected fields of a MailViewFragment; the
 * component implements the single method below.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects members into MailViewFragment within the fragment component.
 */
@OriginatingElement(
    topLevelClass = MailViewFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MailViewFragment_GeneratedInjector {
  void injectMailViewFragment(MailViewFragment mailViewFragment);
}
