/*
 * Declares, for Hilt's FragmentComponent, the method that fills the injected members of a
 * CreateFolderProgress; the generated component implements it.
 */
package ru.pelraro.ui.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CreateFolderProgress.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CreateFolderProgress_GeneratedInjector {
    void injectCreateFolderProgress(CreateFolderProgress createFolderProgress);
}
