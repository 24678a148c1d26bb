/*
 * A promo variant that shows the user's avatar, loaded with Glide, in portrait and the default
 * logo in landscape, together with an agreements view that opens the VK consent sheet. The avatar
 * URL is passed through fragment arguments by create and read in onCreate, before inflateViews can
 * use it. Its bind button calls onSkipClicked on the binder, which binds directly without the
 * sign-in sheet.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.my.mail.R
import com.vk.auth.ui.consent.VkConsentScreenBottomSheetFragment
import ru.pelraro.auth.BaseToolbarActivity
import ru.pelraro.imageloader.RoundedImageView
import ru.pelraro.ui.VkAuthAgreementsView
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindPromo

class VKIDBindPersonalPromo : VKIDBindPromo() {
    private lateinit var bindButton: ConstraintLayout
    /**
     * Nullable because this view exists only in the portrait logo layout.
     */
    private var avatarLogoView: RoundedImageView? = null
    private var avatarUrl: String? = null

    private lateinit var agreementsView: VkAuthAgreementsView
    /**
     * Set only on the landscape path, where the default logo layout is inflated.
     */
    private var logoImageView: ImageView? = null

    fun getDescriptionLayoutRes() = R.layout.description_view_vkid_bind_promo_personal
    fun getButtonLayoutRes() = R.layout.button_view_vkid_bind_promo_personal

    /**
     * Worked out again on each call, so it follows the current orientation.
     */
    fun getLogoLayoutRes() = getLogoLayoutForOrientation()

    override fun inflateViews() {
        layoutInflater.inflate(getLogoLayoutRes(), logoContainer, true)
        layoutInflater.inflate(getDescriptionLayoutRes(), descriptionContainer, true)
        layoutInflater.inflate(getButtonLayoutRes(), buttonContainer, true)

        findViews()

        setupAgreements()

        setupLogo()

        setupBindButton()
    }

    private fun setupLogo() {
        // Repeats the check used during inflation, so the ids looked up below match the layout
        // that was actually inflated. For example, landscape inflates the default logo layout, so
        // setupDefaultLogo runs.
        if(getLogoLayoutForOrientation() == R.layout.logo_view_vkid_bind_promo_personal) {
            loadAvatar()
        } else {
            setupDefaultLogo()
        }
    }

    private fun setupDefaultLogo() {
        logoImageView = logoContainer.findViewById(R.id.default_vkid_bind_promo_logo_imageview)
        logoImageView?.setImageResource(getLogoIconRes())
    }

    @Suppress("ReplaceGetOrSet")
    private fun loadAvatar() {
        avatarLogoView = logoContainer.findViewById(R.id.personal_vkid_bind_promo_logo_imageview)
        // A missing URL or a missing view leaves the avatar empty instead of failing.
        avatarUrl?.let { url ->
            if (avatarLogoView != null) {
                Glide
                    .with(avatarLogoView!!)
                    .load(url)
                    .into(avatarLogoView!!)
            }
        }
    }

    private fun getLogoLayoutForOrientation() : Int {
        // A null context makes this false, which selects the portrait avatar layout.
        val isLandscape = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

        return if(isLandscape) R.layout.logo_view_vkid_bind_promo_default
                else R.layout.logo_view_vkid_bind_promo_personal
    }

    private fun setupBindButton() {
        bindButton.setOnClickListener(::onBindClick)
    }

    private fun getLogoIconRes(): Int {
        val isDarkTheme = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        return if(isDarkTheme) R.drawable.vkid_bind_dark_icon else R.drawable.vkid_bind_icon
    }

    @Suppress("ReplaceGetOrSet")
    private fun setupAgreements() {
        agreementsView.setActionText(resources.getString(R.string.bind_verb))
        agreementsView.setListener(object : VkAuthAgreementsView.VkAuthAgreementsListener {
            override fun onConsentClicked() {
                // Hides the keyboard before showing the consent sheet for the same avatar.
                // requireActivity throws if the fragment is no longer attached.
                VkConsentScreenBottomSheetFragment.newInstance(avatarUrl)
                    .apply {
                        BaseToolbarActivity.hideKeyboard(this@VKIDBindPersonalPromo.requireActivity())
                        show(this@VKIDBindPersonalPromo.requireActivity().supportFragmentManager, "VkConsentScreenBottomSheetFragment")
                    }
            }
        })
    }

    private fun findViews() {
        agreementsView = buttonContainer.findViewById(R.id.full_agreements_vkid_bind_promo_personal)
        bindButton = buttonContainer.findViewById(R.id.bind_email_to_vkid_button_personal)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are kept when a fragment is recreated, so the URL is restored along with it.
        avatarUrl = arguments?.getString(AVATAR_URL_KEY)
    }

    private fun onBindClick(view: View) {
        // Clears any progress shown by the base promo, then hands binding to the delegate's
        // direct-bind path.
        hideProgress()
        findEmailBinder()?.onSkipClicked()
    }

    companion object {
        private const val AVATAR_URL_KEY = "avatar_url_key"

        /**
         * Puts the URL in the arguments Bundle rather than in a field, so that it survives
         * recreation and can be read in onCreate.
         */
        fun create(avatarUrl: String) : VKIDBindPersonalPromo {
            return VKIDBindPersonalPromo().apply {
                arguments = Bundle().apply {
                    putString(AVATAR_URL_KEY, avatarUrl)
                }
            }
        }
    }
}
