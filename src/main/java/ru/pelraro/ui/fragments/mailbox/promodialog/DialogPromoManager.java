/*
 * A first-in, first-out line of promo dialogs: addPromo appends, and each show call takes at most
 * one dialog from the head and shows it with the mail view's child fragment manager, only while
 * the view reports no promo dialog. A shown dialog leaves the line, so each is shown once.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The promo dialogs waiting to be shown over the read screen, one at a time: the next is shown
 * when the screen shows no promo.
 */
public class DialogPromoManager {
    public static final Companion Companion = new Companion();
    private static final String TAG = "dialog_promote_feature";

    private final Deque<DialogFragment> promos = new ArrayDeque<>();

    private DialogPromoManager() {
    }

    /**
     * Puts a promo dialog in the line.
     */
    public void addPromo(@NonNull DialogFragment promo) {
        promos.add(promo);
    }

    public void show(@NonNull MailView mailView) {
        FragmentManager manager = mailView.getChildManager();
        // With no fragment manager or a promo already on screen, the line is left untouched for a
        // later call.
        if (manager == null || promos.isEmpty() || !mailView.hasNoPromoDialogs()) {
            return;
        }
        // With two dialogs queued, this call shows the first; the second waits for a later call
        // made while hasNoPromoDialogs is true again.
        promos.poll().show(manager, TAG);
    }

    /**
     * Makes the manager of a screen.
     */
    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public DialogPromoManager create(@NonNull Context context) {
            return new DialogPromoManager();
        }
    }

    /**
     * The read screen the promos are shown over.
     */
    public interface MailView {
        boolean hasNoPromoDialogs();

        void showPromoDialog();

        @Nullable
        FragmentManager getChildManager();
    }
}
