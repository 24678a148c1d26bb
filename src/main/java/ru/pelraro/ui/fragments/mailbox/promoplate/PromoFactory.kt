package ru.pelraro.ui.fragments.mailbox.promoplate

import ru.pelraro.config.ConfigurationRepository

/**
 * Makes the promo plates of the mail list that the configuration allows.
 */
class PromoFactory(
    private val promoDependencies: PromoDependencies,
    private val configurationRepository: ConfigurationRepository,
)
