package ru.pelraro.ui.fragments.mailbox;

/**
 * The user scrolled a message far enough to count as having looked through it.
 */
public class MessageViewScrollAnalyticEvent implements AnalyticsEventListener.AnalyticEvent {
}
