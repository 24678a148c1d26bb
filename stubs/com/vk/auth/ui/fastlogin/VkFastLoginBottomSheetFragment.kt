// Stand-in for the maker's com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment (outside code,
// not served by any registry): the VK sign-in sheet. The sign-in service itself is not rebuilt, so
// the sheet only says that VK sign-in is not available here; it is built with Builder and shown by
// tag like the real one.
package com.vk.auth.ui.fastlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VkFastLoginBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = "VK sign-in is not available"
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }

    class Builder {
        /**
         * Whether the sheet closes by itself once the sign-in completes; kept in its arguments.
         */
        private var dismissOnComplete = true

        fun setDismissOnComplete(dismissOnComplete: Boolean): Builder = apply {
            this.dismissOnComplete = dismissOnComplete
        }

        fun show(fragmentManager: FragmentManager, tag: String): VkFastLoginBottomSheetFragment =
            VkFastLoginBottomSheetFragment().apply {
                arguments = Bundle().apply { putBoolean(ARG_DISMISS_ON_COMPLETE, dismissOnComplete) }
                show(fragmentManager, tag)
            }
    }

    private companion object {
        const val ARG_DISMISS_ON_COMPLETE = "dismiss_on_complete"
    }
}
