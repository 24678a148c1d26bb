/*
 * Holds the account and optional folder of a server command. Equality and hashing use both fields,
 * so two params objects for the same account and folder compare equal.
 */
package ru.pelraro.serverapi;

import androidx.annotation.Nullable;

import java.util.Objects;

import ru.pelraro.auth.request.AccountInfo;

/**
 * The params every server command has: the account it is made for and, where it matters, the
 * folder.
 */
public class ServerCommandBaseParams {
    private final AccountInfo accountInfo;
    @Nullable
    private final FolderState folderState;

    public ServerCommandBaseParams(AccountInfo accountInfo, @Nullable FolderState folderState) {
        this.accountInfo = accountInfo;
        this.folderState = folderState;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    @Nullable
    public FolderState getFolderState() {
        return folderState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match. A ServerCommandEmailParams is therefore never equal to a
        // plain ServerCommandBaseParams, even when the account and folder are the same.
        if (o == null || getClass() != o.getClass()) return false;
        ServerCommandBaseParams that = (ServerCommandBaseParams) o;
        return Objects.equals(accountInfo, that.accountInfo) && Objects.equals(folderState, that.folderState);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts a null folderState, so params without a folder can still be used as
        // keys.
        return Objects.hash(accountInfo, folderState);
    }
}
