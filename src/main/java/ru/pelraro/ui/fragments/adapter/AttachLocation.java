/*
 * Lists the screens an attachment list can appear on; mail reading is the only one.
 */
package ru.pelraro.ui.fragments.adapter;

/**
 * Where an attachment list is shown.
 */
public enum AttachLocation {
    MAIL_READ
}
