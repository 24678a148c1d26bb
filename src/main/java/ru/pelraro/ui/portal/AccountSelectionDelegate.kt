/*
 * Handles account events for the portal activity. A picked or added account goes through
 * onProfileSelected, which inside simpleAccessor makes it active and starts the ActionBuilderImpl
 * checks; sign-in dialog answers go through onUpdateCredentialsAction. The inProgress flag
 * survives recreation through saveState and the constructor, and the dialog and lifecycle
 * callbacks reset it.
 */
package ru.pelraro.ui.portal

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.SimpleAccessor
import ru.pelraro.logic.content.impl.ActionBuilderImpl
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.portal.kit.apphost.InternalAppHost
import ru.pelraro.ui.AccountCanceledListener
import ru.pelraro.ui.AccountSelectionListener
import ru.pelraro.ui.dialogs.UpdateCredentialsDialog
import ru.pelraro.ui.fragments.mailbox.AccountsDrawer

/**
 * Switches the portal's mail app between accounts: a picked or newly added account becomes the
 * active one once its authorization is checked (a refused one leads to the sign-in dialog), and
 * the answer of the sign-in dialog signs the account in again or disconnects it.
 */
class AccountSelectionDelegate(
    private val activity: FragmentActivity,
    private val logoutListener: DataManager.LogoutLastAccountListener,
    canceledListener: AccountCanceledListener,
    private val simpleAccessor: SimpleAccessor,
    private val navigator: InternalAppHost.Navigator,
    savedInstanceState: Bundle?
) : AccountSelectionListener {

    private val dataManager: CommonDataManager = CommonDataManager.getInstance(activity)
    /**
     * False on a fresh start; after recreation, the value saveState wrote comes back.
     */
    private var inProgress: Boolean = savedInstanceState?.getBoolean(KEY_IN_PROGRESS) ?: false

    /**
     * Opens the account chooser.
     */
    override fun onAccountSwitch() {
        // The tag matches the accounts drawer tag of DrawerDelegateImpl, so its isDrawerOpened
        // check finds this drawer too.
        navigator.show(AccountsDrawer(), "account_drawer")
    }

    override fun onAccountAdded(mailboxProfile: MailboxProfile) {
        onProfileSelected(mailboxProfile)
    }

    override fun onProfileSelected(mailboxProfile: MailboxProfile) {
        inProgress = true
        // The profile becomes active inside the access block, and the checks built for it get
        // holder as their access callback.
        simpleAccessor.access { holder ->
            dataManager.setActiveProfile(mailboxProfile)
            ActionBuilderImpl(activity, dataManager)
                .withAccessCallBack(holder)
                .performChecks()
        }
        inProgress = false
    }

    /**
     * True while an account is being switched to.
     */
    fun isInProgress(): Boolean = inProgress

    /**
     * The answer of the sign-in dialog about the active account: sign in again through the
     * app's start, or take the account off the device.
     */
    fun onUpdateCredentialsAction(action: UpdateCredentialsDialog.UpdateCredentialsActions?) {
        // Without an active profile, every answer, including none, is ignored.
        val profile = dataManager.activeContext.profile ?: return
        when (action) {
            UpdateCredentialsDialog.UpdateCredentialsActions.SIGN_IN -> {
                // Signing in again restarts from SplashScreenActivity with the login, and this
                // activity finishes so it is not returned to.
                SplashScreenActivity.start(activity, profile.login)
                activity.finish()
            }
            // The active profile is logged out with the listener this delegate was built with.
            UpdateCredentialsDialog.UpdateCredentialsActions.DISCONNECT -> dataManager.logoutProfile(profile, logoutListener)
            // No answer is handled as a cancel.
            null -> onUpdateCredentialsCancelled()
        }
    }

    /**
     * The user closed the sign-in dialog without an answer: the account stays as it is.
     */
    fun onUpdateCredentialsCancelled() {
        inProgress = false
    }

    fun onSignInDialogClosed() {
        inProgress = false
    }

    fun saveState(outState: Bundle) {
        // The constructor reads it back under the same key.
        outState.putBoolean(KEY_IN_PROGRESS, inProgress)
    }

    fun onDestroy() {
        inProgress = false
    }

    private companion object {
        const val KEY_IN_PROGRESS = "account_selection_in_progress"
    }
}
