/*
 * Keys that tell the mail view's once-per-message events apart.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * The analytics events the mail view sends at most once per message.
 */
public enum AnalyticEventId {
    MESSAGE_VIEW_SCROLL,
    MESSAGE_VIEW_SMART_REPLY_SHOWN
}
