/*
 * Fills the base promo's logo, description and button containers with the default layouts. It
 * picks a light or dark logo from the night-mode setting. Its button forwards to onBindClicked on
 * the binder found by findEmailBinder(), which in EmailBinderPromoDelegate opens the VK fast-login
 * sheet.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.my.mail.R
import ru.pelraro.registration.ui.RegistrationAccessibilityDelegate
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindPromo

class VKIDBindDefaultPromo : VKIDBindPromo() {
    private lateinit var logoImageView: ImageView
    private lateinit var bindButton: ConstraintLayout

    fun getDescriptionLayoutRes() = R.layout.description_view_vkid_bind_promo_default
    fun getButtonLayoutRes() = R.layout.button_view_vkid_bind_promo_default
    fun getLogoLayoutRes() = R.layout.logo_view_vkid_bind_promo_default

    /**
     * Views must be inflated before findViews, because the ids exist only in the inflated layouts.
     * The lateinit fields set there are read by updateLogoIcon and setupBindButton.
     */
    override fun inflateViews() {
        layoutInflater.inflate(getLogoLayoutRes(),logoContainer,true)
        layoutInflater.inflate(getDescriptionLayoutRes(), descriptionContainer, true)
        layoutInflater.inflate(getButtonLayoutRes(), buttonContainer, true)

        findViews()

        updateLogoIcon()

        setupBindButton()
    }

    private fun findViews() {
        logoImageView = logoContainer.findViewById(R.id.default_vkid_bind_promo_logo_imageview)
        bindButton = buttonContainer.findViewById(R.id.bind_email_to_vkid_button_default)
    }

    private fun setupBindButton() {
        bindButton.setOnClickListener(::onBindClick)
        val a11yDelegate = RegistrationAccessibilityDelegate()
        a11yDelegate.setupBindButton(bindButton)
    }

    private fun updateLogoIcon() {
        val logoIcon = getLogoIconRes()
        logoImageView.setImageResource(logoIcon)
    }

    private fun getLogoIconRes(): Int {
        // Masks uiMode down to its night bits. A null context makes the comparison false, so the
        // light icon is used.
        val isDarkTheme = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        return if(isDarkTheme) R.drawable.vkid_bind_dark_icon else R.drawable.vkid_bind_icon
    }

    private fun onBindClick(view: View) {
        // If no binder is found, the click does nothing.
        findEmailBinder()?.onBindClicked()
    }

    companion object {
        fun create() = VKIDBindDefaultPromo()
    }
}
