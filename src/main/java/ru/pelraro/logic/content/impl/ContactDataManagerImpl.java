/*
 * Contacts manager that keeps the application, access checker, request arbiter, data manager and
 * readiness checker it is built with, and holds no state of its own beyond these references.
 */
package ru.pelraro.logic.content.impl;

import android.app.Application;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.logic.content.DataManager;

/**
 * The contacts side of the data manager, on the request arbiter and the access checks of the
 * active context.
 */
public class ContactDataManagerImpl implements ContactDataManager {
    private final Application application;
    /**
     * The same checker type the folders repository uses, covering readiness, authorization, folder
     * restriction and permissions.
     */
    private final MailboxAccessChecker accessChecker;
    private final RequestArbiter arbiter;
    private final DataManager dataManager;
    private final DataManagerChecker dataManagerChecker;

    public ContactDataManagerImpl(Application application, MailboxAccessChecker accessChecker, RequestArbiter arbiter,
                                  DataManager dataManager, DataManagerChecker dataManagerChecker) {
        this.application = application;
        this.accessChecker = accessChecker;
        this.arbiter = arbiter;
        this.dataManager = dataManager;
        this.dataManagerChecker = dataManagerChecker;
    }
}
