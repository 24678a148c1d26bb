/*
 * Lets other code reach the mail view fragment in front without knowing the screen's class. A null
 * result means no fragment is current.
 */
package ru.pelraro.ui;

import androidx.annotation.Nullable;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * A screen that shows mails in mail view fragments and knows which of them is current: the one
 * the user sees.
 */
public interface CurrentMailViewFragmentInterface {

    @Nullable
    MailViewFragment getCurrentFragment();
}
