/*
 * Decides whether the child registration tab can offer a parent account by scanning the mailbox
 * profiles from DataManager on the injected dispatcher, which is IO by default. checkCurrentState
 * collects the logins that have parental mode OFF and the address book enabled and are not the
 * active login. It then publishes ParentState for the active login when the current account is
 * neither child nor parent, and NoParentState otherwise. Each call sends a show event to
 * analytics, while the choose-parent event is sent only on this instance's first ParentState.
 */
package ru.pelraro.ui.fragments.regtabs.childtab

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

import ru.pelraro.logic.child.ParentalMode
import ru.pelraro.logic.content.DataManager
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "ChildTabInteractorImpl")
class ChildTabInteractorImpl(
    private val dataManager: DataManager,
    private val analyticsProvider: InteractorAnalyticsProvider,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ChildTabInteractor {

    companion object {
        private val LOG = Log.getLog(ChildTabInteractorImpl::class.java)
    }

    override val state = MutableStateFlow<ChildTabInteractor.ChildRegState>(ChildTabInteractor.ChildRegState.NoParentState)

    /**
     * Per-instance flag, cleared after the first ParentState, so onChooseParentEmail is sent once
     * even when checkCurrentState runs many times.
     */
    private var isParentPromptPending = true

    override suspend fun checkCurrentState() {
        withContext(coroutineDispatcher) {
            val profiles = dataManager.mailboxProfiles
            val activeLogin = dataManager.defaultAccount

            val potentialParents = mutableListOf<String>()

            profiles.forEach { profile ->
                val parentalMode = dataManager.getParentalMode(profile.login) == ParentalMode.OFF
                val hasStatus = dataManager.isAddressBookEnabled(profile.login)
                // Example: with profiles a (active), b (OFF, address book on) and c (another
                // mode), potentialParents is [b] and hasMoreParents is true.
                if (parentalMode && profile.login != activeLogin && hasStatus)
                    potentialParents.add(profile.login)
            }

            val currentAccountIsChild = dataManager.currentAccountIsChild()
            val currentAccountIsParent = dataManager.currentAccountIsParent()
            LOG.d("checkCurrentState. potentialParents = $potentialParents, activeLogin = $activeLogin," +
                    "dataManager.currentAccountIsChild() = $currentAccountIsChild," +
                    "dataManager.currentAccountIsParent() = $currentAccountIsParent")
            // Despite its name, true means the account is neither child nor parent; ParentState
            // also needs a non-null activeLogin.
            val isCurrentAccountChildNotParent = !dataManager.currentAccountIsChild() && !dataManager.currentAccountIsParent()

            val childRegState = if (isCurrentAccountChildNotParent && activeLogin != null) {
                analyticsProvider.onChildRegStateShow()
                val hasMoreParents = potentialParents.size > 0
                if (isParentPromptPending) {
                    analyticsProvider.onChooseParentEmail(true, activeLogin, profiles.size)
                    isParentPromptPending = false
                }
                ChildTabInteractor.ChildRegState.ParentState(parent = activeLogin,
                    hasMoreParents = hasMoreParents)
            } else {
                analyticsProvider.onChildNoParentStateShow()
                ChildTabInteractor.ChildRegState.NoParentState
            }
            // StateFlow drops a value equal to the current one, so an identical ParentState does
            // not notify collectors again.
            state.value = childRegState
        }
    }
}
