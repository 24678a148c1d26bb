/*
 * Subclasses supply the interactor factory, the view models, the folder id and the access checks
 * through abstract getters, and leave inject to the generated base; finish is the only behaviour
 * written here.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import ru.pelraro.interactor.InteractorFactory;
import ru.pelraro.ui.fragments.InteractorAccessor;

/**
 * A fragment that shows mail headers of one folder and works on them through its interactors,
 * its view models and the access checks of its screen.
 */
public abstract class HeadersAccessorFragment extends AbstractUndoHandlerFragment {

    /**
     * The view models of the fragment.
     */
    public interface ViewModels {
        /**
         * Non-null, so callers need no check before using the edit view model.
         */
        @NonNull
        EditViewModel getEditViewModel();
    }

    @NonNull
    public abstract InteractorFactory getInteractorFactory();

    @NonNull
    public abstract ViewModels getViewModels();

    /**
     * The folder whose headers the fragment shows; null when they come from several folders.
     */
    @Nullable
    public abstract Long getFolderId();

    @NonNull
    public abstract InteractorAccessor getAccessor();

    /**
     * Injects the fragment's fields; the generated base of the concrete fragment does it once.
     */
    protected abstract void inject();

    /**
     * Closes the screen the fragment is on.
     */
    public void finish() {
        // Null once the fragment is detached, in which case finish does nothing.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
