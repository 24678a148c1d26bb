/*
 * Wraps a login as the key of a server request; two AccountInfo objects are equal exactly when
 * their logins are equal, both null included, so they work as map keys.
 */
package ru.pelraro.auth.request;

import androidx.annotation.Nullable;

import java.util.Objects;

import ru.pelraro.logic.content.DataManager;

/**
 * The account a server request is made for.
 */
public class AccountInfo {
    private final String login;

    public AccountInfo(String login) {
        this.login = login;
    }

    /**
     * For the login, or, when there is none, for the data manager's current account.
     */
    public AccountInfo(@Nullable String login, DataManager dataManager) {
        // Only a null login falls back to getDefaultAccount(); an empty login is kept as given.
        this(login != null ? login : dataManager.getDefaultAccount());
    }

    public String getLogin() {
        return login;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof AccountInfo && Objects.equals(((AccountInfo) o).login, login));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(login);
    }

    @Override
    public String toString() {
        return "AccountInfo{" + login + '}';
    }
}
