/*
 * Shows a one-time dark mode promo from onResolutionApplied: once an applied resolution makes the
 * item visible and the mail is visible and ready, it finds the item's view, shows a toast and
 * marks the promo done in a private preferences file. Opening the menu or selecting the item also
 * marks it done. The restored flag blocks the promo for the manager's whole life.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog.toolbar;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;

/**
 * Points the user, once, to the dark mode of mails in the read screen's menu: when the mail shown
 * is ready and its menu offers the action, the promo is shown over the action. Opening the menu
 * or using the action ends the promo. A screen restored from a saved state shows no promo.
 */
public class ToolbarPromoManager {
    private static final String PREFS = "toolbar_promo";
    private static final String KEY_SHOWN = "dark_mode_promo_shown";
    private static final int PROMOTED_ITEM = R.id.toolbar_mailview_action_toggle_dark_mode;

    @NonNull
    private final MailView mailView;
    private final boolean restored;
    @Nullable
    private Resolution resolution;

    public ToolbarPromoManager(@NonNull MailView mailView, boolean restored) {
        this.mailView = mailView;
        this.restored = restored;
    }

    @Nullable
    private SharedPreferences prefs() {
        Context context = mailView.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private boolean isDone() {
        SharedPreferences prefs = prefs();
        // With no context the promo counts as done, so it is never shown without one.
        return prefs == null || prefs.getBoolean(KEY_SHOWN, false);
    }

    private void markDone() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_SHOWN, true).apply();
        }
    }

    public void onResolutionChanged(@Nullable Resolution resolution) {
        if (resolution != null) {
            this.resolution = resolution;
        }
    }

    public void onPrepareMenu(@NonNull Menu menu) {
    }

    public void onResolutionApplied(@NonNull Resolution resolution) {
        this.resolution = resolution;
        // Cheap checks come first: a restored screen, the done flag, a hidden item, or a mail not
        // visible or not ready end the call before the toolbar is looked up.
        if (restored || isDone() || !resolution.isVisible(PROMOTED_ITEM) || !mailView.isMailVisible()
                || !mailView.isMessageReady()) {
            return;
        }
        PromoteMenuHelper.ToolbarActivity activity = mailView.getToolbarActivity();
        PromoteMenuHelper.ToolbarWrapper toolbar = activity == null ? null : activity.getToolbarWrapper();
        View itemView = toolbar == null ? null : toolbar.findMenuItemView(PROMOTED_ITEM);
        // The flag is set only when the item's view was found and the toast shown; otherwise a
        // later applied resolution tries again.
        if (itemView != null) {
            Toast.makeText(itemView.getContext(), R.string.dark_mode_promo, Toast.LENGTH_LONG).show();
            markDone();
        }
    }

    public void onMenuVisibilityChanged(boolean shown) {
        if (shown) {
            markDone();
        }
    }

    public void onMenuItemSelected(int itemId) {
        if (itemId == PROMOTED_ITEM) {
            markDone();
        }
    }

    /**
     * The read screen the promo is shown in.
     */
    public interface MailView {
        @Nullable
        Context getContext();

        boolean isMailVisible();

        boolean isMessageReady();

        @Nullable
        PromoteMenuHelper.ToolbarActivity getToolbarActivity();

        @Nullable
        HeaderInfo getHeaderInfo();
    }
}
