/*
 * Each constant binds three resource ids: the string shown as its title, the drawable used as its
 * icon and the view id its row gets; the sheet's analytics send the constant's name as the event
 * value.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.my.mail.R

/**
 * The actions the "new" sheet can offer: the title and icon of each, and the id its row takes.
 */
enum class Actions(@StringRes val titleResId: Int, @DrawableRes val drawableResId: Int, @IdRes val viewId: Int) {
    CREATE_TASK(R.string.new_action_create_task, R.drawable.ic_new_action_task, R.id.new_action_create_task),
    CREATE_EVENT(R.string.new_action_create_event, R.drawable.ic_new_action_event, R.id.new_action_create_event),
    CREATE_CALL(R.string.new_action_create_call, R.drawable.ic_new_action_call, R.id.new_action_create_call),
    CREATE_EMAIL(R.string.new_action_create_email, R.drawable.ic_new_action_email, R.id.new_action_create_email),
    /**
     * Unlike the other constants, its title comes from the shortcut string for a mail to oneself.
     */
    TO_MYSELF(R.string.mail_to_myself_from_shortcut, R.drawable.ic_new_action_to_myself, R.id.new_action_to_myself),
    DICTATE_EMAIL(R.string.new_action_dictate_email, R.drawable.ic_new_action_dictate, R.id.new_action_dictate_email)
}
