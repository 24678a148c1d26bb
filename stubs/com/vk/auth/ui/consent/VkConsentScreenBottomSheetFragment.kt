// Stand-in for the maker's com.vk.auth.ui.consent.VkConsentScreenBottomSheetFragment (outside
// code, not served by any registry): the sheet with the VK ID terms that binding accepts. The VK
// service is not rebuilt, so the sheet shows the terms' heading only, with the account's avatar
// address it was given kept in its arguments.
package com.vk.auth.ui.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VkConsentScreenBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = "VK ID terms"
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }

    companion object {
        private const val ARG_AVATAR_URL = "avatar_url"

        fun newInstance(avatarUrl: String?): VkConsentScreenBottomSheetFragment =
            VkConsentScreenBottomSheetFragment().apply {
                arguments = Bundle().apply { putString(ARG_AVATAR_URL, avatarUrl) }
            }
    }
}
