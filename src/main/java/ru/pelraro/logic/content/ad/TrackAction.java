/*
 * Immutable record of a banner tap: the action type, the tapped provider and, for a carousel card,
 * the card itself.
 */
package ru.pelraro.logic.content.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.entities.ad.AdsCard;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.ui.fragments.adapter.ad.ActionType;

/**
 * What a tap on a banner did: which provider's ad (or which card of it) was tapped and how.
 */
public class TrackAction {
    @Nullable
    private final AdsProvider provider;
    @Nullable
    private final AdsCard card;
    @NonNull
    private final ActionType actionType;

    /**
     * A tap on a whole banner: the card stays null, so getCard() tells the two kinds of tap apart.
     */
    public TrackAction(@Nullable AdsProvider provider, @NonNull ActionType actionType) {
        this.provider = provider;
        this.card = null;
        this.actionType = actionType;
    }

    /**
     * A tap on a card of a carousel; the provider is the card's.
     */
    public TrackAction(@NonNull AdsCard card, @NonNull ActionType actionType) {
        // Read once here and kept in a final field.
        this.provider = card.getAdsProvider();
        this.card = card;
        this.actionType = actionType;
    }

    @Nullable
    public AdsProvider getProvider() {
        return provider;
    }

    /**
     * Non-null only for taps built with the card constructor.
     */
    @Nullable
    public AdsCard getCard() {
        return card;
    }

    @NonNull
    public ActionType getActionType() {
        return actionType;
    }
}
