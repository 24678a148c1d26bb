/*
 * Declares the one method through which the activity component sets CommonReadActivity's injected
 * fields. Hilt_CommonReadActivity casts its component to this interface and calls the method once.
 */
package ru.pelraro.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects members into CommonReadActivity within the activity component.
 */
@OriginatingElement(
    topLevelClass = CommonReadActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CommonReadActivity_GeneratedInjector {
  void injectCommonReadActivity(CommonReadActivity commonReadActivity);
}
