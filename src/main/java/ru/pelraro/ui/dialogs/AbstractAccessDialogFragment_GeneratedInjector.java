/*
 * Hilt entry point installed in FragmentComponent. The component implements it, and its single
 * method fills the fields of an AbstractAccessDialogFragment.
 */
package ru.pelraro.ui.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * OriginatingElement ties this entry point to the fragment class it serves.
 */
@OriginatingElement(topLevelClass = AbstractAccessDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AbstractAccessDialogFragment_GeneratedInjector {
    void injectAbstractAccessDialogFragment(AbstractAccessDialogFragment abstractAccessDialogFragment);
}
