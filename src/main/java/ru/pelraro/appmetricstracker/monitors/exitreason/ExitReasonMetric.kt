package ru.pelraro.appmetricstracker.monitors.exitreason

import ru.pelraro.appmetricstracker.api.AppMetric

/**
 * Why the session's process ended, as the system tells.
 */
data class ExitReasonMetric(val reason: ExitReason) : AppMetric
