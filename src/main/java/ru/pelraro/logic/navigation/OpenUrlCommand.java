/*
 * Turns a URL string into a VIEW intent. It prefers a copy limited to this app's package when one
 * of the app's activities resolves it, and otherwise returns the general intent. The work runs on
 * the executor named COMPUTATION.
 */
package ru.pelraro.logic.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Resolves a link to the intent that opens it: the app's own screen when the app takes the link,
 * else whichever app takes it.
 */
public class OpenUrlCommand extends Command<String, Intent> {
    @NonNull
    private final Context context;

    public OpenUrlCommand(@NonNull Context context, @NonNull String url) {
        super(url);
        this.context = context;
    }

    @Override
    protected Intent onExecute(ExecutorSelector selector) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getParams()));
        // The copy keeps the action and data of the general intent, so the package is the only
        // difference between the two choices.
        Intent inApp = new Intent(intent).setPackage(context.getPackageName());
        // A link this app declares a handler for resolves inside the package, and the in-app copy
        // is returned. Any other link returns the unrestricted intent, even if no app can open it.
        return inApp.resolveActivity(context.getPackageManager()) != null ? inApp : intent;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("COMPUTATION");
    }
}
