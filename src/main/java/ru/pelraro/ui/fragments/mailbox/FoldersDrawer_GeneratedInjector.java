/*
 * Hilt's fragment component implements this, so Hilt_FoldersDrawer can cast its generated
 * component to it and call injectFoldersDrawer on the first attach.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects the members of FoldersDrawer within the fragment component.
 */
@OriginatingElement(
    topLevelClass = FoldersDrawer.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FoldersDrawer_GeneratedInjector {
  void injectFoldersDrawer(FoldersDrawer foldersDrawer);
}
