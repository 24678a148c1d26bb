package ru.pelraro.util.push.notification.snooze;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects members into SnoozeBroadcastReceiver within the singleton
 * component.
 */
@OriginatingElement(
    topLevelClass = SnoozeBroadcastReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface SnoozeBroadcastReceiver_GeneratedInjector {
  void injectSnoozeBroadcastReceiver(SnoozeBroadcastReceiver receiver);
}
