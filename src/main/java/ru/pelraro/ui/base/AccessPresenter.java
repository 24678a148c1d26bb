/*
 * Sits between a screen and its CompositeAccessProcessor. Retry, cancel, reset, attach and detach
 * are passed straight to the processor. The presenter adds the screen state needed to decide when
 * to act: the resumed flag kept by onResume and onPause, and the folder last chosen. Refusals
 * found by the SimpleAccessor come back through the inner ErrorDelegate, which turns them into
 * calls on BaseViewImpl.
 */
package ru.pelraro.ui.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AccessCallBack;
import ru.pelraro.logic.content.AccessibilityErrorDelegate;
import ru.pelraro.logic.content.CompositeAccessProcessor;
import ru.pelraro.logic.content.SimpleAccessor;
import ru.pelraro.ui.fragments.InteractorAccessor;

/**
 * The access checks of a screen: runs the screen's operations through its processor, keeps the
 * one waiting for access, and runs it again once the access is given (a permission granted, a
 * folder opened) or drops it when refused. Failures found later, when a request's result comes
 * back, are shown through the screen's view.
 */
public class AccessPresenter {
    private final CompositeAccessProcessor processor;
    private final InteractorAccessor interactorAccessor;
    private final BaseViewImpl view;
    /**
     * Initialized in its declaration, which runs before the constructor body, so it is already set
     * when the SimpleAccessor is built below.
     */
    private final AccessibilityErrorDelegate errorDelegate = new ErrorDelegate();
    private final SimpleAccessor simpleAccessor;
    @Nullable
    private MailBoxFolder currentFolder;
    /**
     * False until onResume is called; refresh does nothing while it is false.
     */
    private boolean resumed;

    public AccessPresenter(@NonNull CompositeAccessProcessor processor, @NonNull InteractorAccessor interactorAccessor,
                           @NonNull BaseViewImpl view) {
        this.processor = processor;
        this.interactorAccessor = interactorAccessor;
        this.view = view;
        // The accessor reports refusals to errorDelegate, which reaches the view only through this
        // presenter's fields.
        this.simpleAccessor = new SimpleAccessor(processor, errorDelegate);
    }

    @NonNull
    public SimpleAccessor getSimpleAccessor() {
        return simpleAccessor;
    }

    @NonNull
    public InteractorAccessor getInteractorAccessor() {
        return interactorAccessor;
    }

    @NonNull
    public AccessibilityErrorDelegate getAccessibilityErrorDelegate() {
        return errorDelegate;
    }

    public boolean hasPendingAccess() {
        return processor.hasPendingAccess();
    }

    public boolean isAccessGranted() {
        return processor.isAccessGranted();
    }

    /**
     * The answer to the permission request: the waiting operation runs again when granted and is
     * dropped when refused.
     */
    public void onPermissionsResult(boolean granted) {
        // A refusal both drops the waiting operation in the processor and tells the view through
        // onAccessCancelled; a grant tells the view nothing.
        if (granted) {
            processor.retry();
        } else {
            processor.cancel();
            view.onAccessCancelled();
        }
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /**
     * Runs the waiting operation again while the screen is shown.
     */
    public void refresh() {
        // Both checks are needed: resumed alone misses a finishing activity, and isViewReady alone
        // is still true while the screen is paused.
        if (resumed && view.isViewReady()) {
            processor.retry();
        }
    }

    /**
     * After a recreation the processor kept the waiting operation; it reports to the new view.
     */
    public void onRestoreState() {
        // Paired with onDestroy, which detaches the same view.
        processor.attach(view);
    }

    public void onDestroy() {
        processor.detach(view);
    }

    public void resetAccess() {
        processor.reset();
    }

    public void retryAccess() {
        processor.retry();
    }

    public void cancelPendingAccess() {
        processor.cancel();
    }

    public void setCurrentFolder(@Nullable MailBoxFolder folder) {
        currentFolder = folder;
    }

    /**
     * Opens the folder in the active account.
     */
    public void selectFolder(@Nullable MailBoxFolder folder) {
        setCurrentFolder(folder);
        // A null folder only clears currentFolder; the data manager keeps its old folder id.
        if (folder != null) {
            view.getDataManager().setFolderId(folder.getId());
        }
    }

    /**
     * The folder's password was accepted: it is opened and the waiting operation runs.
     */
    public void onFolderLoginCompleted(@Nullable MailBoxFolder folder) {
        // Example: after selecting folder F, a null result reopens F and retries. If both are
        // null, no folder is opened but the retry still runs.
        selectFolder(folder != null ? folder : currentFolder);
        processor.retry();
    }

    public void onFolderLoginDenied() {
        // Cancels without telling the view, unlike a refused permission.
        processor.cancel();
    }

    private class ErrorDelegate implements AccessibilityErrorDelegate {

        @Override
        public void onAuthAccessDenied(@Nullable AccessCallBack callBack, @Nullable ru.pelraro.data.entities.MailboxProfile profile) {
            // Only the login crosses to the view: a null profile becomes a null login, and
            // BaseViewImpl looks the profile up again by that login.
            view.onAuthAccessDenied(profile == null ? null : profile.getLogin());
        }

        @Override
        public void onFolderAccessDenied(@Nullable AccessCallBack callBack, MailBoxFolder folder) {
            // The callback argument is ignored in both methods; only the data reaches the view.
            view.onFolderAccessDenied(folder);
        }
    }
}
