/*
 * Serializable value naming an edit of mails, which run() passes to MailsEditor together with the
 * active folder. The source folder is not stored in the edit; it is read only when run is called.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ru.pelraro.logic.folders.MailsEditor;

/**
 * An edit of mails that the server takes and the app's database follows: what is done (an action
 * of {@link MailsEditor}) to which mails, the folder they go to, and whether they are removed.
 */
public class EditOperation implements Serializable {
    /**
     * A fixed version id, so a stored edit still reads back while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    @NonNull
    private final String action;
    /**
     * Declared as ArrayList rather than List so that the field's type is Serializable.
     */
    @NonNull
    private final ArrayList<String> ids;
    @Nullable
    private final Long target;
    private final boolean removeLocally;

    public EditOperation(@NonNull String action, @NonNull List<String> ids, @Nullable Long target, boolean removeLocally) {
        this.action = action;
        // Copied, so later changes to the caller's list do not change the edit.
        this.ids = new ArrayList<>(ids);
        this.target = target;
        this.removeLocally = removeLocally;
    }

    @NonNull
    public String getAction() {
        return action;
    }

    @NonNull
    public List<String> getIds() {
        return ids;
    }

    /**
     * The folder the mails go to; null when they stay where they are or are removed.
     */
    @Nullable
    public Long getTarget() {
        return target;
    }

    /**
     * Runs the edit on the mails of the active folder; the listener is told on the main thread
     * whether the server took it.
     */
    public void run(@NonNull Context context, @Nullable final Listener listener) {
        // The source folder is read from the active context at run time, not when the edit was
        // made.
        long folderId = CommonDataManager.getInstance(context).getActiveContext().getFolderId();
        // The callback gets the result as a Boolean; Unit.INSTANCE is what a Kotlin function with
        // no result must return to Java callers.
        new MailsEditor(context).edit(action, ids, folderId, target, removeLocally, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean done) {
                // With no listener, the result is dropped.
                if (listener != null) {
                    listener.onEditDone(done);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Told when an edit is over.
     */
    public interface Listener {
        void onEditDone(boolean success);
    }
}
