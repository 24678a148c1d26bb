/*
 * Shows Material snackbars in a container from SnackbarParams. Between start and stop, show builds
 * a snackbar and shows it at once; outside that span, requests wait in pending until the next
 * start. current and currentParams track the last snackbar shown so that stop and replaceSnackbar
 * can dismiss it.
 */
package ru.pelraro.snackbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the snackbars of a screen in its container, one at a time: a new one takes the place of
 * the one shown. Snackbars asked for while the screen is stopped are shown once it starts.
 */
public class SnackbarUpdaterImpl implements SnackbarUpdater {
    /**
     * No view is the snackbars' anchor.
     */
    public static final int NO_ANCHOR = -1;

    @NonNull
    private final ViewGroup container;
    @NonNull
    private final LayoutInflater inflater;
    @NonNull
    private final Context context;
    @IdRes
    private final int anchorViewId;
    private final List<SnackbarParams> pending = new ArrayList<>();
    /**
     * False until start is first called, so shows made right after construction are queued.
     */
    private boolean started;
    @Nullable
    private Snackbar current;
    @Nullable
    private SnackbarParams currentParams;

    public SnackbarUpdaterImpl(@NonNull ViewGroup container, @NonNull LayoutInflater inflater, @NonNull Context context,
                               @IdRes int anchorViewId) {
        this.container = container;
        this.inflater = inflater;
        this.context = context;
        this.anchorViewId = anchorViewId;
    }

    @NonNull
    protected Context getContext() {
        return context;
    }

    @NonNull
    protected LayoutInflater getInflater() {
        return inflater;
    }

    public void start() {
        started = true;
        // Copied and cleared before the loop, so pending is empty before any show runs and the
        // loop walks a list that nothing changes.
        List<SnackbarParams> waiting = new ArrayList<>(pending);
        pending.clear();
        for (SnackbarParams params : waiting) {
            // With three waiting, each is shown in turn and the third is the one left on screen.
            show(params);
        }
    }

    public void stop() {
        started = false;
        if (current != null) {
            // The snackbar on screen is dismissed and dropped, not queued again, so it will not
            // come back on the next start.
            current.dismiss();
            current = null;
            currentParams = null;
        }
    }

    /**
     * Whether a snackbar can be shown now.
     */
    public boolean canShowSnackbar(@NonNull SnackbarParams params) {
        return started;
    }

    public void show(@NonNull SnackbarParams params) {
        if (!started) {
            pending.add(params);
            return;
        }
        // A null message is shown as empty text.
        Snackbar snackbar = Snackbar.make(container, params.getMessage() == null ? "" : params.getMessage(),
                params.getDuration());
        if (params.getActionText() != null) {
            snackbar.setAction(params.getActionText(), view -> onSnackbarAction(params));
        }
        // With NO_ANCHOR the snackbar keeps its default position; otherwise it is laid out above
        // the view with that id.
        if (anchorViewId != NO_ANCHOR) {
            snackbar.setAnchorView(anchorViewId);
        }
        current = snackbar;
        currentParams = params;
        snackbar.show();
    }

    @Override
    public boolean showSnackbar(@NonNull SnackbarParams params) {
        show(params);
        return true;
    }

    /**
     * The new snackbar takes the place of the current one when that is the one shown.
     */
    @Override
    public void replaceSnackbar(@NonNull SnackbarParams currentParams, @NonNull SnackbarParams newParams) {
        // The check uses reference equality, so a params object with the same content does not
        // match, and the current snackbar is then not dismissed here.
        if (this.currentParams == currentParams && current != null) {
            current.dismiss();
        }
        show(newParams);
    }

    @Override
    public void onSnackbarAction(@NonNull SnackbarParams params) {
        View.OnClickListener listener = params.getActionListener();
        if (listener != null) {
            // The container is passed as the clicked view.
            listener.onClick(container);
        }
    }
}
