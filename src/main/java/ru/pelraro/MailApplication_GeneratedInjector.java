/*
 * Hilt_MailApplication casts the application component to this interface and calls
 * injectMailApplication once. SingletonC implements it, so the call fills MailApplication's
 * @Inject fields such as appStartupManager.
 */
package ru.pelraro;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects the members of MailApplication within the singleton component.
 */
@OriginatingElement(
    topLevelClass = MailApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface MailApplication_GeneratedInjector {
  void injectMailApplication(MailApplication mailApplication);
}
