package ru.pelraro.appmetricstracker.internal.sender.event

/**
 * The event parameters made from one metric.
 */
class MetricParams<M>(val metric: M, val params: Map<String, String>)
