package ru.pelraro.ui.fragments.mailbox;

/**
 * A screen whose reply menu answers a mail: reply, reply to all, forward, and whether the fast
 * reply editor can be offered.
 */
public interface Replyable {

    void reply();

    void replyAll();

    void onForward();

    boolean isFastReplyAvailable();
}
