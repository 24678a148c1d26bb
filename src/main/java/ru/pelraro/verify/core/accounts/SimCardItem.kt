package ru.pelraro.verify.core.accounts

/**
 * What is known of one SIM card: its numbers, network codes, carrier and state.
 */
data class SimCardItem(
    val phoneNumber: String? = null,
    val registered: Boolean? = null,
    val mcc: String? = null,
    val mnc: String? = null,
    val number: String? = null,
    val iccid: String? = null,
    val carrierGroup: String? = null,
    val carrierKey: String? = null,
    val dataDefault: Boolean? = null,
    val active: Boolean? = null,
    val carrierName: String? = null,
)
