/*
 * WorkManager calls doWork on a background thread. It reads the login from the input data, gets
 * the DataManager from its provider, and blocks until the prefetch finishes, then maps the outcome
 * to success, retry or failure.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import java.util.concurrent.ExecutionException;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Background work that loads ahead the suggested replies of an account's newest inbox mails after a
 * push: the data manager runs {@link PrefetchSmartReplyCmd} for the login of its input
 * ({@link #createInputData}). The Hilt worker factory creates it.
 */
@HiltWorker
public class PushSmartRepliesPrefetchWorker extends Worker {
    static final String KEY_LOGIN = "login";

    /**
     * Held as a Provider, so the DataManager is asked for only when the work runs.
     */
    private final Provider<DataManager> dataManager;

    @AssistedInject
    public PushSmartRepliesPrefetchWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                                          Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics,
                                          SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
        this.dataManager = dataManager;
    }

    @NonNull
    public static Data createInputData(@NonNull String login) {
        return new Data.Builder().putString(KEY_LOGIN, login).build();
    }

    @NonNull
    @Override
    public Result doWork() {
        final String login = getInputData().getString(KEY_LOGIN);
        // Input without a login cannot be fixed by running again, so the work fails rather than
        // retrying.
        if (login == null) {
            return Result.failure();
        }
        try {
            dataManager.get().prefetchSmartReplies(login).getOrThrow();
            return Result.success();
        } catch (InterruptedException e) {
            // An interrupt restores the flag and asks WorkManager to run the work again later. A
            // failed prefetch, an ExecutionException, fails the work outright.
            Thread.currentThread().interrupt();
            return Result.retry();
        } catch (ExecutionException e) {
            return Result.failure();
        }
    }
}
