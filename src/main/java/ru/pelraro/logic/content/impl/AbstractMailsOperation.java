/*
 * Base of the mail operations a screen starts: a subclass's builder gathers the editor, fragment
 * manager, request code, host and undo and error hooks, and execute() turns the subclass's edit
 * into a waiting dialog added under the subclass's tag. The builder is the only state, and the
 * operation reads it on every execute. execute needs the editor factory and the fragment manager
 * to be set, since it uses both without a null check.
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.AccessibilityErrorDelegate;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;

/**
 * An operation a screen runs on the mails its editor names: it shows the dialog that waits for
 * the edit and answers, under the request code, to the host fragment when there is one, else to
 * the screen. Each operation says what the edit is and under which tag its dialog is shown.
 */
abstract class AbstractMailsOperation {
    /**
     * Kept as the same object, so setters called on the builder after build still change what
     * later execute calls use.
     */
    @NonNull
    private final AbstractBuilder<?> builder;

    AbstractMailsOperation(@NonNull AbstractBuilder<?> builder) {
        this.builder = builder;
    }

    /**
     * The edit of the editor's mails.
     */
    @NonNull
    abstract EditOperation createEdit(@NonNull EditorFactory editorFactory);

    @NonNull
    abstract String getTag();

    public void execute() {
        // With no factory set, a default factory is made on each execute.
        WaitForActionDialogComplereFactory factory = builder.dialogFactory != null
                ? builder.dialogFactory : new WaitForActionDialogComplereFactory();
        // createEdit is called on every execute, so each run builds a new edit rather than reusing
        // one.
        ResultReceiverDialog dialog = factory.createDialog(createEdit(builder.editorFactory),
                builder.undoStringProvider, builder.undoListener, builder.accessCallBack);
        // Three cases: with both host and code, the answer goes to the host under the code; with
        // the code only, the dialog gets just the code; with no code, neither is set, even when a
        // host is given.
        if (builder.host != null && builder.requestCode != null) {
            dialog.setResultReceiver(builder.host, builder.requestCode);
        } else if (builder.requestCode != null) {
            dialog.setRequestCode(builder.requestCode);
        }
        // commitAllowingStateLoss lets the dialog be added after the activity's state was saved,
        // where commit would throw; the added dialog may then be lost if that state is restored.
        builder.fragmentManager.beginTransaction().add(dialog, getTag()).commitAllowingStateLoss();
    }

    /**
     * What every operation is built with: the editor of its mails, the fragment manager that shows
     * its dialog, the request code its answer comes under and the fragment it goes to, the undo
     * texts and listener, and where access failures are told.
     */
    @SuppressWarnings("unchecked")
    abstract static class AbstractBuilder<B extends AbstractBuilder<B>> {
        /**
         * Needed: execute hands it to createEdit without a null check.
         */
        EditorFactory editorFactory;
        /**
         * Needed: execute adds the dialog through it without a null check.
         */
        FragmentManager fragmentManager;
        @Nullable
        RequestCode requestCode;
        @Nullable
        Fragment host;
        @Nullable
        UndoStringProvider undoStringProvider;
        @Nullable
        UndoPreparedListener undoListener;
        @Nullable
        AccessibilityErrorDelegate accessCallBack;
        @Nullable
        WaitForActionDialogComplereFactory dialogFactory;

        public B setEditorFactory(@NonNull EditorFactory editorFactory) {
            this.editorFactory = editorFactory;
            // B is the subclass's own builder type, so every setter returns it and a chain can end
            // in the subclass's build(); the unchecked cast holds as long as each subclass names
            // itself as B, as MarkNoSpamOperation.Builder does.
            return (B) this;
        }

        public B setFragmentManager(@NonNull FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return (B) this;
        }

        public B setRequestCode(@NonNull RequestCode requestCode) {
            this.requestCode = requestCode;
            return (B) this;
        }

        public B setHost(@Nullable Fragment host) {
            this.host = host;
            return (B) this;
        }

        public B setUndoStringProvider(@Nullable UndoStringProvider undoStringProvider) {
            this.undoStringProvider = undoStringProvider;
            return (B) this;
        }

        public B setUndoListener(@Nullable UndoPreparedListener undoListener) {
            this.undoListener = undoListener;
            return (B) this;
        }

        public B setAccessCallBack(@Nullable AccessibilityErrorDelegate accessCallBack) {
            this.accessCallBack = accessCallBack;
            return (B) this;
        }

        public B setDialogFactory(@Nullable WaitForActionDialogComplereFactory dialogFactory) {
            this.dialogFactory = dialogFactory;
            return (B) this;
        }

        /**
         * The dialog shown when the edit fails; the same dialog answers for success and failure.
         */
        public B setFailDialogFactory(@Nullable WaitForActionDialogComplereFactory dialogFactory) {
            return setDialogFactory(dialogFactory);
        }
    }
}
