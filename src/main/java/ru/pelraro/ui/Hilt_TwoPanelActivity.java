/*
 * Gives TwoPanelActivity its injection. It registers no context listener; its only hook is
 * overriding inject(), which uses TwoPanelActivity_GeneratedInjector on the component its ancestor
 * supplies.
 */
package ru.pelraro.ui;

import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.readmail.ReadAnalyticsActivity;

/**
 * Hilt base of TwoPanelActivity: the activity's component is its base's; the injection of its
 * fields, done once when the activity gets its context, is its own.
 */
public abstract class Hilt_TwoPanelActivity extends ReadAnalyticsActivity {
  private boolean injected = false;

  Hilt_TwoPanelActivity() {
    super();
  }

  @Override
  protected void inject() {
    // The flag belongs to this class, so this check is independent of the ones in its ancestors.
    if (!injected) {
      injected = true;
      ((TwoPanelActivity_GeneratedInjector) this.generatedComponent()).injectTwoPanelActivity(UnsafeCasts.<TwoPanelActivity>unsafeCast(this));
    }
  }
}
