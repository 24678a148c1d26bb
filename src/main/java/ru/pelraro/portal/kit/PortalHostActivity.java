/*
 * Builds the portal screen in onCreate and ties it to the shared router for the activity's
 * lifetime. The app host is created lazily and may exist before the content is set, while the
 * bottom bar exists only after setContentView. Links from the router reach openLink, which starts
 * an app alone only when the host knows that app's id. Subclasses supply the single-app start and
 * the snackbar updater, and may change the app list or act on the first start.
 */
package ru.pelraro.portal.kit;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.my.mail.R;

import java.util.Collections;
import java.util.List;

import ru.pelraro.portal.app.adapter.MailAppAdapter;
import ru.pelraro.portal.app.adapter.di.Portal;
import ru.pelraro.portal.kit.apphost.InternalAppHost;
import ru.pelraro.portal.kit.bottombar.BottomBar;
import ru.pelraro.portal.kit.theme.ThemeController;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.ui.bottomsheet.StatusBarIconManager;

/**
 * The portal's host screen: a persistent toolbar place, the app container with its coordinator
 * (snackbars) and backdrop, and the bottom bar. The app host shows the portal's apps in it, the
 * mail app first; links to an app ("portal://<app id>") open that app on its own.
 */
public abstract class PortalHostActivity extends AppCompatActivity {
    @Nullable
    private InternalAppHost appHost;
    @Nullable
    private BottomBar bottomBar;
    @Nullable
    private ThemeController themeController;
    @Nullable
    private StatusBarIconManager statusBarIconManager;
    private boolean portalStarted;
    /**
     * One handler object is kept for the activity's whole life, so detach receives the same
     * instance that attach did.
     */
    private final Portal.RouteHandler routeHandler = this::openLink;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portal_activity);
        bottomBar = new BottomBar(findViewById(R.id.coordinator_bottom_app_bar));
        createSnackbarUpdater();
        // Runs after setContentView so the toolbar place and the backdrop exist. Passing the saved
        // state lets the host skip adding the first app when fragments are being restored.
        getAppHost().start(findViewById(R.id.portal_toolbar_container), findViewById(R.id.portal_backdrop), savedInstanceState);
        // Attached last, so links arrive only after the host has started. onDestroy detaches this
        // same handler.
        Portal.router().attach(routeHandler);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag belongs to this activity object. onPortalStart therefore runs once per object:
        // it runs again after the activity is recreated, but not on later onStart calls of the
        // same object.
        if (!portalStarted) {
            portalStarted = true;
            onPortalStart();
        }
    }

    @Override
    protected void onDestroy() {
        Portal.router().detach(routeHandler);
        super.onDestroy();
    }

    /**
     * Called once, the first time the portal is shown.
     */
    protected void onPortalStart() {
    }

    /**
     * Opens the app alone, out of the portal.
     */
    protected abstract void startSingleApp(@NonNull String appId);

    /**
     * Makes the snackbar updater of the screen, once its content is set.
     */
    @NonNull
    public abstract SnackbarUpdater createSnackbarUpdater();

    /**
     * The apps of the portal, the first shown at start.
     */
    @NonNull
    protected List<InternalAppHost.AppAdapter> createAppAdapters() {
        return Collections.singletonList(new MailAppAdapter(this));
    }

    /**
     * Made on first use, which may come before onCreate, so that the apps restored with the
     * screen are already followed.
     */
    @NonNull
    public InternalAppHost getAppHost() {
        if (appHost == null) {
            appHost = new InternalAppHost(this, R.id.portal_app_container, createAppAdapters());
        }
        return appHost;
    }

    @NonNull
    public BottomBar getBottomBar() {
        if (bottomBar == null) {
            // Thrown when called before onCreate has built the bar, so callers must wait until the
            // content is set.
            throw new IllegalStateException("The portal's content is not set yet");
        }
        return bottomBar;
    }

    @NonNull
    public InternalAppHost.Navigator getBottomSheetNavigator() {
        return getAppHost().getNavigator();
    }

    @NonNull
    public ThemeController getThemeController() {
        if (themeController == null) {
            themeController = new ThemeController(this);
        }
        return themeController;
    }

    @NonNull
    public StatusBarIconManager obtainStatusBarIconManager() {
        if (statusBarIconManager == null) {
            statusBarIconManager = new StatusBarIconManager(this);
        }
        return statusBarIconManager;
    }

    private void openLink(@NonNull Uri link) {
        String appId = link.getHost();
        if (appId != null && getAppHost().hasApp(appId)) {
            startSingleApp(appId);
        }
    }
}
