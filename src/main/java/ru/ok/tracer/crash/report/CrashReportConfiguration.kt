/*
 * Holds crash-reporting settings in a builder of nullable fields, each read through a getter that
 * substitutes a default when the field is unset. getConfiguration prefers the configuration
 * registered in Tracer.configurations under FeatureCrashReport. Otherwise it fills a fresh builder
 * from ConfigStorage under the same keys toMap writes. CrashLoggerInternal calls getConfiguration
 * on each logged crash to decide what to collect, whether to upload immediately and how many
 * non-fatals to keep.
 */
package ru.ok.tracer.crash.report

import ru.ok.tracer.Tracer
import ru.ok.tracer.TracerConfiguration
import ru.ok.tracer.TracerFeature
import ru.ok.tracer.utils.config.ConfigStorage

public open class CrashReportConfiguration private constructor(
    private val builder: Builder
) : TracerConfiguration {

    override fun feature(): TracerFeature {
        return FeatureCrashReport
    }

    /**
     * Exports the raw builder fields, so unset options appear as null rather than as the getters'
     * defaults.
     */
    override fun toMap(): Map<String, Any?> = mapOf(
        "enabled" to builder.enabled,
        "host" to builder.host,
        "sendLogs" to builder.sendLogs,
        "sendThreadsDump" to builder.sendThreadsDump,
        "sendAsap" to builder.sendAsap,
        "sendAnr" to builder.sendAnr,
        "maxNonFatalExceptions" to builder.maxNonFatalExceptions
    )

    /**
     * Every boolean option here defaults to true when unset, so a null field turns that behavior
     * on.
     */
    val isEnabled: Boolean
        get() = builder.enabled ?: true

    val host: String
        get() = builder.host ?: "https://upload-api.example"

    val isSendLogs: Boolean
        get() = builder.sendLogs ?: true

    val isSendThreadsDump: Boolean
        get() = builder.sendThreadsDump ?: true

    val isSendAsap: Boolean
        get() = builder.sendAsap ?: true

    val isSendAnr: Boolean
        get() = builder.sendAnr ?: true

    /**
     * An unset cap defaults to 8. CrashLoggerInternal drops non-fatals once its counter exceeds
     * this value.
     */
    val maxNonFatalExceptions: Int
        get() = builder.maxNonFatalExceptions ?: 8

    companion object {
        // Falls back to the stored config values when no configuration was registered for this feature.
        fun getConfiguration(): CrashReportConfiguration =
            (Tracer.configurations[FeatureCrashReport] as CrashReportConfiguration?)
                ?: (CrashReportConfiguration.Builder().also { builder ->
                    builder.enabled = ConfigStorage.getBoolean(
                        FeatureCrashReport,
                        "enabled"
                    )
                    builder.host = ConfigStorage.getString(
                        FeatureCrashReport,
                        "host"
                    )
                    builder.sendLogs = ConfigStorage.getBoolean(
                        FeatureCrashReport,
                        "sendLogs"
                    )
                    builder.sendThreadsDump = ConfigStorage.getBoolean(
                        FeatureCrashReport,
                        "sendThreadsDump"
                    )
                    builder.sendAsap = ConfigStorage.getBoolean(
                        FeatureCrashReport,
                        "sendAsap"
                    )
                    builder.sendAnr = ConfigStorage.getBoolean(
                        FeatureCrashReport,
                        "sendAnr"
                    )
                    // A null read from storage leaves the getter's default of 8 in effect. The
                    // same holds for each option above, whose null falls back to its getter's
                    // default.
                    builder.maxNonFatalExceptions = ConfigStorage.getInt(
                        FeatureCrashReport,
                        "maxNonFatalExceptions"
                    )
                }.build())
    }

    /**
     * Only enabled and sendLogs have chained setters; the other fields are assigned directly.
     * build wraps this builder without copying it, so later field changes show through the
     * configuration's getters.
     */
    class Builder {
        var enabled: Boolean? = null
        var host: String? = null
        var sendLogs: Boolean? = null
        var sendThreadsDump: Boolean? = null
        var sendAsap: Boolean? = null
        var sendAnr: Boolean? = null
        var maxNonFatalExceptions: Int? = null

        fun withEnabled(enabled: Boolean): Builder =
            apply { this.enabled = enabled }

        fun withSendLogs(sendLogs: Boolean): Builder =
            apply { this.sendLogs = sendLogs }

        fun build(): CrashReportConfiguration =
            CrashReportConfiguration(this)
    }
}
