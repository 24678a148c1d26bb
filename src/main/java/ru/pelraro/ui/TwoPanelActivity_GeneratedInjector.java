/*
 * Declares the one method through which the activity component fills the injected fields of a
 * TwoPanelActivity. Because of InstallIn, the component built for each activity implements this
 * interface.
 */
package ru.pelraro.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects the members of TwoPanelActivity within the activity component.
 */
@OriginatingElement(
    topLevelClass = TwoPanelActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TwoPanelActivity_GeneratedInjector {
  /**
   * Takes the activity itself, and the component supplies every field marked for injection on it.
   */
  void injectTwoPanelActivity(TwoPanelActivity twoPanelActivity);
}
