/*
 * Only the screen contract is declared here: the calls through which the presenter shows a
 * message, asks for the WebView update dialog or resets access.
 */
package ru.pelraro.ui.portal.presenter

/**
 * The presenter of the portal screen; it reports the portal's operations to the screen's access
 * error delegate and shows what they tell through the [View].
 */
interface MailPortalPresenter {

    /**
     * The portal screen.
     */
    interface View {
        fun showMessage(message: String)

        fun showWebViewUpdateDialog()

        fun resetAccess()
    }
}
