/*
 * Handles a remote command Intent that names an account and a transport type. execute reads both
 * string extras and logs them, and it stops silently if either one is null or empty. Otherwise
 * changeTransport looks the account up by login in CommonDataManager, builds a profile switched to
 * the named TransportType and passes that profile to removeProfile. An unknown login leaves
 * everything unchanged.
 */
package ru.pelraro.util.push.remote_exec;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ChangeTransportRemoteCommand")
class ChangeTransportRemoteCommand implements RemoteExecution.RemoteCommand {

    /**
     * Intent extra keys; the sender must put the values under exactly these names.
     */
    private static final String EXT_ACCOUNT_NAME = "account";
    private static final String EXT_TRANSPORT = "transport";

    private static final Log LOG = Log.getLog(ChangeTransportRemoteCommand.class);

    @Override
    public void execute(Context context, Intent intent) {
        String accountName = intent.getStringExtra(EXT_ACCOUNT_NAME);
        String transportName = intent.getStringExtra(EXT_TRANSPORT);
        LOG.d("execute, account = " + accountName + ", transport = " + transportName);
        if (TextUtils.isEmpty(accountName) ||
                TextUtils.isEmpty(transportName)) {
            return;
        }
        changeTransport(context, accountName, transportName);
    }

    private void changeTransport(Context context, String accountName,
                                 String transportName) {
        CommonDataManager commonDataManager = CommonDataManager.getInstance(context);
        MailboxProfile profile = commonDataManager.getProfileByLogin(accountName);
        if (profile != null) {
            // Enum valueOf matches the constant name exactly and case-sensitively and throws
            // IllegalArgumentException for anything else, such as a lowercase spelling of a valid
            // name.
            profile = profile.switchTransport(MailboxProfile.TransportType.valueOf(transportName));
            commonDataManager.removeProfile(profile);
        }
    }
}
