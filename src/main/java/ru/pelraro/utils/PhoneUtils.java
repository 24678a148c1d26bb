/*
 * Formats a phone number for the default locale's country.
 */
package ru.pelraro.utils;

import android.telephony.PhoneNumberUtils;

import java.util.Locale;

/**
 * Formatting of phone numbers.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * The number formatted for the user's country; a number that cannot be formatted is kept as
     * it is.
     */
    public static String formatPhone(String phone) {
        String formatted = PhoneNumberUtils.formatNumber(phone, Locale.getDefault().getCountry());
        // formatNumber returns null when it cannot format, and then the input is returned
        // unchanged.
        return formatted != null ? formatted : phone;
    }
}
