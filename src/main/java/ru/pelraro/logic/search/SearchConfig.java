/*
 * Reads the active account from the data manager on every isEnabled call, so the answer follows
 * sign-in and sign-out. It keeps the application context, not the context passed in.
 */
package ru.pelraro.logic.search;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Whether the mail search is offered: it needs a signed-in account to search in.
 */
public class SearchConfig {
    private final Context context;

    private SearchConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SearchConfig from(@NonNull Context context) {
        return new SearchConfig(context);
    }

    public boolean isEnabled() {
        return CommonDataManager.getInstance(context).getActiveAccount() != null;
    }
}
