/*
 * Base for mail fragments on top of BaseMailFragment: view creation is routed from the final
 * onCreateView to createView, request results from onRequestResult to handleActivityResult, and
 * both do nothing until a subclass overrides them. The helpers reach the app's data through the
 * CommonDataManager of the fragment's context. Methods built on requireContext or requireActivity
 * throw IllegalStateException while the fragment is not attached, whereas those built on
 * getActivity quietly do nothing then.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityErrorDelegate;
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.util.reporter.AppReporter;

/**
 * Base of the mail fragments that work on the account under the access checks of their screen:
 * it gives them the data manager, the account, where access failures are reported, and the
 * hooks of view creation, results and load failure.
 */
public abstract class AbstractAccessFragmentCore extends BaseMailFragment {

    /**
     * Package-private, not private, because the generated members injector writes it directly.
     */
    @Inject
    AuthOperationExecutor authOperationExecutor;

    @Inject
    GoToActionInMailsListHandler goToActionInMailsListHandler;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // Final, so a subclass can only supply its view through createView; a null result leaves
        // the fragment without a view.
        return createView(inflater, container, savedInstanceState);
    }

    /**
     * Creates the fragment's view; the fragment has none unless a subclass makes one.
     */
    @Nullable
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        return null;
    }

    /**
     * Told when the fragment's content could not be loaded.
     */
    public void onLoadFailed() {
    }

    /**
     * Whether the fragment took the back press itself; it takes none unless a subclass does.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The task the fragment puts off: closing its screen.
     */
    protected void runDelayedTask() {
        FragmentActivity activity = getActivity();
        // Skipped when detached, and when the screen is already finishing, so finish is not asked
        // twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Shows the user a status of the fragment's content; null shows none.
     */
    protected void showStatus(@Nullable String status) {
        if (status != null) {
            // requireContext throws if the fragment is detached when a status arrives.
            AppReporter.from(requireContext()).newBuilder().setMessage(status).show();
        }
    }

    /**
     * The data of an answer becomes the screen's result, so the screen that opened it learns of
     * what was done.
     */
    protected void handleResultIntent(@Nullable Intent data) {
        FragmentActivity activity = getActivity();
        // Null data leaves the screen's result as it was; data is always reported with RESULT_OK.
        if (data != null && activity != null) {
            activity.setResult(android.app.Activity.RESULT_OK, data);
        }
    }

    @Override
    public void onRequestResult(RequestCode requestCode, int resultCode, @Nullable Intent data) {
        // Every request result goes to handleActivityResult, which ignores it unless a subclass
        // overrides it.
        handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * The result of an activity or dialog the fragment started for a request.
     */
    public void handleActivityResult(RequestCode requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * Shows the user a message.
     */
    protected void showMessage(@StringRes int message) {
        AppReporter.from(requireContext()).newBuilder().setMessageRes(message).show();
    }

    /**
     * Shows the user a message made of the format and its argument.
     */
    protected void showFormattedMessage(@StringRes int format, String argument) {
        AppReporter.from(requireContext()).newBuilder().setFormattedMessage(format, argument).show();
    }

    public CommonDataManager getDataManager() {
        return CommonDataManager.getInstance(requireContext());
    }

    public Context getAppContext() {
        // The application context, which lives on after the fragment's activity is gone.
        return requireContext().getApplicationContext();
    }

    /**
     * The login of the account the fragment works on: the active one.
     */
    public String getAccount() {
        // Read from the active context on every call, so it changes when the active account does.
        return MailboxContextUtil.getLogin(getDataManager().getActiveContext());
    }

    /**
     * Where the access failures of the fragment's operations are reported: the delegate of its
     * screen, or none when the screen has none.
     */
    @Nullable
    public AccessibilityErrorDelegate getAccessCallBack() {
        FragmentActivity activity = getActivity();
        // Null when detached, because the instanceof test fails on a null activity.
        return activity instanceof AccessibilityErrorDelegateProvider
                ? ((AccessibilityErrorDelegateProvider) activity).getAccessibilityErrorDelegate() : null;
    }

    /**
     * The access callbacks passed with the data manager calls made for the screen.
     */
    public AccessCallBackHolder createAccessCallbacks(FragmentActivity activity) {
        AccessibilityErrorDelegate delegate = activity instanceof AccessibilityErrorDelegateProvider
                ? ((AccessibilityErrorDelegateProvider) activity).getAccessibilityErrorDelegate() : null;
        // Made anew on each call, so it holds the delegate of the activity passed in, or null when
        // that activity gives none; the second argument is always null here.
        return new AccessCallBackHolder(delegate, null);
    }

    public AccessCallBackHolder getAccessCallbacks() {
        // requireActivity throws when the fragment is detached.
        return createAccessCallbacks(requireActivity());
    }

    /**
     * The fragment the edit operations are run for, which shows their dialogs and gets their
     * results.
     */
    public Fragment getOperationHost() {
        // Subclasses may return another fragment to host the dialogs and results.
        return this;
    }

    /**
     * The factory that moves the fragment's pending access events to the fragment that takes its
     * place; none by default.
     */
    @Nullable
    public TransitionDetachableFactory createTransitionFactory() {
        return null;
    }
}
