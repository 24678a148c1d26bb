/*
 * An interface with no methods. MailViewFactory is its one shown implementation; it holds the
 * Context given at construction and hands it back from getContext.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

/**
 * Makes what a fragment's pending access events are handed to when the fragment is replaced by
 * another one, such as a mail view opened from the list.
 */
public interface TransitionDetachableFactory {

    /**
     * The factory of the mail view fragments.
     */
    class MailViewFactory<F extends MailViewFragment> implements TransitionDetachableFactory {
        private final Context context;

        public MailViewFactory(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }
}
