/*
 * Adjusts accessibility on the mails screen. It switches accessibility for the promo bottom sheet
 * off while the sheet is shown and back on once it is hidden. It also gives the filter spinner a
 * spoken description built from the current filter title and account name. The two methods do not
 * depend on each other.
 */
package ru.pelraro.ui.fragments.mailbox

import android.app.Activity
import android.widget.Spinner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.pelraro.ui.fragments.adapter.MailListFiltersAdapterImpl
import ru.pelraro.ui.fragments.mailbox.filter.Filter
import ru.pelraro.ui.promosheet.BottomDrawerPromoSheet
import ru.pelraro.util.ChangeAccessibilityActivity
import ru.pelraro.utils.setupAccessibility

class MailsFragmentAccessibilityDelegate {

    fun prepareBottomSheet(promoSheet: BottomDrawerPromoSheet, activity: Activity) {
        // Only this activity type exposes an accessibilityViewManager, so any other activity gets
        // no callback at all.
        if (activity !is ChangeAccessibilityActivity) {
            return
        }
        promoSheet.addBottomSheetCallback {
            onStateChanged { _, state ->
                when (state) {
                    // Settling, expanded, collapsed and half-expanded all pass false; dragging
                    // falls to the empty else branch and keeps the last setting.
                    BottomSheetBehavior.STATE_SETTLING,
                    BottomSheetBehavior.STATE_EXPANDED -> activity.accessibilityViewManager
                            .setAccessibilityEnabled(false, promoSheet)

                    BottomSheetBehavior.STATE_COLLAPSED,
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> activity.accessibilityViewManager
                            .setAccessibilityEnabled(false, promoSheet)

                    // The sheet is gone: give accessibility back and stop listening
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        activity.accessibilityViewManager
                                .setAccessibilityEnabled(true, promoSheet)
                        // After removal, a sheet shown again gets no accessibility handling unless
                        // prepareBottomSheet runs again.
                        promoSheet.removeBottomSheetCallback(this)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    fun setupFilter(spinner: Spinner?) {
        // A null spinner is skipped without error.
        spinner?.let {
            spinner.setupAccessibility(
                infoProvider = { view, info ->
                    if (info != null && view is Spinner) {
                        val filterAdapter = view.adapter
                        // The description is set only for this adapter type; any other adapter
                        // leaves the default node info.
                        if (filterAdapter is MailListFiltersAdapterImpl) {
                            val currentFilter: Filter = filterAdapter.getCurrentFilter()
                            // Joins the filter title and account name with one space; for example,
                            // title "Unread" and account "Work" give "Unread Work".
                            info.contentDescription = view.context.getString(currentFilter.titleResource().stringRes()) + " " +
                                    filterAdapter.currentAccount().name
                        }
                    }
                })
        }
    }
}
