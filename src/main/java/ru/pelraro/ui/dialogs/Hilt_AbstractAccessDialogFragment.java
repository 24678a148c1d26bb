/*
 * Hilt wiring for AbstractAccessDialogFragment. On attach it wraps the host context, builds a
 * single FragmentComponentManager on first use, and injects the fragment once through
 * AbstractAccessDialogFragment_GeneratedInjector. getContext and onGetLayoutInflater hand out
 * wrappers bound to this fragment so lookups reach its component.
 * getDefaultViewModelProviderFactory sends ViewModel creation through Hilt.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_AbstractAccessDialogFragment extends ResultReceiverDialog implements GeneratedComponentManagerHolder {
    /**
     * Null until the first attach, then kept and reused for the rest of the fragment's life.
     */
    private ContextWrapper componentContext;
    /**
     * Stores the result of FragmentGetContextFix.isFragmentGetContextFixDisabled, read once when
     * the wrapper is built; getContext checks it while detached.
     */
    private boolean contextFixEnabled;
    /**
     * volatile so the double-checked lock in componentManager publishes a fully built manager to
     * other threads.
     */
    private volatile FragmentComponentManager fragmentComponentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, so this flag keeps fields from being filled twice.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call builds the wrapper, which is why onAttach(Activity) checks that the
        // activity has not changed.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The unlocked read is the fast path. The second check under componentManagerLock stops two
     * threads from both creating a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = createComponentManager();
                }
            }
        }
        return this.fragmentComponentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // While detached, super.getContext() is null: with the flag false this returns null,
        // otherwise it falls through to the wrapper.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant call during injection does
            // nothing.
            this.injected = true;
            ((AbstractAccessDialogFragment_GeneratedInjector) generatedComponent()).injectAbstractAccessDialogFragment((AbstractAccessDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must belong to this same activity; attaching a
        // kept instance to another activity throws IllegalStateException here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed in as the fallback that Hilt's factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
