/*
 * Immutable pair of a row id, of any id type, and an account login, for commands that read one row
 * of one account.
 */
package ru.pelraro.data.cmd.database;

/**
 * The params of a database command that reads one row of an account: the row's id and the
 * account's login.
 */
public class AccountAndIdParams<ID> {
    private final ID id;
    private final String account;

    public AccountAndIdParams(ID id, String account) {
        this.id = id;
        this.account = account;
    }

    public ID getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }
}
