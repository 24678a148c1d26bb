package ru.pelraro.ui;

import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment;

/**
 * The fragment without a view that a screen keeps to own its own access events (changing the
 * account, building its content), so they run and are told of their results like a fragment's.
 */
public class AccessFragment extends AbstractAccessFragment {

    /**
     * The tag the screen keeps it under.
     */
    public static final String TAG = "access_fragment";
}
