/*
 * Shows send results to a screen's user as snackbars. attach registers the screen's listener with
 * the shared progress receiver, and detach removes it. The screen passes the reports it hears to
 * onProgressUpdated, which turns logout reports into a snackbar.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.my.mail.R;

import ru.pelraro.logic.sendmessage.NotificationType;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdaterImpl;
import ru.pelraro.utils.Locator;

/**
 * Tells a screen's user, by snackbar, what became of the mail being sent: while attached, the
 * screen hears the send progress reports and passes them on here.
 */
public class SendingMessageSnackBarUpdater {
    @NonNull
    private final Context context;
    @NonNull
    private final SnackbarUpdaterImpl snackbarUpdater;
    /**
     * The one listener this updater has registered, kept so detach can remove exactly that
     * listener.
     */
    @Nullable
    private ProgressListener<SendMessageProgressDetachableStatus> attached;

    public SendingMessageSnackBarUpdater(@NonNull Context context, @NonNull SnackbarUpdaterImpl snackbarUpdater) {
        this.context = context;
        this.snackbarUpdater = snackbarUpdater;
    }

    /**
     * The listener hears the send progress reports until {@link #detach}.
     */
    public void attach(@NonNull ProgressListener<SendMessageProgressDetachableStatus> listener) {
        // Detaching first means attaching twice never leaves an old listener registered with the
        // receiver.
        detach();
        attached = listener;
        Locator.from(context).locate(SendMessageProgressReceiver.class).addListener(listener);
    }

    public void detach() {
        // Calling detach with nothing attached does nothing, so repeated calls are harmless.
        if (attached != null) {
            Locator.from(context).locate(SendMessageProgressReceiver.class).removeListener(attached);
            attached = null;
        }
    }

    /**
     * Shows what the report says: the sending of an account that is logged out stops.
     */
    public void onProgressUpdated(@NonNull SendMessageProgressDetachableStatus status) {
        // Only LOGOUT reports produce a snackbar. Other types and a null type are ignored, and the
        // login is formatted into the message as it is, even when null.
        if (status.getType() == NotificationType.LOGOUT) {
            snackbarUpdater.show(new SnackbarParams()
                    .setMessage(context.getString(R.string.sending_stopped_on_logout, status.getLogin()))
                    .setDuration(Snackbar.LENGTH_LONG));
        }
    }
}
