/*
 * Holds the promo sheet provider factory and the data manager it is built with. It is the
 * interactor that Hilt injects into PromoSheetViewModel, and the code shown calls nothing on
 * either of them.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.promosheet.PromoSheetProviderFactory;

/**
 * Gives the promo sheet view model the promo sheets due, made by the promo sheet provider factory.
 */
public class PromoSheetInteractor {
    private final PromoSheetProviderFactory promoSheetProviderFactory;
    private final DataManager dataManager;

    public PromoSheetInteractor(PromoSheetProviderFactory promoSheetProviderFactory,
                                DataManager dataManager) {
        this.promoSheetProviderFactory = promoSheetProviderFactory;
        this.dataManager = dataManager;
    }
}
