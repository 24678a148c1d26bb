/*
 * An entry point in the fragment component, which Hilt_TabDefaultRegFragment casts its component
 * to and calls once to inject the fragment.
 */
package ru.pelraro.ui.fragments.regtabs.defaulttab;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = TabDefaultRegFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TabDefaultRegFragment_GeneratedInjector {
    void injectTabDefaultRegFragment(TabDefaultRegFragment tabDefaultRegFragment);
}
