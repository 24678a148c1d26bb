/*
 * Holds the sender's contact card that the server attaches to a message. The static parse method
 * builds it from JSON, or returns null when the JSON cannot be read, and the getters return the
 * four values unchanged.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.util.log.Log;

/**
 * The contact card of a sender that the server attaches to a message:
 * {@code {"email", "name", "phone", "details"}}.
 */
public class MetaContact {
    private static final Log LOG = Log.getLog(MetaContact.class);

    private final String email;
    private final String name;
    private final String phone;
    private final String details;

    public MetaContact(String email, String name, String phone, String details) {
        this.email = email;
        this.name = name;
        this.phone = phone;
        this.details = details;
    }

    /**
     * The card from its JSON; null when the JSON cannot be read.
     */
    @Nullable
    public static MetaContact parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A key missing from the object becomes null through the null fallback of optString,
            // so any of the four getters may return null.
            return new MetaContact(object.optString("email", null), object.optString("name", null),
                    object.optString("phone", null), object.optString("details", null));
        } catch (JSONException e) {
            // A JSONException from malformed text is logged as a warning and turned into null, so
            // callers must check the result.
            LOG.w("Unable to parse contact meta", e);
            return null;
        }
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDetails() {
        return details;
    }
}
