package ru.pelraro.ui.fragments.mailbox.promoplate

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The view model of the promo plate of the mail list: it holds what the Hilt component gives it.
 * Only the component creates it.
 */
@HiltViewModel
class PromoPlateViewModel @Inject constructor(
    private val interactor: PromoPlateInteractor
) : ViewModel()
