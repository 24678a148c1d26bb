/*
 * Sets up Hilt for RegistrationTabsFragment, which extends this class. On attach it wraps the host
 * context, builds the fragment component on first use and injects the fragment through
 * RegistrationTabsFragment_GeneratedInjector. getContext and the layout inflater hand out
 * component-aware wrappers, and view models are made through Hilt's factory. Each attach runs
 * initializeComponentContext, then inject, and each of these does its work once per instance.
 */
package ru.pelraro.ui.fragments.regtabs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the registration tabs screen: it makes the fragment's component and injects the
 * fragment once, on first attach.
 */
public abstract class Hilt_RegistrationTabsFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Made on first attach, or on the first getContext with a host, and never cleared, so it
     * outlives a detach.
     */
    private ContextWrapper componentContext;
    /**
     * Stays false until initializeComponentContext reads the Hilt flag; while it is false,
     * getContext answers null whenever the fragment has no host.
     */
    private boolean contextFixEnabled;
    /**
     * Checked twice in componentManager. It is volatile, so a thread that sees it non-null also
     * sees the finished manager.
     */
    private volatile FragmentComponentManager fragmentComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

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
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    /**
     * One attach calls this twice, since androidx Fragment.onAttach(Context) calls
     * onAttach(Activity). The flag is never reset, so only the first call injects, on that attach
     * and on any reattach.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((RegistrationTabsFragment_GeneratedInjector) generatedComponent()).injectRegistrationTabsFragment((RegistrationTabsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Clones the inflater around a wrapper of this fragment, so views inflated for it can reach
     * the fragment component.
     */
    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Runs inside super.onAttach(context) of the other overload. On a first attach the wrapper is
     * still null and the check passes; on a later attach the wrapper's activity must be this same
     * activity, or checkState throws.
     */
    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
