/*
 * ORMLite entity of the alias table: an account name paired with an address, under a key the
 * database generates on insert.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Another address of an account that mail can be sent from.
 */
@DatabaseTable(tableName = Alias.TABLE_NAME)
public class Alias {
    public static final String TABLE_NAME = "alias";
    public static final String COL_ACCOUNT = "account";

    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;
    @DatabaseField(columnName = COL_ACCOUNT)
    private String account;
    @DatabaseField(columnName = "email")
    private String email;

    /**
     * Package-private no-arg constructor for ORMLite, which creates rows by reflection and then
     * fills their fields.
     */
    Alias() {
    }

    public Alias(String account, String email) {
        this.account = account;
        this.email = email;
    }

    /**
     * Stays 0 until the row is inserted and ORMLite writes back the generated id.
     */
    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getEmail() {
        return email;
    }
}
