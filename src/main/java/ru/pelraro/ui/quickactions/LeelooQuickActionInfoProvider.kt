/*
 * Supplies the icon, color set, label and, for most actions, a string key for each quick action on
 * a message row. Every property is a getter that builds a new QuickActionInfoImpl on each read, so
 * callers never share or mutate one instance. Archive, delete, read, unread and settings override
 * the right-side background, icon tint and text color. Move, flag, spam, close, tabsCar and unspam
 * keep the QuickActionColor defaults. The class is open, so a subclass can replace single actions.
 */
package ru.pelraro.ui.quickactions

import android.content.Context
import com.my.mail.R

open class LeelooQuickActionInfoProvider(private val context: Context) : QuickActionInfoProvider {
    /**
     * Archive and delete are the only two that pass a trailing false after the key; the other
     * keyed actions rely on the constructor default for that position.
     */
    override val archiveInfo: QuickActionInfo
        get() = QuickActionInfoImpl(R.drawable.ic_dark_action_archive_for_quick_actions, QuickActionColor(rightBackgroundColor = R.color.quick_action_archive_background, rightIconTint = R.color.quick_action_archive_tint, rightTextColor = R.color.quick_action_archive_tint), R.string.quick_action_archive, "archive", false)

    override val moveInfo: QuickActionInfo
        get() = QuickActionInfoImpl(R.drawable.ic_dark_action_move_for_quick_actions, QuickActionColor(), R.string.quick_action_move, "move")

    override val flagInfo: QuickActionInfo
        get() = QuickActionInfoImpl(R.drawable.ic_dark_action_flag_outline_for_quick_actions, QuickActionColor(), R.string.quick_action_flag, "flag")

    override val spamInfo: QuickActionInfo
        get() = QuickActionInfoImpl(R.drawable.ic_dark_action_spam_for_quick_actions, QuickActionColor(), R.string.quick_action_spam, "spam")

    override val deleteInfo: QuickActionInfo
        get() = QuickActionInfoImpl(R.drawable.ic_dark_action_delete_for_quick_actions, QuickActionColor(rightBackgroundColor = R.color.quick_action_delete_background, rightIconTint = R.color.quick_action_delete_tint, rightTextColor = R.color.quick_action_delete_tint), R.string.quick_action_delete, "delete", false)

    /**
     * Read and unread use the same read background and tint colors and differ only in icon, label
     * and key.
     */
    override val unreadInfo: QuickActionInfo
        get() = QuickActionInfoImpl(R.drawable.ic_dark_action_read_outline_for_quick_actions, QuickActionColor(rightBackgroundColor = R.color.quick_action_read_background, rightIconTint = R.color.quick_action_read_tint, rightTextColor = R.color.quick_action_read_tint), R.string.quick_action_unread, "unread")

    /**
     * Both colors are passed by position, so R.color.ic_flag fills defaultIconTint and
     * defaultTextColor, while the background and right-side values stay null.
     */
    override val unflagInfo: QuickActionInfo
        get() = QuickActionInfoImpl(R.drawable.ic_dark_action_flag_for_quick_actions, QuickActionColor(R.color.ic_flag, R.color.ic_flag), R.string.quick_action_unflag, "unflag")

    override val readInfo: QuickActionInfo
        get() = QuickActionInfoImpl(R.drawable.ic_dark_action_read_for_quick_actions, QuickActionColor(rightBackgroundColor = R.color.quick_action_read_background, rightIconTint = R.color.quick_action_read_tint, rightTextColor = R.color.quick_action_read_tint), R.string.quick_action_read, "read")

    override val settingsInfo: QuickActionInfo
        get() = QuickActionInfoImpl(R.drawable.ic_quick_action_option, QuickActionColor(rightBackgroundColor = R.color.quick_action_settings_background, rightIconTint = R.color.quick_action_settings_tint, rightTextColor = R.color.quick_action_settings_tint), R.string.quick_action_settings, "settings")

    /**
     * Close and tabsCar pass no key, so their key comes from the QuickActionInfoImpl default.
     */
    override val closeInfo: QuickActionInfo
        get() = QuickActionInfoImpl(R.drawable.ic_list_banner_close_contrast, QuickActionColor(), R.string.quick_action_close)

    override val tabsCarInfo: QuickActionInfo
        get() = QuickActionInfoImpl(R.drawable.ic_keyboard_toolbar_tabs_car, QuickActionColor(), R.string.quick_action_tabs_car)

    override val unspamInfo: QuickActionInfo
        get() = QuickActionInfoImpl(R.drawable.ic_dark_action_unspam_for_quick_actions, QuickActionColor(), R.string.quick_action_unspam, "unspam")

}
