/*
 * Collects the checks for one action and runs them in a fixed order: data manager readiness,
 * account authorization, then the folder check when a folder was given. The first failing check
 * throws, and the ones after it do not run. The builder is not reset after performChecks, so a
 * folder check once set is part of every later run through the same builder.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.ActionBuilder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;

/**
 * Builds the access checks of an operation on the active mailbox context and runs them: the data
 * manager is initialized and the context's account is authorized.
 *
 * @param <C> the context the checks run for
 */
public class ActionBuilderImpl<C extends Context> {
    private final C context;
    private final DataManager dataManager;
    @Nullable
    private AccessCallBackHolder callBackHolder;
    @Nullable
    private Long folderId;

    public ActionBuilderImpl(@NonNull C context, @NonNull DataManager dataManager) {
        this.context = context;
        this.dataManager = dataManager;
    }

    /**
     * Where access failures of the operation found later are reported.
     */
    public ActionBuilderImpl<C> withAccessCallBack(@Nullable AccessCallBackHolder holder) {
        // May be null; it is handed as is to the folder check.
        callBackHolder = holder;
        return this;
    }

    /**
     * Adds the check that the folder is open: a folder closed with a password must be opened
     * first.
     */
    public ActionBuilderImpl<C> withFolderAccessCheck(long folderId) {
        this.folderId = folderId;
        return this;
    }

    /**
     * Throws the failure of the first check that does not pass.
     */
    public void performChecks() throws AccessibilityException {
        if (!dataManager.isInitialized()) {
            throw new DataManagerAccess.DataManagerNotReadyException();
        }
        // Throws when the account is not authorized, so the folder check below is not reached.
        dataManager.checkAuthAccess();
        if (folderId != null) {
            // The holder from withAccessCallBack goes to the folders manager together with the
            // folder id.
            dataManager.getFoldersManager().requireFolderAccess(callBackHolder, folderId);
        }
    }

    /**
     * Runs the action once the checks pass.
     */
    public void doAction(@NonNull ActionBuilder.AccessAction action) throws AccessibilityException {
        // A failing check throws before run, so the action runs only after every check has passed.
        performChecks();
        action.run();
    }
}
