package ru.pelraro.appmetricstracker.monitors

/**
 * A part of the tracker that watches the app and records metrics; it registers itself on the
 * tracker's lifecycle when created.
 */
interface AppMonitor
