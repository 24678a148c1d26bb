/*
 * Writes a load time as its plain decimal millisecond count with no unit; for example, 1500
 * becomes "1500".
 */
package ru.pelraro.ui.fragments.adapter.ad;

/**
 * Writes how long an ad took to load, in milliseconds, for the analytics events of the load.
 */
public class LoadAdsTimeFormatter {

    public String format(long loadTimeMillis) {
        return String.valueOf(loadTimeMillis);
    }
}
