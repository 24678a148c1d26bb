/*
 * Each check returns this, so a caller chains only the checks it needs, for example
 * checkDataManagerReady().checkAuth().checkFolder(folder); the first failing check throws, and the
 * checks after it in the chain do not run. The checker holds no state of its own beyond the
 * context, mailbox context and data manager it is built with.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FolderAccess;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.PermissionAccess;

/**
 * Checks that a call on a mailbox context may go ahead. The checks chain, in the order the call
 * needs them: the data manager is initialized, the context's account is authorized, a folder is
 * open, the Android permissions are granted.
 */
public class MailboxAccessChecker {
    private final Context context;
    private final BaseMailboxContext mailboxContext;
    private final CommonDataManager dataManager;

    public MailboxAccessChecker(Context context, BaseMailboxContext mailboxContext, CommonDataManager dataManager) {
        // The application context is kept, so the checker does not hold an activity.
        this.context = context.getApplicationContext();
        this.mailboxContext = mailboxContext;
        this.dataManager = dataManager;
    }

    public MailboxAccessChecker checkDataManagerReady() throws DataManagerAccess.DataManagerNotReadyException {
        if (!dataManager.isInitialized()) {
            throw new DataManagerAccess.DataManagerNotReadyException();
        }
        return this;
    }

    /**
     * Throws when the context's account is missing from the account manager or not authorized.
     */
    public MailboxAccessChecker checkAuth() throws AuthAccess.AuthAccessException {
        // A new AuthAccess is made on each call, over the same mailbox context.
        new AuthAccess(context, mailboxContext).checkAccess();
        return this;
    }

    /**
     * Throws when the folder's access is restricted. A folder that is not known (null) has no
     * restriction to check.
     */
    public MailboxAccessChecker checkFolder(@Nullable MailBoxFolder folder) throws FolderAccess.FolderAccessException {
        if (folder != null && folder.isAccessRestricted()) {
            throw new FolderAccess.FolderAccessException(folder);
        }
        return this;
    }

    /**
     * Throws, naming them, when some of the permissions are not granted.
     */
    public MailboxAccessChecker checkPermission(Permission... permissions) throws PermissionAccess.PermissionException {
        // Every permission is checked before throwing, so the exception names all missing ones,
        // not just the first; for example, with three asked and two not granted, both are listed.
        // With no permissions given, the check passes.
        final List<Permission> missing = new ArrayList<>();
        for (Permission permission : permissions) {
            if (!permission.isGranted(context)) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            throw new PermissionAccess.PermissionException(missing);
        }
        return this;
    }
}
