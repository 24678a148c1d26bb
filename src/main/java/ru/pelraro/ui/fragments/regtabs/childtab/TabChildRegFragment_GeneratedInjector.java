/*
 * An entry point in the fragment component. Hilt_TabChildRegFragment casts its component to this
 * type and calls the method once to inject.
 */
package ru.pelraro.ui.fragments.regtabs.childtab;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = TabChildRegFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TabChildRegFragment_GeneratedInjector {
    void injectTabChildRegFragment(TabChildRegFragment tabChildRegFragment);
}
