package ru.pelraro.appmetricstracker.monitors.anrmonitor

import ru.pelraro.appmetricstracker.api.AppMetric

/**
 * The main thread hung (did not respond) during the session.
 */
class AnrMetric : AppMetric
