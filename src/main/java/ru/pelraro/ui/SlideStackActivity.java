/*
 * Tablet mail screen built on TwoPanelActivity. onCreate inflates its layout and, on first
 * creation only, puts a MailsFragment in the list container under the tag mails_list. The
 * overridden finders give the base class its reply menu fragment, list, containers and panel
 * position. The static helpers decide the layout from the configuration: half screen means a
 * smallest width of at least 600 dp, and two panels also need landscape. Toolbar animation is
 * switched off, and the animator getters return fixed objects.
 */
package ru.pelraro.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.my.mail.R;

import dagger.Lazy;

import javax.inject.Inject;

import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.ui.fragments.mailbox.BaseReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.BottomLineReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.MailsAbstractFragment;
import ru.pelraro.ui.fragments.mailbox.MailsFragment;
import ru.pelraro.ui.fragments.view.RelativeLayoutPosition;
import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.portal.EmptyInnerScrollLListenerDelegate;
import ru.pelraro.ui.portal.EmptyToolbarAnimator;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.util.AccessibilityViewManager;

/**
 * The two-panel mail screen of tablets in landscape: the mail list of the current folder and,
 * beside it, the mail opened from it with its reply line. On a smaller screen or in portrait the
 * mail opens in the read screen instead.
 */
public class SlideStackActivity extends TwoPanelActivity implements ToolbarManagerResolver {
    /**
     * Measured in dp of the smallest screen width, which does not change with rotation. For
     * example, a 600 x 960 dp display counts as half screen in both orientations.
     */
    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    /**
     * Dagger's Lazy builds the tracker only on its first get().
     */
    @Inject
    Lazy<AppMetricsTracker> appMetricsTracker;
    @Inject
    AccessibilityViewManager accessibilityViewManager;
    @Inject
    ConsentManager consentManager;

    /**
     * These same two objects are returned on every call of the getters at the end of the class.
     */
    private final ToolBarAnimator toolBarAnimator = new EmptyToolbarAnimator();
    private final ToolBarAnimator.InnerScrollListenerDelegate scrollListenerDelegate = new EmptyInnerScrollLListenerDelegate();
    /**
     * Built by the first getToolbarManager call and kept for the life of the screen.
     */
    @Nullable
    private ToolbarManager toolbarManager;

    /**
     * Whether a mail opens beside the list: on a tablet in landscape.
     */
    public static boolean isTwoPane(@NonNull Resources resources) {
        // For example, a smallest width of 720 dp gives false in portrait and true in landscape,
        // while 480 dp gives false either way.
        return isHalfScreen(resources)
                && resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Whether screens opened from a drawer go into the slide stack: where mails open beside the
     * list.
     */
    public static boolean isSlideStackEnabled(@NonNull Resources resources) {
        // Returns exactly what isTwoPane returns, so the two always agree.
        return isTwoPane(resources);
    }

    /**
     * Whether a screen takes half of the display: on a tablet.
     */
    public static boolean isHalfScreen(@NonNull Resources resources) {
        return resources.getConfiguration().smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
    }

    /**
     * The manager of the toolbar configuration the mail beside the list follows (the screen has no
     * toolbar of its own).
     */
    @Override
    public ToolbarManager getToolbarManager() {
        // Created on the first call rather than in onCreate, with a configuration built from the
        // application context and a null third argument. Later calls reuse it.
        if (toolbarManager == null) {
            toolbarManager = new ToolbarManagerFactory().create(this,
                    new ThemeConfigToolbarConfigurationCreator(getApplicationContext()).create(), null);
        }
        return toolbarManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_stack_activity);
        // On recreation the fragment manager restores the tagged list fragment, and replacing it
        // again would discard the restored one. commitNow adds it at once, so findMailsFragment
        // can see it as soon as onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.slide_stack_list_container, new MailsFragment(), "mails_list")
                    .commitNow();
        }
    }

    @Override
    protected BaseReplyMenuFragment createReplyMenuFragment() {
        // The bottom line kind, matching what getReplyMenuMode reports.
        return new BottomLineReplyMenuFragment();
    }

    @Nullable
    @Override
    protected ViewGroup findReplyMenuContainer() {
        // Null when the layout has no view with this id.
        return findViewById(R.id.reply_menu_container);
    }

    @Nullable
    @Override
    protected MailsAbstractFragment findMailsFragment() {
        // Looks the fragment up by the tag used in onCreate. Returns null before it is added, or
        // if the tag holds a fragment of another kind.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("mails_list");
        return fragment instanceof MailsAbstractFragment ? (MailsAbstractFragment) fragment : null;
    }

    /**
     * The container of the mail beside the list; null while the screen is not in two panels.
     */
    @Nullable
    @Override
    protected ViewGroup findTwoPaneContainer() {
        // Checked on each call, so the answer follows the current configuration.
        return isTwoPane(getResources()) ? findViewById(R.id.two_pane_container) : null;
    }

    @Nullable
    @Override
    protected RelativeLayoutPosition findPanelPosition() {
        // The generic findViewById casts the root to RelativeLayoutPosition, so a root of another
        // type would throw ClassCastException.
        return findViewById(R.id.slide_stack_root);
    }

    @Override
    protected boolean isToolbarAnimated() {
        // Toolbar animation is off, in line with the fixed animator returned by
        // getToolbarAnimator.
        return false;
    }

    @Override
    protected BaseReplyMenuFragment.Mode getReplyMenuMode() {
        return BaseReplyMenuFragment.Mode.BOTTOM_LINE;
    }

    /**
     * The list's own results (payments, undo) go to it; the screen handles none of its own.
     */
    @Override
    protected boolean handleActivityResult(RequestCode requestCode, int resultCode, Intent data) {
        MailsAbstractFragment fragment = findMailsFragment();
        // Only a MailsFragment can take the result. With no fragment, or a list of another kind,
        // the answer is false.
        return fragment instanceof MailsFragment && ((MailsFragment) fragment).handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public ToolBarAnimator getToolbarAnimator() {
        return toolBarAnimator;
    }

    @Override
    public ToolBarAnimator.InnerScrollListenerDelegate getScrollListenerDelegate() {
        return scrollListenerDelegate;
    }
}
