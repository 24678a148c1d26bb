/*
 * Pairs a tracking value with its action type; action names from the config map to types without
 * regard to case.
 */
package ru.pelraro.ads.model.entity

import java.io.Serializable

/**
 * A tracking value (a URL, or what an error rule counts) with the action it is sent for.
 */
data class AdStatisticEntity(
    val value: String,
    val type: ActionType,
) : Serializable {

    enum class ActionType {
        EXTERNAL_PROVIDER_ERROR, REQUEST_TIMEOUT_ERROR, INJECT_MIN_LETTER_ERROR, SHOWNONSCROLL, CLOSEDBYUSER,
        ONDEEPLINKCLICK, CLICK, AD_CHOICES_REPORT, UNKNOWN;

        companion object {
            /**
             * A name such as "click" gives CLICK, and any name not in the list gives UNKNOWN.
             */
            fun from(name: String): ActionType =
                values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
