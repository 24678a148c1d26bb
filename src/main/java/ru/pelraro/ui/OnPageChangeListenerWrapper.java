/*
 * Adapts the pager's change callbacks to a screen listener. Scroll and selection events pass
 * straight through. Each scroll state change is also checked by the subclass's isMailChanged and,
 * when that returns true, reported a second time as a page event. Subclasses supply the target
 * position and the change test.
 */
package ru.pelraro.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Passes the page changes of a mail pager on to its screen, and tells it when paging settled on a
 * different mail.
 */
public abstract class OnPageChangeListenerWrapper implements ViewPager.OnPageChangeListener {

    /**
     * The screen told of the pager's changes.
     */
    public interface ViewPagerListener {
        void onPageSelected(int page);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        /**
         * Paging settled on a mail other than the one shown before.
         */
        void onPageEvent(int state);
    }

    private final ViewPagerListener listener;

    public OnPageChangeListenerWrapper(ViewPagerListener listener) {
        this.listener = listener;
    }

    /**
     * The position of the mail the pager should show.
     */
    protected abstract int getTargetPosition();

    /**
     * Whether, at this scroll state, the pager shows another mail than before.
     */
    protected abstract boolean isMailChanged(int state);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        listener.onPageScrollStateChanged(state);
        // The raw state is forwarded first, so the listener always sees it before any page event.
        // For example, SCROLL_STATE_IDLE (0) landing on a different mail produces both calls, in
        // that order.
        if (isMailChanged(state)) {
            listener.onPageEvent(state);
        }
    }
}
