/*
 * Entry point through which Hilt_SplashScreenActivity.inject() reaches the activity component: the
 * component is cast to this interface, and calling injectSplashScreenActivity fills the activity's
 * @Inject fields.
 */
package ru.pelraro.mailapp;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects the members of SplashScreenActivity within the activity component.
 */
@OriginatingElement(
    topLevelClass = SplashScreenActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SplashScreenActivity_GeneratedInjector {
  void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
