package ru.pelraro.logic.sync;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import java.util.Collections;

import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.ShortcutUpdater;

/**
 * Points the "write to myself" launcher shortcut at the active account: a new mail to the
 * account's own address. Without an active account the shortcut is removed.
 */
public class UpdateMailToMyselfShortcut extends Command<Void, Void> {
    static final String SHORTCUT_ID = "mail_to_myself";

    private final Context context;

    public UpdateMailToMyselfShortcut(Context context) {
        super(null);
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void onExecute(ExecutorSelector selector) {
        final String login = CommonDataManager.getInstance(context).getDefaultAccount();
        if (TextUtils.isEmpty(login)) {
            ShortcutManagerCompat.removeDynamicShortcuts(context, Collections.singletonList(SHORTCUT_ID));
            return null;
        }
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", login, null))
                .setPackage(context.getPackageName())
                .putExtra(ShortcutUpdater.EXTRA_ACCOUNT, login);
        final ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, SHORTCUT_ID)
                .setShortLabel(context.getString(com.my.mail.R.string.mail_to_myself_shortcut))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut);
        return null;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("IPC");
    }
}
