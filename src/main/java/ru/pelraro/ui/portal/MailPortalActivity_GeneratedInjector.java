/*
 * Exposes the one call on the activity component that fills MailPortalActivity's injected members;
 * Hilt_MailPortalActivity casts its component to this type in inject.
 */
package ru.pelraro.ui.portal;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects the members of MailPortalActivity within the activity component.
 */
@OriginatingElement(
    topLevelClass = MailPortalActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MailPortalActivity_GeneratedInjector {
  void injectMailPortalActivity(MailPortalActivity mailPortalActivity);
}
