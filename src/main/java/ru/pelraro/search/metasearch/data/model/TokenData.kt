package ru.pelraro.search.metasearch.data.model

/**
 * A cloud access token and how long it lives, in milliseconds from when it is received.
 */
data class TokenData(
    val token: String,
    val expirationTime: Long,
)
