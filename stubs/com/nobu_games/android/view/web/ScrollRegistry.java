package com.nobu_games.android.view.web;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the web view library's scroll registry (not served by any registry): the
 * listeners of a message container's scroll, one per position, told of each scroll until they
 * ask to be removed.
 */
public class ScrollRegistry {

    /**
     * The parts of the screen that follow the scroll.
     */
    public enum Position {
        TOOLBAR, ITALIA_AD, MESSAGE_SHOWED, TOP_AD_BLOCK, BOTTOM_AD_BLOCK
    }

    /**
     * What a listener wants after a scroll: to go on listening, or to be removed.
     */
    public enum ListenerState {
        LISTENING, REMOVED
    }

    public interface OnScrollListener {
        ListenerState onScrolled(MailMessageContainer container, int dx, int dy);
    }

    private final Map<Position, OnScrollListener> listeners = new EnumMap<>(Position.class);

    /**
     * The listener of a position, in place of an earlier one.
     */
    public void register(Position position, OnScrollListener listener) {
        listeners.put(position, listener);
    }

    /**
     * Tells the listeners of a scroll by dx, dy.
     */
    public void onScrolled(MailMessageContainer container, int dx, int dy) {
        Iterator<OnScrollListener> iterator = listeners.values().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().onScrolled(container, dx, dy) == ListenerState.REMOVED) {
                iterator.remove();
            }
        }
    }

    /**
     * Tells the listeners the content changed without a scroll, so they check it again.
     */
    public void invalidate(MailMessageContainer container) {
        onScrolled(container, 0, 0);
    }
}
