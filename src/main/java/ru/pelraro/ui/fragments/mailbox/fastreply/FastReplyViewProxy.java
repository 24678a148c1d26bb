/*
 * The operations a mail view may call on its screen's fast reply panel: showing it, hiding it,
 * asking whether it is visible, and opening a reply with preset text.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply;

import androidx.annotation.NonNull;

/**
 * The fast reply panel of a screen, as the mail shown in it uses it.
 */
public interface FastReplyViewProxy {

    void hideFastReply();

    boolean isFastReplyVisible();

    void showFastReply();

    /**
     * Opens the reply with the text already typed in.
     */
    void sendFastReply(@NonNull String initialText);
}
