/*
 * Hilt_NewActionsDrawer casts the fragment component to this interface and calls
 * injectNewActionsDrawer once per fragment, on first attach, to fill the fragment's injected
 * fields.
 */
package ru.pelraro.ui.fragments.mailbox.newactions;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects the members of NewActionsDrawer within the fragment component.
 */
@OriginatingElement(
    topLevelClass = NewActionsDrawer.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NewActionsDrawer_GeneratedInjector {
  void injectNewActionsDrawer(NewActionsDrawer newActionsDrawer);
}
