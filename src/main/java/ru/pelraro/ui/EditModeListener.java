/*
 * One callback carries both transitions: true on entering selection mode, false on leaving it.
 */
package ru.pelraro.ui;

/**
 * A host told when a mail list enters or leaves its selection (edit) mode.
 */
public interface EditModeListener {

    void onSelectionModeChanged(boolean isSelectionModeEnabled);
}
