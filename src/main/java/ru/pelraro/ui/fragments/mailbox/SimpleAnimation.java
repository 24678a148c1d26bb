/*
 * A RecyclerView item animator that keeps the default add, remove and move animations but turns
 * off the change animation.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The item animator of short lists such as a mail's attachments: items fade in and out without
 * the change animation.
 */
public class SimpleAnimation extends DefaultItemAnimator {

    public SimpleAnimation() {
        setSupportsChangeAnimations(false);
    }
}
