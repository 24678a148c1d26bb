/*
 * Fills in the registration base with its layout and agreement link, and passes known social
 * fields on to the form. Build it with newInstance, so the tab position and type tag arrive as
 * arguments.
 */
package ru.pelraro.ui.fragments.regtabs.defaulttab

import com.my.mail.R
import dagger.hilt.android.AndroidEntryPoint
import ru.pelraro.registration.request.SocialAuthKnownFields
import ru.pelraro.ui.fragments.regtabs.regtabsadapter.TabsRegContract

/**
 * The "for me" registration tab: the common registration form.
 */
@AndroidEntryPoint
class TabDefaultRegFragment : Hilt_TabDefaultRegFragment(), TabsRegContract.ViewPagerTab {

    override fun getLayoutId(): Int = R.layout.reg_default_tab

    /**
     * getString needs the fragment attached, since it reads resources through the host context.
     */
    override fun getAgreementUrl(): String = getString(R.string.user_agreement_link)

    override fun clearViewCache() = Unit

    override fun onSocialFieldsReceived(data: SocialAuthKnownFields.KnownFieldValues) {
        applyKnownFields(data)
    }

    companion object {
        /**
         * Arguments set before the fragment is added are kept when the system recreates it.
         */
        fun newInstance(tabPosition: Int, tabTypeTag: String): TabDefaultRegFragment =
            TabDefaultRegFragment().apply { arguments = TabsRegContract.createArguments(tabPosition, tabTypeTag) }
    }
}
