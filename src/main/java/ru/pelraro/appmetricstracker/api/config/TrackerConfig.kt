/*
 * Bundles the tracker's settings into one object with read-only properties, created through
 * Builder. Builder starts every section from the defaults of that section's own builder. Each
 * configure function runs the given lambda on a fresh sub-builder and builds it at once, replacing
 * the whole section. Calling configureStartup twice therefore keeps only the second lambda's
 * settings and merges nothing from the first.
 */
package ru.pelraro.appmetricstracker.api.config

import ru.pelraro.appmetricstracker.monitors.anrmonitor.AnrConfig
import ru.pelraro.appmetricstracker.monitors.startup.SessionConfig
import ru.pelraro.appmetricstracker.monitors.startup.StartupConfig
import ru.pelraro.appmetricstracker.monitors.startup.TaggedTrafficConfig

class TrackerConfig private constructor(
    val isDebug: Boolean,
    val logging: LoggingConfig,
    val anr: AnrConfig,
    val startup: StartupConfig,
    val session: SessionConfig,
    val taggedTraffic: TaggedTrafficConfig
) {

    class Builder {

        /**
         * No setter is shown for debug or taggedTraffic, so here they keep their defaults.
         */
        private var debug: Boolean = false
        private var logging: LoggingConfig = LoggingConfig.Builder().build()
        private var anr: AnrConfig = AnrConfig.Builder().build()
        private var startup: StartupConfig = StartupConfig.Builder().build()
        private var session: SessionConfig = SessionConfig.Builder().build()
        private var taggedTraffic: TaggedTrafficConfig = TaggedTrafficConfig.Builder().build()

        /**
         * Passes the section objects currently held, so the builder can be changed and built again
         * without altering earlier results.
         */
        fun build() =
            TrackerConfig(
                isDebug = debug,
                logging = logging,
                anr = anr,
                startup = startup,
                session = session,
                taggedTraffic = taggedTraffic
            )

        /**
         * An empty lambda here restores the ANR defaults and discards any earlier configureAnr
         * call.
         */
        fun configureAnr(config: AnrConfig.Builder.() -> Unit) {
            anr = AnrConfig.Builder()
                .apply(config)
                .build()
        }

        /**
         * For example, configureLogging { logsEnabled = false } still keeps the default Log.e
         * sink, because a new LoggingConfig.Builder is used.
         */
        fun configureLogging(config: LoggingConfig.Builder.() -> Unit) {
            logging = LoggingConfig.Builder()
                .apply(config)
                .build()
        }

        fun configureStartup(config: StartupConfig.Builder.() -> Unit) {
            startup = StartupConfig.Builder()
                .apply(config)
                .build()
        }

        fun configureSession(config: SessionConfig.Builder.() -> Unit) {
            session = SessionConfig.Builder()
                .apply(config)
                .build()
        }
    }
}
