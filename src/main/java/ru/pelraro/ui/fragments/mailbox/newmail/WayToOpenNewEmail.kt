/*
 * Each constant names one entry point of the new-actions sheet that opens the editor.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

/**
 * How the user came to write a new mail, for the editor's analytics.
 */
enum class WayToOpenNewEmail {
    NEW_ACTION_DIALOG_CONTACT_CLICKED,
    NEW_ACTION_DIALOG_EMAIL_TO_MYSELF,
    NEW_ACTION_DIALOG_WRITE_EMAIL
}
