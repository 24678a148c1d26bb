/*
 * The answer actions a screen offers to the reply menu, which calls reply, replyAll or onForward
 * on whichever Replyable findReplyable picks from the activity.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;

import ru.pelraro.logic.header.HeaderInfo;

/**
 * A screen whose reply menu answers a mail: reply, reply to all, forward, and whether the fast
 * reply editor can be offered.
 */
public interface Replyable {

    void reply();

    void replyAll();

    void onForward();

    boolean isFastReplyAvailable();

    /**
     * The mail the answers go to; null when there is none yet.
     */
    @Nullable
    HeaderInfo getHeaderInfo();
}
