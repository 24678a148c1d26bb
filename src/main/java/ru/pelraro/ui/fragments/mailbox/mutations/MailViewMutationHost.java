/*
 * Mutations reach the read screen only through this interface: each plate mutation takes one
 * delegate getter and calls refresh or hide on it, while the category and notification promo
 * mutations check a boolean here before triggering the matching update.
 */
package ru.pelraro.ui.fragments.mailbox.mutations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.calendarInvite.MailCalendarInviteDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate;

/**
 * The read screen as the mutations of a loaded mail see it: its plates, the category plate and
 * the notification promo.
 */
public interface MailViewMutationHost {
    /**
     * May return null, so callers check it before reading the content.
     */
    @Nullable
    MailMessageContent getMailMessageContent();

    /**
     * Gates CategoryViewMutation: false makes its apply do nothing.
     */
    boolean isPlateViewEnabled();

    void updateCategoryHeader();

    void showNotificationPromo();

    /**
     * Gates NotificationFilterPromoMutation: only true lets it call showNotificationPromo.
     */
    boolean canShowSmartPromo();

    @NonNull
    MailCalendarInviteDelegate getCalendarInviteDelegate();

    @NotNull
    TaxiDelegate getTaxiDelegate();

    /**
     * The four numbered plate getters back the receipt, abandoned-cart, fines and mobile bill
     * mutations in that order; getPlateDelegate backs MonetaMutation.
     */
    @NotNull
    AbstractPlateDelegate getFirstPlateDelegate();

    @NotNull
    AbstractPlateDelegate getSecondPlateDelegate();

    @NotNull
    AbstractPlateDelegate getThirdPlateDelegate();

    @NotNull
    AbstractPlateDelegate getFourthPlateDelegate();

    @NotNull
    AbstractPlateDelegate getPlateDelegate();

    @NonNull
    PhishingViewDelegate getPhishingDelegate();

    @NonNull
    PushPromoViewDelegate getPushPromoDelegate();

    @NonNull
    MailCategoryFeedbackViewDelegate getCategoryFeedbackDelegate();

    @NonNull
    TrustedMailViewDelegate getTrustedMailDelegate();

    @NonNull
    ParentModeratePlateViewDelegate getParentModerateDelegate();
}
