/*
 * Builds the mail app's button row inside a BottomBar container and keeps the unread badge up to
 * date. setBottomBar must come before setup or rebuild, or nothing is inflated. rebuild empties
 * the container, inflates the layout, wires the three buttons and redraws the badge from
 * badgeCounter. The count survives recreation through saveState and setup, and setBadgeCounter may
 * be called before any view exists, because showBadge waits for one. Opening a drawer starts the
 * fade, onBackPressed closes the drawer and ends the fade, and onResume marks the button of
 * whichever drawer is open.
 */
package ru.pelraro.ui.fragments.view.toolbar.bottom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.my.mail.R;

import ru.pelraro.portal.kit.apphost.InternalAppHost;
import ru.pelraro.portal.kit.bottombar.BottomBar;
import ru.pelraro.ui.AccountSelectionListener;
import ru.pelraro.ui.CoordinatorLayoutResolver;
import ru.pelraro.ui.FadeListener;
import ru.pelraro.ui.NavDrawerResolver;
import ru.pelraro.ui.navigation.DrawerDelegate;
import ru.pelraro.ui.portal.DrawerType;

/**
 * The buttons of the mail app in the portal's bottom bar: the account (opens the account chooser),
 * the folders with the badge of the unread count, and the new actions. Each drawer is opened over
 * the content, which fades behind it; back closes it.
 */
public class BottomToolBar {
    /**
     * Bundle key for the badge count. saveState writes it and setup reads it back, both as a long.
     */
    private static final String KEY_BADGE = "bottom_toolbar_badge";

    private final AccountSelectionListener accountSelectionListener;
    private final FadeListener fadeListener;
    private final DrawerDelegate drawerDelegate;
    @Nullable
    private BottomBar bottomBar;
    @Nullable
    private View toolbarView;
    /**
     * The last count given. It is kept even while no view exists, so rebuild and saveState can use
     * it.
     */
    private long badgeCounter;

    BottomToolBar(@NonNull AccountSelectionListener accountSelectionListener, @NonNull FadeListener fadeListener,
                  @NonNull DrawerDelegate drawerDelegate) {
        this.accountSelectionListener = accountSelectionListener;
        this.fadeListener = fadeListener;
        this.drawerDelegate = drawerDelegate;
    }

    public void setBottomBar(@NonNull BottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    /**
     * Puts the buttons into the bottom bar; the badge comes back from the saved state.
     */
    public void setup(@NonNull FragmentActivity activity, @NonNull NavDrawerResolver navDrawerResolver,
                      @NonNull CoordinatorLayoutResolver coordinatorLayoutResolver, @Nullable Bundle savedInstanceState,
                      @NonNull InternalAppHost appHost) {
        if (savedInstanceState != null) {
            // A bundle without the key gives 0, which hides the badge.
            badgeCounter = savedInstanceState.getLong(KEY_BADGE);
        }
        rebuild(activity, navDrawerResolver, appHost);
    }

    /**
     * Puts the buttons into the bottom bar anew, in place of those there before.
     */
    public void rebuild(@NonNull FragmentActivity activity, @NonNull NavDrawerResolver navDrawerResolver,
                        @NonNull InternalAppHost appHost) {
        if (bottomBar == null) {
            return;
        }
        ViewGroup container = bottomBar.getContainer();
        // Everything in the container is removed, not just this class's own view, so the row
        // appears only once however often rebuild runs.
        container.removeAllViews();
        // Inflated with the container so it gets the right layout params, but not attached;
        // addView below attaches it.
        View view = LayoutInflater.from(activity).inflate(R.layout.bottom_toolbar, container, false);
        view.findViewById(R.id.bottom_toolbar_account).setOnClickListener(v -> accountSelectionListener.onAccountSwitch());
        // The account button opens no drawer here; it only calls the account listener.
        view.findViewById(R.id.bottom_toolbar_folders).setOnClickListener(v -> openDrawer(DrawerType.Folders));
        view.findViewById(R.id.bottom_toolbar_new).setOnClickListener(v -> openDrawer(DrawerType.Actions));
        container.addView(view);
        toolbarView = view;
        // A newly inflated view carries no badge state, so the badge is redrawn from badgeCounter.
        showBadge();
    }

    public void openDrawer(@NonNull DrawerType type) {
        // The fade starts before the drawer is asked to open.
        fadeListener.onFadeStart();
        drawerDelegate.openDrawer(type);
    }

    /**
     * The unread count shown on the folders button; none is shown for 0.
     */
    public void setBadgeCounter(long count) {
        badgeCounter = count;
        showBadge();
    }

    /**
     * Closes the drawer that is open.
     *
     * @return whether one was open
     */
    public boolean onBackPressed() {
        // Every drawer type is checked. The first open one found leads to closeDrawer(true) and
        // the end of the fade. When none is open, false is returned so the caller can handle back
        // itself.
        for (DrawerType type : DrawerType.values()) {
            if (drawerDelegate.isDrawerOpened(type)) {
                drawerDelegate.closeDrawer(true);
                fadeListener.onFadeEnd();
                return true;
            }
        }
        return false;
    }

    /**
     * The button of the drawer that is open is marked.
     */
    public void onResume() {
        if (toolbarView == null) {
            return;
        }
        // Each button's activated state follows its own drawer, so only the open drawer's button
        // is marked.
        toolbarView.findViewById(R.id.bottom_toolbar_account).setActivated(drawerDelegate.isDrawerOpened(DrawerType.Account));
        toolbarView.findViewById(R.id.bottom_toolbar_folders).setActivated(drawerDelegate.isDrawerOpened(DrawerType.Folders));
        toolbarView.findViewById(R.id.bottom_toolbar_new).setActivated(drawerDelegate.isDrawerOpened(DrawerType.Actions));
    }

    public void saveState(@NonNull Bundle outState) {
        outState.putLong(KEY_BADGE, badgeCounter);
    }

    /**
     * Takes the buttons out of the bottom bar.
     */
    public void onDestroy() {
        if (bottomBar != null && toolbarView != null) {
            // Only this class's view is removed from the container. toolbarView is cleared in
            // every case, so badge updates do nothing until the next rebuild.
            bottomBar.getContainer().removeView(toolbarView);
        }
        toolbarView = null;
    }

    private void showBadge() {
        if (toolbarView == null) {
            return;
        }
        TextView badge = toolbarView.findViewById(R.id.bottom_toolbar_badge);
        badge.setText(String.valueOf(badgeCounter));
        // A count of 0 or less hides the badge. For example, 5 shows "5", while 0 sets the text to
        // "0" and makes the badge GONE.
        badge.setVisibility(badgeCounter > 0 ? View.VISIBLE : View.GONE);
    }
}
