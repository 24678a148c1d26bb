/*
 * A listener of a CompositeAccessProcessor that attaches itself as it is built and turns the
 * processor's reports into UI. Sign-in refusals go to the activity when it is an
 * AuthDialogInvoker, and the other reports go to the BaseErrorResolver. AccessPresenter uses it as
 * its view: it reaches the data manager and the cancel report through package-private members, and
 * asks isViewReady before retrying.
 */
package ru.pelraro.ui.base;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AuthDialogInvoker;
import ru.pelraro.logic.content.CompositeAccessProcessor;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.safeutils.WebViewUpdateDialogCreator;

/**
 * The screen side of the access checks: shows why an operation could not run (asks to sign in,
 * for a folder's password, for permissions) and adds the fragments the checks need.
 */
public class BaseViewImpl implements CompositeAccessProcessor.Listener {
    private final FragmentActivity activity;
    private final CommonDataManager dataManager;
    private final BaseErrorResolver errorResolver;

    public BaseViewImpl(@NonNull FragmentActivity activity, @NonNull CompositeAccessProcessor processor,
                        @NonNull CommonDataManager dataManager, @NonNull BaseErrorResolver errorResolver) {
        this.activity = activity;
        this.dataManager = dataManager;
        this.errorResolver = errorResolver;
        // Reports can arrive as soon as this line runs; all fields are assigned before it.
        processor.attach(this);
    }

    @NonNull
    CommonDataManager getDataManager() {
        return dataManager;
    }

    /**
     * Asks the user to sign in again to the account of the login.
     */
    @Override
    public void onAuthAccessDenied(@Nullable String login) {
        // An activity that cannot show the sign-in dialog ignores the refusal; a null login passes
        // a null profile to the dialog.
        if (activity instanceof AuthDialogInvoker) {
            ((AuthDialogInvoker) activity).showSignInDialog(login == null ? null : dataManager.findProfileByEmail(login));
        }
    }

    @Override
    public void onFolderAccessDenied(@NonNull MailBoxFolder folder) {
        errorResolver.showFolderError(folder);
    }

    @Override
    public void onPermissionsDenied(@NonNull List<Permission> permissions) {
        errorResolver.showPermissionError(permissions);
    }

    @Override
    public void onAccessError() {
        errorResolver.showError();
    }

    void onAccessCancelled() {
        errorResolver.onAccessCancelled();
    }

    public void attachFragment(@NonNull Fragment fragment, String tag) {
        // commitAllowingStateLoss does not throw after the state is saved, but an add made then
        // may be lost if the activity is later restored.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, tag).commitAllowingStateLoss();
    }

    @Nullable
    public Fragment findFragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * True when a web view can be shown; otherwise asks the user to update the system web view.
     */
    public boolean checkWebViewUpdate(@NonNull Activity activity) {
        // WebView.getCurrentWebViewPackage exists only from API 26 (O), so older versions get null
        // here.
        PackageInfo webViewPackage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WebView.getCurrentWebViewPackage() : null;
        // The version test is repeated so that the null from older versions is not read as a
        // missing web view; below O the method always returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && webViewPackage == null) {
            Locator.from(activity).locate(WebViewUpdateDialogCreator.class).show(activity);
            return false;
        }
        return true;
    }

    /**
     * Whether the screen can show dialogs and fragments: created and not finishing.
     */
    public boolean isViewReady() {
        // CREATED or later also covers started and resumed; a destroyed or finishing activity is
        // not ready.
        return !activity.isFinishing() && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
    }
}
