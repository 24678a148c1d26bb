/*
 * Maps one row of pong_url holding a URL string. The database assigns the id on insert, and
 * ORMLite reads rows back through the no-argument constructor.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The URL a ping push asked the app to answer ("pong") at; kept until the answer is sent.
 */
@DatabaseTable(tableName = PongUrl.TABLE_NAME)
public class PongUrl {
    public static final String TABLE_NAME = "pong_url";

    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "url")
    private String url;

    PongUrl() {
    }

    public PongUrl(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
