/*
 * Keeps the data manager and the request arbiter it is given. Both are required to be non-null and
 * stay fixed for the object's lifetime.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.content.DataManager;

/**
 * The account deletion repository of the data manager, running its requests on the data
 * manager's arbiter.
 */
public class DeleteAccountRepositoryImpl implements DeleteAccountRepository {
    @NonNull
    private final DataManager dataManager;
    @NonNull
    private final RequestArbiter arbiter;

    public DeleteAccountRepositoryImpl(@NonNull DataManager dataManager, @NonNull RequestArbiter arbiter) {
        this.dataManager = dataManager;
        this.arbiter = arbiter;
    }
}
