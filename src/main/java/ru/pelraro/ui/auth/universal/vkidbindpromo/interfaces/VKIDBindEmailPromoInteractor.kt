/*
 * Contract for the VK ID bind promo logic. A caller first asks requestPromo for the promo that is
 * due. For the personal promo it then binds directly with bindEmail; for the default promo it
 * waits on signInBindResults after the VK sign-in. Both paths end in a BindResult whose
 * personalized flag tells them apart, and the shown flag is read and set separately.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces

import kotlinx.coroutines.flow.Flow

/**
 * Decides which VK ID bind promo is due and binds the mailbox to the VK ID.
 */
interface VKIDBindEmailPromoInteractor {

    /**
     * Kinds of failure a binding can end in; they reach the caller only inside BindResult.Error.
     */
    enum class BindEmailErrorType {
        TOO_LONG_SERVER_RESPONSE,
        FAIL_GET_DATA,
        FAIL,
        TOO_MANY_EMAILS_ON_VKID
    }

    /**
     * The promo to show: the default one, or the personal one with the VK account's avatar.
     */
    sealed class Promo {
        object Default : Promo()

        data class Personal(val avatarUrl: String) : Promo()
    }

    /**
     * The end of a binding; personalized tells whether it came from the personal promo.
     */
    sealed class BindResult {
        data class Success(val personalized: Boolean) : BindResult()

        data class Error(val errorType: BindEmailErrorType, val personalized: Boolean) : BindResult()
    }

    fun isPromoShown(): Boolean

    fun setPromoShown(shown: Boolean)

    /**
     * The promo that is due, or null when none is.
     */
    suspend fun requestPromo(): Promo?

    /**
     * Binds the mailbox to the VK account already known (the personal promo).
     */
    suspend fun bindEmail(): BindResult

    /**
     * The bindings made once the user signed in to VK from the default promo.
     */
    fun signInBindResults(): Flow<BindResult>
}
