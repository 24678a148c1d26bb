package ru.pelraro.verify.core.utils

import java.security.MessageDigest

object Utils {

    /**
     * The lowercase hex SHA-256 digest of the value, the form in which SIM identifiers leave the
     * device; null for null.
     */
    @JvmStatic
    fun I(value: String?): String? {
        value ?: return null
        return MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }
}
