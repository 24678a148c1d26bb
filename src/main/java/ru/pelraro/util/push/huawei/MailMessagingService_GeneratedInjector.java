/*
 * The service component implements this interface, and calling the method sets
 * MailMessagingService's injected fields.
 */
package ru.pelraro.util.push.huawei;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects members into MailMessagingService within the service component.
 */
@OriginatingElement(
    topLevelClass = MailMessagingService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface MailMessagingService_GeneratedInjector {
  void injectMailMessagingService(MailMessagingService mailMessagingService);
}
