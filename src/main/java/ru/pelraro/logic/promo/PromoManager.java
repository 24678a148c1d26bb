/*
 * A single volatile flag, so a value set on one thread is seen at once by readers on any other; it
 * starts false.
 */
package ru.pelraro.logic.promo;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Knows whether a promo is on screen now, so that screens do not put another one over it.
 */
public class PromoManager {
    private volatile boolean promoShown;

    public PromoManager(@NonNull Context context) {
    }

    public boolean isPromoShown() {
        return promoShown;
    }

    public void setPromoShown(boolean promoShown) {
        this.promoShown = promoShown;
    }
}
