package ru.pelraro.appmetricstracker.internal.sender.event

import ru.pelraro.appmetricstracker.api.sender.EventsCreator

/**
 * An events creator that reads the session's recorded metrics.
 */
abstract class MetricEventsCreator : EventsCreator
