/*
 * Keeps at most one VKAccount in a process-wide companion property; @Volatile makes a value set on
 * one thread visible at once to the others.
 */
package ru.pelraro.auth

/**
 * Holds the VK account the user signed in with, if any.
 */
class VKAuthenticator {

    /**
     * A signed-in VK account; its token identifies the user to VK.
     */
    data class VKAccount(val token: String)

    companion object {
        /**
         * The signed-in VK account; null when the user has not signed in with VK.
         */
        @Volatile
        var currentAccount: VKAccount? = null
    }
}
