/*
 * Analytics evaluator that takes the active account's profile from the data manager and hands it
 * to one inner IsMetaThreadsEnabledEvaluator, reporting that evaluator's abort flag as its own.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.analytics.LogEvaluator;

/**
 * Account analytics value for the active account: whether meta-threads are on for it ("true" or
 * "false"); it cannot be told (abort) when {@link IsMetaThreadsEnabledEvaluator} cannot tell it.
 * The data the event is evaluated with is not used.
 */
public class IsMetaThreadsEnabledForCurrentAccountEvaluator implements LogEvaluator<Object> {
    private final Context context;
    private final IsMetaThreadsEnabledEvaluator evaluator;

    public IsMetaThreadsEnabledForCurrentAccountEvaluator(Context context) {
        this.context = context.getApplicationContext();
        this.evaluator = new IsMetaThreadsEnabledEvaluator(context);
    }

    @Nullable
    @Override
    public String evaluate(@Nullable Object data) {
        // The profile is read on every call, so the value follows whichever account is active at
        // that moment.
        return evaluator.evaluate(CommonDataManager.getInstance(context).getActiveContext().getProfile());
    }

    @Override
    public boolean abort() {
        // Reports the inner evaluator's flag, so it reflects the evaluate calls made through this
        // object.
        return evaluator.abort();
    }
}
