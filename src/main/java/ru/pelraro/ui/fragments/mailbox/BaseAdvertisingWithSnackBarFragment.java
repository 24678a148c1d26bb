/*
 * Adds snackbars to the advertising fragment. onCreateView builds a mail snackbar updater bound to
 * the view's coordinator layout or a fallback container, then wraps it in an updater that turns
 * message-sending progress into snackbars. onStart attaches and starts them; onStop detaches and
 * stops them, and removes this fragment from the progress receiver. The snackbar methods delegate
 * to the updater, so they rely on onCreateView having run.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.my.mail.R;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.content.SendMessageProgressDetachableStatus;
import ru.pelraro.logic.content.SendMessageProgressReceiver;
import ru.pelraro.logic.content.SendingMessageSnackBarUpdater;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarUpdaterImpl;
import ru.pelraro.ui.fragments.SnackBarAnchorIdProvider;
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl;
import ru.pelraro.utils.Locator;

public abstract class BaseAdvertisingWithSnackBarFragment extends BaseAdvertisingFragment
        implements ProgressListener<SendMessageProgressDetachableStatus>, SnackbarUpdater, SnackBarAnchorIdProvider {
    protected SnackbarUpdaterImpl snackbarUpdater;
    private SendingMessageSnackBarUpdater sendingSnackBarUpdater;

    @Override
    protected View getSnackbarContainer() {
        // Uses the activity's shared snackbar container when its layout has one, otherwise the
        // base class container.
        View container = getActivity().findViewById(R.id.snack_bar_container);
        return container != null ? container : super.getSnackbarContainer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup mainView = findCoordinatorLayout(view);
        // When the view has no coordinator layout, the snackbar container is used instead, and it
        // is cast to ViewGroup.
        if (mainView == null) {
            mainView = (ViewGroup) getSnackbarContainer();
        }
        int anchorViewId = getSnackbarAnchorId();
        // -1 means no anchor; subclasses override getSnackbarAnchorId to anchor snackbars to a
        // view.
        if (anchorViewId != -1) {
            snackbarUpdater = new MailSnackbarUpdaterImpl(mainView, inflater, getContext(), anchorViewId);
        } else {
            snackbarUpdater = new MailSnackbarUpdaterImpl(mainView, inflater, getContext());
        }
        sendingSnackBarUpdater = new SendingMessageSnackBarUpdater(getContext(), snackbarUpdater);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sending updater gets this fragment, which is the progress listener, before the
        // snackbar updater starts.
        this.sendingSnackBarUpdater.attach(this);
        snackbarUpdater.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.sendingSnackBarUpdater.detach();
        snackbarUpdater.stop();
        // The listener is also removed from the shared progress receiver so that no progress
        // reaches a stopped fragment.
        Locator.from(getContext()).locate(SendMessageProgressReceiver.class).removeListener(this);
    }

    @Override
    public void replaceSnackbar(@NonNull SnackbarParams firstBar, @NonNull SnackbarParams secondBar) {
        snackbarUpdater.replaceSnackbar(firstBar, secondBar);
    }

    @Override
    public boolean showSnackbar(@NotNull SnackbarParams params) {
        snackbarUpdater.show(params);
        return true;
    }

    public int getSnackbarAnchorId() {
        return -1;
    }

    @Override
    public void updateProgress(SendMessageProgressDetachableStatus data) {
        sendingSnackBarUpdater.onProgressUpdated(data);
    }

    @Override
    public void onSnackbarAction(@NonNull SnackbarParams params) {
        snackbarUpdater.onSnackbarAction(params);
    }

    protected ViewGroup findCoordinatorLayout(View view) {
        // Returns null when the view has no coordinator layout, which onCreateView handles with
        // its fallback.
        return ((ViewGroup) view.findViewById(R.id.coordinator_layout));
    }
}
