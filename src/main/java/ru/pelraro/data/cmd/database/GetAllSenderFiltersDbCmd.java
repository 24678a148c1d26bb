/*
 * Passes null params to the parent, which makes its unfiltered queryForAll branch run.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

/**
 * Loads the notification filters of all senders in all accounts.
 */
public class GetAllSenderFiltersDbCmd extends LoadLocalNotificationFiltersDbCmd {

    public GetAllSenderFiltersDbCmd(Context context) {
        super(context, null);
    }
}
