/*
 * Gives SplashScreenActivity its field injection: inject() casts the activity component to
 * SplashScreenActivity_GeneratedInjector and passes it this activity, and the injected flag makes
 * every later call do nothing.
 */
package ru.pelraro.mailapp;

import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.BaseMailActivity;

/**
 * Hilt base of SplashScreenActivity: the activity's component is its base's; the injection of its
 * fields, done once when the activity gets its context, is its own.
 */
public abstract class Hilt_SplashScreenActivity extends BaseMailActivity {
  private boolean injected = false;

  Hilt_SplashScreenActivity() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SplashScreenActivity_GeneratedInjector) this.generatedComponent()).injectSplashScreenActivity(UnsafeCasts.<SplashScreenActivity>unsafeCast(this));
    }
  }
}
