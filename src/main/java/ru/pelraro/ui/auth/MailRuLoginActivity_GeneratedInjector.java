/*
 * Declares, for the activity component, the method that fills the injected members of
 * MailRuLoginActivity, so the activity holds no hand-written injection code.
 */
package ru.pelraro.ui.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects the members of MailRuLoginActivity within the activity component.
 */
@OriginatingElement(
    topLevelClass = MailRuLoginActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MailRuLoginActivity_GeneratedInjector {
  /**
   * Takes the activity and fills it in place, so nothing is returned.
   */
  void injectMailRuLoginActivity(MailRuLoginActivity mailRuLoginActivity);
}
