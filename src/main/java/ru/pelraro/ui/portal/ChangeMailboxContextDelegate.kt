/*
 * Switches the data manager to the account and folder named in the launch intent, and stops
 * quietly where an input is missing.
 */
package ru.pelraro.ui.portal

import android.app.Activity
import ru.pelraro.logic.content.impl.CommonDataManager

/**
 * Puts the mailbox context the portal screen was opened for into effect once its access checks
 * passed: the account ("account" or "profile_id") and folder ("folder_id") its intent names, or
 * the active account's current folder.
 */
class ChangeMailboxContextDelegate(private val activity: Activity, private val dataManager: CommonDataManager) {

    fun applyContext() {
        val intent = activity.intent ?: return
        // "account" is tried before "profile_id"; with neither, or with no matching profile, the
        // folder is not changed either.
        val login = intent.getStringExtra("account") ?: intent.getStringExtra("profile_id") ?: return
        val profile = dataManager.findProfileByEmail(login) ?: return
        // Applied only when the login differs, so a repeated call does not switch again.
        if (dataManager.activeContext.profile?.login != profile.login) {
            dataManager.applyProfile(profile)
        }
        if (intent.hasExtra("folder_id")) {
            dataManager.setFolderId(intent.getLongExtra("folder_id", 0L))
        }
    }
}
