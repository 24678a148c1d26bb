/*
 * Installed in ActivityComponent, so the activity component implements this method, and a
 * BaseMailActivity gets its injected fields through it.
 */
package ru.pelraro.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects the members of BaseMailActivity within the activity component.
 */
@OriginatingElement(
    topLevelClass = BaseMailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BaseMailActivity_GeneratedInjector {
  void injectBaseMailActivity(BaseMailActivity baseMailActivity);
}
