package ru.pelraro.ui.promosheet

import android.content.Context
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoDependencies
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager

/**
 * Makes the providers of the promo sheets, from the accounts, the configuration and the smart sort.
 */
class PromoSheetProviderFactory(
    private val dataManager: DataManager,
    private val configurationRepository: ConfigurationRepository,
    private val accountManager: AccountManagerWrapper,
    private val context: Context,
    private val smartSortManager: SmartSortManager,
    private val promoDependencies: PromoDependencies,
)
