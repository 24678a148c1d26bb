package ru.pelraro.logic.content.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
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

    public ActionBuilderImpl(@NonNull C context, @NonNull DataManager dataManager) {
        this.context = context;
        this.dataManager = dataManager;
    }

    /**
     * Where access failures of the operation found later are reported.
     */
    public ActionBuilderImpl<C> withAccessCallBack(@Nullable AccessCallBackHolder holder) {
        callBackHolder = holder;
        return this;
    }

    /**
     * Throws the failure of the first check that does not pass.
     */
    public void performChecks() throws AccessibilityException {
        if (!dataManager.isInitialized()) {
            throw new DataManagerAccess.DataManagerNotReadyException();
        }
        dataManager.checkAuthAccess();
    }
}
