/*
 * Implements Navigator over the application context. Internal intents are built from a string
 * resource naming the action, and links are resolved by running an OpenUrlCommand on the request
 * arbiter given at construction.
 */
package ru.pelraro.logic.navigation;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.mailbox.cmd.ObservableFuture;

/**
 * The app's navigator: an internal intent is one of the app's own actions, for this package only.
 */
public class MailAppNavigator implements Navigator {
    private final Context context;
    private final RequestArbiter arbiter;
    private final UniversalLinkManager universalLinkManager;

    public MailAppNavigator(Context context, RequestArbiter arbiter, UniversalLinkManager universalLinkManager) {
        // Falls back to the given context when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.arbiter = arbiter;
        this.universalLinkManager = universalLinkManager;
    }

    @NonNull
    @Override
    public Intent createInternalIntent(int action) {
        // The action string is read from the resource id, and setting the package keeps the intent
        // from being delivered to other apps.
        return new Intent(context.getString(action)).setPackage(context.getPackageName());
    }

    @NonNull
    @Override
    public ObservableFuture<Intent> openUrl(@NonNull String url) {
        // The returned future completes with the resolved intent; nothing is started here.
        return new OpenUrlCommand(context, url).execute(arbiter);
    }
}
