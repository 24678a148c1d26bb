/*
 * Implements the promo interactor over the app's preferences and configuration. One boolean
 * preference records whether the promo was shown. requestPromo offers the default promo only while
 * the configuration flag is on and that preference is false. The sign-in result flow completes at
 * once, so the view model's collection in onPromoViewReady ends right away and its job becomes
 * inactive.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor.BindEmailErrorType
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor.BindResult
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor.Promo
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider
import ru.pelraro.util.feature.MailFeatureProvider
import ru.pelraro.util.shared_prefs.SharedPreferencesProvider
import ru.pelraro.util.vk_account.VkAccountProvider

/**
 * The VK ID bind promo of the portal: due while the configuration enables it ("vkid_bind_email_promo")
 * and it has not been shown yet, which the app's preferences keep.
 *
 * This build has no VK ID binding on its mail server and no VK account that the app knows of, so
 * only the default promo (VK sign-in) is offered, a binding asked for ends in [BindEmailErrorType.FAIL]
 * and no binding comes from a VK sign-in.
 */
class VKIDBindEmailPromoInteractorImpl(
    private val configurationRepository: ConfigurationRepository,
    private val vkAccountProvider: VkAccountProvider,
    private val dataManager: DataManager,
    private val accountManager: AccountManagerWrapper,
    private val credentialsExchanger: CredentialsExchanger,
    private val mailFeatureProvider: MailFeatureProvider,
    private val preferencesProvider: SharedPreferencesProvider,
    private val analyticsProvider: InteractorAnalyticsProvider,
) : VKIDBindEmailPromoInteractor {

    /**
     * Defaults to false, so with no stored value the promo counts as not shown.
     */
    override fun isPromoShown(): Boolean = preferencesProvider.preferences.getBoolean(PREF_PROMO_SHOWN, false)

    override fun setPromoShown(shown: Boolean) {
        // apply() writes to disk in the background, but the in-memory value changes at once, so
        // the next isPromoShown sees it.
        preferencesProvider.preferences.edit().putBoolean(PREF_PROMO_SHOWN, shown).apply()
    }

    /**
     * Example: flag on and preference false gives Promo.Default; after setPromoShown(true) the
     * same call gives null and the view model sends nothing.
     */
    override suspend fun requestPromo(): Promo? =
        if (configurationRepository.configuration.isVkidBindEmailPromoEnabled && !isPromoShown()) Promo.Default else null

    /**
     * Returns without suspending or touching any dependency, so the view model reports the error
     * at once.
     */
    override suspend fun bindEmail(): BindResult = BindResult.Error(BindEmailErrorType.FAIL, true)

    /**
     * emptyFlow completes at once, so collect in onPromoViewReady returns and signInJob finishes.
     */
    override fun signInBindResults(): Flow<BindResult> = emptyFlow()

    companion object {
        // The stored key; renaming it would make every install count the promo as not shown again.
        private const val PREF_PROMO_SHOWN = "vkid_bind_email_promo_shown"
    }
}
