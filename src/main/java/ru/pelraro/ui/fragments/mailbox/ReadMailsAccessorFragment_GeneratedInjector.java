/*
 * Entry point, installed in the fragment component, through which the Hilt base class of
 * ReadMailsAccessorFragment injects its members. It accepts subclass instances as well.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects members into ReadMailsAccessorFragment within the fragment
 * component.
 */
@OriginatingElement(
    topLevelClass = ReadMailsAccessorFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReadMailsAccessorFragment_GeneratedInjector {
  void injectReadMailsAccessorFragment(ReadMailsAccessorFragment readMailsAccessorFragment);
}
