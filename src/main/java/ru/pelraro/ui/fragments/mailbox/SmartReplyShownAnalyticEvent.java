/*
 * An immutable analytics event with two flags set at construction: whether the smart replies were
 * at their stage, and whether they could be shown.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * The smart replies of a message came into view.
 */
public class SmartReplyShownAnalyticEvent implements AnalyticsEventListener.AnalyticEvent {
    private final boolean smartReplyStage;
    private final boolean canShowSmartReply;

    public SmartReplyShownAnalyticEvent(boolean smartReplyStage, boolean canShowSmartReply) {
        this.smartReplyStage = smartReplyStage;
        this.canShowSmartReply = canShowSmartReply;
    }

    public boolean isSmartReplyStage() {
        return smartReplyStage;
    }

    public boolean canShowSmartReply() {
        return canShowSmartReply;
    }
}
