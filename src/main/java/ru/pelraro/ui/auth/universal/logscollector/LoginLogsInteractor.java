/*
 * Keeps a Context and the DataManager, both fixed at construction; without @Inject on the
 * constructor, a Dagger module must build it for LoginLogsViewModel.
 */
package ru.pelraro.ui.auth.universal.logscollector;

import android.content.Context;

import ru.pelraro.logic.content.DataManager;

/**
 * Collects the logs of a sign-in for the login logs screen.
 */
public class LoginLogsInteractor {
    private final Context context;
    private final DataManager dataManager;

    public LoginLogsInteractor(Context context, DataManager dataManager) {
        this.context = context;
        this.dataManager = dataManager;
    }
}
