package ru.pelraro.auth.request;

import java.util.Objects;

/**
 * The account a server request is made for.
 */
public class AccountInfo {
    private final String login;

    public AccountInfo(String login) {
        this.login = login;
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
