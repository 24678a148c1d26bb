/*
 * A single-method callback, so Kotlin or Java can pass it as a lambda.
 */
package ru.pelraro.ui.quickactions.folders;

/**
 * Told when it is known whether all archive folders of the account are system folders.
 */
public interface OnArchiveFoldersListener {

    void onArchiveFoldersChanged(boolean isAllArchiveSystem);
}
