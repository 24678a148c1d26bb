/*
 * Checks whether one email address equals the email of any contact in the device's system address
 * book, running as a command on the executor registered under "IPC". If the contacts-read
 * permission is missing, it returns a permission-denied result without reading contacts, so
 * callers can tell "not found" apart from "could not look".
 */
package ru.pelraro.logic.addressbook;

import android.content.Context;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.content.Permission;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.systemaddressbook.SystemAddressBookManager;
import ru.pelraro.systemaddressbook.model.SystemContact;

public class CheckEmailInAddressBook extends Command<String, CheckEmailInAddressBook.Result> {
    private Context context;

    public static class Result {

        private final boolean permissionDenied;

        private final boolean found;

        public Result(boolean permissionDenied, boolean found) {
            this.permissionDenied = permissionDenied;
            this.found = found;
        }

        public boolean getFound() {
            return found;
        }

        public boolean getPermissionDenied() {
            return permissionDenied;
        }
    }

    public CheckEmailInAddressBook(Context context, @NotNull String email) {
        super(email);
        this.context = context;
    }

    @Override
    protected Result onExecute(ExecutorSelector executorSelector) {
        // The permission is checked before any contact is loaded, and a denied result always
        // carries found = false.
        if (!hasContactsPermission()) {
            return new Result(true, false);
        }
        for (SystemContact contact : SystemAddressBookManager.loadContacts(context, false, false)) {
            // Matching uses exact, case-sensitive String.equals with no trimming, and a null
            // parameter never matches. The first match ends the scan, so the rest of the list is
            // not read.
            if (getParams() != null && getParams().equals(contact.getEmail())) {
                return new Result(false, true);
            }
        }
        return new Result(false, false);
    }

    @Override
    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("IPC");
    }

    /**
     * Reads the READ_CONTACTS grant for the stored context again on every execution, so a grant
     * made between runs takes effect on the next run.
     */
    protected boolean hasContactsPermission() {
        return Permission.READ_CONTACTS.isGranted(context);
    }
}
