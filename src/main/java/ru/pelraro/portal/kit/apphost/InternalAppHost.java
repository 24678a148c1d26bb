/*
 * Keeps a copy of the app list, a list of listeners and the views passed to start. Fragment
 * lifecycle callbacks registered in the constructor turn fragment events into listener calls. A
 * fragment counts as an app only if it sits in the app container and its tag is a known app id, so
 * overlays added through the navigator are never reported. The code needs the constructor first
 * and then start once the content is set: before start, setPersistentToolbar does nothing and
 * getBackDropDelegate returns null.
 */
package ru.pelraro.portal.kit.apphost;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.portal.kit.backdrop.BackDropDelegate;

/**
 * Hosts the portal's apps in the portal activity: each app is a fragment in the app container,
 * tagged with the app's id, and the host tells its listeners when an app fragment is attached,
 * shown, detached or changed. Its navigator shows the sheets and drawers opened over the apps.
 * An app may put a toolbar of its own into the host's persistent toolbar place.
 */
public class InternalAppHost {

    /**
     * Told about the app fragments of the host.
     */
    public interface TabAppAdapterChangedListener {
        void onAppFragmentSelected(@NonNull String appId, @NonNull Fragment fragment);

        void onAppFragmentAttached(@NonNull String appId, @NonNull Fragment fragment);

        void onAppFragmentDetached(@NonNull String appId, @NonNull Fragment fragment);

        void onAppChanged(@NonNull String appId);
    }

    /**
     * Shows fragments over the apps (dialogs, bottom sheets) and finds them again by tag.
     */
    public interface Navigator {
        void show(@NonNull Fragment fragment, @NonNull String tag);

        @Nullable
        Fragment findFragment(@NonNull String tag);
    }

    /**
     * An app of the portal: its id and the fragment that shows it.
     */
    public interface AppAdapter {
        @NonNull
        String getId();

        @NonNull
        Fragment createFragment();
    }

    /**
     * Brings a persistent toolbar in line with the portal's look once it is placed.
     */
    public interface ToolbarAnimator {
        void apply();
    }

    private final FragmentActivity activity;
    /**
     * Copy-on-write, so a listener may add or remove listeners from inside a callback. The loop
     * keeps walking the snapshot it started with.
     */
    private final List<TabAppAdapterChangedListener> listeners = new CopyOnWriteArrayList<>();
    private final List<AppAdapter> apps;
    private final Navigator navigator = new FragmentNavigator();
    @IdRes
    private final int appContainerId;
    @Nullable
    private ViewGroup toolbarContainer;
    @Nullable
    private BackDropDelegate backDropDelegate;

    /**
     * The host of the apps, shown in the container of the activity's content. It follows the
     * activity's fragments from the start, so apps restored with the activity are told too.
     */
    public InternalAppHost(@NonNull FragmentActivity activity, @IdRes int appContainerId, @NonNull List<AppAdapter> apps) {
        this.activity = activity;
        this.appContainerId = appContainerId;
        // Copied, so later changes to the caller's list do not change which ids hasApp accepts.
        this.apps = new ArrayList<>(apps);
        // Not recursive: only fragments of the activity's own manager are seen, not child
        // fragments inside an app.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new AppFragmentCallbacks(), false);
    }

    /**
     * Puts the host into the activity's content once it is set: the persistent toolbars go into
     * their container. Without a saved state the first app is shown.
     */
    public void start(@NonNull ViewGroup toolbarContainer, @NonNull View backdrop, @Nullable Bundle savedInstanceState) {
        this.toolbarContainer = toolbarContainer;
        this.backDropDelegate = new BackDropDelegate(backdrop);
        // With a saved state the manager restores the app fragment itself, so adding one here
        // would put a second fragment in the container. An empty app list adds nothing.
        if (savedInstanceState == null && !apps.isEmpty()) {
            AppAdapter first = apps.get(0);
            // Tagged with the app id so that appIdOf and setAppVisible can find it. The commit
            // runs later, so the fragment is not yet attached when start returns.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(appContainerId, first.createFragment(), first.getId())
                    .commit();
        }
    }

    public boolean hasApp(@NonNull String appId) {
        for (AppAdapter app : apps) {
            if (app.getId().equals(appId)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public Navigator getNavigator() {
        return navigator;
    }

    public void addTabAppAdapterChangedListener(@NonNull TabAppAdapterChangedListener listener) {
        listeners.add(listener);
    }

    public void removeTabAppAdapterChangedListener(@NonNull TabAppAdapterChangedListener listener) {
        listeners.remove(listener);
    }

    @Nullable
    public BackDropDelegate getBackDropDelegate() {
        return backDropDelegate;
    }

    /**
     * Shows the app's toolbar in the persistent toolbar place, instead of the one there before.
     */
    public void setPersistentToolbar(@NonNull String appId, @NonNull View toolbarLayout, @NonNull ToolbarAnimator animator) {
        // Before start there is no place for the toolbar, so the call does nothing and the
        // animator is not run.
        if (toolbarContainer == null) {
            return;
        }
        toolbarContainer.removeAllViews();
        toolbarContainer.addView(toolbarLayout);
        // Runs after the view is added, so the animator works on the toolbar already in place.
        animator.apply();
    }

    /**
     * Shows or hides the app's fragment; the listeners are told that the app changed.
     */
    public void setAppVisible(@NonNull String appId, boolean visible) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(appId);
        // isHidden() != visible is true exactly when the fragment is already in the requested
        // state. Example: showing a shown fragment gives false != true, which is true, so the
        // method returns. Showing a hidden fragment gives true != true, which is false, so it goes
        // on to show it.
        if (fragment == null || fragment.isHidden() != visible) {
            return;
        }
        if (visible) {
            // commitAllowingStateLoss does not throw after the state is saved. In that case the
            // change may be missing when the activity is restored.
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
        // Listeners get onAppChanged only after a transaction was committed, never on the early
        // returns.
        for (TabAppAdapterChangedListener listener : listeners) {
            listener.onAppChanged(appId);
        }
    }

    @Nullable
    private String appIdOf(@NonNull Fragment fragment) {
        String tag = fragment.getTag();
        // Navigator fragments are added without a container, so their id is 0 rather than the
        // container id, and that keeps them out. A missing tag or an unknown id also gives null.
        return tag != null && fragment.getId() == appContainerId && hasApp(tag) ? tag : null;
    }

    private class AppFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

        @Override
        public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull android.content.Context context) {
            String appId = appIdOf(f);
            if (appId != null) {
                for (TabAppAdapterChangedListener listener : listeners) {
                    listener.onAppFragmentAttached(appId, f);
                }
            }
        }

        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
                                          @Nullable Bundle savedInstanceState) {
            // Selection is reported each time an app's view is created. Hide and show keep the
            // view, so they do not report it.
            String appId = appIdOf(f);
            if (appId != null) {
                for (TabAppAdapterChangedListener listener : listeners) {
                    listener.onAppFragmentSelected(appId, f);
                }
            }
        }

        @Override
        public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
            String appId = appIdOf(f);
            if (appId != null) {
                for (TabAppAdapterChangedListener listener : listeners) {
                    listener.onAppFragmentDetached(appId, f);
                }
            }
        }
    }

    private class FragmentNavigator implements Navigator {

        @Override
        public void show(@NonNull Fragment fragment, @NonNull String tag) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // After the state is saved, a commit would throw IllegalStateException. The fragment
            // is dropped instead and never shown.
            if (fragmentManager.isStateSaved()) {
                return;
            }
            // DialogFragment.show adds and commits the fragment itself under the tag. Other
            // fragments are added without a container, so none of their views is placed in the
            // layout.
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).show(fragmentManager, tag);
            } else {
                fragmentManager.beginTransaction().add(fragment, tag).commit();
            }
        }

        @Nullable
        @Override
        public Fragment findFragment(@NonNull String tag) {
            // Searches the activity's own manager, the same one show uses, so it finds what show
            // added under the tag and also app fragments by their ids.
            return activity.getSupportFragmentManager().findFragmentByTag(tag);
        }
    }
}
