/*
 * Contract for moving a toolbar along with scrolling content, plus the helpers behind it.
 * InnerScrollListener adds up vertical scroll deltas and, once past the touch slop, tells an
 * InnerScrollListenerDelegate to show or hide the toolbar; hiding also needs every ShowRule on the
 * delegate to agree. InnerScrollListenerDelegateImpl keeps those rules and answers canHide,
 * leaving onInnerScroll to the screen. Action lets other views follow the toolbar offset.
 */
package ru.pelraro.uikit.animation;

import android.content.Context;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows and hides a screen's toolbar as its content scrolls.
 */
public interface ToolBarAnimator {

    /**
     * Shows or hides the toolbar, with the animation or at once.
     */
    void setToolbarVisibility(boolean visible, boolean animated);

    boolean isToolbarVisible();

    /**
     * Puts the toolbar again where its current state says, after the layout changed.
     */
    void refresh();

    /**
     * Shows the toolbar again as it was before the screen hid it.
     */
    void restore();

    /**
     * Something else that moves with the toolbar.
     */
    void addAction(@NonNull Action action);

    /**
     * A view or state that follows the toolbar as it moves.
     */
    interface Action {
        /**
         * The toolbar moved; 0 is fully shown, 1 fully hidden.
         */
        void onToolbarOffsetChanged(float hiddenFraction);
    }

    /**
     * Tells whether the content allows the toolbar to hide.
     */
    interface ShowRule {
        /**
         * False keeps the toolbar shown while this content is in view.
         */
        boolean canHide();
    }

    /**
     * Turns the scrolls of an inner view into toolbar visibility: the screen shows the toolbar
     * when told to; the rules of the shown content may keep it from hiding.
     */
    interface InnerScrollListenerDelegate {

        void addShowRule(@NonNull ShowRule rule);

        void removeShowRule(@NonNull ShowRule rule);

        /**
         * Whether every rule lets the toolbar hide.
         */
        boolean canHide();

        /**
         * True to show the toolbar, false to hide it.
         */
        void onInnerScroll(boolean show);
    }

    /**
     * Keeps the show rules; the screen decides what showing and hiding do.
     */
    abstract class InnerScrollListenerDelegateImpl implements InnerScrollListenerDelegate {
        /**
         * Copy-on-write, so a rule can be added or removed while canHide is iterating; a rule
         * added twice is held twice, and remove drops one copy.
         */
        private final List<ShowRule> rules = new CopyOnWriteArrayList<>();

        @Override
        public void addShowRule(@NonNull ShowRule rule) {
            rules.add(rule);
        }

        @Override
        public void removeShowRule(@NonNull ShowRule rule) {
            rules.remove(rule);
        }

        @Override
        public boolean canHide() {
            // A single rule that says no is enough to keep the toolbar; with no rules at all it
            // may hide.
            for (ShowRule rule : rules) {
                if (!rule.canHide()) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Listens to the vertical scroll of an inner view: scrolling down past the touch slop hides
     * the toolbar when the delegate allows it, scrolling up past it shows the toolbar.
     */
    class InnerScrollListener {
        private final InnerScrollListenerDelegate delegate;
        private final int touchSlop;
        /**
         * Sum of the current run of same-direction deltas; a positive run leads to hiding, a
         * negative run to showing.
         */
        private int scrolled;

        public InnerScrollListener(@NonNull Context context, @NonNull InnerScrollListenerDelegate delegate) {
            this.delegate = delegate;
            // The platform's scaled touch slop in pixels, so the threshold follows screen density.
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        public void onScroll(int deltaY) {
            // A zero delta or a change of direction starts a new run; at the start scrolled is 0,
            // so the first delta also resets it, with no effect.
            if (deltaY == 0 || Integer.signum(deltaY) != Integer.signum(scrolled)) {
                scrolled = 0;
            }
            scrolled += deltaY;
            // Example with a slop of 8: deltas 5 then 5 give 10, so the toolbar hides if allowed;
            // 5 then -3 starts again at -3.
            if (scrolled > touchSlop && delegate.canHide()) {
                delegate.onInnerScroll(false);
                // Reset after acting, so the next change needs a fresh run past the slop; if
                // hiding is refused, the sum is kept and grows with further downward deltas.
                scrolled = 0;
            } else if (scrolled < -touchSlop) {
                // Showing is never checked against the rules.
                delegate.onInnerScroll(true);
                scrolled = 0;
            }
        }
    }
}
