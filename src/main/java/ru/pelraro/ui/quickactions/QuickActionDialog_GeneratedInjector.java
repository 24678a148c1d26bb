/*
 * An entry point installed in the fragment component. Hilt_QuickActionDialog.inject casts the
 * component to this interface and calls injectQuickActionDialog with itself.
 */
package ru.pelraro.ui.quickactions;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = QuickActionDialog.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface QuickActionDialog_GeneratedInjector {
    void injectQuickActionDialog(QuickActionDialog quickActionDialog);
}
