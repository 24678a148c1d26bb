/*
 * Lets code ask a mail screen how fast replies may be offered, and which deeplink reply, if any,
 * goes with the shown mail.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;

/**
 * A screen that offers fast replies to the mail it shows.
 */
public interface SmartReplyInterface {

    @NonNull
    FastReplyMode getFastReplyMode();

    /**
     * The deeplink reply of the shown mail; null when its sender has none.
     */
    @Nullable
    DeepFastReply getDeepFastReply();
}
