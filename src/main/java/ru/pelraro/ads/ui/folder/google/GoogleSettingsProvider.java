/*
 * Declares one method that returns a raw, untyped List of keys.
 */
package ru.pelraro.ads.ui.folder.google;

import java.util.List;

/**
 * Gives the keys of the ad parameters a Google banner request carries.
 */
public interface GoogleSettingsProvider {

    List getKeys();
}
