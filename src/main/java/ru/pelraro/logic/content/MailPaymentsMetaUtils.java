/*
 * Parses the text with org.json, then maps the type and status strings onto the enums by a linear
 * search.
 */
package ru.pelraro.logic.content;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the payment data a mail carries: a JSON object with its "title", "type" and "status" (the
 * names of {@link MailPaymentsMeta.Type} and {@link MailPaymentsMeta.Status}).
 */
public final class MailPaymentsMetaUtils {

    private MailPaymentsMetaUtils() {
    }

    /**
     * The payment data of the text; null when there is none.
     */
    @Nullable
    public static MailPaymentsMeta parse(@Nullable String meta) throws JSONException {
        // Null or empty text gives null without parsing; text that is not a JSON object throws
        // JSONException from the constructor.
        if (TextUtils.isEmpty(meta)) {
            return null;
        }
        JSONObject json = new JSONObject(meta);
        // A missing type or status reads as an empty string, which matches no constant, so that
        // field ends up null.
        return new MailPaymentsMeta(json.optString("title", null), type(json.optString("type")), status(json.optString("status")));
    }

    @Nullable
    private static MailPaymentsMeta.Type type(String name) {
        for (MailPaymentsMeta.Type type : MailPaymentsMeta.Type.values()) {
            // Case is ignored: "paid" gives PAID, while an unknown name such as "refunded" gives
            // null.
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    @Nullable
    private static MailPaymentsMeta.Status status(String name) {
        for (MailPaymentsMeta.Status status : MailPaymentsMeta.Status.values()) {
            if (status.name().equalsIgnoreCase(name)) {
                return status;
            }
        }
        return null;
    }
}
