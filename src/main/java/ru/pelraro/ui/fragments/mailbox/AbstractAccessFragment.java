/*
 * Runs access events through the accessor of the host activity when that activity is an
 * AccessorHolder, and keeps the Hilt FragmentComponentManager of the fragment, made on first use.
 * The activity is looked up on every call, so the accessor follows attaching and detaching.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ru.pelraro.logic.content.AccessEvent;
import ru.pelraro.logic.content.SimpleAccessor;

/**
 * A fragment that owns access events: operations that run once the account, folder and
 * permission checks of its screen pass. The events run through the screen's accessor. The
 * fragment's component (made once) is what the generated bases of its subclasses inject from.
 */
public abstract class AbstractAccessFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a thread that sees it non-null outside the lock also sees the fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Runs the event through the accessor of the host screen; nothing runs while the fragment is
     * not attached to a screen that checks access.
     */
    protected void runAccessEvent(AccessEvent event) {
        // Null when detached or when the activity is no AccessorHolder; the event is then dropped,
        // not kept for later.
        SimpleAccessor accessor = getSimpleAccessor();
        if (accessor != null) {
            accessor.access(event);
        }
    }

    @Nullable
    protected SimpleAccessor getSimpleAccessor() {
        return getActivity() instanceof AccessorHolder ? ((AccessorHolder) getActivity()).getSimpleAccessor() : null;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The first check skips the lock once the manager exists; the second, under the lock,
        // keeps two threads from each making one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
