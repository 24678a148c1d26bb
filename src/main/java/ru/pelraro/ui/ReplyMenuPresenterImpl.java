/*
 * Keeps the menu's inputs in fields and pushes the combined state to the fragment in apply() after
 * each change. The menu is shown when visible is set and no text selection is active; reply is
 * enabled when allowed and not in the outbox; forward is enabled when allowed. Every fragment call
 * is null-guarded, so a screen without a menu can make the same calls safely.
 */
package ru.pelraro.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.ui.fragments.mailbox.BaseReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.ReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.Replyable;

/**
 * The reply menu presenter over one menu fragment; with no fragment (the screen has no place for a
 * menu) it does nothing.
 */
public class ReplyMenuPresenterImpl implements ReplyMenuPresenter {
    @Nullable
    private final BaseReplyMenuFragment fragment;
    /**
     * Whether there is a mail to answer. updateState and updateMenu each overwrite it with their
     * own rule.
     */
    private boolean visible;
    /**
     * Reply and forward both start as allowed, so until the first updateState an answerable mail
     * gets both actions enabled.
     */
    private boolean replyAllowed = true;
    private boolean forwardAllowed = true;
    private boolean outbox;
    /**
     * True between onActionModeStarted and onActionModeFinished. While it is set, the menu stays
     * hidden whatever visible holds.
     */
    private boolean actionMode;

    public ReplyMenuPresenterImpl(@Nullable BaseReplyMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate() {
        visible = false;
        if (fragment != null) {
            fragment.collapse();
        }
        apply();
    }

    @Override
    public void updateState(boolean mailViewVisible, boolean contentLoaded, boolean emptyList, boolean outbox,
                            boolean forwardAllowed, boolean replyAllowed) {
        // All three conditions must hold. For example, a loaded mail shown next to an empty list
        // leaves the menu hidden.
        this.visible = mailViewVisible && contentLoaded && !emptyList;
        this.outbox = outbox;
        this.forwardAllowed = forwardAllowed;
        this.replyAllowed = replyAllowed;
        apply();
    }

    @Override
    public void updateMenu() {
        Replyable replyable = fragment == null ? null : ReplyMenuFragment.findReplyable(fragment.getActivity());
        // The menu shows only when the activity holds a replyable with a header. Without a
        // fragment there is no activity to search, so visible becomes false.
        visible = replyable != null && replyable.getHeaderInfo() != null;
        apply();
    }

    @Override
    public void setSelectionMode(boolean enabled, boolean outbox) {
        this.outbox = outbox;
        // Leaving selection mode does not expand anything; it only reapplies the enabled state
        // with the new outbox flag.
        if (enabled) {
            collapse();
        }
        apply();
    }

    @Override
    public void onActionModeStarted() {
        actionMode = true;
        collapse();
        apply();
    }

    @Override
    public void onActionModeFinished() {
        actionMode = false;
        apply();
    }

    @Override
    public void onHeaderChanged() {
        // Only collapses. Visibility and the enabled actions wait for the next update.
        collapse();
    }

    @Override
    public void collapse() {
        if (fragment != null) {
            fragment.collapse();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The fragment's collapse result tells whether anything was folded, so the back press is
        // consumed only in that case.
        return fragment != null && fragment.collapse();
    }

    @Override
    public void onContainerLaidOut(@NonNull View container) {
        // Only the floating menu fragment follows the container's layout; other menu kinds ignore
        // it.
        if (fragment instanceof ReplyMenuFragment) {
            ((ReplyMenuFragment) fragment).alignTo(container);
        }
    }

    private void apply() {
        if (fragment != null) {
            fragment.applyMenuState(visible && !actionMode, replyAllowed && !outbox, forwardAllowed);
        }
    }
}
