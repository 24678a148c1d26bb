/*
 * Reports which configured packages exist on the device: for each item it asks the package manager
 * for the package info and keeps the name when the lookup succeeds. The OK status carries the
 * installed names in the order of the configuration's items. It runs on the executor registered as
 * IPC, since every lookup is a call to the system package service.
 */
package ru.pelraro.logic.sync;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Checks which of the packages the configuration names are installed on the device. The status is
 * OK with the names of the installed ones; a package the system does not let the app see counts as
 * not installed.
 */
public class CheckInstalledPackagesCommand extends Command<List<Configuration.PackageCheckerItem>, CommandStatus<?>> {
    private final Context context;

    public CheckInstalledPackagesCommand(Context context, List<Configuration.PackageCheckerItem> packages) {
        super(packages);
        // The application context is kept because the command may outlive the caller's screen.
        this.context = context.getApplicationContext();
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final PackageManager packageManager = context.getPackageManager();
        final List<String> installed = new ArrayList<>();
        for (Configuration.PackageCheckerItem item : getParams()) {
            try {
                // Flags 0 ask for the least info; only whether the call throws matters, and the
                // returned info is dropped. An item listed twice appears twice in the result.
                packageManager.getPackageInfo(item.getPackageName(), 0);
                installed.add(item.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                // not installed, or not visible to the app
            }
        }
        // Never fails for a missing package: an empty list means none were found, and an empty
        // configuration list gives the same result.
        return new CommandStatus.OK<>(installed);
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("IPC");
    }
}
