/*
 * A holder with no instances for PromoActivity, through which a screen tells whether to show the
 * header promo and gives the header's top margin.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog;

/**
 * The promo shown over the header of a read mail.
 */
public final class PromoteViewDialog {

    private PromoteViewDialog() {
    }

    /**
     * The screen the promo is shown on.
     */
    public interface PromoActivity {
        boolean shouldShowPromo();

        /**
         * The margin above the mail header in pixels, with or without the promo.
         */
        int getHeaderTopMargin(boolean isPromoVisible);
    }
}
