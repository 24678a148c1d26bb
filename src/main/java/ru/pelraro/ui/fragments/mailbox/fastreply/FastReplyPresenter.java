/*
 * A non-instantiable holder of the smart reply loader and its listener type. The loader asks
 * DataManager for replies and passes each answer to the listener on the main thread.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.logic.content.DataManager;

/**
 * The replies the mail service suggests for a mail, for the screens that offer them.
 */
public final class FastReplyPresenter {

    private FastReplyPresenter() {
    }

    /**
     * Told the replies loaded for a mail: the action they were asked for (empty for a plain
     * mail), the replies, and the mail.
     */
    public interface SmartReplyLoadedListener {
        void onSmartRepliesLoaded(@NotNull String actionId, @NotNull SmartReplyInfo smartReply, @NotNull String messageId);
    }

    /**
     * Loads the replies of a mail for a listener: those of the mail itself, or, with an action,
     * those of its thread for the action. The listener is told on the main thread.
     */
    public static class SmartReplyLoader {
        @NonNull
        private final DataManager dataManager;
        @Nullable
        private SmartReplyLoadedListener listener;

        public SmartReplyLoader(@NonNull DataManager dataManager) {
            this.dataManager = dataManager;
        }

        @NonNull
        public SmartReplyLoader with(@NonNull SmartReplyLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The listener is read once here, so a later call to with changes only later loads. With
         * no listener set, the answer is dropped.
         */
        public void load(@NonNull ReplyContainer container, @Nullable final String actionId) {
            final SmartReplyLoadedListener target = listener;
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // Whatever thread the data manager answers on, posting to the main looper runs the
            // listener on the UI thread.
            DataManager.SmartReplyListener callback = (replyContainer, info) -> mainHandler.post(() -> {
                if (target != null) {
                    // A null actionId is sent as an empty string, because the listener's parameter
                    // is non-null.
                    target.onSmartRepliesLoaded(actionId == null ? "" : actionId, info, replyContainer.getMessageId());
                }
            });
            // For example, load(c, null) calls requestQuickReply, while load(c, "x") calls
            // requestSmartReplies with "x".
            if (actionId == null) {
                dataManager.requestQuickReply(container, callback);
            } else {
                dataManager.requestSmartReplies(container, actionId, callback);
            }
        }
    }
}
