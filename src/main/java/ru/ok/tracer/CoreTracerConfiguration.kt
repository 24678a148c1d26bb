/*
 * Holds core tracer settings in a builder whose nullable fields are read through getters that
 * apply defaults. getConfiguration returns the configuration registered in Tracer.configurations
 * under FeatureCore, or else builds one from ConfigStorage values. It reads the same keys that
 * toMap writes. toMap exports the raw builder fields, so unset entries appear as null rather than
 * as their defaults.
 */
package ru.ok.tracer

import ru.ok.tracer.utils.config.ConfigStorage

open class CoreTracerConfiguration private constructor(
    private val builder: Builder
) : TracerConfiguration {

    override fun feature(): TracerFeature {
        return FeatureCore
    }

    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "enabled" to builder.enabled,
            "host" to builder.host,
            "custom_app_key" to builder.customAppKey,
            "debug_upload" to builder.debugUpload
        )
    }

    /**
     * A null builder host resolves to the built-in upload endpoint.
     */
    val host: String
        get() = builder.host ?: "https://upload-api.example"

    /**
     * An unset debugUpload reads as false.
     */
    val debugUpload: Boolean
        get() = builder.debugUpload ?: false

    val customAppKey: String?
        get() = builder.customAppKey

    companion object {
        // Falls back to the stored config values when no configuration was registered for this feature.
        fun getConfiguration(): CoreTracerConfiguration =
            (Tracer.configurations[FeatureCore] as CoreTracerConfiguration?)
                ?: (CoreTracerConfiguration.Builder().also { builder ->
                    builder.enabled = ConfigStorage.getBoolean(
                        FeatureCore,
                        "enabled"
                    )
                    builder.host = ConfigStorage.getString(
                        FeatureCore,
                        "host"
                    )
                    builder.customAppKey = ConfigStorage.getString(
                        FeatureCore,
                        "custom_app_key"
                    )
                    builder.debugUpload = ConfigStorage.getBoolean(
                        FeatureCore,
                        "debug_upload"
                    )
                }.build())
    }

    /**
     * Every field starts as null, meaning unset. build wraps this builder without copying it, so
     * fields changed after build show through the configuration's getters.
     */
    class Builder {
        var enabled: Boolean? = null
        var host: String? = null
        var customAppKey: String? = null
        var debugUpload: Boolean? = null

        fun withDebugUpload(debugUpload: Boolean): Builder =
            apply { this.debugUpload = debugUpload }

        fun build(): CoreTracerConfiguration =
            CoreTracerConfiguration(this)
    }
}
