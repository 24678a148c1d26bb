package ru.pelraro.ui.writemail;

/**
 * The editor of a new mail opened by a share (ACTION_SEND) from this app or another one.
 */
public class SharingActivity extends WriteActivity {
}
