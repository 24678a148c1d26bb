package ru.pelraro.appmetricstracker.api

/**
 * A value that a monitor records for the current session.
 */
interface AppMetric
