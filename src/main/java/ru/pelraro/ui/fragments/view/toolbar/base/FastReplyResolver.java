/*
 * A screen exposes its fast reply proxy through this interface, together with two flags that
 * callers can check before showing the fast reply.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyViewProxy;

/**
 * Where the fast reply of the mail shown beside a list lives: the screen's reply panel.
 */
public interface FastReplyResolver {

    FastReplyViewProxy createFastReplyProxy();

    /**
     * Whether the mail view is the active part of the screen.
     */
    boolean isMailViewActive();

    boolean shouldShowFastReply();
}
